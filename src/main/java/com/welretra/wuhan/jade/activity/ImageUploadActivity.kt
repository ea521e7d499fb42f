/*
 * Lets the user pick one image from the gallery, crop it to 3:4 and upload it. onCreate requests
 * storage and camera permissions under code 100. PermissionGen then calls onChooseImage on
 * success, or failOpenCamera on denial, which also calls onChooseImage, so the gallery opens in
 * both cases. The picker returns under code 200 to onActivityResult, which adds the picks to
 * selectList, builds a File from each cropped path and uploads each one as a multipart part. A
 * "200" upload reply stores the returned URL in the static Constants.IMAGE_URL and finishes the
 * activity.
 */
package com.welretra.wuhan.jade.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.tencent.liteav.basic.Constants
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.MToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ImageUploadActivity : BaseActivity() {
    val mHashMap: HashMap<String, Any> = HashMap()
    /**
     * Picks from every picker result are kept here, and the count also sets how many more images
     * the picker allows.
     */
    private val selectList = ArrayList<LocalMedia>()
    /**
     * Files are built from the cropped paths of selectList, and each one present is uploaded in
     * onActivityResult.
     */
    private val files = ArrayList<File>()
    var medioPicList: ArrayList<VideoBannerItem> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_attention)
        PermissionGen.with(this)
            .addRequestCode(100).permissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA).request()


    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to PermissionGen is what invokes the methods annotated for request
        // code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * On denial, the handler calls onChooseImage, so the picker is still opened.
     */
    @PermissionFail(requestCode = 100)
    fun failOpenCamera() {
        onChooseImage()
    }

    @PermissionSuccess(requestCode = 100)
    fun onChooseImage() {
        // 进入相册
        mimeType = PictureMimeType.ofImage()
        PictureSelector.create(this@ImageUploadActivity)
            .openGallery(mimeType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())// 自定义相册启动退出动画
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)// 列表动画效果
            .maxSelectNum(1 - selectList.size)// 最大图片选择数量
            .minSelectNum(1)
            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
            .isEnableCrop(true)// 是否裁剪
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .withAspectRatio(3, 4)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .forResult(200)
    }

    /**
     * onChooseImage sets this to the image type again before opening the gallery.
     */
    private var mimeType = PictureMimeType.ofImage()
    //结果回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 200
            && resultCode == Activity.RESULT_OK){
            // A null Intent gives a null result, so nothing is added or uploaded.
            val result = data?.let { PictureSelector.obtainMultipleResult(it)  }
            if(null != result && !result.isEmpty()) {
                selectList.addAll(result)
                if (selectList.size > 0) {
                    for (media in selectList) {
                        Log.e("=======3===",media.getMimeType())
                        Log.e("==============3======",media.getRealPath())
                        // cutPath is used because cropping is enabled, so the uploaded file is the
                        // 3:4 crop rather than the original.
                        files.add(File(media.cutPath))
                    }
                    // Each file starts its own upload request, and whichever "200" reply arrives
                    // first sets the URL and finishes the activity.
                    for (f in files) {
                        uploadImage(toFormData(f))
                    }


                }else{
                    MToastUtil.show(view,"请上传图片")
                }

            }
        }
    }

  private fun toFormData(file: File): MultipartBody.Part {
        // The body takes the file as it is, with the content type "multipart/form-data".
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
      Log.e("=====file","file."+file.extension)
        // The form field is "file" and the file name keeps only the extension, so a crop ending in
        // ".jpg" is sent as "file.jpg".
        return MultipartBody.Part.createFormData("file", "file."+file.extension, requestFile)
    }

    private fun uploadImage(file: MultipartBody.Part){
        StarHttpMethod.apiInterface?.upload(file)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UpdateFileResponse>() {
                override fun successResult(result: UpdateFileResponse) {
                    result?.let {
                        if (it.code == "200") {
                           // The URL goes to a shared static field rather than through setResult,
                           // so whatever reads it must do so after this activity finishes.
                           Constants.IMAGE_URL = it.data?.urlX
                            finish()

                        }else{
                            // A non-"200" reply shows the server's msg and keeps the screen open.
                            MToastUtil.show(view,result.msg)
                        }
                    }

                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view,failMsg)
                }
            })
    }

}
