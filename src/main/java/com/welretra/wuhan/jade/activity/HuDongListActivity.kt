/*
 * Shows a vertically paged list of videos loaded for the id passed in the intent, and lets the
 * user open a poster's page, view comments or share a video. It also plays the video in the first
 * attached row. onResume and pull-to-refresh call initDate, which fills mHashMap and subscribes
 * the shared observer. The observer replaces messageList with the response rows and attaches a new
 * CollonAdapter together with mLayoutManager. initView runs in onCreate, before onResume, so
 * mLayoutManager already exists when the first response is installed. Page changes reported by the
 * layout manager stop the row being left and start the one at child 0.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.welretra.wuhan.jade.view.CustomVideoView
import com.welretra.wuhan.jade.view.video.CustomLayoutManager
import com.welretra.wuhan.jade.view.video.OnPageSlideListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class HuDongListActivity : BaseActivity() {

    /**
     * Assigned only inside the observer on a "200" response, and rebuilt on every such response,
     * so state held by the previous adapter is dropped.
     */
    lateinit var mListAdapter: CollonAdapter
    private var mInputDialog: CommentInputDialog? = null


    /**
     * Created on the first successful load, then cleared and refilled on each later one, so it
     * holds only the rows of the latest response.
     */
    var messageList: ArrayList<IndexVideoResponse.RowsBean>? = null

    private var commentListDialog: CommentListDialog? = null
    var sharesDialog: ShareDialog? = null
    private var mLayoutManager: CustomLayoutManager? = null

    /**
     * Request parameters reused across calls; initDate rewrites every key before each request.
     */
    private val mHashMap = HashMap<String, Any?>()
    /**
     * Page counter for load-more. A refresh resets it to 1 and each load-more increments it before
     * sending, so the first load-more asks for page 2.
     */
    private var current = 1
    private var agreementDialog: NewPeopleDialog? = null
    /**
     * Read from the "id" intent extra in initView and sent as the "id" parameter; it is null when
     * the extra is absent.
     */
    private var transactionrecordId: String? = null

    /**
     * One subscriber object is passed to every list request that initDate makes, both refresh and
     * load-more.
     */
    private val observer = object : BaseSmartSubscriber<IndexVideoResponse>() {
        override fun successResult(result: IndexVideoResponse) {
            // The refresh indicator is stopped before the code is checked, so it ends whatever the
            // response says.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            // Only code "200" replaces the list; any other code shows result.msg and leaves the
            // current list and adapter in place.
            if (result.code == "200") {

                if (messageList == null) {
                    messageList = ArrayList()
                } else {
                    messageList?.clear()
                }
                messageList!!.addAll(result.rows)

                mListAdapter = CollonAdapter(this@HuDongListActivity, messageList, object : CollonAdapter.RechargeClickListener {
                    override fun itemClick(bean: IndexVideoResponse.RowsBean, position: Int, type: String) {
                        //type : comment 评论  avatar 头像  replace更换  olive 橄榄球
                        if (TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                            EventBus.getDefault().post(MyLoginEvent(7))
                        } else {
                            Log.e("--------", type)
                            if (type == "replace") {
                                val apiInterface = StarHttpMethod.apiInterface
                                // addRedirect is called with the row id first; the share dialog is
                                // built only when that call returns "200".
                                apiInterface?.addRedirect(bean.id)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<SaleReturnDetailResponse>() {
                                    override fun successResult(result: SaleReturnDetailResponse) {
                                        if (result.code == "200") {
                                            sharesDialog = object : ShareDialog(this@HuDongListActivity.context) {
                                                override fun onAffirm(nn: Int) {
                                                    val webpage = WXWebpageObject()
                                                    webpage.webpageUrl = "https://www.video-share.example/h5/#/video?videoId=" + bean?.id
                                                    val msg = WXMediaMessage(webpage)
                                                    // Title and description fall back to the same string
                                                    // resource, because TextUtils.isEmpty treats both
                                                    // null and "" as empty.
                                                    msg.title = if (TextUtils.isEmpty(bean?.nickName)) UiUtils.getString(context, R.string.Your_family_disposable_monthly_income_for_your_future) else bean?.nickName
                                                    msg.description = if (TextUtils.isEmpty(bean?.content)) UiUtils.getString(context, R.string.Your_family_disposable_monthly_income_for_your_future) else bean?.content
                                                    val thumb = BitmapFactory.decodeResource(context.resources, R.mipmap.hx_logo)

                                                    //分享的图标
                                                    val thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true)
                                                    // The logo is scaled to 150x150 and converted to
                                                    // bytes for thumbData, the form in which the message
                                                    // carries its thumbnail.
                                                    msg.thumbData = UiUtils.bmpToByteArray(thumbBmp, true)
                                                    val req = SendMessageToWX.Req()
                                                    req.message = msg

                                                    val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")


                                                    // nn == 0 sends to WXSceneSession and any other
                                                    // value sends to WXSceneTimeline; both branches
                                                    // dismiss the dialog after sendReq.
                                                    if (nn == 0) {
                                                        req.scene = SendMessageToWX.Req.WXSceneSession
                                                        wxApi.sendReq(req)
                                                        if (sharesDialog != null) {
                                                            sharesDialog?.dismiss()
                                                        }
                                                    } else {
                                                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                                                        wxApi.sendReq(req)
                                                        if (sharesDialog != null) {
                                                            sharesDialog?.dismiss()
                                                        }
                                                    }


                                                }
                                            }

                                            // A fresh ShareDialog is created for each successful
                                            // addRedirect and replaces the previous one in
                                            // sharesDialog.
                                            sharesDialog!!.show()

                                        } else {
                                            MToastUtil.show(view, result.msg)
                                        }


                                    }

                                    override fun failResult(failMsg: String) {
                                        MToastUtil.show(view, failMsg)

                                    }

                                })
                            } else if (type == "olive") {

                            } else if (type == "avatar") {
                                // Opens PersonHomePageActivity and passes the row's userId as the
                                // "id" extra.
                                startActivity(Intent(this@HuDongListActivity.context, PersonHomePageActivity::class.java).putExtra("id", bean.userId))
                            } else if (type == "comment") {

                                // Opens a comment list dialog for the tapped row.
                                getListData(bean)
                            }

                        }


                    }

                })

                // The layout manager created in initView is set again alongside each new adapter.
                findViewById<RecyclerView>(R.id.rvVideo).layoutManager = mLayoutManager
                findViewById<RecyclerView>(R.id.rvVideo).adapter = mListAdapter

            } else {
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            MToastUtil.show(view, failMsg)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_deal_list)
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
        mLayoutManager!!.setOnPageSlideListener(object : OnPageSlideListener {
            // Moving forward releases child 0 and moving back releases child 1; for example,
            // isNext true calls releaseVideo(0). The position argument is not used.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                val index: Int
                if (isNext) {
                    index = 0
                } else {
                    index = 1
                }
                releaseVideo(index)
            }

            override fun onPageSelected(position: Int, isNext: Boolean) {
                // Always plays child 0, whatever position is reported.
                playVideo()
            }
        })


    }

    private fun playVideo() {
        // Works on whichever view is currently the RecyclerView's first child, not on an adapter
        // position.
        val itemView = findViewById<RecyclerView>(R.id.rvVideo).getChildAt(0)
        val mVideoView = itemView.findViewById(R.id.mVideoView) as CustomVideoView

        val mPlay = itemView.findViewById(R.id.mPlay) as ImageView
        val mThumb = itemView.findViewById(R.id.mThumb) as ImageView

        // Once the video is prepared, its width and height are passed to setSizeX.
        mVideoView.setOnPreparedListener { mp ->
            //设置视频比例
            mVideoView.setSizeX(mp.videoWidth, mp.videoHeight)
        }
        // A one-slot array lets the info callback store the MediaPlayer it receives.
        val players = arrayOfNulls<MediaPlayer>(1)
        mVideoView.start()

        // On each info event the player is set to loop with crop-to-fit scaling, and the thumbnail
        // fades out over 200 ms; returning false reports the event as not handled.
        mVideoView.setOnInfoListener { mp, what, extra ->
            players[0] = mp
            players[0]!!.isLooping = true
            players[0]!!.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            mThumb.animate().alpha(0f).setDuration(200).start()
            false
        }
    }

    /**
     * Stops playback, makes the thumbnail fully visible again and hides the play icon, undoing the
     * fade done in playVideo.
     */
    private fun releaseVideo(index: Int) {
        val itemView = findViewById<RecyclerView>(R.id.rvVideo).getChildAt(index)
        val mVideoView = itemView.findViewById(R.id.mVideoView) as CustomVideoView
        val mThumb = itemView.findViewById(R.id.mThumb) as ImageView
        val mPlay = itemView.findViewById(R.id.mPlay) as ImageView
        mVideoView.stopPlayback()
        mThumb.animate().alpha(1f).start()
        mPlay.animate().alpha(0f).start()
    }

    private fun initListener() {
        // Load-more is switched off here, so the load-more listener below stays idle while this
        // setting holds.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            // initDate only starts the request. The refresh is finished when the response or the
            // failure arrives.
            initDate(0)
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            //真实加载数据所用时间
            val realTime = System.currentTimeMillis()
            initDate(1)
            // initDate returns once the request is subscribed, so this measures only the time
            // taken to issue it. The 1000 ms floor means a 5 ms call still passes 1000 to
            // finishLoadMore.
            var loadTime = (System.currentTimeMillis() - realTime).toInt()
            //设置动画执行的最短时间，主要是为了动画能完整的执行一次
            //否则人为的终止刷新动画，你会感觉到UI在跳动
            if (loadTime <= 1000) loadTime = 1000
            //加载动画结束
            refreshLayout.finishLoadMore(loadTime)
        }


    }


    /**
     * first == 0 resets to page 1; any other value advances current. isSpecifySort 1, pageSize 21
     * and collectType 2 are sent on every call. For example, after a refresh, two load-mores send
     * pageNum 2 and then 3.
     */
    private fun initDate(first: Int) {
        mHashMap.put("id", transactionrecordId)
        mHashMap.put("isSpecifySort", 1)
        mHashMap.put("pageSize", 21)
        mHashMap.put("collectType", 2)
        if (first == 0) {
            current = 1
            mHashMap.put("pageNum", 1)
            val apiInterface = StarHttpMethod.apiInterface
            // The cast to HashMap<String, Any> is unchecked, and the "id" entry may still hold
            // null.
            apiInterface?.getCollectionnVideoList2(mHashMap as HashMap<String, Any>)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
        } else {
            current++
            mHashMap.put("pageNum", current)
            val apiInterface = StarHttpMethod.apiInterface
            apiInterface?.getCollectionnVideoList2(mHashMap as HashMap<String, Any>)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call made in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 each time the activity comes to the foreground, including the first time
        // after onCreate.
        initDate(0)

    }


    /**
     * Each call builds a new CommentListDialog for the row, with empty cancel and affirm
     * callbacks, and shows it.
     */
    internal fun getListData(bean: IndexVideoResponse.RowsBean) {
        commentListDialog = object : CommentListDialog(this.context, bean) {
            override fun onCancle() {

            }

            override fun onAffirm() {


            }
        }

        commentListDialog!!.show()


    }


}
