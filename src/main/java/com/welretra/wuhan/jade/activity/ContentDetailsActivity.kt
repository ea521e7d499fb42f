/*
 * Shows one content post and its comments, and lets the viewer like it, follow its author,
 * comment, reply and share it to WeChat. onCreate builds the views, then getDetailsData fills the
 * author, media, topics, text and counts from the article request, and getListData loads the first
 * page of comments into a shared observer. Every successful like, follow or comment sends its
 * request through StarHttpMethod.apiInterface and then calls getDetailsData again, so the header
 * and counts are always redrawn from the server's answer. The video view keeps its loaded url in
 * video and its paused position in mPositionWhenPaused across reloads and lifecycle changes.
 */
package com.welretra.wuhan.jade.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.SdkVersionUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.ContentImageAdapter
import com.welretra.wuhan.jade.adapter.basequick.ContentCommentAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.CommentInputDialog
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CommentListResponse
import com.welretra.wuhan.jade.network.bean.CommentListResponse.RowsBean
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse.DataBean
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse.DataBean.ContentPostFilesBean
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse.DataBean.ContentPostsTopicsBean
import com.welretra.wuhan.jade.utils.ConverUtils
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.PropertyUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.youth.banner.indicator.RectangleIndicator
import com.fenrilio.helper.glide.GlideLoader

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_content_details_layout.*

import org.greenrobot.eventbus.EventBus

/**
 * Also acts as the video view's completion listener, so the play button can be shown again when a
 * clip ends.
 */
class ContentDetailsActivity : BaseActivity(), MediaPlayer.OnCompletionListener {
    private lateinit var bannerAdapter: ContentImageAdapter
    var bb: Bitmap? = null
    var contentCommentAdapter: ContentCommentAdapter? = null
    private var currentFile: File? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    private var emptyView: View? = null
    /**
     * A value of 1 means the viewer already follows the author; onFollowString styles the follow
     * button from it.
     */
    var followThis = 0
    var fromLike = false
    var likeThis = 0
    private var list_pos = 0
    var mInputDialog: CommentInputDialog? = null
    /**
     * Details of the last successful load; the follow, share and profile actions read the author
     * id, title and text from it.
     */
    var mResult: DataBean? = null
    var shareDialog: ShareDialog? = null
    private var status = 0
    var width = 0
    private var current = 1
    private var consultantId = ""
    var contentId = ""
    /**
     * A value of -1 means no saved position; onPause stores the position and onResume consumes it
     * once.
     */
    private var mPositionWhenPaused = -1
    /**
     * Holds the url currently loaded into video_view, so reloading the details after a like,
     * follow or comment does not reset and restart the same clip.
     */
    private var video = ""

    var list: MutableList<String> = ArrayList()
    /**
     * The view setup must come before both requests, because their callbacks write into the
     * adapter and views that initView prepares.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_details_layout)
        EventBus.getDefault().register(this)
        initView()
        getDetailsData()
        getListData(0)
    }

    private fun initView() {
        //修改高度
        ConverUtils.setStatusBarHeight(
            findViewById<View>(R.id.fl_content_detail_bar) as FrameLayout,
            PropertyUtils.getStatusBarHeight(context)
        )
        // When playback ends, onCompletion shows iv_play again, and tapping it restarts the clip
        // in onclick.
        video_view.setOnCompletionListener(this)
        // A tap inside a second-level reply reaches itemClick with that reply and a string from
        // the adapter; it opens a level-3 dialog where the reply's id becomes commentToId and the
        // string becomes parentId.
        contentCommentAdapter = ContentCommentAdapter(ArrayList(),
            object : ContentCommentAdapter.RechargeClickListener {
                override fun itemClick(bean: RowsBean, str: String) {
                    val id = bean.id
                    setCommentDialog(3, id, str)
                }
            })
        rv_comment.layoutManager = LinearLayoutManager(context)
        rv_comment.adapter = contentCommentAdapter
        // Only a tap on tv_huifu reacts: it opens a level-2 reply to that comment, which
        // setCommentDialog sends with both parentId and commentToId set to the comment's id.
        contentCommentAdapter!!.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                val item = contentCommentAdapter!!.getItem(position)!!
                //如果是二级评论的表格
                if (view.id == R.id.tv_huifu) {
                    val id = item.id
                    setCommentDialog(2, id, "")
                }
            }
        // Inflated once and handed to the adapter by the comment observer whenever a load leaves
        // the list with no rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<TextView>(R.id.empty_data_tv)
        emptyImg = emptyView?.findViewById<ImageView>(R.id.empty_data_img)
        emptyTv?.setText("暂无评论，快来评论吧")
    }

    //处理轮播图数据

    private fun setBannerData(banner: List<ContentPostFilesBean>) {
        // Builds a new adapter each time a details load picks the image layout; a tap on any slide
        // opens MedioVideoPicActivity with the whole media list and the tapped position.
        bannerAdapter = ContentImageAdapter(context, banner)
        topBanner.addBannerLifecycleObserver(this)
        //设置指示器
        topBanner.setIndicator(RectangleIndicator(this))
        (topBanner as com.youth.banner.Banner<ContentPostFilesBean, ContentImageAdapter>).setAdapter(bannerAdapter)
        //设置点击监听
        topBanner.setOnBannerListener { data, positon ->
            MedioVideoPicActivity.launchActivity(
                context, medioPicList, positon
            )
        }
    }

    /**
     * These three lists and topicNames are cleared at the start of every successful details load,
     * so repeated reloads do not stack duplicate files or topic names.
     */
    var bannerList = ArrayList<ContentPostFilesBean>()
    var hotList = ArrayList<ContentPostsTopicsBean>()
    var medioPicList = ArrayList<VideoBannerItem>()
    private var topicNames = StringBuilder()
    /**
     * Entry point for drawing the whole header; it is also called after every successful like,
     * follow and comment.
     */
    fun getDetailsData() {
        // contentId is stored before the null check below, because the like request and the share
        // link read it later.
        contentId = intent.getStringExtra("id").toString()
        Log.e("=======id", contentId)
        val id = intent.getStringExtra("id") ?: return
        StarHttpMethod.apiInterface
            ?.articleData(id)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse?>() {
                // ContentDetailResponse carries its code as text, so success here means the string
                // "200"; the DealResult callbacks in onclick compare against the number 200.
                public override fun successResult(result: ContentDetailResponse?) {
                    if (result!!.code == "200") {
                        medioPicList.clear()
                        bannerList.clear()
                        topicNames.clear()
                        hotList.clear()
                        mResult = result.data
                        Constants.userID = result.data.nickName
                        tv_content_detail_username.text =
                            if (TextUtil.isNull(result.data.nickName)) "" else result.data.nickName
                        // The same avatar is loaded into two image views, with avatar_default as
                        // the placeholder when the url is missing or fails to load.
                        GlideLoader.getInstance().load(
                            context,
                            ImageUtils.getImageUrl(if (TextUtil.isNull(result.data.avatar)) "" else result.data.avatar),
                            riv_content_detail,
                            R.mipmap.avatar_default
                        )
                        GlideLoader.getInstance().load(
                            context,
                            ImageUtils.getImageUrl(if (TextUtil.isNull(result.data.avatar)) "" else result.data.avatar),
                            Circlehead,
                            R.mipmap.avatar_default
                        )
                        // Both flags come straight from the server; onFollowString and
                        // TextUtil.setCollectImg turn them into the button text and the like icon.
                        followThis = result.data.follow
                        likeThis = result.data.isLike
                        profile_likes_tv.text = mResult?.likes.toString()
                        TextUtil.setCollectImg(
                            this@ContentDetailsActivity,
                            ivPicture,
                            result.data.isLike
                        )
                        onFollowString()
                        // Each file becomes one VideoBannerItem for the media viewer: a video url
                        // when postType is 2, an image url for any other type.
                        if (mResult != null && mResult!!.getContentPostFiles() != null) {
                            bannerList.addAll(mResult!!.getContentPostFiles())
                        }
                        if (bannerList.size > 0) {
                            for (bean in bannerList) {
                                val VideoBannerItem = VideoBannerItem()
                                if (mResult != null && mResult!!.getPostType() == 2) {
                                    VideoBannerItem.video_url = bean.fileUrl
                                } else {
                                    VideoBannerItem.img_url = bean.fileUrl
                                }
                                medioPicList.add(VideoBannerItem)
                            }
                        }
                        if (mResult != null && mResult!!.getContentPostsTopics() != null) {
                            hotList.addAll(mResult!!.getContentPostsTopics())
                        }
                        // Names are joined with four spaces, and the last character is then
                        // dropped; for topics A and B the text is "A    B    " and the view shows
                        // it minus its final space. With no topics the row is hidden.
                        if (hotList.size > 0) {
                            for (bean2 in hotList) {
                                topicNames.append(bean2.topicName.toString()).append("    ")
                            }
                            val topicText = topicNames.toString()
                            details_type_tv.text =
                                topicText.substring(0, topicText.length - 1)
                        } else {
                            details_type_tv.visibility = View.GONE
                        }
                        tv_hot_lable.text = mResult?.title
                        tv_hot_desc.text = mResult?.context
                        details_title_tv.text = mResult?.timeStr.toString()
                        des_title_tv.text = "来自" + mResult?.ipPlace
                        num_title_tv.text = "共 " + result.data.comments + " 条评论"
                        profile_ems_tv.text = result.data.comments.toString()
                        // The follow button is hidden when the post's author id equals the
                        // logged-in user id kept in preferences.
                        if (BaseApplication.basePreferences.userID == mResult?.userId) {
                            base_title_right_tv.visibility = View.GONE
                        } else {
                            base_title_right_tv.visibility = View.VISIBLE
                        }
                        // postType 2 always plays the first file as video and postType 1 always
                        // shows the image banner. Any other type decides from the first file's
                        // url: one containing mp4 or mov, such as a .mov clip, plays as video, and
                        // anything else shows the banner. When that type has no files, the layout
                        // is left as it was.
                        if (result.data.postType == 2) {
                            images_player.visibility = View.GONE
                            video_player.visibility = View.VISIBLE
                            // A clip is only loaded and started when its url differs from the one
                            // in video, so reloads after a like keep playback running.
                            if (result.data.getContentPostFiles().size > 0 && result.data.getContentPostFiles().get(0).fileUrl != video) {
                                val url = result.data.getContentPostFiles().get(0).fileUrl
                                video = url
                                // On Android Q and later, a url that the picture library reports
                                // as a content uri is opened with setVideoURI; every other url
                                // goes to setVideoPath.
                                if (SdkVersionUtils.checkedAndroid_Q() && PictureMimeType.isContent(
                                        url
                                    )
                                ) {
                                    video_view.setVideoURI(Uri.parse(url))
                                } else {
                                    video_view.setVideoPath(url)
                                }
                                video_view.start()
                            }
                        } else if (result.data.postType == 1) {
                            images_player.visibility = View.VISIBLE
                            video_player.visibility = View.GONE
                            setBannerData(bannerList)
                        } else {
                            if (result.data.getContentPostFiles().size > 0) {
                                val url = result.data.getContentPostFiles().get(0).fileUrl
                                if (url.contains("mp4") || url.contains("mov")) {
                                    images_player.visibility = View.GONE
                                    video_player.visibility = View.VISIBLE
                                    if (url != video) {
                                        video = url
                                        if (SdkVersionUtils.checkedAndroid_Q() && PictureMimeType.isContent(
                                                url
                                            )
                                        ) {
                                            video_view.setVideoURI(Uri.parse(url))
                                        } else {
                                            video_view.setVideoPath(url)
                                        }
                                        video_view.start()
                                    }
                                } else {
                                    images_player.visibility = View.VISIBLE
                                    video_player.visibility = View.GONE
                                    setBannerData(bannerList)
                                }
                            }
                        }
                    } else {
                        // The server's message is shown and the views keep their previous
                        // contents.
                        MToastUtil.show(getView(), result.msg)
                    }
                }

                public override fun failResult(failMsg: String) {
                    MToastUtil.show(getView(), failMsg)
                }
            })
    }

    /**
     * Waits the given number of seconds, then snapshots the mCoordinatorLayout view and saves it
     * to the gallery. Observable.timer emits on RxJava's computation scheduler by default, so
     * onComplete runs there and not on the main thread; errors are ignored.
     */
    private fun toApp(time: Long) {
        Observable.timer(time, TimeUnit.SECONDS)
            .subscribe(object : Observer<Long?> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(aLong: Long) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    val bitmap2 = com.tencent.liteav.showlive.ui.dialog.ShareDialog.testViewSnapshot(findViewById(R.id.mCoordinatorLayout))
                    saveImageToGallery(this@ContentDetailsActivity, bitmap2)
                }
            })
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a folder under the public Pictures directory,
     * named from the current clock in milliseconds, so a reading of 12345 gives 12345.jpg. The
     * file is remembered in currentFile. Write errors are printed and swallowed, and the media
     * scan broadcast is sent afterward.
     */
    fun saveImageToGallery(context: Context, bmp: Bitmap) {
        //生成路径
        val root =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absoluteFile
        val dirName: String = com.tencent.liteav.showlive.ui.dialog.ShareDialog.getAppFodler(context)
        val appDir = File(root, dirName)
        // mkdirs creates any missing parent folders too; its result is not checked.
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        //文件名为时间
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        currentFile = file
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            //通过io流的方式来压缩保存图片(100代表不压缩)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // fos stays null if opening the stream threw, so the safe call skips closing in
                // that case.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        //保存图片后发送广播通知更新数据库
        val uri = Uri.fromFile(File(file.path))
        // The scan broadcast asks the system media scanner to index the new file so gallery apps
        // can list it.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }

    /**
     * Returns the app-specific external files directory followed by a fixed subfolder path. If
     * getExternalFilesDir returns null, string concatenation puts the text null at the start.
     */
    fun getAppFodler(context: Context): String {
        return "" + context.getExternalFilesDir(null) + File.separator + "marsfintech/image/"
    }

    /**
     * Dispatches taps by view id. The like, follow and share branches each create their request or
     * dialog anew on every tap.
     */
    fun onclick(v: View) {
        var intent: Intent
        when (v.id) {
            R.id.base_title_back_img -> onBackPressed()
            com.tencent.liteav.login.R.id.iv_play -> {
                video_view.start()
                iv_play.visibility = View.INVISIBLE
            }
            R.id.head_rl -> {
                intent = Intent(context, PersonHomePageActivity::class.java)
                startActivity(intent.putExtra("id", mResult?.userId))
            }
            R.id.ll_comment_content -> setCommentDialog(1, "", "")
            // Sends a like toggle for this post with likeType 1 and contentCategory 1, then
            // reloads the details so the like icon and count come from the server.
            R.id.check_Yl -> {
                val yMap: HashMap<String, Any> = HashMap()
                yMap["contentId"] = contentId
                yMap["likeType"] = 1
                yMap["contentCategory"] = 1
                StarHttpMethod.apiInterface
                    ?.getLikes(yMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<DealResult?>() {
                        public override fun successResult(result: DealResult?) {
                            if (result!!.code == 200) {
                                Log.e("=======id", contentId)
                                getDetailsData()
                            } else {
                                MToastUtil.show(getView(), result.msg)
                            }
                        }

                        public override fun failResult(failMsg: String) {
                            MToastUtil.show(getView(), failMsg)
                        }
                    })
            }
            // Sends a follow request for the post's author; on success the reload returns the new
            // follow flag, which onFollowString then draws.
            R.id.base_title_right_tv -> {
                val map: HashMap<String, Any?> = HashMap()
                map["followedUserId"] = mResult?.userId
                StarHttpMethod.apiInterface
                    ?.getFollow(map as HashMap<String, Any>)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<DealResult?>() {
                        public override fun successResult(result: DealResult?) {
                            if (result!!.code == 200) {
                                getDetailsData()
                            } else {
                                MToastUtil.show(getView(), result.msg)
                            }
                        }

                        public override fun failResult(failMsg: String) {
                            MToastUtil.show(getView(), failMsg)
                        }
                    })
            }
            R.id.share_iv -> {
                // A new dialog subclass is made on each tap. onAffirm receives 0 for a chat share
                // and any other value for a timeline share, and both paths dismiss the dialog
                // after sending.
                shareDialog = object : ShareDialog(context) {
                    override fun onAffirm(nn: Int) {
                        val wxWeb = WXWebpageObject()
                        // The shared page link carries contentId as its postId query value.
                        wxWeb.webpageUrl =
                            "https://www.share-host.example/h5/#/postsContent?postId=$contentId"
                        val msg = WXMediaMessage(wxWeb)
                        // A missing or empty title falls back to the same default string used for
                        // the description.
                        msg.title =
                            if (TextUtils.isEmpty(mResult?.title)) UiUtils.getString(
                                context,
                                R.string.personalized_setting_2_remark
                            ) else mResult?.title
                        // A null or empty context falls back to the default text.
                        msg.description =
                            if (TextUtils.isEmpty(mResult?.context)
                            ) UiUtils.getString(
                                context,
                                R.string.personalized_setting_2_remark
                            ) else mResult?.context
                        val thumb =
                            BitmapFactory.decodeResource(context.resources, R.mipmap.hx_logo)
                        // The app logo is scaled to 150 by 150 pixels and turned into bytes to
                        // serve as the share thumbnail.
                        val thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true)
                        msg.thumbData = UiUtils.bmpToByteArray(thumbBmp, true)
                        val req = SendMessageToWX.Req()
                        req.message = msg
                        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                        if (nn == 0) {
                            // 发送到聊天界面
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            api.sendReq(req)
                            shareDialog?.dismiss()
                        } else {
                            // 发送到朋友圈
                            req.scene = SendMessageToWX.Req.WXSceneTimeline
                            api.sendReq(req)
                            shareDialog?.dismiss()
                        }
                    }
                }
                shareDialog!!.show()
            }
            else -> {}
        }
    }

    /**
     * Any followThis other than 1 shows the follow label and styling.
     */
    fun onFollowString() {
        if (followThis == 1) {
            base_title_right_tv.text = context.resources.getString(R.string.followed_canle)
            base_title_right_tv.setTextColor(
                BaseApplication.getContext().resources.getColor(R.color.main_color)
            )
            base_title_right_tv.setBackgroundResource(R.drawable.line_main_corner15)
        } else {
            base_title_right_tv.text = context.resources.getString(R.string.followed)
            base_title_right_tv.setTextColor(
                BaseApplication.getContext().resources.getColor(R.color.white)
            )
            base_title_right_tv.setBackgroundResource(R.drawable.goods_top_orange_corners20)
        }
    }

    /**
     * nn selects the comment shape: 1 sends a top-level comment, 2 replies to comment ids with
     * parentId and commentToId both set to ids, and 3 replies inside a thread with parentId taken
     * from the third argument and commentToId from ids. Each call builds a fresh dialog.
     */
    fun setCommentDialog(nn: Int, ids: String, parentId: String) {
        mInputDialog = CommentInputDialog(context, "来,说点什么...")
        mInputDialog!!.setSendBackListener(CommentInputDialog.SetInputSendDataBack { inputText ->
            if (TextUtil.isNull(inputText)) {
                Toast.makeText(context, "您还没评论", Toast.LENGTH_SHORT).show()
            } else {
                val yMap: HashMap<String, Any> = HashMap()
                yMap["comment"] = inputText!!
                // The level written here is overwritten in each branch below, so the final value
                // is 1 for nn 1 and 2 for nn 2 or 3.
                yMap["commentLevel"] = nn
                yMap["contentCategory"] = 1
                yMap["contentId"] = intent.getStringExtra("id").toString()
                if (nn == 2) {
                    yMap["parentId"] = ids
                    yMap["commentLevel"] = 2
                    yMap["commentToId"] = ids
                } else if (nn == 3) {
                    yMap["parentId"] = parentId
                    yMap["commentLevel"] = 2
                    yMap["commentToId"] = ids
                } else {
                    yMap["commentLevel"] = 1
                }
                StarHttpMethod.apiInterface
                    ?.postComment(yMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse?>() {
                        // After a successful post the dialog closes, the details reload to refresh
                        // the comment count, and the list reloads from page 1.
                        public override fun successResult(result: ContentDetailResponse?) {
                            if (result!!.code == "200") {
                                mInputDialog?.dismiss()
                                getDetailsData()
                                getListData(0)
                                MToastUtil.show(getView(), result.msg)
                                contentCommentAdapter?.notifyDataSetChanged()
                            } else {
                                MToastUtil.show(getView(), result.msg)
                            }
                        }

                        public override fun failResult(failMsg: String) {
                            MToastUtil.show(getView(), failMsg)
                        }
                    })
            }
        })
        mInputDialog!!.show(supportFragmentManager, "CommentDialog")
    }

    /**
     * Type 0 restarts at page 1 and any other value moves to the next page; pages hold 10
     * comments. Only type 0 is passed in this class, so current is always 1 when the observer
     * runs.
     */
    private fun getListData(type: Int) {
        if (type == 0) {
            current = 1
        } else {
            current++
        }
        StarHttpMethod.apiInterface
            ?.getCommentsList(
                1,
                1,
                intent.getStringExtra("id").toString(),
                current,
                10
            )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(observer)
    }

    /**
     * One observer handles every page request, and it uses current to decide between replacing and
     * appending.
     */
    private val observer: BaseSmartSubscriber<CommentListResponse?> =
        object : BaseSmartSubscriber<CommentListResponse?>() {
            public override fun successResult(result: CommentListResponse?) {
                if (result!!.code == "200") {
                    // A non-empty page replaces the list on page 1 and is appended otherwise. An
                    // empty page clears the list and shows the empty view.
                    if (result.rows.size > 0) {
                        if (current == 1) {
                            contentCommentAdapter?.setNewData(result.rows)
                        } else {
                            contentCommentAdapter?.addData(result.rows)
                        }
                    } else {
                        contentCommentAdapter?.setNewData(null)
                        contentCommentAdapter?.setEmptyView(emptyView)
                    }
                } else {
                    MToastUtil.show(getView(), result.msg)
                }
            }

            // On failure the empty view is only shown when the list has no rows, so comments
            // already on screen stay visible.
            public override fun failResult(failMsg: String) {
                if (contentCommentAdapter != null) {
                    if (contentCommentAdapter!!.data != null && contentCommentAdapter!!.data.size == 0) {
                        contentCommentAdapter?.setNewData(null)
                        contentCommentAdapter?.setEmptyView(emptyView)
                    }
                }
            }
        }

    override fun onCompletion(mp: MediaPlayer) {
        // The synthetic view lookup is checked first, and the play button is shown so the user can
        // restart the clip.
        if (iv_play != null) {
            iv_play.visibility = View.VISIBLE
        }
    }

    /**
     * The position is saved before stopPlayback, because the saved position is what onResume seeks
     * back to.
     */
    override fun onPause() {
        super.onPause()
        mPositionWhenPaused = video_view.currentPosition
        video_view.stopPlayback()
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate, so the bus holds no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        // Seeks back only when onPause saved a position, then resets the value to -1 so a later
        // resume without a pause does not seek again.
        if (mPositionWhenPaused >= 0) {
            video_view.seekTo(mPositionWhenPaused)
            mPositionWhenPaused = -1
        }
        super.onResume()
    }
}
