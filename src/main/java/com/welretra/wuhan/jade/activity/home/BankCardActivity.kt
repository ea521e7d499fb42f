/*
 * Shows the bank-transfer payment screen for one order and lets the user upload a single
 * payment-proof image. The order number arrives as the "id" intent extra; initDate loads the
 * account details into mBean and may start a countdown, and the copy, submit and proof actions
 * read mBean. Picking an image runs PermissionGen, then the gallery, then onActivityResult, which
 * uploads the cropped file; a successful upload registers the proof through uploadContent and
 * fills medioPicList, which the submit button requires. The countdown subscription is held in
 * limitDisposable and disposed in onDestroy.
 */
package com.welretra.wuhan.jade.activity.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.PaySuccessActivity
import com.welretra.wuhan.jade.activity.PromotionCouponsActivity
import com.welretra.wuhan.jade.adapter.GridImageAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.BankDetailResponse
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.PayExtraModel
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.utils.DateTimeUtils
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Activity whose click handling is routed through onclick, and whose permission and image-picker
 * results come back through PermissionGen callbacks and onActivityResult.
 */
class BankCardActivity :BaseActivity() {

    /**
     * Assigned only in the bank-detail success callback, so every reader checks isInitialized
     * first in case the request failed or has not returned.
     */
    private lateinit var mBean: BankDetailResponse.DataBean
    private val uploadList: ArrayList<String> = ArrayList()
    /**
     * Picked media shared with gridImageAdapter and the preview; results are appended here rather
     * than replacing it.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    private lateinit var gridImageAdapter: GridImageAdapter
    /**
     * Cropped files collected from selectList; entries stay across picker results, and every
     * upload loop walks the whole list.
     */
    private val files: MutableList<File> = ArrayList()
    /**
     * Starts as video but onChooseImage switches it to image before opening the gallery.
     */
    private var mimeType: Int = PictureMimeType.ofVideo()//选择样式
    /**
     * Filled with one item per successful upload; its size gates the submit button in onclick.
     */
    var medioPicList: ArrayList<VideoBannerItem> = ArrayList()
    /**
     * initPicView runs before initDate so the grid exists before any response arrives; the
     * underline calls reuse the text already set in the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card_layout)
        setTitleNameColor(R.string.paay, R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setTitleBackground(R.color.main_color)
        setLineIsShow(false)
        initPicView()
        initDate()
        addUnderline(0,4, findViewById(R.id.tv_copy))
        addUnderline(8,26, findViewById(R.id.tv_copy4))

    }

    /**
     * Fetches the order's bank details by order number and fills the account name, number, bank
     * and amount views on the main thread.
     */
    private fun initDate() {
        var map:HashMap<String, Any> = HashMap()
        map.put("orderNo", intent.getStringExtra("id"))
        StarHttpMethod.apiInterface?.bankDetail(map)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<BankDetailResponse>(){
                @SuppressLint("SetTextI18n")
                override fun successResult(result: BankDetailResponse) {
                    // Any code other than "200" is ignored, leaving mBean uninitialized.
                    if (result.code.equals("200")){
                        findViewById<TextView>(R.id.tv_bank_name).setText(result.data.accountName)
                        findViewById<TextView>(R.id.tv_bank_num).setText(result.data.accountNo)
                        findViewById<TextView>(R.id.tv_bank_card).setText(result.data.accountBank)
                        findViewById<TextView>(R.id.withdrawal_record_tv).setText("银行卡转账¥${result.data.payAmount}")
                        mBean=result.data
                        // When this constant equals 2 the countdown view is hidden and no timer is
                        // started; otherwise the timer runs from the response timestamp.
                        var constant=Constants.COMMODITY_JOIN
                        if (constant==2){
                            findViewById<TextView>(R.id.login_again_to_getVerification).setVisibility(View.INVISIBLE)
                        }else{
                            initTime(result.data)
                        }
                    }
                }

                // Failures are silent here, so the screen keeps its layout defaults.
                override fun failResult(failMsg: String) {
                }

            })
    }

    /**
     * 添加下划线，参数一是开始，参数二是结束，参数三是控件
     */
    private fun addUnderline(start: Int, end: Int, tv: TextView) {
        // The span is applied to a plain-text copy, so any earlier styling on the view is
        // replaced; for example (0, 4) underlines the first four characters, and an end past the
        // text length makes setSpan throw.
        val spannableString = SpannableString(tv.text.toString())
        val underlineSpan = UnderlineSpan()
        spannableString.setSpan(underlineSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv.setText(spannableString)
    }

    /**
     * Treats the response timestamp as the countdown length in seconds.
     */
    private fun initTime(data: BankDetailResponse.DataBean) {
        var countTime=data.timestamp
        setLitmitCutdownTime(countTime,findViewById(R.id.login_again_to_getVerification))
    }

    private fun initPicView() {
        // The adapter's callback for adding an item requests storage and camera permissions under
        // code 100, which leads to onChooseImage.
        gridImageAdapter = GridImageAdapter(context){
            PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA).request()
        }
        // Limits the grid to one image, matching the single-image picker.
        gridImageAdapter?.setSelectMax(1)
        findViewById<RecyclerView>(R.id.feedback_recyclerView).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.feedback_recyclerView).adapter = gridImageAdapter
        // Tapping a thumbnail previews selectList starting at that position.
        gridImageAdapter!!.setOnItemClickListener { v, position ->
            PictureSelector.create(this@BankCardActivity).externalPicturePreview(
                position,
                selectList,
                0
            )
        }
    }

    /**
     * Click handler for the buttons on this screen, dispatched by view id.
     */
    fun onclick(v:View?){
        when(v?.id){
            R.id.withdrawal_now_tv -> {
                // Submitting is allowed only after at least one upload succeeded; it opens the
                // success screen with the order number and closes this one.
                if (medioPicList.size>0){
                    startVerifyActivity(PaySuccessActivity::class.java,Intent().putExtra("goodsIds",intent.getStringExtra("id")))
                    finish()
                }else{
                    MToastUtil.show(getView(), "请上传支付凭证")
                }

            }
            R.id.tv_copy -> {
                // Copies the account number to the clipboard only once the details loaded and the
                // number is not empty.
                if (::mBean.isInitialized && !TextUtils.isEmpty(mBean.accountNo)){
                    val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.setText(mBean.accountNo)
                    MToastUtil.show(getView(), "复制成功: "+"${mBean.accountNo}")
                }else{
                    MToastUtil.show(getView(), "暂无银行卡号")
                }
            }
            R.id.tv_query_post ->{
                val type=findViewById<TextView>(R.id.tv_query_post).text.toString()
                // While the label still contains the upload wording, the tap starts the picker;
                // after a successful upload the label changes and the tap instead opens the proof
                // screen with the amount, stored image URL, order number and current label.
                if(type.trim().contains("上传")){
                    PermissionGen.with(this)
                        .addRequestCode(100)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA).request()
                }else if (::mBean.isInitialized) {
                    startVerifyActivity(PromotionCouponsActivity::class.java, Intent().putExtra("amount", mBean.payAmount)
                        .putExtra("image", Constants.image).putExtra("orderNo",intent.getStringExtra("id"))
                        .putExtra("type",findViewById<TextView>(R.id.tv_query_post).text.toString())
                    )
                }

            }
            // Opens customer service, tagging the source screen.
            R.id.withdrawal_service_tv -> {
                startVerifyActivity(CallServiceActivity::class.java, Intent().putExtra("source", "银行卡转账界面"))
            }
        }
    }
    //动态权限
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets PermissionGen dispatch the result to the methods annotated with request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * On denial this still goes to onChooseImage, so the gallery opens whether or not the
     * permissions were granted.
     */
    @PermissionFail(requestCode = 100)
    fun failOpenCamera() {
        onChooseImage()
    }
    @PermissionSuccess(requestCode = 100)
    fun onChooseImage() {
        // Opens a single-slot image gallery with 3:4 cropping; the result returns to
        // onActivityResult with request code 200.
        mimeType=PictureMimeType.ofImage()
        PictureSelector.create(context)
            .openGallery(mimeType)
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()) //这是窗口动画
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
            .maxSelectNum(1-selectList.size)// 最大图片选择数
            .minSelectNum(1)// 最小选择数
            .selectionMode(PictureConfig.MULTIPLE)         //单选 or 多选
            .isEnableCrop(true)             //是否裁剪
            .showCropGrid(true)            //是否显示裁剪矩形网格
            .withAspectRatio(3, 4)          //裁剪比例 如16:9 3:2 3:4 1:1
            .forResult(200)

    }
    /**
     * Handles the picker result, adds the picked media, uploads the cropped files and refreshes
     * the grid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            200 ->
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    // A missing intent exits without refreshing the grid.
                    if (data == null) {
                        return
                    }
                    val result = PictureSelector.obtainMultipleResult(data)

                    if (result.isNotEmpty()) {
                        gridImageAdapter!!.selectMax = 1
                        selectList.addAll(result)
                        if (selectList.size > 0) {
                            for (localMedia in selectList) {
                                Log.e("=======3===", localMedia.mimeType)
                                Log.e("==============3======", localMedia.realPath)
                                // Uses the cropped path, since the picker is configured to crop.
                                files.add(File(localMedia.cutPath))
                            }
                            for (file in files) {
                                //上传接口
                                uploadPaymentProof(toFormData(file))
                            }
                        } else {
                            MToastUtil.show(getView(), "请上传图片")
                        }
                    }
                    // The adapter is given selectList itself, so later additions show up after
                    // notifyDataSetChanged.
                    gridImageAdapter!!.list = selectList
                    gridImageAdapter!!.notifyDataSetChanged()
                }
        }
    }

    /**
     * Wraps a file as a multipart part named "file" with a filename built from its extension;
     * photo.jpg is sent as file.jpg.
     */
    private fun toFormData(file: File): MultipartBody.Part {
        var requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        return MultipartBody.Part.createFormData(
            "file", "file." + file.extension,
            requestBody
        )
    }
    /**
     * Uploads one proof image; on code "200" it relabels the proof button, registers the returned
     * URL with the order, stores it for the proof screen, adds it to medioPicList and posts a
     * PayExtraModel with payStatus -1 on EventBus.
     */
    private fun uploadPaymentProof(file: MultipartBody.Part) {
        StarHttpMethod.apiInterface?.upload(file)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UpdateFileResponse>() {
                override fun successResult(result: UpdateFileResponse) {
                    if (result.code.equals("200")) {
                        findViewById<TextView>(R.id.tv_query_post).setText("查看/修改凭证")
                        result.data?.let {
                            it.urlX?.let { url ->
                                uploadContent(url)
                            }
                        }
                        Constants.image=result.data?.urlX.toString()
                        var bean=VideoBannerItem()
                        bean.img_url=result.data?.urlX
                        medioPicList.add(bean)
                        val  model=PayExtraModel()
                        model.payStatus=-1
                        EventBus.getDefault().post(model)
                    } else {
                        // A non-200 code shows the server message and leaves medioPicList
                        // unchanged, so submitting stays blocked.
                        MToastUtil.show(getView(), result.msg)
                    }

                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(getView(), failMsg)
                }

            })
    }
    /**
     * Sends the uploaded image URL with the order number and amount as the bank payment record; it
     * does nothing if the bank details never loaded.
     */
    private fun uploadContent(des: String) {
        if (!::mBean.isInitialized) return
        var map:HashMap<String, Any> = HashMap()
        map.put("amount", mBean.payAmount)
        map.put("orderNo", intent.getStringExtra("id"))
        map.put("payImage", des)
        map.put("payType", 3)
        map.put("payWay", 3)
        StarHttpMethod.apiInterface?.bankPay(map)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse>(){
                override fun successResult(result: ContentDetailResponse) {
                    if (result.code.equals("200")){
                        MToastUtil.show(getView(), "成功")
                    }else{
                        MToastUtil.show(getView(), result.msg)
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(getView(), failMsg)
                }

            })
    }
    /**
     * Holds the countdown subscription so onDestroy can stop it.
     */
    private var limitDisposable: Disposable? = null
    /**
     * Counts down once per second from countTime to zero, updating the view through DateTimeUtils;
     * a zero or negative value starts nothing.
     */
    private fun setLitmitCutdownTime(countTime: Long, countdownView: TextView) {
        if (countTime > 0) {
            //总共需要倒计时的时间
            val countDownTime = countTime
            // Emits 0 through countDownTime with no initial delay, so countDownTime + 1 values are
            // produced; for 3 seconds the view shows 3, 2, 1, 0.
            val counter = Flowable.intervalRange(
                0,
                countDownTime + 1,
                0,
                1,
                TimeUnit.SECONDS
            )
            // The interval ticks off the main thread, so values are moved to the main thread
            // before touching the view.
            limitDisposable = counter.observeOn(AndroidSchedulers.mainThread()).doOnNext { aLong: Long ->
                val restSeconds = countDownTime - aLong
                DateTimeUtils.setBankSecond(restSeconds,countdownView)
            }.doOnComplete {

            }.subscribe()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the timer from updating the view after the activity is destroyed.
        limitDisposable?.dispose()
    }
}
