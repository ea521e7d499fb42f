/*
 * Shows an order's payment voucher image and, in edit mode, lets the user replace it with one
 * cropped photo that is uploaded and then submitted against the order. The intent supplies "id",
 * "orderNo", "image", "type" and an optional "amount". Control runs from the button tap to a
 * PermissionGen request (code 100), then to the picker (result code 200), then to
 * onActivityResult. From there the file goes to the upload call, and the returned URL goes to
 * uploadContent. uploadContent sends the URL through bankPay when an amount is present and through
 * editVoucher otherwise.
 */
package com.welretra.wuhan.jade.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse
import com.welretra.wuhan.jade.network.bean.PayExtraModel
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.glide.GlideLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * 推广页面
 * */
class PromotionCouponsActivity : BaseActivity() {

    /**
     * Holds the "id" extra; the order detail request reads the extra again instead of this field.
     */
    private var id_2: String? = ""

    private var orderNo = ""
    private var orderImage: String? = ""

    private val uploadList = arrayListOf<String>()
    /**
     * Media returned by the picker; entries are added and never removed.
     */
    private val selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Cropped image files built from selectList, each uploaded after a pick.
     */
    private val files: MutableList<File> = ArrayList()
    /**
     * Starts as the video type but onChooseImage switches it to images before the picker opens.
     */
    private var mimeType = PictureMimeType.ofVideo()
    var medioPicList = ArrayList<VideoBannerItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_coupons_layout)
        setTitleName("我的凭证")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
    }

    private fun initView() {
        id_2 = intent.getStringExtra("id")
        // Calling toString on a missing extra gives the text "null", so orderNo is never a Kotlin
        // null here.
        orderNo = intent.getStringExtra("orderNo").toString()
        orderImage = intent.getStringExtra("image")
        // Like orderNo, a missing "type" extra becomes the text "null" rather than null.
        type = intent.getStringExtra("type").toString()
        if (orderNo != null) {
            Log.e("====1", orderNo)
        }
        if (orderImage != null) {
            Log.e("====2", orderImage!!)
        }

        if (type != null) {
            Log.e("====3", type!!)
        }

        // Only a type containing "修改" keeps the action button, relabelled "修改凭证". For any other
        // type the button is hidden, so no new voucher can be picked.
        if (type != null && type!!.contains("修改")) {
            findViewById<TextView>(R.id.coupon_use_now_tv).text = "修改凭证"
        } else {
            findViewById<TextView>(R.id.coupon_use_now_tv).visibility = View.GONE
        }
        // Shows the existing voucher image at once, with glide_180_180 as the placeholder.
        GlideLoader.getInstance().load(this, ImageUtils.getImageUrl(orderImage), findViewById<RoundedImageView>(R.id.item_my_invite) as ImageView, R.mipmap.glide_180_180)

        var id = intent.getStringExtra("id")
        if (id != null) {
            // The order detail is fetched only when an "id" extra exists. It is stored only for
            // code "200", and failures are silently ignored.
            StarHttpMethod.apiInterface?.orderDetail(id)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<OrderDetailResponse>() {

                    override fun successResult(result: OrderDetailResponse) {
                        if (result?.code == "200") {
                            this@PromotionCouponsActivity.mDate = result.data
                        }
                    }

                    override fun failResult(failMsg: String) {

                    }
                })
        }
    }

    fun onclick(view: View) {
        when (view.id) {
            R.id.coupon_use_now_tv -> {
                // Request code 100 links this request to the @PermissionSuccess and
                // @PermissionFail methods below.
                PermissionGen.with(this)
                    .addRequestCode(100)
                    .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ).request();
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets PermissionGen call the annotated methods for code 100;
        // without it neither onChooseImage nor failOpenCamera would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionFail(requestCode = 100)
    fun failOpenCamera() {

        // A denied request still goes on to the picker, so both outcomes open the gallery.
        onChooseImage()
    }

    @PermissionSuccess(requestCode = 100)
    fun onChooseImage() {
        mimeType = PictureMimeType.ofImage()
        // The forResult code 200 must match the case in onActivityResult. Because cropping is on,
        // the result carries a crop path that is read later.
        PictureSelector.create(context as Activity?)
            .openGallery(mimeType) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()) // 相册启动退出动画
            .isWeChatStyle(true) // 是否使用微信图片选择风格
            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION) // RecyclerView动画效果
            .maxSelectNum(1 - this.selectList.size) // 最大图片选择数量
            .minSelectNum(1) // 最小选择数量1
            .selectionMode(PictureConfig.MULTIPLE) // 多选模式
            .isEnableCrop(true)
            .showCropGrid(true)
            .withAspectRatio(3, 4)
            .forResult(200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            200 -> {
                // 图片选择结果回调
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Nothing happens when the picker is cancelled, returns no data or returns an
                    // empty list.
                    val list = PictureSelector.obtainMultipleResult(data)
                    if (list.isNotEmpty()) {
                        this.selectList.addAll(list)
                        if (this.selectList.size > 0) {
                            for (media in selectList) {
                                Log.e("=======3===", media.mimeType)
                                Log.e("==============3======", media.realPath)
                                // The cropped file path is uploaded, not the original, because
                                // isEnableCrop(true) was set on the picker.
                                files.add(File(media.cutPath))
                            }
                            for (photoFile in files) {
                                uploadVoucherImage(photoFile.toFormData())
                            }
                        } else {
                            MToastUtil.show(view, "请上传图片")
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigned only when the order detail returns code "200"; being lateinit, a read before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mDate: OrderDetailResponse.DataBean
    /**
     * Wraps the file as a multipart part named "file" with a fixed base name; for example, a crop
     * saved as x.jpg is sent as "file.jpg".
     */
    private fun File.toFormData(): MultipartBody.Part {
        val requestFile =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), this)
        return MultipartBody.Part.createFormData("file", "file.${this.extension}", requestFile)
    }

    /**
     * Uploads one image part and, on code "200", hides the action button and shows the new image.
     */
    private fun uploadVoucherImage(upfile: MultipartBody.Part) {
        StarHttpMethod.apiInterface?.upload(upfile)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UpdateFileResponse>() {

                override fun successResult(result: UpdateFileResponse) {
                    if (result?.code == "200") {
                        findViewById<TextView>(R.id.coupon_use_now_tv).visibility = View.GONE
                        // uploadContent runs only when the response carries a non-null URL, so a
                        // success without a URL submits nothing.
                        result.data?.urlX?.let {
                            // Keeps the latest uploaded URL in the shared Constants holder, where
                            // other screens can read it.
                            Constants.image = result.data?.urlX.toString()
                            uploadContent(it)
                        }

                        var p = VideoBannerItem()
                        p.img_url = result?.data?.urlX
                        medioPicList.add(p)
                        // Reloads the preview from the uploaded URL rather than the local file, so
                        // it shows what the server stored.
                        GlideLoader.getInstance().load(this@PromotionCouponsActivity, ImageUtils.getImageUrl(result.data?.urlX), findViewById<RoundedImageView>(R.id.item_my_invite) as ImageView, R.mipmap.glide_180_180)
                    } else {
                        MToastUtil.show(view, result.msg)
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view, failMsg)
                }
            })
    }

    /**
     * Filled from the "type" extra in initView and used only to choose edit mode.
     */
    private var type = ""
    /**
     * A non-empty "amount" extra selects bankPay, which sends amount, orderNo, payImage and
     * payType/payWay 3. A missing or empty amount selects editVoucher with the same fields minus
     * amount.
     */
    private fun uploadContent(des: String) {//上传凭证
        if (!TextUtils.isEmpty(intent.getStringExtra("amount"))) {
            var params = HashMap<String, Any>()
            params["amount"] = intent.getStringExtra("amount")
            params["orderNo"] = intent.getStringExtra("orderNo")
            params["payImage"] = des
            params["payType"] = 3
            params["payWay"] = 3
            StarHttpMethod.apiInterface?.bankPay(params)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse>() {
                    override fun successResult(result: ContentDetailResponse) {
                        if (result.code == "200") {
                            MToastUtil.show(view, "成功")
                        } else {
                            MToastUtil.show(view, result.msg)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                    }
                })
        } else {
            var params = HashMap<String, Any>()
            // A missing orderNo extra is sent as the text "null" here because of toString.
            params["orderNo"] = intent.getStringExtra("orderNo").toString()
            params["payImage"] = des
            params["payType"] = 3
            params["payWay"] = 3
            StarHttpMethod.apiInterface?.editVoucher(params)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                    override fun successResult(result: BaseResponseModel) {
                        if (result.code == "200") {
                            MToastUtil.show(view, "成功")
                            var model = PayExtraModel()
                            // Subscribers receive payStatus -1 only after a successful voucher
                            // edit; the bankPay branch posts no event.
                            model.payStatus = -1
                            EventBus.getDefault().post(model)
                        } else {
                            MToastUtil.show(view, result.msg)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                    }
                })
        }
    }
}
