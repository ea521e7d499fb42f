/*
 * Shows an existing comment on an ordered item and lets the user post a follow-up comment with
 * either images or one video. On create it loads that comment by the intent's goodsId and orderId,
 * then fills the header, keyword chips and star bar, plus either an image grid or a video cover
 * that opens a playback dialog. Media is picked through a dialog that opens the picture selector
 * once permissions are requested, and the picks collect in selectList through onActivityResult.
 * Submitting uploads each picked file separately and gathers the returned URLs in uploadedUrls.
 * Once every file has answered, uploadContent posts the comment, sends a PayExtraModel over
 * EventBus and closes the screen.
 */
package com.welretra.wuhan.jade.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.GridImageAdapter
import com.welretra.wuhan.jade.adapter.basequick.RatingsListAdapter
import com.welretra.wuhan.jade.adapter.mine.DoubleImageAdapter
import com.welretra.wuhan.jade.adapter.mine.DoubleTabAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.HeaderDialog
import com.welretra.wuhan.jade.dialog.JoinVideoDialog
import com.welretra.wuhan.jade.entity.TakeFreightItem
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.CommentListResponse
import com.welretra.wuhan.jade.network.bean.GoCommentResponse
import com.welretra.wuhan.jade.network.bean.PayExtraModel
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.Utils
import com.fenrilio.helper.glide.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.activity_rate_consultant.*
import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Registered with EventBus from onCreate to onDestroy. It posts to EventBus only after a
 * successful submission.
 */
class RateConsultantActivity : BaseActivity() {
    private lateinit var keywordAdapter: DoubleTabAdapter
    private lateinit var homeIconAdapters: DoubleImageAdapter
    lateinit var gridImageAdapter: GridImageAdapter
    var videoView: VideoView? = null
    /**
     * Kind of media being submitted: 1 for images, 2 for video. It is set while the submit press
     * builds the file list, then read by toFormData for the file name and by uploadContent as
     * evaluateAttachType. onActivityResult never mixes kinds in selectList, so the last item's
     * kind holds for every item.
     */
    private var type = 0
    /**
     * Keyword chips for the top list, rebuilt from the comma-separated evaluateKeyword on each
     * load. Every entry is marked selected.
     */
    var medioPicList = ArrayList<TakeFreightItem>()
    /**
     * One entry per URL in pictureListStr when the loaded comment has images. It goes whole to the
     * viewer with the tapped position, so its order must match the grid's.
     */
    var stylePicList = ArrayList<VideoBannerItem>()
    lateinit var mListAdapter: RatingsListAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    /**
     * Reused buffer for the attribute text. setLength(0) empties it before each fill, so a reload
     * does not append to old lines.
     */
    private var notifyAttrs = StringBuilder()
    /**
     * addComment takes a list. This one is cleared and then holds only the single map built in
     * uploadContent.
     */
    private val commentBodies: ArrayList<HashMap<String, Any>> = ArrayList()
    private var mPositionWhenPaused = -1
    private var current = 1
    private var videoDialog: JoinVideoDialog? = null
    private var headerDialog: HeaderDialog? = null
    val tempString: List<String> = ArrayList<String>()
    private var notifyNames = StringBuilder()
    private val uploadList = ArrayList<String>()
    private var mBean: GoCommentResponse.DataBean? = null
    /**
     * Media chosen for the new comment, either all images or all video. Its size is the number of
     * upload replies a submission waits for.
     */
    var selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Files rebuilt from selectList on every submit press, one per selected item and in the same
     * order.
     */
    private val files: MutableList<File> = ArrayList()
    private val filesHttp: MutableList<File> = ArrayList()
    /**
     * Picker mode last opened from the dialog. onActivityResult reads it to set the grid's limit
     * to 9 for images or 1 for video.
     */
    var mimeType = com.luck.picture.lib.config.PictureMimeType.ofVideo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_consultant)
        setTitleName("追加评价")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        // Paired with the unregister call in onDestroy, and the two must stay matched.
        EventBus.getDefault().register(this)
        initView()
        getListData()
        initPicView()

    }

    private fun initView() {
        // The click callback is empty, so the keyword chips are display-only.
        keywordAdapter = DoubleTabAdapter(medioPicList, object : DoubleTabAdapter.RechargeClickListener {
            override fun itemClick(bean: CommentListResponse.RowsBean, type: String) {

            }
        })
        bar_recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bar_recyclerView.adapter = keywordAdapter
        homeIconAdapters = DoubleImageAdapter(ArrayList())
        comment_recyclerView.layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
        comment_recyclerView.adapter = homeIconAdapters
        // Tapping an item child opens the viewer at that index over stylePicList, not over the
        // adapter's own data.
        homeIconAdapters.setOnItemChildClickListener { adapter, view, position ->
            MedioVideoPicActivity.launchActivity(context, stylePicList, position)
        }
    }

    private fun getListData() {
        val map: HashMap<String, Any> = java.util.HashMap<String, Any>()
        // Both ids come from the launching intent. uploadContent sends the same two keys again
        // with the new comment.
        map["goodsId"] = intent.getStringExtra("goodsId")
        map["orderId"] = intent.getStringExtra("orderId")
        StarHttpMethod.apiInterface?.getByGoodsId(map)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<GoCommentResponse>() {
                    override fun successResult(result: GoCommentResponse) {
                        // The screen is updated only for code "200" with non-null data. Any other
                        // reply, and failResult, leave the views as laid out.
                        if (result.code == "200") {
                            if (result.data != null) {
                                mBean = result.data
                                // Only the first goods picture is loaded, and an empty list skips
                                // the load.
                                if (result.data.goodsInfo.pictureList.size > 0) {
                                    GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(result.data.goodsInfo.pictureList.get(0).picture),
                                            riv_user_headportrait_rate, R.mipmap.glide_180_180)
                                }
                                medioPicList.clear()
                                if (!TextUtils.isEmpty(result.data.evaluateKeyword)) {
                                    // For a value like "fast,polite" this yields two selected
                                    // chips, fast and polite.
                                    val split = result.data.evaluateKeyword.split(",")
                                    for (string in split) {
                                        val item = TakeFreightItem()
                                        item.address = string
                                        item.isSelected = true
                                        medioPicList.add(item)
                                    }

                                }
                                // evaluateAttachType 1 means the loaded comment has images: the
                                // cover banner is hidden and the URLs fill the grid. Any other
                                // value treats the whole pictureListStr as one video, showing its
                                // cover and a play dialog.
                                if (result.data.evaluateAttachType == 1) {
                                    rlBanner1.visibility = View.GONE
                                    bar_recyclerView.visibility = View.VISIBLE
                                    if (!TextUtils.isEmpty(result.data.pictureListStr)) {
                                        val split = result.data.pictureListStr.split(",")
                                        // stylePicList is cleared only when a non-empty string
                                        // arrives. It is built from the same split as the grid, so
                                        // viewer indices line up.
                                        stylePicList.clear()
                                        for (string in split) {
                                            val item = VideoBannerItem()
                                            item.img_url = string
                                            stylePicList.add(item)
                                        }
                                        homeIconAdapters.setNewData(split)

                                    }
                                } else {
                                    rlBanner1.visibility = View.VISIBLE
                                    bar_recyclerView.visibility = View.GONE
                                    if (!TextUtils.isEmpty(result.data.cover)) {
                                        GlideLoader.getInstance().load(this@RateConsultantActivity, result.data.cover,
                                                topBanner1,
                                                R.mipmap.glide_180_180
                                        )
                                    }
                                    // Each tap builds a new JoinVideoDialog. onAffirm receives the
                                    // dialog's VideoView and plays pictureListStr only when the
                                    // string contains mp4 or mov.
                                    rlBanner1.setOnClickListener {
                                        videoDialog = object : JoinVideoDialog(context) {
                                            override fun onAffirm(video_view: VideoView?, type: Int) {
                                                videoView = video_view
                                                if (result.data.pictureListStr.contains("mp4") || result.data.pictureListStr.contains("mov")) {

                                                    // On Android Q and later, a content-scheme string
                                                    // goes through setVideoURI. Any other string is
                                                    // treated as a file path.
                                                    if (SdkVersionUtils.checkedAndroid_Q() && PictureMimeType.isContent(result.data.pictureListStr)) {
                                                        videoView?.setVideoURI(Uri.parse(result.data.pictureListStr))
                                                    } else {
                                                        videoView?.setVideoPath(result.data.pictureListStr)
                                                    }
                                                    videoView?.start()
                                                }
                                            }

                                        }

                                        if (!videoDialog!!.isShowing) {
                                            videoDialog!!.show()
                                        }
                                    }
                                }

                                item_invite_nickname_tv.setText(result.data.goodsInfo.goodsName)
                                notifyAttrs.setLength(0)
                                // Each attribute becomes one name:value line. For example, Color
                                // and Size attributes give two lines, such as Color:Red and
                                // Size:M.
                                for (bean in result.data.goodsInfo.goodsAttributes) {
                                    notifyAttrs.append("${bean.attributeName}:${bean.attributeValue}\n")
                                }
                                item_invite_email_tv.text = notifyAttrs.toString()
                                item_prices_email_tv.text = "¥${result.data.goodsInfo.currentPrice}"
                                tv_comtent.text = result.data.content
                                // The stored star is passed to Utils.div with 2f and 1 before it
                                // is set on the bar. The bar is then disabled, so the submit check
                                // for a zero rating tests this loaded value.
                                val div = Utils.div(result.data.star, 2f, 1)
                                professionalism_bar.rating = div
                                professionalism_bar.isEnabled = false
                                // medioPicList was changed in place above, so the keyword adapter
                                // is told to redraw.
                                keywordAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                    override fun failResult(failMsg: String) {
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.ll_rate_submit -> {
                // Cleared first, so URLs from an earlier press do not count toward this
                // submission's total.
                uploadedUrls.setLength(0)
                // The checks run in order (rating, then text, then at least one media item), and
                // the first failure shows a toast and returns.
                if (professionalism_bar.rating == 0f) {
                    MToastUtil.show(getView(), getString(R.string.Please_Choose_Professionalism_Rating))
                    return
                }

                if (TextUtils.isEmpty(feedback_et.text.toString())) {
                    Utils.setFailsView2(true, add_feedback_layout)
                    MToastUtil.show(getView(), "${resources.getString(R.string.please)}${resources.getString(R.string.AddTitle)}")
                    return
                }
                if (selectList.size == 0) {
                    MToastUtil.show(getView(), "请上传图片")
                    return
                }
                // Videos upload from realPath and images from cutPath, the crop output, since the
                // picker runs with cropping on.
                files.clear()
                for (i in selectList) {
                    if (i.mimeType.contains("video")) {
                        type = 2
                        files.add(File(i.realPath))
                    } else {
                        type = 1
                        files.add(File(i.cutPath))
                    }
                }
                // One upload request is started per file, all at once. Replies arrive on the main
                // thread in any order, so the URL string follows reply order, not selection order.
                for (j in files.indices) {
                    StarHttpMethod.apiInterface?.upload(toFormData(files[j]))
                            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<UpdateFileResponse>() {
                                override fun successResult(result: UpdateFileResponse) {
                                    if (result.code == "200") {
                                        // Each URL is stored with a trailing comma, which is cut
                                        // off before counting. With three files, the first reply
                                        // gives "u1", one part against 3. The third gives
                                        // "u1,u2,u3", three parts matching selectList.size 3,
                                        // which triggers uploadContent.
                                        uploadedUrls.append("${result.data?.urlX},")
                                        Log.e("=======\$7===contains", uploadedUrls.toString())
                                        var substring: String? = null
                                        val toString = uploadedUrls.toString()
                                        substring = toString.substring(0, toString.length - 1)
                                        val split = substring!!.split(",")
                                        // submit the comment once every selected file has been uploaded
                                        if (selectList.size == split.size) {
                                            uploadContent(substring!!)
                                        }
                                    } else {
                                        // A non-200 reply adds no URL, so the count never reaches
                                        // the selection size and this press posts no comment.
                                        MToastUtil.show(getView(), result.msg)
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    MToastUtil.show(getView(), failMsg)
                                    Log.e("=======failResult", failMsg)
                                }

                            })
                }
                Log.e("=======6===tempString", tempString.toString())
                Log.e("=======6===uploadedUrls", uploadedUrls.toString())
                Log.e("=======6===selectList", selectList.size.toString())
                if (selectList.size == 0) {
                    uploadContent("0")
                } else {
                    var substring = ""
                    val toString = uploadedUrls.toString()
                    if (toString.isNotEmpty()) {
                        substring = toString.substring(0, toString.length - 1)
                        val split = substring.split(",")
                        if (selectList.size == split.size) {
                            uploadContent(substring)
                        }
                    }
                }
            }
            R.id.ll_evaluate -> {
                // Opens another instance of this screen through startVerifyActivity, with the
                // extra id set to pp.
                startVerifyActivity(RateConsultantActivity::class.java, Intent().putExtra("id", "pp"))

            }
            R.id.tvNewDo -> {
                // Request code 100 links the answer to failOpenCamera and openCamera through
                // PermissionGen's annotations. Neither runs unless onRequestPermissionsResult
                // forwards the result.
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

    private fun initPicView() {
        // The adapter's callback asks for the same permissions as tvNewDo, so adding media from
        // the grid also ends in openCamera.
        gridImageAdapter = GridImageAdapter(context) {
            PermissionGen.with(this)
                    .addRequestCode(100)
                    .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    )
                    .request()

        }
        img_recyclerView.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        img_recyclerView.adapter = gridImageAdapter
        gridImageAdapter.setOnItemClickListener { view, i -> }
    }

    private fun uploadContent(imageList: String) {
        // Builds the only comment body. pictureListStr is the comma-joined URL list gathered on
        // submit, evaluateAttachType is type (1 for images, 2 for video), and every call sends the
        // fixed type 2.
        val map: HashMap<String, Any> = java.util.HashMap()
        map["pictureListStr"] = imageList
        map["goodsId"] = intent.getStringExtra("goodsId")
        map["orderId"] = intent.getStringExtra("orderId")
        map["evaluateAttachType"] = type
        map["content"] = feedback_et.text.toString().trim()
        map["type"] = 2
        commentBodies.clear()
        commentBodies.add(map)
        StarHttpMethod.apiInterface?.addComment(commentBodies)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                    override fun successResult(result: BaseResponseModel) {
                        if (result.code == "200") {
                            MToastUtil.show(getView(), "成功")
                            // A PayExtraModel with payStatus -1 is posted to EventBus before the
                            // screen finishes.
                            val model = PayExtraModel()
                            model.payStatus = -1
                            EventBus.getDefault().post(model)
                            finish()
                        } else {
                            MToastUtil.show(getView(), result.msg)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(getView(), failMsg)
                    }
                })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionGen checks the grant results for code 100 and calls the matching annotated
        // method below.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * A denial also calls openCamera, so the media dialog opens whether or not the permissions
     * were granted.
     */
    @PermissionFail(requestCode = 100)
    fun failOpenCamera() {
        openCamera()
    }

    @PermissionSuccess(requestCode = 100)
    fun openCamera() {
        // The dialog is built once and reused. Its callbacks read selectList when they run, so the
        // pick limits reflect the current selection.
        if (headerDialog == null) {
            headerDialog = object : HeaderDialog(context) {
                override fun onAlbum() {
                    // Album picks a single video. maxSelectNum subtracts videos already selected.
                    mimeType = com.luck.picture.lib.config.PictureMimeType.ofVideo()
                    gridImageAdapter.setSelectMax(1)
                    PictureSelector.create(this@RateConsultantActivity)
                            .openGallery(mimeType)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                            .isWeChatStyle(true)
                            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                            .maxSelectNum(1 - selectList.count { it.mimeType.contains("video") })// 最大图片选择数量 int
                            .minSelectNum(1) // 最小选择数量 int
                            .selectionMode(com.luck.picture.lib.config.PictureConfig.MULTIPLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                            .isEnableCrop(true)// 是否裁剪
                            .showCropGrid(true) // 是否显示裁剪矩形网格
                            .withAspectRatio(1, 1)// int 裁剪比例
                            .forResult(200)
                }

                override fun onCamera() {
                    // Camera picks up to 9 images. With 3 images already chosen, 9 - 3 allows 6 more.
                    mimeType = com.luck.picture.lib.config.PictureMimeType.ofImage()
                    gridImageAdapter.setSelectMax(9)
                    PictureSelector.create(this@RateConsultantActivity)
                            .openGallery(mimeType)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                            .isWeChatStyle(true)
                            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                            .maxSelectNum(9 - selectList.count { !it.mimeType.contains("video") })// 最大图片选择数量 int
                            .minSelectNum(1) // 最小选择数量 int
                            .selectionMode(com.luck.picture.lib.config.PictureConfig.MULTIPLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                            .isEnableCrop(true)// 是否裁剪
                            .showCropGrid(true) // 是否显示裁剪矩形网格
                            .withAspectRatio(1, 1)// int 裁剪比例
                            .forResult(200)
                }
            }

            (headerDialog as HeaderDialog).show()
        }

        // Right after the first creation the dialog is already showing, so this branch only
        // reopens a reused dialog that was dismissed.
        if (headerDialog != null && !(headerDialog as HeaderDialog).isShowing) {
            (headerDialog as HeaderDialog).show()
        }
    }

    /**
     * Every part is sent under the form name file. Videos are always named file.mov, while images
     * keep their own extension, so a cropped photo.jpg goes up as file.jpg. The name depends on
     * type, which the submit loop sets before any upload starts.
     */
    private fun toFormData(file: File): MultipartBody.Part {
        val contentType = "multipart/form-data".toMediaTypeOrNull()
        val requestFile = RequestBody.create(contentType, file)
        var re = ""
        if (type == 2) {
            re = "file.mov"
        } else {
            re = "file.${file.extension}"
        }
        return MultipartBody.Part.createFormData("file", re, requestFile)

    }

    /**
     * Collects "url," for each finished upload of the current submission, and is reset on each
     * submit press.
     */
    private var uploadedUrls = StringBuilder()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code that both dialog buttons pass to forResult.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Returned data shows the media grid and hides order_shou_view, while null data
                // does the reverse.
                img_recyclerView.visibility = View.VISIBLE
                order_shou_view.visibility = View.GONE
                // 图片、视频、音频选择结果回调
                val list: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                if (list.isNotEmpty()) {
                    // The grid's limit follows the picker mode last opened: 9 for images, 1 for
                    // video.
                    if (mimeType == com.luck.picture.lib.config.PictureMimeType.ofImage()) {
                        gridImageAdapter.setSelectMax(9)
                    } else {
                        gridImageAdapter.setSelectMax(1)

                    }
                    // Results are appended to earlier picks of the same kind. A pick of the other
                    // kind replaces them.
                    if (selectList.isNotEmpty() && selectList[0].mimeType.contains("video") != list[0].mimeType.contains("video")) {
                        selectList.clear()
                    }
                    selectList.addAll(list)
                }
                // The whole selectList goes to the adapter, and the grid redraws even when the
                // returned list was empty.
                gridImageAdapter.setList(selectList)
                gridImageAdapter.notifyDataSetChanged()
            } else {
                img_recyclerView.visibility = View.GONE
                order_shou_view.visibility = View.VISIBLE
            }
        }
    }

}
