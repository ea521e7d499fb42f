/*
 * Shows one order's goods and collects a review of it: star rating, free text, keyword tags and at
 * least one picture or video, then submits it. getListData loads the goods by the goodsId and
 * orderId extras, fills the header views and rebuilds the keyword tags, whose taps keep
 * notifyNames up to date. Media picked through PictureSelector arrives in onActivityResult and
 * piles up in selectList. On submit each item is turned into a File and uploaded on its own, the
 * returned URLs gather in uploadedImageUrls, and once their count matches selectList,
 * uploadContent posts the comment and opens CommentSuccessActivity. The type field is set by the
 * submit loop and read later by toFormData and uploadContent, so it only holds a meaningful value
 * after a submit attempt.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.GridImageAdapter
import com.welretra.wuhan.jade.adapter.basequick.RatingsListAdapter
import com.welretra.wuhan.jade.adapter.mine.RatingTabAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.HeaderDialog
import com.welretra.wuhan.jade.entity.TakeFreightItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.CommentListResponse
import com.welretra.wuhan.jade.network.bean.GoCommentResponse
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.Utils
import com.fenrilio.helper.glide.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Registered on the default EventBus for its whole lifetime, from onCreate until onDestroy.
 */
class RatingsListActivity : BaseActivity() {
    /**
     * Horizontal tag list backed by medioPicList, so toggling isSelected on an adapter item
     * changes the same objects the click handler scans.
     */
    private lateinit var keywordAdapter: RatingTabAdapter
    /**
     * Holds the payload of the last getByGoodsId response with code "200" and non-null data; stays
     * null until then.
     */
    private var mBean: GoCommentResponse.DataBean?=null
    lateinit var mListAdapter: RatingsListAdapter
    lateinit var gridImageAdapter: GridImageAdapter
    /**
     * Keyword tags, whatever the name says: each TakeFreightItem carries one keyword in address
     * plus an isSelected flag, and the list is shared by reference with keywordAdapter.
     */
    var medioPicList: ArrayList<TakeFreightItem> = ArrayList()
    /**
     * Scratch buffer for the goods attribute text, emptied before each rebuild.
     */
    private var notifyAttrs: StringBuilder = StringBuilder()
    /**
     * Request body for addComment; uploadContent empties it before adding, so it holds at most one
     * map.
     */
    private val commentPayload = ArrayList<HashMap<String, Any>>()
    private var emptyView: View? = null
    private var emptyTv: TextView?=null
    private var current = 1
    val tempString: List<String> = ArrayList()
    /**
     * Selected keywords, each followed by a comma, for example "性价比高,高品质,"; uploadContent removes
     * the final comma.
     */
    private var notifyNames: StringBuilder = StringBuilder()
    private val uploadList = ArrayList<String>()
    /**
     * Media picked in the gallery, added to in onActivityResult; its size is the number of
     * uploaded URLs the submit path waits for.
     */
    val selectList: MutableList<LocalMedia> = ArrayList<LocalMedia>()
    /**
     * Files built from selectList at submit time and cleared at the start of each submit, so a
     * second tap does not resend earlier files.
     */
    private val files: MutableList<File> = ArrayList<File>()
    private val filesHttp: MutableList<File> = ArrayList<File>()
    /**
     * Attachment kind read by toFormData and uploadContent: 2 if the last item the submit loop
     * looked at was a video, 1 otherwise, 0 before any submit. It is overwritten for each item, so
     * with mixed media the last item decides.
     */
    private var type=0
    /**
     * Built on the first call to openCamera and reused after that.
     */
    private var headerDialog: HeaderDialog? = null
    /**
     * Media kind of the gallery opened most recently; onActivityResult compares it to choose the
     * grid's selection cap.
     */
    var mimeType = PictureMimeType.ofVideo()
    /**
     * Upload URLs in the order they came back, each followed by a comma, for example "a,b," after
     * two uploads.
     */
    private var uploadedImageUrls: StringBuilder = StringBuilder()

    /**
     * The order matters: the keyword adapter must exist before getListData, because its response
     * notifies keywordAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rates_list)
        setTitleName("评价")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        EventBus.getDefault().register(this)
        initView()
        initListener()
        getListData()
        initPicView()
    }

    private fun initView() {
        // The adapter's own RechargeClickListener does nothing; selection is handled by the item
        // click listener set below.
        keywordAdapter = RatingTabAdapter(medioPicList, object : RatingTabAdapter.RechargeClickListener {
            override fun itemClick(bean: CommentListResponse.RowsBean, type: String) {
            }
        })
        findViewById<RecyclerView>(R.id.bar_recyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.bar_recyclerView).adapter = keywordAdapter
        keywordAdapter!!.setOnItemClickListener { adapter, view, i ->
            val item1 = keywordAdapter!!.getItem(i)
            val selected = item1!!.isSelected
            if (selected) {
                item1.isSelected = false
            } else {
                item1.isSelected = true
            }
            // Only the tapped row is redrawn, while the string below is rebuilt from every item,
            // so keywords come out in list order, not tap order.
            keywordAdapter!!.notifyItemChanged(i)
            // Rebuild the comma-separated list of selected keywords
            notifyNames.setLength(0)
            // Example: with the second and fourth tags selected, notifyNames becomes "性价比高,高品质,".
            for (i in 0..medioPicList.size - 1) {
                if (medioPicList[i].isSelected) {
                    notifyNames.append(medioPicList[i].address + ",")
                }
            }
        }
    }

    /**
     * Reads goodsId and orderId from the launching intent on each call, so a refresh reloads the
     * same goods. Nothing is sent when apiInterface is null.
     */
    private  fun getListData() {
        val map = HashMap<String, Any>()
        map["goodsId"] =intent.getStringExtra("goodsId")
        map["orderId"] =intent.getStringExtra("orderId")
        StarHttpMethod.apiInterface?.getByGoodsId(map)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                BaseSmartSubscriber<GoCommentResponse>() {
                override fun successResult(result: GoCommentResponse) {
                    // The refresh is finished for every response, before the code is checked.
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                    if (result.code == "200"&&result.data!=null) {
                        mBean =result.data
                        // Only the first picture is shown; an empty pictureList keeps whatever
                        // image was there.
                        if (result.data.goodsInfo.pictureList.size > 0) {
                            GlideLoader.getInstance().load(
                                context,
                                ImageUtils.getImageUrl(result.data.goodsInfo.pictureList[0].picture),
                                findViewById<RoundedImageView>(R.id.riv_user_headportrait_rate),
                                R.mipmap.glide_180_180)
                        }
                        // The tags are rebuilt on each successful load, which drops any selection,
                        // so notifyNames is cleared as well to stay in step.
                        medioPicList.clear()
                        notifyNames.setLength(0)
                        // A fixed keyword set: splitting on the commas gives four tags, the same
                        // for every goods item.
                        var  mTabArray   ="上身好看,性价比高,服务态度好,高品质"
                        val split = mTabArray.split(",")
                        for (i in split.indices) {
                            val item = TakeFreightItem()
                            item.address = split[i]
                            medioPicList.add(item)
                        }
                        findViewById<TextView>(R.id.item_invite_nickname_tv).text=result.data.goodsInfo.goodsName

                        notifyAttrs.setLength(0)
                        // Each attribute becomes one "name:value" line, for example "color:red\n";
                        // an empty attribute list leaves the text empty.
                        for (i in 0.. result.data.goodsInfo.goodsAttributes.size-1) {
                            notifyAttrs.append("${result.data.goodsInfo.goodsAttributes[i].attributeName}"+":"+result.data.goodsInfo.goodsAttributes[i].attributeValue+"\n")
                       }
                        findViewById<TextView>(R.id.item_invite_email_tv).text=notifyAttrs.toString()
                        findViewById<TextView>(R.id.item_prices_email_tv).text="¥"+result.data.goodsInfo.currentPrice

                        // A full redraw is needed because the list was cleared and filled again.
                        keywordAdapter!!.notifyDataSetChanged()
                    }
                }

                override fun failResult(failMsg: String) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                }
            })
    }

    private fun initListener() {
        // Only pull-to-refresh is active; the load-more listener below is registered while loading
        // more is switched off.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            getListData()
            // getListData only subscribes; the refresh is finished when the response or the
            // failure arrives.
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData()
            var endTime = System.currentTimeMillis()
            // Keeps the spinner up for at least one second: 200 ms elapsed gives 1000, while 1500
            // ms elapsed is passed on as 1500.
            endTime = if (endTime - startTime <= 1000) 1000 else (endTime - startTime).toInt().toLong()
            refreshLayout.finishLoadMore(endTime.toInt())
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Dispatches on the view id. The submit branch checks rating, then text, then attachments, and
     * stops at the first failure with a toast.
     */
    fun  onclick(view: View) {
        when (view.id) {
            R.id.ll_rate_submit ->{
                // Both buffers are reset so URLs and files from an earlier attempt do not count
                // toward this one.
                uploadedImageUrls.setLength(0)
                files.clear()
                // A rating of zero stars means none was chosen.
                if (findViewById<RatingBar>(R.id.professionalism_bar).rating==0.0F){
                    MToastUtil.show(getView(), getString(R.string.Please_Choose_Professionalism_Rating))
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.feedback_et).text.toString())) {
                    // Marks the feedback layout as failed before the toast is shown.
                    Utils.setFailsView2(true, findViewById<LinearLayout>(R.id.add_feedback_layout));
                    MToastUtil.show(getView(), resources.getString(R.string.please) + resources.getString(R.string.AddTitle))
                    return
                }
                if (selectList.size==0){
                    MToastUtil.show(getView(), "请上传图片")
                    return
                }
                // Videos upload the original file from realPath; images use cutPath, the cropped
                // output, because the gallery is opened with cropping on.
                for (f in selectList) {
                    val mimeType: String = f.mimeType
                    if (mimeType.contains("video")){
                        type=2
                         files.add(File(f.realPath))
                    }else{
                        type=1
                         files.add(File(f.cutPath))
                    }
                }
                // Each file goes in its own request. Responses can arrive in any order, so URLs
                // are appended in the order they arrive.
                for (i in files.indices) {
                    StarHttpMethod.apiInterface?.upload(toFormData(
                        files!![i]!!))?.subscribeOn(
                        Schedulers.io())?.observeOn(
                        AndroidSchedulers.mainThread())?.subscribe(object :
                        BaseSmartSubscriber<UpdateFileResponse>() {
                        override fun successResult(result: UpdateFileResponse) {
                            if (result.code == "200") {
                                // With three files the buffer grows from "a," to "a,b," to
                                // "a,b,c,".
                                uploadedImageUrls.append(result.data?.getUrlX().toString() + ",")
                                Log.e("=======$7===contains", uploadedImageUrls.toString());
                                // The trailing comma is cut off before splitting, so "a,b," gives
                                // ["a","b"], a count of 2.
                                val substring =   uploadedImageUrls.toString().substring(0, uploadedImageUrls.toString().length - 1)
                                val split = substring.split(",")
                                // Submit the comment once every selected file has been uploaded
                                if (selectList.size==split.size){
                                    uploadContent(substring)
                                }
                            }else{
                                // A non-200 upload adds no URL, so the count can never reach
                                // selectList.size and this attempt sends no comment.
                                MToastUtil.show(getView(), result.msg)
                            }
                        }
                        override fun failResult(failMsg: String) {
                            MToastUtil.show(getView(), failMsg)
                            Log.e("=======failResult", failMsg);
                        }
                    })
                }

                Log.e("=======6===tempString", tempString.toString());
                Log.e("=======6===uploadedImageUrls", uploadedImageUrls.toString());
                Log.e("=======6===selectList", selectList.size.toString());
                if (selectList.size==0){
                    uploadContent("0")
                }else if (uploadedImageUrls.isNotEmpty()){
                    val substring =   uploadedImageUrls.toString().substring(0, uploadedImageUrls.toString().length - 1)
                    val split = substring.split(",")
                    if (selectList.size==split.size){
                        uploadContent(substring)
                    }
                }
            }
            R.id.ll_evaluate ->{
                // Opens RateConsultantActivity with the extra id set to "pp".
                val i = Intent().putExtra("id","pp")
                startVerifyActivity(RateConsultantActivity::class.java, i)
            }
            R.id.tv_file -> {
                // Same permission request as the grid's add tile; the result reaches
                // failOpenCamera or openCamera through request code 100.
                PermissionGen.with(this!!).addRequestCode(100).permissions(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA")
                    .request()
            }

        }
    }
    private fun initPicView() {
        // The grid's add tile starts the permission flow rather than opening the picker directly.
        gridImageAdapter = GridImageAdapter(context, object : GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                PermissionGen.with(this@RatingsListActivity).addRequestCode(100).permissions(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA")
                    .request()
            }
        })
        findViewById<RecyclerView>(R.id.img_recyclerView).layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.img_recyclerView).adapter = gridImageAdapter
        gridImageAdapter.setOnItemClickListener { view, position ->
        }
    }
    /**
     * Builds the single comment map; imageList is the comma-joined URL string.
     */
    private fun uploadContent(imageList:String){
        val map = HashMap<String, Any>()
        map["pictureListStr"] = imageList
        // Removes the trailing comma, so "性价比高,高品质," becomes "性价比高,高品质"; with no selection it
        // sends "".
        map["evaluateKeyword"] =     if (notifyNames.isNotEmpty()) notifyNames.substring(0, notifyNames.length - 1) else ""
        map["goodsId"] =intent.getStringExtra("goodsId")
        map["orderId"] =intent.getStringExtra("orderId")
        map["evaluateAttachType"] =type
        // The star value is the RatingBar's Float, for example 4.0.
        map["star"] =findViewById<RatingBar>(R.id.professionalism_bar).rating
        map["content"] = findViewById<EditText>(R.id.feedback_et).text.toString().trim()
        map["type"] =1
        // Emptied first, so a retry after a failed submit sends this review once.
        commentPayload.clear()
        commentPayload.add(map)
        StarHttpMethod.apiInterface?.addComment(commentPayload)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object :
                BaseSmartSubscriber<BaseResponseModel>() {
                // Only code "200" leaves the form. goodsId, orderNo and orderId are passed on from
                // this activity's intent, and finish keeps Back from returning to the submitted
                // form.
                override fun successResult(result: BaseResponseModel) {
                    if (result.code   == "200") {
                        MToastUtil.show(getView(), "成功")
                        val intent = Intent()
                        intent.setClass(this@RatingsListActivity, CommentSuccessActivity::class.java)
                        intent.putExtra("goodsId", getIntent().getStringExtra("goodsId"))
                        intent.putExtra("orderNo", getIntent().getStringExtra("orderNo"))
                        intent.putExtra("orderId", getIntent().getStringExtra("orderId"))
                        startActivity(intent)
                        finish()
                    }else{
                        MToastUtil.show(getView(), result.msg)
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(getView(),failMsg)
                }
            })
    }

    /**
     * Passes the result to PermissionGen, which calls the method annotated for the matching
     * request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * A denial also ends in openCamera, so the picker dialog is shown whatever the outcome.
     */
    @PermissionFail(requestCode = 100)

    fun failOpenCamera() {
        openCamera()
    }

    /**
     * Builds the dialog once. Both options open PictureSelector's gallery, and they differ only in
     * media kind and how many items may be picked.
     */
    @PermissionSuccess(requestCode = 100)
    fun openCamera() {

        if (headerDialog == null) {
            headerDialog = object : HeaderDialog(context) {
                override fun onAlbum() {
                    // The album option picks video, up to 1 minus what is already selected; with
                    // nothing selected that is 1.
                    mimeType = PictureMimeType.ofVideo()
                    gridImageAdapter.setSelectMax(1)
                    PictureSelector.create(this@RatingsListActivity).openGallery(mimeType)
                        .imageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎 Glide加载
                        .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                        .isWeChatStyle(true) // 是否使用微信图片选择风格
                        .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                        .maxSelectNum(   1 - selectList.size)
                        .minSelectNum(1) // 最小选择数量
                        .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                        .isEnableCrop(true)   // 是否开启图片裁剪功能
                        .showCropGrid(true)
                        .withAspectRatio(1, 1)
                        .forResult(200)
                }
                override fun onCamera() {
                    // The camera option opens the gallery for images, up to 9 minus what is
                    // already selected: with 4 chosen, 5 more are allowed.
                    mimeType = PictureMimeType.ofImage()
                    gridImageAdapter.setSelectMax(9)
                    PictureSelector.create(this@RatingsListActivity).openGallery(mimeType)
                        .imageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎 Glide加载
                        .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                        .isWeChatStyle(true) // 是否使用微信图片选择风格
                        .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                        .maxSelectNum(  9 - selectList.size)
                        .minSelectNum(1) // 最小选择数量
                        .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                        .isEnableCrop(true)   // 是否开启图片裁剪功能
                        .showCropGrid(true)
                        .withAspectRatio(1, 1)
                        .forResult(200)
                }
            }
            (headerDialog as HeaderDialog).show()
        }
        // A dialog that was just created is already showing, so this only reopens a reused dialog
        // after it was dismissed.
        if (headerDialog != null && !(headerDialog as HeaderDialog).isShowing) {
            (headerDialog as HeaderDialog).show()
        }
    }
    /**
     * Wraps the file as the multipart part "file". Its name depends on type: videos are always
     * "file.mov", images keep their extension, for example "file.jpg".
     */
    private fun toFormData(file: File): MultipartBody.Part {
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val name:String
        if (type==2){
            name="file.mov"
        }else{
            name="file." + file.extension
        }
        return MultipartBody.Part.createFormData("file",name, requestFile)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the picker's request code 200 when it returns RESULT_OK.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {
                findViewById<RecyclerView>(R.id.img_recyclerView).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.order_shou_view).visibility = View.GONE
                // The results are copied and then appended to selectList, so repeated picks add
                // up.
                val selectListPic = ArrayList<LocalMedia>(PictureSelector.obtainMultipleResult(data))
                if (selectListPic.isNotEmpty()) {
                    // The grid's cap is chosen by comparing mimeType with 1.
                    if (mimeType==1)  gridImageAdapter.setSelectMax(9) else  gridImageAdapter.setSelectMax(1)
                    selectList.addAll(selectListPic)
                }
                // The adapter gets the whole accumulated list, not just the latest pick.
                gridImageAdapter.setList(selectList)
                gridImageAdapter.notifyDataSetChanged()
            } else {
                // RESULT_OK with no data hides the grid and shows the placeholder again.
                findViewById<RecyclerView>(R.id.img_recyclerView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.order_shou_view).visibility = View.VISIBLE
            }
        }
    }
}
