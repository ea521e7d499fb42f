/*
 * Shows a vertically paged feed of videos fetched for the id passed in the intent, playing the
 * page in view and stopping the one slid away. Each resume or pull-to-refresh calls initDate,
 * which fills the shared parameter map and sends the request to the single observer. A successful
 * response replaces messageList and installs a fresh CollonAdapter with the custom layout manager.
 * The layout manager's page callbacks drive playVideo and releaseVideo, which reach item views
 * through the RecyclerView's attached children rather than the adapter. Adapter clicks branch on a
 * type string into WeChat sharing, a profile page or the comment list, and the video size recorded
 * at playback is reused to restore scaling after comments close.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.home.CollonAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.CommentInputDialog
import com.welretra.wuhan.jade.dialog.CommentListDialog
import com.welretra.wuhan.jade.dialog.NewPeopleDialog
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse.RowsBean
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.welretra.wuhan.jade.view.CustomVideoView
import com.welretra.wuhan.jade.view.video.CustomLayoutManager
import com.welretra.wuhan.jade.view.video.OnPageSlideListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class MyDealsListActivity : BaseActivity() {
    /**
     * Request parameters reused across every call; each initDate call overwrites all five of its
     * keys, so no value from an earlier request survives unchanged.
     */
    private val mHashMap = HashMap<String, Any?>()
    /**
     * Last requested page number; a refresh resets it to 1 and each load-more request
     * pre-increments it, so the first load-more asks for page 2.
     */
    private var current = 1
    private var agreementDialog: NewPeopleDialog? = null
    /**
     * Holds only the rows of the latest successful response; it is cleared before each fill, so a
     * later page replaces the earlier rows rather than extending them.
     */
    var messageList: ArrayList<RowsBean>? = null
    /**
     * Pixel size of the most recently prepared video, set in playVideo's prepared listener; the
     * comment dialog reads it to rebuild the scale, and 0 means no video has been prepared yet.
     */
    var widthX = 0
    var heightX = 0
    var sharesDialog: ShareDialog? = null
    private lateinit var mInputDialog: CommentInputDialog
    private lateinit var mLayoutManager: CustomLayoutManager
    lateinit var mListAdapter: CollonAdapter
    private var commentListDialog: CommentListDialog? = null
    /**
     * Read from the "id" intent extra and sent as the "id" request parameter; it is null when the
     * extra is absent.
     */
    private var transactionrecordId: String? = null

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_deal_list)
        // Registered here and unregistered in onDestroy, so the two calls must stay paired for the
        // activity's lifetime.
        EventBus.getDefault().register(this)
        initView()
        initListener()
    }

    private fun initView() {
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.drawable.ic_back)
        findViewById<FrameLayout>(R.id.empty_data_framelayout).visibility = View.GONE
        transactionrecordId = intent.getStringExtra("id")
        mLayoutManager = CustomLayoutManager(this, RecyclerView.VERTICAL, false)
        mLayoutManager.setOnPageSlideListener(object : OnPageSlideListener {
            override fun onPageRelease(isNext: Boolean, position: Int) {
                var index = 0
                // When sliding forward the released page is the first attached child, and when
                // sliding back it is the second, so isNext true gives index 0 and false gives 1.
                if (!isNext) index = 1
                releaseVideo(index)
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                playVideo()
            }
        })
    }

    private fun playVideo() {
        // The page now showing is taken as child 0 of the RecyclerView, the same child that
        // getListData later resizes.
        val itemView = findViewById<RecyclerView>(R.id.rvVideo).getChildAt(0)
        val videoView = itemView.findViewById<CustomVideoView>(R.id.mVideoView)
        val mPlay = itemView.findViewById<ImageView>(R.id.mPlay)
        val mThumb = itemView.findViewById<ImageView>(R.id.mThumb)
        videoView.setOnPreparedListener { mp: MediaPlayer ->
            widthX = mp.videoWidth
            heightX = mp.videoHeight
            // Stretches the view horizontally by the video's aspect divided by the view's aspect;
            // a 1280x720 video (1.778) in a 1080x1920 view (0.5625) gives scaleX of about 3.16,
            // while equal aspects give 1.
            val surfaceViewRatioY = videoView.getWidth().toFloat() / videoView.getHeight()
            val surfaceViewRatioX = widthX.toFloat() / heightX
            val scaleX = surfaceViewRatioX / surfaceViewRatioY
            videoView.setScaleX(scaleX)
        }


        var mediaPlayer: MediaPlayer? = null
        videoView.start()

        // Once MediaPlayer reports info, the player is set to loop and crop-to-fit and the
        // thumbnail fades out over 200 ms so the frames show through; returning false marks the
        // event as not handled.
        videoView.setOnInfoListener { mp: MediaPlayer, what: Int, extra: Int ->
            mediaPlayer = mp
            mp.isLooping = true
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            mThumb.animate().alpha(0f).setDuration(200).start()
            false
        }

    }


    /**
     * index selects which attached child to stop; stopping playback and restoring the thumbnail's
     * opacity makes the page show its still image again if scrolled back, and the play icon is
     * hidden.
     */
    private fun releaseVideo(index: Int) {
        val itemView = findViewById<RecyclerView>(R.id.rvVideo).getChildAt(index)
        val videoView = itemView.findViewById<CustomVideoView>(R.id.mVideoView)
        val mThumb = itemView.findViewById<ImageView>(R.id.mThumb)
        val mPlay = itemView.findViewById<ImageView>(R.id.mPlay)
        videoView.stopPlayback()
        mThumb.animate().alpha(1f).start()
        mPlay.animate().alpha(0f).start()
    }

    private fun initListener() {
        // Load-more is switched off, so the pull gesture only refreshes, while the load-more
        // listener below stays wired to initDate(1).
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { reLayout: RefreshLayout ->
            initDate(0)
            // The observer finishes the refresh when the response or the failure arrives.
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { reLayout: RefreshLayout ->
            val s = System.currentTimeMillis()
            initDate(1)
            var time = (System.currentTimeMillis() - s).toInt()
            if (time <= 1000) {
                time = 1000
            }
            reLayout.finishLoadMore(time)
        }
    }


    private fun initDate(type: Int) {
        mHashMap.put("id", transactionrecordId)
        mHashMap.put("isSpecifySort", 1)
        // Kotlin's nullable equals returns false for a missing extra, so only an exact,
        // case-sensitive match of the "type" extra with this literal requests one row per page;
        // anything else, null included, requests 30.
        if (intent.getStringExtra("type").equals("互动", ignoreCase = false)) {
            mHashMap.put("pageSize", 1)
        } else {
            mHashMap.put("pageSize", 30)
        }
        mHashMap.put("collectType", 2)
        // Type 0 starts over from page 1, and any other value asks for the page after current;
        // both paths subscribe the same observer, so their results are handled identically.
        if (type == 0) {
            current = 1
            mHashMap.put("pageNum", 1)
            StarHttpMethod.apiInterface?.getCollectionnVideoList2(mHashMap as HashMap<String, Any>)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
        } else {
            mHashMap.put("pageNum", ++current)
            StarHttpMethod.apiInterface?.getCollectionnVideoList2(mHashMap as HashMap<String, Any>)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
        }
    }

    /**
     * Runs on the main thread because of observeOn; it ends the refresh spinner on every success,
     * and a code other than "200" only shows the server message, leaving the existing list and
     * adapter in place.
     */
    private val observer: BaseSmartSubscriber<IndexVideoResponse> = object : BaseSmartSubscriber<IndexVideoResponse>() {
        override fun successResult(result: IndexVideoResponse) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            if (result.code == "200") {
                if (messageList == null) {
                    messageList = ArrayList()
                } else {
                    messageList?.clear()
                }
                // A new adapter is built on every success and set again with the layout manager,
                // so the RecyclerView rebuilds its pages from the new rows.
                messageList!!.addAll(result.rows)
                mListAdapter = CollonAdapter(this@MyDealsListActivity, messageList, object : CollonAdapter.RechargeClickListener {
                    override fun itemClick(bean: RowsBean, position: Int, type: String) {
                        // Without a stored token the click posts a login event with code 7 and
                        // returns, so none of the branches below runs for signed-out users.
                        if (TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                            EventBus.getDefault().post(MyLoginEvent(7))
                            return
                        }
                        Log.e("--------", type);
                        if (type == "replace") {
                            // Sharing first calls addRedirect with the video's id and opens the
                            // share dialog only if that call returns "200"; otherwise the server
                            // message or failure text is shown.
                            StarHttpMethod.apiInterface?.addRedirect(bean.id)
                                    ?.subscribeOn(Schedulers.io())
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.subscribe(object : BaseSmartSubscriber<SaleReturnDetailResponse>() {
                                        override fun successResult(result: SaleReturnDetailResponse) {
                                            if (result.code == "200") {
                                                sharesDialog = object : ShareDialog(context) {
                                                    // nn picks the WeChat target: 0 sends to a chat
                                                    // session, any other value to the timeline, and the
                                                    // dialog is dismissed after sending in both cases.
                                                    override fun onAffirm(nn: Int) {
                                                        val webPage = WXWebpageObject()
                                                        webPage.webpageUrl = "https://share.example/h5/#/video?videoId=${bean.id}"
                                                        val msg = WXMediaMessage(webPage)
                                                        // Title and description fall back to the same string
                                                        // resource when the nickname or content is empty.
                                                        msg.title = if (TextUtils.isEmpty(bean.nickName)) UiUtils.getString(context, R.string.Your_family_disposable_monthly_income_for_your_future) else bean.getNickName()
                                                        msg.description = if (TextUtils.isEmpty(bean.content)) UiUtils.getString(context, R.string.Your_family_disposable_monthly_income_for_your_future) else bean.content
                                                        val thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.hx_logo)
                                                        // The logo is scaled to 150x150 and converted to
                                                        // bytes to serve as the message thumbnail.
                                                        val thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true)
                                                        val req = SendMessageToWX.Req()


                                                        req.message = msg
                                                        req.message.thumbData = UiUtils.bmpToByteArray(thumbBmp, true)
                                                        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                                                        if (nn == 0) {
                                                            req.scene = SendMessageToWX.Req.WXSceneSession
                                                            api.sendReq(req)
                                                            sharesDialog?.dismiss()
                                                        } else {
                                                            req.scene = SendMessageToWX.Req.WXSceneTimeline
                                                            api.sendReq(req)
                                                            sharesDialog?.dismiss()
                                                        }
                                                    }
                                                }
                                                sharesDialog!!.show()
                                            } else MToastUtil.show(getView(), result.msg)
                                        }

                                        override fun failResult(failMsg: String) {
                                            MToastUtil.show(getView(), failMsg)
                                        }
                                    })
                        } else if (type == "olive") {
                        } else if (type == "avatar") {
                            // The avatar branch opens the poster's profile, passing userId as the
                            // "id" extra; the olive branch does nothing.
                            startActivity(Intent(context, PersonHomePageActivity::class.java).putExtra("id", bean.userId))
                        } else if (type == "comment") {
                            getListData(bean)
                        }
                    }
                })
                findViewById<RecyclerView>(R.id.rvVideo).layoutManager = mLayoutManager
                findViewById<RecyclerView>(R.id.rvVideo).adapter = mListAdapter
            } else {
                MToastUtil.show(getView(), result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            // A failure also ends the refresh and shows the message, leaving the current list
            // unchanged.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            MToastUtil.show(getView(), failMsg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every resume, including the first after onCreate and the return from a
        // profile page, so the list and adapter are rebuilt each time.
        initDate(0)
    }

    /**
     * Shrinks the visible video to half size, anchored at the screen's horizontal center and the
     * view's top edge, to make room for the comment list, then shows the dialog for the clicked
     * row.
     */
    fun getListData(bean: RowsBean) {
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val videoView = findViewById<RecyclerView>(R.id.rvVideo).getChildAt(0).findViewById<CustomVideoView>(R.id.mVideoView)
        videoView.scaleX = .5f;
        videoView.scaleY = .5f;
        videoView.pivotX = screenWidth / 2f
        videoView.pivotY = 1f
        commentListDialog = object : CommentListDialog(context, bean) {
            // Restore the video scale to fit the view once the comment list closes
            override fun onAffirm() {
                // With no prepared video size the view returns to plain 1:1 scale.
                if (this@MyDealsListActivity.widthX == 0 || this@MyDealsListActivity.heightX == 0) {
                    videoView.scaleX = 1f
                    videoView.scaleY = 1f
                    return
                }
                // The scale is video aspect over view aspect; at 1 or above the width is
                // stretched, below 1 the height is stretched by the inverse. A 480x1280 video
                // (0.375) in a 0.5625 view gives 0.667, so scaleY becomes 1.5.
                val scale = this@MyDealsListActivity.widthX.toFloat() / this@MyDealsListActivity.heightX /
                        (videoView.width.toFloat() / videoView.height)
                if (scale >= 1f) {
                    videoView.scaleX = scale
                    videoView.scaleY = 1f
                } else {
                    videoView.scaleX = 1f
                    videoView.scaleY = 1f / scale
                }
            }
            override fun onCancle() {}
        }
        commentListDialog!!.show()

    }



}
