/*
 * Lets the user write a post with a title, body, hot topics, an optional place and picked images
 * or a video, then save it as a draft or publish it. On create, getListData loads the hot topics
 * and only then calls initCaoGao to restore a server-side draft, because draft topics are matched
 * against the loaded hotList. Media picked through the permission request, HeaderDialog and
 * PictureSelector is appended to selectList in onActivityResult. submitTie checks the fields for
 * the current status and uploads each local file in its own request. Once every item has a URL, it
 * passes a comma-joined list to uploadContent, which sends the post and closes the screen on
 * success. Topic selection lives in the isSelect flags on hotList and is copied into
 * selectedTopicCount, selectedTopicText and selectedTopicIds.
 */
package com.welretra.wuhan.jade.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.GridImageAdapter
import com.welretra.wuhan.jade.adapter.basequick.posted.ItemPostedAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.HeaderDialog
import com.welretra.wuhan.jade.dialog.HotTopicDialog
import com.welretra.wuhan.jade.dialog.LeftPostTieDialog
import com.welretra.wuhan.jade.dialog.UploadLoadingDialog
import com.welretra.wuhan.jade.eventbus.RedeemEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CommentListResponse
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.DraftsOutboxResponse
import com.welretra.wuhan.jade.network.bean.IPAddressResponse
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.fenrilio.helper.http.Http

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PostTieActivity : BaseActivity() {
    private var affirmDialog: HotTopicDialog? = null
    lateinit var gridImageAdapter: GridImageAdapter
    private var headerDialog: HeaderDialog? = null

    private lateinit var topicAdapter: ItemPostedAdapter
    /**
     * Number of hot topics marked selected. Every handler recounts it from hotList rather than
     * adjusting it in place.
     */
    private var selectedTopicCount = 0
    private var loadingDialog: UploadLoadingDialog? = null
    /**
     * Id of the draft restored by initCaoGao. When it is set, uploadContent sends it as
     * draftPostId.
     */
    private var mDraftPostId: String? = null
    /**
     * Request parameter map shared by getListData and uploadContent. Each clears it before filling
     * it, so the topic query and the post request don't mix parameters.
     */
    private val mHashMap = HashMap<String, Any>()
    var shareDialog: LeftPostTieDialog? = null
    private var tab = 0
    /**
     * Set for each media item in submitTie's loop. uploadContent sends it as postType, and
     * toFormData uses it to pick the file name extension.
     */
    private var type = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_tie)
        setTitleName(R.string.final_app)
        EventBus.getDefault().register(this)
        setTitleNameColor(R.color.white)
        setTitleBackground(R.color.black)
        // Saves a draft. With status 1, only one of title, body or media has to be non-empty.
        setRightName(R.string.cun_caogao, { v: View? ->
            status = 1
            submitTie()
        })
        setRightNameColor(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        // Leaves at once when title, body and media are all empty. Otherwise it asks whether to
        // discard or keep the content.
        setLeftButton { v: View? ->
            if (TextUtil.isNull(
                    findViewById<EditText>(R.id.feedback_et).editableText
                        .toString()
                ) && TextUtil.isNull(findViewById<EditText>(R.id.tv_topName).editableText.toString()) && selectList.size <= 0
            ) {
                finish()
            } else {
                // The dialog is built once and reused. On first creation it is shown right away,
                // so the isShowing check below skips a second show.
                if (shareDialog == null) {
                    shareDialog = object : LeftPostTieDialog(context) {
                        override fun onAffirm() {
                            if (shareDialog != null) {
                                shareDialog!!.dismiss()
                            }
                            finish()
                        }

                        // Keeps the content by saving it as a draft instead of discarding it.
                        override fun onCancle() {
                            status = 1
                            submitTie()
                        }
                    }
                    shareDialog!!.show()
                }
                if (shareDialog != null && !shareDialog!!.isShowing) {
                    shareDialog!!.show()
                }
            }
        }
        // initView must run before getListData, because the network callbacks use topicAdapter,
        // which initView creates.
        initView()
        getListData()
    }

    private fun initCaoGao() {
        // Loads the saved draft, if any, and fills the title, body, topic selection and media grid
        // from it. getListData calls this only after hotList has been filled.
        StarHttpMethod.apiInterface
            ?.getDraftPost()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<DraftsOutboxResponse>() {
                override fun successResult(result: DraftsOutboxResponse) {
                    if (result.code == "200") {
                        if (result.data != null) {
                            mDraftPostId = result.data.id.toString()
                            findViewById<EditText>(R.id.tv_topName).setText(result.data.title)
                            findViewById<EditText>(R.id.feedback_et).setText(result.data.context)
                            mHashMap["draftPostId"] = result.data.id
                            //话题
                            selectedTopicCount = 0
                            selectedTopicText.setLength(0) //清空StringBuilder
                            selectedTopicIds.setLength(0) //清空StringBuilder
                            // Draft topics are matched to hotList by name, so only topics already
                            // present in hotList can be marked selected. selectedTopicCount, selectedTopicText and
                            // selectedTopicIds are rebuilt from the matches.
                            for (i in hotList.indices) {
                                for (j in result.data.contentPostsTopics.indices) {
                                    if (hotList[i].topicName.equals(result.data.contentPostsTopics[j].topicName)) {
                                        Log.e(
                                            "=====selectedTopicText", "" + hotList[i].topicName.length + "===" +
                                                    result.data.contentPostsTopics[j].topicName.length
                                        )
                                        Log.e(
                                            "=====selectedTopicText",
                                            hotList[i].id.toString() + "===" + result.data.contentPostsTopics[j].id
                                        )
                                        hotList[i].isSelect = true
                                        selectedTopicCount++
                                        selectedTopicText.append("#" + hotList[i].topicName + "  ")
                                        selectedTopicIds.append(hotList[i].id.toString() + ",")
                                        // a matched topic must stay selected
                                        break
                                    } else {
                                        hotList[i].isSelect = false
                                    }
                                }
                            }
                            findViewById<TextView>(R.id.hot_size_tv).text = selectedTopicText.toString()
                            Log.e("=====selectedTopicText", "$selectedTopicText===$selectedTopicCount")
                            topicAdapter.notifyDataSetChanged()


                            // Draft files are already on the server, so each URL goes into path,
                            // cutPath and realPath. submitTie then finds "http" in path and reuses
                            // cutPath without uploading. chooseModel carries postType, so a draft
                            // with postType 2 sets type 2 in submitTie.
                            if (result.data.contentPostFiles.size > 0) {
                                typeResult = 1
                                val selectListnew = ArrayList<LocalMedia>()
                                for (i in result.data.contentPostFiles.indices) {
                                    val contentPostFile = result.data.contentPostFiles[i]
                                    val file = LocalMedia()
                                    file.cutPath = contentPostFile.fileUrl
                                    file.path = contentPostFile.fileUrl
                                    file.realPath = contentPostFile.fileUrl
                                    file.chooseModel = result.data.postType
                                    selectListnew.add(file)
                                }
                                // postType 1 keeps a nine-item grid limit. Any other postType
                                // limits the grid to one item.
                                if (result.data.postType == 1) {
                                    gridImageAdapter.selectMax = 9
                                } else {
                                    gridImageAdapter.selectMax = 1
                                }
                                if (selectListnew.isNotEmpty()) {
                                    // Appended to what selectList already holds, not swapped in.
                                    selectList.addAll(selectListnew)
                                }
                                gridImageAdapter.setList(selectList)
                                gridImageAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    //定位
    private fun initIPAddress() {
        // Fetches a location from the server and shows it in address_size_tv. uploadContent later
        // sends that text as place.
        StarHttpMethod.apiInterface
            ?.getPositonAddress()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<IPAddressResponse>() {
                override fun successResult(result: IPAddressResponse) {
                    if (result.code == "200") {
                        findViewById<TextView>(R.id.address_size_tv).text = result.data.location
                        // Shows the remove button, whose onclick branch puts the field back to its
                        // empty look.
                        findViewById<ImageView>(R.id.remove_address).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.address_size_tv).setBackgroundResource(R.drawable.line_main_white_corner10)
                        findViewById<TextView>(R.id.address_size_tv).setTextColor(this@PostTieActivity.context.resources.getColor(R.color.main_color))
                        findViewById<TextView>(R.id.address_size_tv).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.mipmap.address_img,
                            0,
                            0,
                            0
                        )
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    private fun initView() {
        initPicView()
        // Starts empty. getListData fills it with at most the first five hot topics.
        topicAdapter = ItemPostedAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_home_icon).layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        findViewById<RecyclerView>(R.id.rv_home_icon).adapter = topicAdapter
        // selectedTopicCount counts the selected topics. Once more than 4 are selected, a click can only
        // deselect. Below that it toggles. Either way the counts and both strings are rebuilt from
        // hotList.
        topicAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val rowsBean = topicAdapter.getItem(position)
            // Example: with five topics selected, tapping an unselected one leaves it unselected
            // and the count stays 5. Tapping a selected one drops the count to 4, so toggling
            // works again.
            if (selectedTopicCount > 4) {
                if (rowsBean!!.isSelect) {
                    rowsBean.isSelect = false
                }
                topicAdapter.notifyItemChanged(position)
                // The adapter holds hotList.take(5), so rowsBean is the same object as the hotList
                // entry, and this recount sees the flag just changed.
                selectedTopicCount = 0
                selectedTopicText.setLength(0) //清空StringBuilder
                selectedTopicIds.setLength(0) //清空StringBuilder
                for (i in hotList.indices) {
                    if (hotList[i].isSelect) {
                        selectedTopicCount++
                        selectedTopicText.append("#" + hotList[i].topicName + "  ")
                        selectedTopicIds.append(hotList[i].id.toString() + ",")
                    }
                }
                findViewById<TextView>(R.id.hot_size_tv).text = selectedTopicText.toString()
                Log.e("=====selectedTopicText", selectedTopicText.toString() + "===" + selectedTopicCount)
            } else {
                if (rowsBean!!.isSelect) {
                    rowsBean.isSelect = false
                } else {
                    rowsBean.isSelect = true
                }
                topicAdapter.notifyItemChanged(position)
                selectedTopicCount = 0
                selectedTopicText.setLength(0) //清空StringBuilder
                selectedTopicIds.setLength(0) //清空StringBuilder
                for (i in hotList.indices) {
                    if (hotList[i].isSelect) {
                        selectedTopicCount++
                        selectedTopicText.append("#" + hotList[i].topicName + "  ")
                        selectedTopicIds.append(hotList[i].id.toString() + ",")
                    }
                }
                findViewById<TextView>(R.id.hot_size_tv).text = selectedTopicText.toString()
                Log.e("=====selectedTopicText", "$selectedTopicText//////$selectedTopicCount")
            }
        }
        findViewById<EditText>(R.id.feedback_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Passes true while the body is empty and false otherwise. It is the same helper
                // submitTie calls with true for a missing body.
                Utils.setFailsView2(
                    s.toString().length <= 0, findViewById<LinearLayout>(
                        R.id.add_feedback_layout
                    )
                )
                // Shows the current length against 100. For example, 37 characters gives "37/100".
                // This code only displays the count; it does not cut the text.
                findViewById<TextView>(R.id.feedback_size_tv).text =
                    s.toString().length.toString() + "/100"
            }
        })
        findViewById<EditText>(R.id.tv_topName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Passes true while the title is empty and false otherwise.
                Utils.setFailsView2(
                    s.toString().length <= 0, findViewById<LinearLayout>(
                        R.id.add_topName_layout
                    )
                )
            }
        })
    }

    private fun initPicView() {
        // The add callback requests storage and camera permissions under code 100. PermissionGen
        // then calls openCamera or failOpenCamera.
        gridImageAdapter = GridImageAdapter(
            context
        ) { PermissionGen.with(this@PostTieActivity).addRequestCode(100).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).request() }
        // Three columns of thumbnails.
        val manager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.feedback_recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.feedback_recyclerView).adapter = gridImageAdapter
        gridImageAdapter.setOnItemClickListener { v: View?, _: Int -> }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to PermissionGen is what reaches the methods annotated with request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * A denial also ends in openCamera, so the chooser dialog appears whether or not the
     * permissions were granted.
     */
    @PermissionFail(requestCode = 100)
    fun failOpenCamera() {
        openCamera()
    }

    @PermissionSuccess(requestCode = 100)
    fun openCamera() {
        // Built once and reused. The dialog's two choices open the gallery for a video or for
        // images.
        if (headerDialog == null) {
            headerDialog = object : HeaderDialog(context) {
                override fun onAlbum() {
                    // mimeType is set before the gallery opens because onActivityResult reads it
                    // to choose the grid limit.
                    mimeType = PictureMimeType.ofVideo()
                    gridImageAdapter.selectMax = 1
                    PictureSelector.create(this@PostTieActivity)
                        .openGallery(mimeType) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                        .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                        .isWeChatStyle(true) // 绚丽风格
                        .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION) // 列表动画效果
                        .maxSelectNum(1 - selectList.size) // 最大图片选择数量
                        .minSelectNum(1) // 最小选择数量
                        .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                        .isEnableCrop(true) // 是否裁剪 对单选有效 开启裁剪功能，默认关闭
                        .showCropGrid(true)
                        .withAspectRatio(1, 1) // 裁剪比例
                        .forResult(200) // 结果回调onActivityResult code
                }

                override fun onCamera() {
                    mimeType = PictureMimeType.ofImage()
                    gridImageAdapter.selectMax = 9
                    PictureSelector.create(this@PostTieActivity)
                        .openGallery(mimeType)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                        .isWeChatStyle(true) // 绚丽风格
                        .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION) // 列表动画效果
                        .maxSelectNum(9 - selectList.size) // 最大图片选择数量
                        .minSelectNum(1) // 最小选择数量
                        .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                        .isEnableCrop(true) // 是否裁剪 对单选有效 开启裁剪功能，默认关闭
                        .showCropGrid(true)
                        .withAspectRatio(1, 1) // 裁剪比例
                        .forResult(200) // 结果回调onActivityResult code
                }
            }
            headerDialog!!.show()
        }
        if (headerDialog != null && !headerDialog!!.isShowing) {
            headerDialog!!.show()
        }
    }

    /*
     * 发布按钮
     * */
    var selectList: MutableList<LocalMedia?> = ArrayList<LocalMedia?>()
    /**
     * Local files queued for upload, in the order their items appear in selectList.
     */
    private val files = ArrayList<File?>()
    private val filesHttp = ArrayList<File?>()
    /**
     * Written by the HeaderDialog choices and read in onActivityResult.
     */
    var mimeType = PictureMimeType.ofVideo() // 默认只显示视频
    private var typeResult = 1
    /**
     * 1 saves a draft and 2 publishes. Each button sets it right before calling submitTie, and
     * uploadContent sends it as status.
     */
    var status = 1
    /**
     * URLs already known for this submit, each followed by a comma. Remote items are added in the
     * first loop and uploaded files as their responses arrive.
     */
    private var uploadedUrls = StringBuilder()
    private val uploadList: MutableList<String?> = ArrayList<String?>()
    /**
     * Checks the fields for the current status, splits selectList into remote URLs and local
     * files, uploads the local files, and calls uploadContent once every item has a URL.
     */
    fun submitTie() {
        // Resets the per-submit buffers so a second submit, such as a draft after a refused
        // publish, starts from empty.
        tab = 0
        uploadList.clear()
        uploadedUrls.setLength(0)
        notifyIdsCurt.setLength(0)
        files.clear()
        filesHttp.clear()
        tempString.clear()
        val s = findViewById<EditText>(R.id.tv_topName).editableText.toString()
        // Publishing requires a title, a body and at least one media item. They are checked in
        // that order, and the method stops at the first one missing.
        if (TextUtil.isNull(s) && status == 2) {
            Utils.setFailsView2(true, findViewById(R.id.add_topName_layout))
            MToastUtil.show(
                view,
                resources.getString(R.string.please) + resources.getString(R.string.AddTitle)
            )
            return
        }
        val s1 = findViewById<EditText>(R.id.feedback_et).editableText.toString()
        if (TextUtil.isNull(s1) && status == 2) {
            Utils.setFailsView2(true, findViewById(R.id.add_feedback_layout))
            MToastUtil.show(
                view,
                resources.getString(R.string.please) + resources.getString(R.string.AddBody)
            )
            return
        }
        if (selectList.size == 0 && status == 2) {
            MToastUtil.show(view, "请上传图片")
            return
        }
        // A draft is refused only when all three are empty.
        if (status == 1) {
            if (TextUtil.isNull(s) && TextUtil.isNull(s1) && selectList.size == 0) {
                MToastUtil.show(view, "请上传内容")
                return
            }
        }
        Log.e("=======3", "ppppp0----" + selectList.size)
        notifyIdsTwoss.setLength(0)
        // The loading dialog is hidden again by an upload error, by uploadContent's response, or
        // by leaving the screen.
        showLoadingDialog(true)
        // orderedUrls keeps each URL at its item's index, so the final list follows the grid order
        // even when uploads finish out of order. fileIndex maps each entry of files back to that
        // index. Example: [local A, remote R, local B] gives files [A, B], fileIndex [0, 2] and
        // orderedUrls [null, R, null].
        val orderedUrls = arrayOfNulls<String>(selectList.size)
        val fileIndex = ArrayList<Int>()
        // Items whose path contains "http" are already on the server, such as files restored from
        // a draft. Their cutPath goes straight into uploadedUrls. Every other item is queued in
        // files for upload: videos from realPath, images from the cropped cutPath.
        for (i in selectList.indices) {
            notifyIdsTwoss.append(selectList[i]!!.path + ",")
            Log.e("=======3====", selectList[i]!!.path)
            // type ends as the value for the last item, and that value is what uploadContent and
            // toFormData use. Example: an image followed by a local video leaves type 2.
            type = 1
            notifyIdsCurt.append(selectList[i]!!.cutPath + ",")
            if (!selectList[i]!!.path.contains("http")) {
                if ((selectList[i]!!.mimeType.contains("video"))) {
                    type = 2
                    files.add(File(selectList[i]!!.realPath))
                    fileIndex.add(i)
                } else {
                    type = 1
                    files.add(File(selectList[i]!!.cutPath))
                    fileIndex.add(i)
                }
            } else {
                if (selectList[i]!!.chooseModel == 2) {
                    type = 2
                }
                orderedUrls[i] = selectList[i]!!.cutPath
                uploadedUrls.append(selectList[i]!!.cutPath + ",")
                Log.e("=======5===contains", selectList[i]!!.cutPath)
            }
        }
        // One upload request per local file. Each success appends its URL to uploadedUrls. The
        // post is sent only when the number of comma-separated URLs equals selectList.size. If any
        // upload fails or returns a non-200 code, that count is never reached and uploadContent is
        // not called from here.
        for (i in files.indices) {
            // Continuing the example: uploadedUrls starts as "R,". After A returns "a", it is
            // "R,a,", which is 2 URLs, not 3. After B returns "b", the count is 3, so
            // uploadContent receives "a,R,b" from orderedUrls.
            StarHttpMethod.apiInterface?.upload(toFormData(files[i]!!))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<UpdateFileResponse>() {
                    override fun successResult(result: UpdateFileResponse) {
                        if (result.code == "200") {
                            tempString.add(result.data?.getUrlX().toString())
                            orderedUrls[fileIndex[i]] = result.data?.getUrlX()

                            uploadedUrls.append(result.data?.getUrlX() + ",")
                            Log.e("=======\$7===contains", uploadedUrls.toString())
                            // The trailing comma is dropped before splitting, so the count equals
                            // the number of URLs.
                            val notifyIdsThree =
                                uploadedUrls.substring(0, uploadedUrls.length - 1)
                            val notifyIdsOa = notifyIdsThree.split(",")
                            if (selectList.size == notifyIdsOa.size) {
                                uploadContent(orderedUrls.joinToString(","))
                            }
                        } else {
                            MToastUtil.show(view, result.msg)
                            showLoadingDialog(false)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                        showLoadingDialog(false)
                        Log.e("=======failResult", failMsg)
                    }
                })
        }
        Log.e("=======6===tempString", tempString.toString())
        Log.e("=======6===uploadedUrls", uploadedUrls.toString())
        Log.e("=======6===selectList", selectList.size.toString())
        // With no media, "0" is passed as a marker. uploadContent turns it into postType 0 and
        // sends no imageOrVideoList. If every item was remote, uploadedUrls is already complete
        // and the post goes out here without any upload.
        if (selectList.size == 0) {
            uploadContent("0")
        } else if (uploadedUrls.isNotEmpty()) {
            // Reached with items already known. Remote items were appended in selectList order, so
            // this string is in grid order. With any local item the count falls short here, and
            // the upload callbacks do the sending.
            val notifyIdsThree = uploadedUrls.substring(0, uploadedUrls.length - 1)
            val notifyIdsOa = notifyIdsThree.split(",")
            if (selectList.size == notifyIdsOa.size) {
                uploadContent(notifyIdsThree)
            }
        }
    }

    /*
     * 上传
     * */
    private fun uploadContent(notifyIdsThree: String) {
        // Clears the topic query parameters left by getListData before the post request is built.
        mHashMap.clear()
        mHashMap["status"] = status
        // The "0" marker from submitTie means there is no media.
        if (notifyIdsThree == "0") {
            mHashMap["postType"] = 0
        } else {
            mHashMap["postType"] = type
            mHashMap["imageOrVideoList"] = notifyIdsThree
        }
        mHashMap["context"] =
            findViewById<EditText>(R.id.feedback_et).editableText.toString()
        mHashMap["title"] = findViewById<EditText>(R.id.tv_topName).editableText.toString()

        // draftPostId is sent only when initCaoGao restored a draft.
        if (!TextUtils.isEmpty(mDraftPostId)) {
            mHashMap["draftPostId"] = mDraftPostId!!
        }
        // selectedTopicIds holds selected topic ids with a trailing comma. Example: "12,34," is sent as
        // topicIds "12,34".
        if (!TextUtils.isEmpty(selectedTopicIds)) {
            val notifyIdsThree = selectedTopicIds.substring(0, selectedTopicIds.length - 1)
            mHashMap["topicIds"] = notifyIdsThree
        }

        // place is whatever address_size_tv shows. After remove_address it is the empty string.
        mHashMap["place"] = findViewById<TextView>(R.id.address_size_tv).text.toString()
        StarHttpMethod.apiInterface
            ?.postTie(mHashMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse>() {
                override fun successResult(result: ContentDetailResponse) {
                    showLoadingDialog(false)
                    // Success closes the screen. Any other code keeps it open and shows the server
                    // message, with the loading dialog already hidden.
                    if (result.code == "200") {
                        MToastUtil.show(view, "成功")
                        finish()
                    } else {
                        MToastUtil.show(view, result.msg)
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view, failMsg)
                    showLoadingDialog(false)
                }
            })
    }

    /**
     * Handles clicks by view id: publish with status 2, clear or fetch the place, or open the
     * topic dialog.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.call_com_type -> {
                status = 2
                submitTie()
            }

            R.id.remove_address -> {
                findViewById<TextView>(R.id.address_size_tv).text = ""
                findViewById<ImageView>(R.id.remove_address).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.address_size_tv).setBackgroundResource(R.drawable.black_corners2)
                findViewById<TextView>(R.id.address_size_tv).setTextColor(context.resources.getColor(R.color.white))
                findViewById<TextView>(R.id.address_size_tv).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.img_start_7,
                    0,
                    0,
                    0
                )
            }

            R.id.tv_address -> {
                initIPAddress()
            }

            R.id.tv_Hot -> {
                // A new dialog on each click, given the same hotList instance. Changes to isSelect
                // on those objects are what getOrderDetailEvent later recounts.
                affirmDialog = object : HotTopicDialog(context, hotList) {
                    override fun onAffirm(mm: String) {
                    }
                }
                affirmDialog!!.show()
            }
        }
    }

    /**
     * Wraps a file as the multipart part named "file". The file name is "file.mov" when type is 2,
     * otherwise "file." plus the file's extension; for example, crop.jpg gives "file.jpg".
     */
    private fun toFormData(file: File): MultipartBody.Part {
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val name = if (type == 2) "file." + "mov" else "file." + file.extension
        return MultipartBody.Part.createFormData("file", name, requestFile)
    }

    private var notifyIdsTwoss = StringBuilder()
    private var notifyIdsCurt = StringBuilder()
    /**
     * Showing happens only when the dialog is not showing, and dismissing only when it is, so
     * repeated calls are harmless. The dialog is built on the first show and reused.
     */
    fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            if (loadingDialog == null) {
                loadingDialog = object : UploadLoadingDialog(context) {
                }
            }
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        } else {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Handles the gallery result: new media is added to selectList and the grid is refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        tab = 0
        notifyIdsCurt.setLength(0)
        when (requestCode) {
            // 200 matches forResult(200) in openCamera. Picked items are appended to selectList,
            // not swapped in, and the grid limit follows mimeType.
            200 -> if (resultCode == RESULT_OK && data != null) {
                typeResult = 2
                // 图片选择结果回调
                val selectListnew = PictureSelector.obtainMultipleResult(data)
                // 例如 LocalMedia 里面返回五种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 注意：音视频除外
                // 3.media.getCompressPath(); 为压缩后path，需判断media.isCompressed();是否为true
                // 注意：音视频除外
                // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                // 5.media.getAndroidQToPath();为Android Q版本特有返回的字段，此字段有值就用来做上传使用
                // 如果同时开启裁剪和压缩，则取压缩路径为准因为是先裁剪后压缩

                // 图片、视频、音频选择结果回调
                if (selectListnew.isNotEmpty()) {
                    if (mimeType == PictureMimeType.ofImage()) {
                        gridImageAdapter.selectMax = 9
                    } else {
                        gridImageAdapter.selectMax = 1
                    }
                    selectList.addAll(selectListnew)
                }
                gridImageAdapter.setList(selectList)
                gridImageAdapter.notifyDataSetChanged()
            }

            else -> {}
        }
    }

    /**
     * Cancels connections made through Http, hides the loading dialog and finishes without
     * offering to save a draft.
     */
    override fun onBack(view: View?) {
        Log.e("onBack", "ONBACK")
        Http.getInstance().cancelConn()
        showLoadingDialog(false)
        finish()
    }

    /**
     * Same steps as onBack, for the system back key.
     */
    override fun onBackPressed() {
        Log.e("onBackPressed", "onBackPressed")
        Http.getInstance().cancelConn()
        showLoadingDialog(false)
        finish()
    }

    /**
     * The dialog is dismissed before super.onDestroy so it isn't left attached to a finished
     * activity. Unregistering matches the register call in onCreate.
     */
    override fun onDestroy() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private var current = 1
    /**
     * Requests page 1 of ten topics, ordered by hot in descending order, and shows the first five.
     * initCaoGao runs on both success and failure. After a failure hotList stays empty, so no
     * draft topic can be matched.
     */
    private fun getListData() {
        mHashMap.clear()
        current = 1
        mHashMap["orderByColumn"] = "hot" // 按热度
        mHashMap["isAsc"] = "desc"
        mHashMap["pageNum"] = current
        mHashMap["pageSize"] = 10
        StarHttpMethod.apiInterface
            ?.getTopicList(mHashMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<CommentListResponse>() {
                override fun successResult(result: CommentListResponse) {
                    if (result.code == "200") {
                        if (result.rows != null && result.rows.size > 0) {
                            // Appended, not replaced. getListData is called only from onCreate.
                            hotList.addAll(result.rows)
                        }
                        topicAdapter.setNewData(hotList.take(5))
                    }
                    initCaoGao()
                }

                override fun failResult(failMsg: String) {
                    initCaoGao()
                }
            })
    }

    /**
     * Selected topic ids, each followed by a comma, for example "12,34,". selectedTopicText holds
     * the names in the form "#name  " for the hot_size_tv label.
     */
    private var selectedTopicIds = StringBuilder()
    private var selectedTopicText = StringBuilder()
    var hotList: ArrayList<CommentListResponse.RowsBean> = ArrayList<CommentListResponse.RowsBean>()

    //接收事件
    @Subscribe
    fun getOrderDetailEvent(event: RedeemEvent) {
        selectedTopicText.setLength(0) //清空StringBuilder
        selectedTopicIds.setLength(0) //清空StringBuilder
        selectedTopicCount = 0
        for (i in hotList.indices) {
            if (hotList[i].isSelect) {
                selectedTopicCount++
                selectedTopicText.append("#" + hotList[i].topicName + "  ")
                selectedTopicIds.append(hotList[i].id.toString() + ",")
            }
        }
        findViewById<TextView>(R.id.hot_size_tv).text = selectedTopicText.toString()
        Log.e("===event==selectedTopicText", "$selectedTopicText@@@@@@$selectedTopicCount")
        topicAdapter.notifyDataSetChanged()
    }

    /**
     * Collects uploaded URLs for the log line in submitTie, which clears it at the start of each
     * submit.
     */
    private val tempString = ArrayList<String>()
}
