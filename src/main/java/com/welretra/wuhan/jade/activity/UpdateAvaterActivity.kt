/*
 * Lets the user replace their profile avatar, either by tapping one of the server-supplied
 * pictures shown in a grid or by picking and cropping a gallery image that is then uploaded. On
 * start it fetches the current avatar and the picture list through StarHttpMethod.apiInterface,
 * with each request run on the io scheduler and observed on the main thread. Tapping the avatar
 * layout asks PermissionGen for storage and camera permissions with request code 100, and the
 * success handler opens PictureSelector with request code 200. The cropped result returns in
 * onActivityResult, is wrapped as a multipart part and uploaded. The returned URL, like a tapped
 * grid picture, goes to initUpdateInfo, which saves it on the user and shows it in
 * personal_avatar_img when the code is "200".
 */
package com.welretra.wuhan.jade.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.mine.PicHeaderAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.PicAvaterResponse
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.network.bean.WeChatPayResponse
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.fenrilio.helper.glide.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_update_avater_layout.*
import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File

class UpdateAvaterActivity : BaseActivity() {

    /**
     * Created in initView, so it is usable only after onCreate has run initView.
     */
    private lateinit var homeAdvertAdapter: PicHeaderAdapter
    /**
     * Media returned by the picker, emptied on each avatar-layout tap so the picker's selection
     * limit is computed from an empty list.
     */
    private val selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Cropped files derived from selectList, rebuilt on every picker result before uploading.
     */
    private val files: MutableList<File> = ArrayList()
    private var mimeType: Int = PictureMimeType.ofVideo()
    /**
     * One VideoBannerItem per picture URL from personalPics, handed to the grid adapter.
     */
    var medioPicList: ArrayList<VideoBannerItem> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because the synthetic view references resolve against this
        // content view.
        setContentView(R.layout.activity_update_avater_layout)
        EventBus.getDefault().register(this)
        setTitleName(R.string.replace_avater)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
        initDate()
    }

    /**
     * Loads the user's current avatar; only code "200" updates the image, and an empty failResult
     * leaves the view untouched on error.
     */
    private fun initDate() {
        StarHttpMethod.apiInterface?.getInfo()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {

                override fun successResult(result: UserInfoResponse) {
                     if (result.code.equals("200")){
                         GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(result.user.avatar),personal_avatar_img,R.mipmap.avatar_default)
                     }
                }

                override fun failResult(failMsg: String) {
                }

            })
    }

    private fun initView() {
        homeAdvertAdapter = PicHeaderAdapter(ArrayList())
        // Four columns, vertical, not reversed: ten pictures, for example, fill rows of 4, 4 and
        // 2.
        rv_home_advert.layoutManager = GridLayoutManager(
            this,
            4,
            RecyclerView.VERTICAL,
            false
        )
        rv_home_advert.adapter = homeAdvertAdapter
        // Only taps on iv_home_icon act, and they save that picture's img_url directly as the
        // avatar with no upload.
        homeAdvertAdapter.setOnItemChildClickListener{ adapter, view, position ->
            val videoBannerItem = homeAdvertAdapter.getItem(position)!!
            if (view.id==R.id.iv_home_icon){
                val image = videoBannerItem.img_url
                initUpdateInfo(1,image)
            }
        }

        // Requested once per activity start, from initView.
        StarHttpMethod.apiInterface?.personalPics()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<PicAvaterResponse>() {

                override fun successResult(result: PicAvaterResponse) {
                    if (result!!.code.equals("200")){
                        // Each URL string in picList becomes one VideoBannerItem with only img_url
                        // set.
                        for (i in result.data.picList){
                            var banner = VideoBannerItem ()
                            banner.img_url = i
                            medioPicList.add(banner)
                        }
                        // The adapter receives the whole list once the loop finishes.
                        homeAdvertAdapter.setNewData(medioPicList)
                    }
                }

                override fun failResult(failMsg: String) {
                    ToastUtil.makeText(this@UpdateAvaterActivity, failMsg)
                }

            })
    }

    fun onclick(view: View?) {
        // Only personal_avatar_layout is handled; other ids fall through and do nothing.
        when (view?.id) {
            R.id.personal_avatar_layout -> {
                // With the list empty, maxSelectNum below works out to 1 - 0 = 1.
                if (selectList.size > 0) {
                    selectList.clear()
                }
                // 申请权限
                PermissionGen.with(this)
                    .addRequestCode(100)
                    .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    .request()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        // PermissionGen then routes the result to the method annotated for request code 100 in
        // this class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        /// 关联权限
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * 当申请权限失败处理方法
     */
    @PermissionFail(requestCode = 100)
    fun failOpenCamera() {
        onChooseImage()
    }

    /**
     * 当申请成功自行处理操作
     */
    @PermissionSuccess(requestCode = 100)
    fun onChooseImage() {
        // Restricts the gallery to images, replacing the video type the field starts with.
        mimeType = PictureMimeType.ofImage()
        // The picker allows exactly one image (minimum 1, maximum 1 - 0 = 1), crops it to 3:4 with
        // a grid and reports back through onActivityResult with request code 200.
        PictureSelector.create(context as Activity)
            .openGallery(mimeType)
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
            .isWeChatStyle(true)
            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
            .maxSelectNum(1 - selectList.size)
            .minSelectNum(1)
            .selectionMode(PictureConfig.MULTIPLE)
            .isEnableCrop(true)
            .showCropGrid(true)
            .withAspectRatio(3, 4)
            .forResult(200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 from the picker is handled; a cancelled pick or null data does
        // nothing.
        when (requestCode) {
            200 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Reads the selected media from the returned Intent.
                    val result: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    if (result.isNotEmpty()) {
                        //多选
                        selectList.addAll(result)
                        if (selectList.size > 0) {
                            // Clearing first ensures only the files from the current selection are
                            // uploaded.
                            files.clear()
                            // getCutPath is used because cropping is enabled, so the cropped image
                            // is what gets sent.
                            for (item in selectList) {
                                Log.e("=======3===", item.mimeType)
                                Log.e("==============3======", item.realPath)
                                //要传入下面方法的file参数
                                files.add(File(item.getCutPath()))
                            }
                            // One upload request per file; a single selection produces one upload.
                            for (item in files){
                                uploadAvatarFace(toFormData(item))
                            }
                        } else {
                            MToastUtil.show(getView(), "请上传图片")
                        }
                    }
                }
            }
        }
    }

    /**
     * 生成 MultipartBody
     */

    private fun toFormData(file: File): MultipartBody.Part {

        // The file becomes the request body under the multipart/form-data media type.
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

        // The part is named "file", and the filename keeps only the extension: a cropped "abc.jpg"
        // is sent as "file.jpg".
        return MultipartBody.Part.createFormData(
            "file", "file." + file.extension,
            requestBody
        )

    }

    /**
     * On code "200" the uploaded URL in data.urlX becomes the new avatar; any other code or a
     * failure shows a message on the view instead.
     */
    private fun uploadAvatarFace(file: MultipartBody.Part) {
        StarHttpMethod.apiInterface?.upload(file)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UpdateFileResponse>() {

                override fun successResult(result: UpdateFileResponse) {
                    if (result!!.code.equals("200")) {
                        //替换新头像
                        initUpdateInfo(1,result.data.urlX)
                    }else{
                        MToastUtil.show(view, result!!.msg)
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view, failMsg)
                }

            })
    }

    /**
     * nn selects which fields go into the update map: only 1 adds "avatar", and both callers pass
     * 1.
     */
    private fun initUpdateInfo(nn: Int, avatar: String){
        var map: HashMap<String, Any> = HashMap()
        if (nn==1){
            map["avatar"] = avatar
        }
        // Sends the map to updateAppUser; only the response's code is read.
        StarHttpMethod.apiInterface?.updateAppUser(
            map
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<WeChatPayResponse>() {
                override fun successResult(result: WeChatPayResponse) {
                    if (result!!.code.equals("200")) {
                        // Shows the avatar value that was sent, run through
                        // ImageUtils.getImageUrl, rather than anything read from the response.
                        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(avatar),personal_avatar_img,R.mipmap.avatar_default)
                    }
                }

                override fun failResult(failMsg: String) {
                    ToastUtil.makeText(this@UpdateAvaterActivity, failMsg)
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the bus drops this activity when it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

}
