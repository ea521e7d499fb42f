/*
 * Shows a vertically paged short-video feed with an optional dismissible ad banner, and reacts to
 * item taps and EventBus events. onViewCreated builds the layout manager, wires the refresh and
 * page-slide listeners, requests the banner and loads page 1. The shared observer puts the fetched
 * rows into messageList and installs a fresh TiktokAdapter on every successful response.
 * Page-slide callbacks stop the page that is leaving and start the video in the first attached
 * child of mRecycler. The video size recorded when that child is prepared is later used to undo
 * the half-size shrink applied while the comment dialog is open, and the WxMiniPayResultEvent and
 * MyLoginEvent handlers start or pause that same first child.
 */
package com.welretra.wuhan.jade.fragment.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.liteav.basic.Constants
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.PersonHomePageActivity
import com.welretra.wuhan.jade.dialog.CommentListDialog
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.eventbus.WxMiniPayResultEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.BannerListResponse
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse.RowsBean
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.welretra.wuhan.jade.view.CustomVideoView
import com.welretra.wuhan.jade.view.video.CustomLayoutManager
import com.welretra.wuhan.jade.view.video.OnPageSlideListener
import com.welretra.wuhan.jade.view.video.TiktokAdapter
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.glide.GlideLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_olive.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Every method that touches a video reads it through mRecycler.getChildAt(0) or getChildAt(1), so
 * each one acts on whichever item views are attached at that moment, not on a position in
 * messageList.
 */
class OLiveFragment : AppV4Fragment() {

    /**
     * Created in initView; initListener dereferences it with !!, so initView must run first, and
     * every successful list load reattaches this same instance to mRecycler.
     */
    private var mLayoutManager: CustomLayoutManager? = null
    /**
     * widthX and heightX hold the pixel size reported by the MediaPlayer in playVideo's prepared
     * callback; each prepared video overwrites them, and only the comment dialog's onAffirm reads
     * them.
     */
    private var widthX = 0
    private var heightX = 0

    /**
     * Assigned only in the observer's success path, with a new instance for each response, so it
     * stays uninitialized until the first response with code 200 arrives.
     */
    private lateinit var mListAdapter: TiktokAdapter

    /**
     * Page number sent to getShortVideoList: reset to 1 when type is 0 and incremented before
     * every other request, so the first load-more asks for page 2.
     */
    private var current = 1

    /**
     * Only getListData(bean) assigns this, replacing it with a new dialog on each call.
     */
    private var commentDialog: CommentListDialog? = null

    /**
     * The onAffirm override reads this field to dismiss the dialog after sending, so it is
     * assigned before show is called.
     */
    var sharesDialog: ShareDialog? = null

    override fun layoutId(): Int {
        return R.layout.fragment_olive
    }

    /**
     * Created on the first successful load and afterwards cleared and refilled, so the adapter
     * built for each response receives the same list instance, holding only the latest response's
     * rows.
     */
    var messageList: ArrayList<RowsBean>? = null


    /**
     * The call order matters: initView creates mLayoutManager before initListener uses it, and the
     * EventBus registration happens before onResume posts its event to this fragment.
     */
    @SuppressLint("CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration is paired with unregister in onDestroyView. Both @Subscribe handlers below
        // depend on it.
        EventBus.getDefault().register(this)
        initView()
        initListener()
        initBanner()
        // Type 0 resets current to 1 and requests the first page.
        getListData(true, 0)
    }

     /**
      * Requests ad entries with adType 4 and shows the first picture of the first row together
      * with a close button. An empty rows or pictureList hides both views, while a non-200 code or
      * a failure leaves them as the layout set them.
      */
     private fun initBanner() {
        val map: HashMap<String, Any> = HashMap()
        map["adType"] = 4
        if (StarHttpMethod.apiInterface != null) {
            StarHttpMethod.apiInterface?.queryListByCondition(map)?.subscribeOn(Schedulers.io())
                ?.observeOn(
                    AndroidSchedulers.mainThread()
                )
                ?.subscribe(object : BaseSmartSubscriber<BannerListResponse>() {
                    override fun successResult(result: BannerListResponse) {
                        if (result.code == "200") {
                            if (result.rows.size > 0) {
                                if (result.rows[0].pictureList.size > 0) {
                                    iv_Coverbannnr_1.visibility = View.VISIBLE
                                    iv_close.visibility = View.VISIBLE
                                    GlideLoader.getInstance()
                                        .load(
                                            context,
                                            ImageUtils.getImageUrl(result.rows[0].pictureList[0].picture),
                                            iv_Coverbannnr_1,
                                            R.mipmap.bannnr_1
                                        )
                                } else {
                                    iv_Coverbannnr_1.visibility = View.GONE
                                    iv_close.visibility = View.GONE
                                }
                            } else {
                                iv_Coverbannnr_1.visibility = View.GONE
                                iv_close.visibility = View.GONE
                            }
                        }
                    }

                    override fun failResult(failMsg: String) {
                    }
                })
        }
    }

    /**
     * Hides the empty-data view and lets iv_close hide the banner together with itself. It also
     * builds the vertical, non-reversed layout manager that the list load attaches later.
     */
    private fun initView() {

        empty_data_framelayout.visibility = View.GONE
        iv_close.setOnClickListener {
            iv_Coverbannnr_1.visibility = View.GONE
            iv_close.visibility = View.GONE
        }


        //设置布局管理器
        mLayoutManager = CustomLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
    }

    private fun initListener() {
        // Load-more is disabled, so the load-more listener registered below stays inactive while
        // this setting holds.
        smartRefreshLayout.setEnableLoadMore(false)

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener { reLayout: RefreshLayout ->
            val start = System.currentTimeMillis()

            // Nothing runs between the two timestamps, so the refresh indicator is finished after
            // about 0 ms and no data is reloaded.
            val finish = System.currentTimeMillis()
            reLayout.finishRefresh((finish - start).toInt())
        }

        smartRefreshLayout.setOnLoadMoreListener { reLayout: RefreshLayout ->
            val start = System.currentTimeMillis()
            // getListData only subscribes and returns, so the measured time is usually a few
            // milliseconds. For example, 3 ms elapsed gives finishLoadMore(1000), which keeps the
            // indicator visible for at least one second.
            getListData(false, 1)
            val finish = System.currentTimeMillis()
            val totalTime = (finish - start).toInt()
            reLayout.finishLoadMore(if (totalTime > 1000) totalTime else 1000)
        }

        //页面切换的回调接口
        mLayoutManager!!.setOnPageSlideListener(object : OnPageSlideListener {
            // Releases the first attached child when isNext is true and the second one otherwise;
            // position is not used.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                val index: Int = if (isNext) 0 else 1
                Log.e("=====", "0000000----$index")
                releaseVideo(index)
            }

            // Plays the first attached child, whatever position is reported.
            override fun onPageSelected(position: Int, isNext: Boolean) {
                playVideo()
                Log.e(
                    "=====",
                    "111111111======$position"
                )
            }
        })
    }

    /**
     * One subscriber instance receives every getShortVideoList response, first page or later page
     * alike, so each response goes through the same replace-and-rebind path.
     */
    private val observer: BaseSmartSubscriber<IndexVideoResponse> =
        object : BaseSmartSubscriber<IndexVideoResponse>() {
            override fun successResult(result: IndexVideoResponse) {
                // getView is null once the view has been destroyed; this guard keeps a late
                // response from touching mRecycler after onDestroyView.
                if (view == null) return
                if (result.code == "200") {
                    // Clearing instead of appending means a later-page response replaces the
                    // displayed rows rather than adding to them.
                    if (messageList == null) {
                        messageList = ArrayList()
                    } else {
                        messageList?.clear()
                    }
                    messageList!!.addAll(result.rows)
                    // A new adapter is built on every success, and its click listener captures
                    // this fragment, so taps route back into the handlers below.
                    mListAdapter = TiktokAdapter(
                        activity,
                        messageList,
                        object : TiktokAdapter.RechargeClickListener {
                            override fun itemClick(
                                bean: RowsBean,
                                position: Int,
                                type: String
                            ) {
                                // With no stored token, every tap type, including avatar and
                                // comment, only posts MyLoginEvent(7) and does nothing else here.
                                if (TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                                    EventBus.getDefault()
                                        .post(MyLoginEvent(7))
                                } else {
                                    Log.e("--------", type)
                                    // The type string selects the action; "olive" and any unlisted
                                    // value do nothing.
                                    when (type) {
                                        "olive" -> {
                                        }
                                        "replace" -> {
                                            // The share dialog is shown only after addRedirect for
                                            // this item returns code 200. Any other code or a
                                            // failure passes the message to MToastUtil instead.
                                            if (StarHttpMethod.apiInterface != null) {
                                                StarHttpMethod.apiInterface
                                                    ?.addRedirect(bean.id)?.subscribeOn(Schedulers.io())
                                                    ?.observeOn(AndroidSchedulers.mainThread())
                                                    ?.subscribe(object :
                                                        BaseSmartSubscriber<SaleReturnDetailResponse>() {
                                                        override fun successResult(result: SaleReturnDetailResponse) {
                                                            if (result.code == "200") {
                                                                sharesDialog =
                                                                    object : ShareDialog(context) {
                                                                        // nn picks the WeChat scene: 0 sends to a chat
                                                                        // session and any other value sends to the timeline.
                                                                        // Both branches dismiss the dialog after sendReq.
                                                                        override fun onAffirm(nn: Int) {
                                                                            val webpage =
                                                                                WXWebpageObject()
                                                                            webpage.webpageUrl =
                                                                                "https://www.share-site.example/h5/#/video?videoId=" + bean.id

                                                                            val msg =
                                                                                WXMediaMessage(
                                                                                    webpage
                                                                                )
                                                                            // Title and description each fall back to the same
                                                                            // string resource when the bean's nickName or
                                                                            // content is null or empty, so neither field is sent
                                                                            // blank.
                                                                            msg.title =
                                                                                if (TextUtils.isEmpty(
                                                                                        bean.nickName
                                                                                    )
                                                                                ) {
                                                                                    UiUtils.getString(
                                                                                        context,
                                                                                        R.string.Your_family_disposable_monthly_income_for_your_future
                                                                                    )
                                                                                } else {
                                                                                    bean.nickName
                                                                                }
                                                                            msg.description =
                                                                                if (TextUtils.isEmpty(
                                                                                        bean?.content
                                                                                    )
                                                                                ) {
                                                                                    UiUtils.getString(
                                                                                        context,
                                                                                        R.string.Your_family_disposable_monthly_income_for_your_future
                                                                                    )
                                                                                } else {
                                                                                    bean?.content
                                                                                }
                                                                            // The thumbnail is the app logo, not a frame of the
                                                                            // video, scaled with filtering to 150 by 150 pixels
                                                                            // before UiUtils.bmpToByteArray turns it into the
                                                                            // message's thumbData.
                                                                            val thumb =
                                                                                BitmapFactory.decodeResource(
                                                                                    context.resources,
                                                                                    R.mipmap.hx_logo
                                                                                )
                                                                            val thumbBmp =
                                                                                Bitmap.createScaledBitmap(
                                                                                    thumb,
                                                                                    150,
                                                                                    150,
                                                                                    true
                                                                                )
                                                                            msg.thumbData =
                                                                                UiUtils.bmpToByteArray(
                                                                                    thumbBmp,
                                                                                    true
                                                                                )

                                                                            val req =
                                                                                SendMessageToWX.Req()
                                                                            req.message = msg

                                                                            val api: IWXAPI =
                                                                                WXAPIFactory.createWXAPI(
                                                                                    context,
                                                                                    "YOUR_WECHAT_APP_ID"
                                                                                )
                                                                            // 微信分享网页
                                                                            if (nn == 0) {
                                                                                // 好友
                                                                                req.scene =
                                                                                    SendMessageToWX.Req.WXSceneSession;
                                                                                api.sendReq(req)
                                                                                if (sharesDialog != null)
                                                                                    sharesDialog!!.dismiss()
                                                                            } else {
                                                                                // 朋友圈
                                                                                req.scene =
                                                                                    SendMessageToWX.Req.WXSceneTimeline;
                                                                                api.sendReq(req)
                                                                                if (sharesDialog != null)
                                                                                    sharesDialog!!.dismiss()
                                                                            }
                                                                        }
                                                                    }
                                                                // Shown right after it is assigned, so the field
                                                                // refers to this dialog when its onAffirm runs.
                                                                sharesDialog!!.show()
                                                            } else {
                                                                MToastUtil.show(
                                                                    view,
                                                                    result.msg
                                                                )
                                                            }
                                                        }

                                                        override fun failResult(failMsg: String) {
                                                            MToastUtil.show(view, failMsg)
                                                        }
                                                    })
                                            }
                                        }
                                        "avatar" -> {
                                            // Opens the poster's home page, passing bean.userId
                                            // under the extra key "id".
                                            startActivity(
                                                Intent(
                                                    context,
                                                    PersonHomePageActivity::class.java
                                                )
                                                    .putExtra("id", bean.userId)
                                            )
                                        }
                                        "comment" -> {
                                            // Calls the overload that shrinks the current video
                                            // and opens the comment list for this bean.
                                            getListData(bean)
                                        }
                                    }
                                }
                            }
                        })
                    // Reattaches the single mLayoutManager, so the page-slide listener set in
                    // initListener keeps driving playback for each new adapter.
                    mRecycler.layoutManager = mLayoutManager

                    mRecycler.adapter = mListAdapter
                } else {
                    MToastUtil.show(view, result.msg)
                }
            }

            // Failures are also dropped once the view is gone; otherwise the message is passed to
            // MToastUtil.
            override fun failResult(failMsg: String) {
                if (view == null) return
                MToastUtil.show(view, failMsg)
            }
        }

    /**
     * Type 0 reloads from page 1 and any other value requests the next page. Both paths ask for 15
     * rows and deliver to observer, so the branches differ only in how current changes. When
     * apiInterface is null nothing is requested, but current has still been changed.
     */
    private fun getListData(
        is_show: Boolean,
        type: Int
    ) {
        val pageSize = 15

        if (type == 0) {
            current = 1
            if (StarHttpMethod.apiInterface != null) {
                StarHttpMethod.apiInterface
                    ?.getShortVideoList(
                        current,
                        pageSize
                    )
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.let { observable ->
                        observable.subscribe(
                            observer
                        )
                    }
            }
        } else {
            current += 1
            if (StarHttpMethod.apiInterface != null) {
                StarHttpMethod.apiInterface?.getShortVideoList(
                    current,
                    pageSize
                )?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())?.let { observable ->
                        observable.subscribe(
                            observer
                        )
                    }
            }
        }
    }

    //评论
    fun getListData(bean: RowsBean) {
        // Shrinks the video in the first attached child to half size, then opens a comment dialog
        // whose onAffirm restores the scale from the last prepared video size.
        val screenWidth = ScreenUtils.getScreenWidth().toFloat()
        ScreenUtils.getScreenHeight()
        val mVideoView = mRecycler.getChildAt(0).findViewById<View>(R.id.mVideoView) as CustomVideoView
        mVideoView.scaleX = 0.5f
        mVideoView.scaleY = 0.5f
        // pivotX at half the screen width keeps the shrunk video centred horizontally, and pivotY
        // of 1 pixel anchors it to the top; for example, a 1080-pixel-wide screen gives pivotX
        // 540.
        mVideoView.pivotX = screenWidth / 2
        mVideoView.pivotY = 1f
        // A new dialog is built on every call and captures mVideoView, so onAffirm rescales the
        // exact view that was shrunk, even if the page has changed since.
        commentDialog = object : CommentListDialog(context, bean) {
            override fun onAffirm() {
                // widthX and heightX are the size of the last video prepared in playVideo, and
                // both are 0 until one has been prepared; the video then goes back to full size.
                // For example, a 1280x720 video in a 1080x1920 view gives 1.778 / 0.5625 ≈ 3.16,
                // so scaleX becomes 3.16.
                val videoWidth = widthX.toFloat()
                val videoHeight = heightX.toFloat()
                // Float division by zero yields infinity or NaN rather than throwing, so computing
                // the ratio before the zero check cannot crash.
                val videoRatio = videoWidth / videoHeight //视频宽高比
                val ratioXY = videoRatio / (mVideoView.width.toFloat() / mVideoView.height.toFloat())

                if (widthX == 0 || heightX == 0) {
                    mVideoView.scaleX = 1f
                    mVideoView.scaleY = 1f
                } else if (ratioXY >= 1) {
                    mVideoView.scaleX = ratioXY
                    mVideoView.scaleY = 1f
                } else {
                    mVideoView.scaleX = 1f
                    mVideoView.scaleY = 1f / ratioXY
                }
            }

            // Nothing is restored here; the half-size scale set above is undone only in onAffirm.
            override fun onCancle() {
            }
        }
        commentDialog!!.show()
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread, including synchronously
     * inside onResume. It first starts the first attached child's video. It keeps that video
     * playing with the play icon faded out when errCode is 0 and Constants.isTab is 0, or when
     * errCode is 2 and both isTab and isIndexTab are 0. Any other combination fades the play icon
     * in and pauses the video.
     */
    @Subscribe
    fun getReplaceEvent(event: WxMiniPayResultEvent) {
        val view = mRecycler.getChildAt(0)
        val videoView = view.findViewById<View>(R.id.mVideoView) as CustomVideoView
        val playIcon = view.findViewById<View>(R.id.mPlay) as ImageView
        videoView.start()
        if (event.errCode == 0 && Constants.isTab == 0) {
            playIcon.animate()
                .alpha(0f)
                .start()
            videoView.start()

        } else if (event.errCode == 2 && Constants.isTab == 0 && Constants.isIndexTab == 0) {
            playIcon.animate()
                .alpha(0f)
                .start()
            videoView.start()

        } else {
            playIcon.animate()
                .alpha(1f)
                .start()
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts WxMiniPayResultEvent(2) to every registered subscriber, including this fragment's
        // getReplaceEvent, so returning to the fragment resumes or pauses the current video
        // according to that event and the tab flags.
        EventBus.getDefault().post(WxMiniPayResultEvent(2))
    }

    /**
     * 播放当前列表的视频
     */
    private fun playVideo() {
        // Acts on the first attached child: it registers a prepared listener and an info listener,
        // then starts playback. The listeners, not this method, set the scale, the looping and the
        // thumbnail fade.
        val view = mRecycler.getChildAt(0)
        val videoView = view.findViewById<View>(R.id.mVideoView) as CustomVideoView
        val thumb = view.findViewById<View>(R.id.mThumb) as ImageView
        Log.e("=====", "22222222")

        // Records the video size for the comment dialog and stretches X by the video ratio divided
        // by the view ratio; a 1080x1080 video in a 1080x1920 view gives 1 / 0.5625 ≈ 1.78. Unlike
        // onAffirm, a ratio below 1 is also applied to X, which narrows the view.
        videoView.setOnPreparedListener { mp: MediaPlayer ->
            widthX = mp.videoWidth
            heightX = mp.videoHeight
            // 视频宽高比
            val videoWidth = mp.videoWidth.toFloat()
            val videoHeight = mp.videoHeight.toFloat()
            val videoRatio = videoWidth / videoHeight
            val playerViewRatio = videoView.width.toFloat() / videoView.height.toFloat()
            val ratioXY = videoRatio / playerViewRatio
            videoView.scaleX = ratioXY
            Log.e("=====", "333333333")
        }
        // Holds the player handed to the info callback; it is written and read only inside that
        // lambda.
        var mplayer: MediaPlayer? = null
        videoView.start()
        // 视频加载完毕的回调
        videoView.setOnInfoListener { player: MediaPlayer, what: Int, extra: Int ->
            Log.e("=====", "4444444444")
            // Buffering start and end only log. The steps after the when run for every info event,
            // so looping, crop scaling and the 200 ms thumbnail fade are applied again each time.
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    Log.e("=====", "55555555555")
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    if (player.isPlaying) {
                        Log.e("=====", "666666666")

                    } else {
                        Log.e(
                            "=====",
                            "````````666666666````````"
                        )
                    }
                }
                else -> {
                }
            }
            mplayer = player
            mplayer!!.isLooping = true
            mplayer!!.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            thumb.animate()
                .alpha(0f)
                .setDuration(200)
                .start()
            // Returning false reports the info event as not handled, as MediaPlayer.OnInfoListener
            // defines.
            false
        }
    }

    /**
     * Stops the video of the child at index, shows its thumbnail again and hides its play icon, so
     * a page sliding away returns to its cover image. index is 0 or 1, as chosen in onPageRelease.
     */
    private fun releaseVideo(index: Int) {
        val itemView = mRecycler.getChildAt(index)
        val videoView = itemView.findViewById<View>(R.id.mVideoView) as CustomVideoView
        val thumb = itemView.findViewById<View>(R.id.mThumb) as ImageView
        val mPlay = itemView.findViewById<View>(R.id.mPlay) as ImageView
        videoView.stopPlayback()
        thumb.animate()
            .alpha(1f)
            .start()
        mPlay.animate()
            .alpha(0f)
            .start()
        Log.e("=====", "009998888")
    }


    /**
     * Status 1 reloads the feed from page 1. Status 0 fades out the play icon and starts the first
     * attached child's video. Any other status does nothing here.
     */
    @Subscribe
    fun getAddressEvent(event: MyLoginEvent) {
        if (event.status == 1) {
            getListData(true, 0)
        } else {
            if (event.status == 0) {
                val itemView = mRecycler.getChildAt(0)
                val videoView = itemView.findViewById<View>(R.id.mVideoView) as VideoView
                val mPlay = itemView.findViewById<View>(R.id.mPlay) as ImageView
                mPlay.animate()
                    .alpha(0f)
                    .start()
                videoView.start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here means events posted after the view is destroyed no longer reach the
        // handlers that read mRecycler.
        EventBus.getDefault().unregister(this)
    }
}
