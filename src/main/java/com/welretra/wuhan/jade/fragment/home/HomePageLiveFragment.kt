/*
 * Hosts a home tab with two vertical lists. One is a pager of live rooms that plays the stream of
 * whichever page is selected. The other is a fallback list that appears when the first page of
 * live rooms comes back empty. Live pages of 20 come from getLiveList through the shared observer,
 * where current and firstPageLoading decide which page is requested and which replies are kept;
 * the fallback list is paged by nocurrent and answered by observeradd. Page 1 is reloaded on every
 * resume and on a matching OliveResultEvent, and actions that need a login post MyLoginEvent(7)
 * when no token is stored.
 */
package com.welretra.wuhan.jade.fragment.home

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper

import com.blankj.utilcode.util.SPUtils
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow
import com.tencent.liteav.showlive.ui.swipeplayer.IndexShowLiveLayoutManager
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.PersonHomePageActivity
import com.welretra.wuhan.jade.adapter.basequick.ConfirmAppointmentAdapter
import com.welretra.wuhan.jade.adapter.basequick.DealAdapter
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.eventbus.OliveResultEvent
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.IndexAttentionResponse
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse.RowsBean
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.view.video.CustomLayoutManager
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_pending.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomePageLiveFragment : AppV4Fragment() {

    private var userId: String=""

    /**
     * Position of the page the pager last released; onPause pauses audio for this position.
     */
    private var pos = 0
    lateinit var mDealAdapter: DealAdapter
    private lateinit var smLayoutManager: CustomLayoutManager
    /**
     * Holds the same filtered rows as mListAdapter in the same order, so startPlay can read a pull
     * URL by the pager position.
     */
    var messageList: ArrayList<RowsBean>? = null

    private var mTUIPlayerView : TXCloudVideoView?=null
    /**
     * Replaced by a fresh player on each page selection; lifecycle callbacks and events stop it or
     * pause its audio.
     */
    var mLivePlayer : V2TXLivePlayer?=null

    private lateinit var mListAdapter: ConfirmAppointmentAdapter
    /**
     * Live-list page number, starting at 1; firstPageLoading stays true from a page-1 request
     * until its reply or failure arrives.
     */
    private var current = 1
    private var firstPageLoading = false
    /**
     * Fallback-list page number; replyPage records the page that the latest fallback reply
     * answers.
     */
    private var nocurrent = 1
    private var replyPage = 1

    private lateinit var mLiveLayoutManager: IndexShowLiveLayoutManager

    override fun layoutId(): Int {
        return R.layout.fragment_pending
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check prevents a second registration when the view is created again
        // before onDestroy has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initView()
        initListener()
    }

    private fun initView() {

        smLayoutManager = CustomLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        mDealAdapter = DealAdapter(ArrayList<IndexAttentionResponse.RowsBean>())

        rv_leadsAdd.layoutManager = smLayoutManager
        rv_leadsAdd.adapter = mDealAdapter

        mListAdapter = ConfirmAppointmentAdapter(ArrayList<RowsBean>())
        mLiveLayoutManager = IndexShowLiveLayoutManager(context, OrientationHelper.VERTICAL, false)
        rv_leads.layoutManager = mLiveLayoutManager
        rv_leads.adapter = mListAdapter
        // A released page pauses the player's audio, and a settled page starts a new player; when
        // that page is the last one, the next live page is requested.
        mLiveLayoutManager.setOnViewPagerListener(object :IndexShowLiveLayoutManager.OnViewPagerListener {
            override fun onPageRelease(isNext: Boolean, position: Int) {
                pos = position
                stopPlay(position)
            }
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                startPlay(position)
                if (isBottom){
                    getListData(false,1)
                }
            }

        })
    }

    private fun initListener() {
        // Load-more starts off and is switched on by the live observer once a reply shows more
        // rows remain.
        smartRefreshLayout.setEnableLoadMore(false)
        // A pull to refresh asks for page 1 again, and the observer ends the refresh animation
        // when the reply or failure arrives.
        smartRefreshLayout.setOnRefreshListener { reLayout ->
            val startTime = System.currentTimeMillis()
            var costTime = 0
            getListData(false, 0)
            var endTime = System.currentTimeMillis()
            costTime = (endTime - startTime).toInt()
        }
        smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val startTime = System.currentTimeMillis()
            var costTime = 0
            // getListData only subscribes and returns, so the measured time is tiny and the clamp
            // below applies. For example, a 5 ms call becomes 1000, and the footer closes after
            // one second.
            getListData(false, 1)
            var endTime = System.currentTimeMillis()
            costTime = (endTime - startTime).toInt()
            if (costTime <= 1000) {
                costTime = 1000
            }
            reLayout.finishLoadMore(costTime)
        }
        // With a stored token, the room's details are written to the shared Constants fields and
        // also passed as intent extras before the audience screen opens; without a token, a login
        // event is posted.
        mListAdapter.setOnItemChildClickListener { _, _, position ->
            val bm = mListAdapter.getItem(position)!!
            if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                SPUtils.getInstance().put("userID", BaseApplication.basePreferences.userID)
                SPUtils.getInstance().put("token", BaseApplication.basePreferences.token)
                SPUtils.getInstance().put("faceurl", BaseApplication.basePreferences.readAvatar())
                Constants.onclickType = 0
                // An open floating window is destroyed before the new room's details replace the
                // old ones.
                if (FloatWindow.mIsShowing){
                    FloatWindow.getInstance().destroy()
                }
                Constants.float_ROOM_TITLE = bm.hostName
                Constants.float_GROUP_ID = bm.imGroupId.toInt()
                Constants.float_PUSHER_ID = bm.imGroupId
                Constants.float_pullUrl = bm.pullUrl
                Constants.float_PUSHER_NAME = bm.hostName
                Constants.float_COVER_PIC = bm.coverImg
                Constants.float_PUSHER_AVATAR = bm.avatar
                Constants.float_ID = bm.id
                Log.e("=======USERID",BaseApplication.basePreferences.userID)
                Log.e("=======FACEURL",BaseApplication.basePreferences.readAvatar())
                val intent = Intent(activity, ShowLiveAudienceActivity::class.java)
                intent.putExtra("room_title", bm.hostName)
                intent.putExtra("group_id", bm.imGroupId.toInt())
                intent.putExtra("use_cdn_play", true)
                intent.putExtra("pusher_id", bm.imGroupId)
                intent.putExtra("pullUrl", bm.pullUrl)
                intent.putExtra("pusher_name", bm.hostName)
                intent.putExtra("cover_pic", bm.coverImg)
                intent.putExtra("pusher_avatar",  bm.avatar)
                startActivity(intent)
            } else {
                EventBus.getDefault().post(MyLoginEvent(7))
            }
        }
        mDealAdapter.setOnItemChildClickListener{_,view, position ->
            val bm = mDealAdapter.getItem(position)!!
            when (view.id) {
                //点击头像看个人主页
                R.id.iv_icon -> {
                    if (TextUtils.isEmpty(BaseApplication.basePreferences.token)){
                        EventBus.getDefault().post(MyLoginEvent(7))
                    }else{
                        startActivity(
                            Intent(
                                context,
                                PersonHomePageActivity::class.java
                            ).putExtra("id", bm.userId)
                        )
                    }
                }
                //点击删除
                R.id.ll_compare_list -> {
                    // Removes the row and then fetches the next fallback page, so observeradd
                    // appends a replacement row.
                    mDealAdapter.remove(position)
                    mDealAdapter.notifyItemChanged(position)
                    getNoListData(false,1)
                }
                //点击关注
                R.id.iv_tv_attention_video -> {
                    if (TextUtils.isEmpty(BaseApplication.basePreferences.token)){
                        EventBus.getDefault().post(MyLoginEvent(7))
                    }else{
                        // On a 200 reply, the follow flag is flipped in place on the adapter's
                        // item, between 0 and 1, and the list is redrawn; any other code shows the
                        // server message.
                        val dallMap = hashMapOf<String, Any>(
                            "followedUserId" to bm.userId
                        )
                        StarHttpMethod.apiInterface?.getFollow(dallMap)?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                                override fun successResult(result: DealResult) {
                                    if (result.code == 200) {
                                        if (bm.follow == 0) {
                                            bm.follow = 1
                                        }else{
                                            bm.follow = 0
                                        }
                                        mDealAdapter.notifyDataSetChanged()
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
        }
    }

    /**
     * Type 0 resets to page 1 and raises firstPageLoading; any other type advances current by one.
     * is_show is not read.
     */
    private fun getListData(is_show: Boolean,type:Int) {

        if (type == 0) {
            current = 1
            firstPageLoading = true
            val page = current
            // The filter drops a reply whose page no longer equals current. For example, if page 3
            // is pending when a refresh resets current to 1, the page-3 reply never reaches the
            // observer.
            StarHttpMethod.apiInterface?.getLiveList(1, 2,current,20)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.filter { page == current }?.subscribe(observer)
        }else{
            // current is raised before the request, so type 1 asks for the following page of 20
            // and type 0 resets to page 1; no page is asked for while page 1 is pending.
            if (firstPageLoading) return
            current++
            val page = current
            StarHttpMethod.apiInterface?.getLiveList(1, 2,current,20)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.filter { page == current }?.subscribe(observer)
        }
    }

    private val observer = object : BaseSmartSubscriber<IndexVideoResponse>() {
        override fun successResult(result: IndexVideoResponse) {
            // Cleared before the view check, so load-more is unblocked even when the view is gone.
            firstPageLoading = false
            // Replies can arrive after the view is destroyed, and the synthetic view references
            // below would then be null.
            if (view == null) return
            smartRefreshLayout.finishRefresh()
            if (result.code == "200") {
                val total = result.total
                // This is the raw row count before empty pull URLs are filtered out, so load-more
                // follows the server's count and not the number of rows shown.
                val size = result.rows.size
                // Load-more stays on while total is missing or the rows up to this page fall short
                // of it, e.g. total 45 with 20 rows enables it, and total 3 with 3 rows disables it.
                if (total == null || (current - 1) * 20 + size < total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // messageList mirrors the adapter, so later pages are appended to it
                if (messageList == null) {
                    messageList = ArrayList()
                } else if (current == 1) {
                    messageList!!.clear()
                }
                if (current == 1) {
                    // An empty first page hides the live pager and requests page 1 of the fallback
                    // list, and observeradd then makes that list visible.
                    if (result.rows.size == 0) {
                        getNoListData(true, 0)
                        des_title_tv.visibility = View.GONE
                        rv_leads.visibility = View.GONE
                    } else {
                        des_title_tv.visibility = View.GONE
                        rv_leads.visibility = View.VISIBLE
                        rv_leadsAdd.visibility = View.GONE
                        // Rows without a pull URL are dropped, because startPlay hands each
                        // selected row's URL to the player.
                        val collect: List<RowsBean> = result.rows.filter { it.pullUrl.isNotEmpty() }
                        mListAdapter.setNewData(collect)
                        messageList!!.addAll(collect)
                    }
                } else {
                    des_title_tv.visibility = View.GONE
                    rv_leads.visibility = View.VISIBLE
                    rv_leadsAdd.visibility = View.GONE
                    val collect: List<RowsBean> = result.rows.filter { it.pullUrl.isNotEmpty() }
                    mListAdapter.addData(collect)
                    messageList!!.addAll(collect)
                }
            } else {
                MToastUtil.show(view, result.msg)
            }
        }
        override fun failResult(failMsg: String) {
            firstPageLoading = false
            if (view == null) return
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            // Rows already on screen stay visible after a failure; the pager is hidden only when
            // it holds nothing.
            if (mListAdapter.data.size == 0) {
                rv_leads.visibility = View.GONE
            }
        }
    }
    private fun startPlay(position : Int){
        // The previous player is stopped before a new one is created, so only one stream plays at
        // a time.
        mLivePlayer?.stopPlay()
        mLivePlayer = V2TXLivePlayerImpl(context)
        // findViewByPosition returns null if that item is not laid out, in which case the player
        // gets no render view.
        val findViewByPosition = rv_leads.layoutManager?.findViewByPosition(position)
        mTUIPlayerView = findViewByPosition?.findViewById<TXCloudVideoView>(R.id.recycler_item_player_view)
        mLivePlayer?.setRenderView(mTUIPlayerView)
        val pullUrl = messageList?.get(position)?.pullUrl
        mLivePlayer?.startLivePlay(pullUrl)
        mLivePlayer?.setObserver(object : V2TXLivePlayerObserver() {
            override fun onSnapshotComplete(player: V2TXLivePlayer, image: Bitmap?) {
                super.onSnapshotComplete(player, image)
                Log.e("=====", "$image")
            }
        })
        // The snapshot result only reaches the observer set above, which logs the bitmap.
        mLivePlayer?.snapshot()
    }
    private fun stopPlay(index : Int){
        val findViewByPosition = rv_leads.layoutManager?.findViewByPosition(index)
        mTUIPlayerView = findViewByPosition?.findViewById<TXCloudVideoView>(R.id.recycler_item_player_view)
        // Only audio is paused, and the player instance is kept until the next startPlay or a stop
        // call.
        mLivePlayer?.pauseAudio()
    }
    override fun onPause() {
        super.onPause()
        stopPlay(pos)
        Log.e("=====123","onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("=====123","onDestroy")
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
        // The stream stops whenever the fragment is no longer visible; onResume reloads page 1 but
        // does not restart playback.
        mLivePlayer?.stopPlay()

        Log.e("=====123","onStop")
    }

    override fun onResume() {
        super.onResume()
        Log.e("=====123","onResume")
        getListData(true,0)
    }

    @Subscribe
    fun getOLiveEvent(event : OliveResultEvent){
        Log.e("=====123","${event.errCode}===${Constants.isTab}")
        // A zero error code while Constants.isTab is 1 reloads page 1; any other combination stops
        // the current player.
        if(event.errCode == 0 && Constants.isTab == 1){
            Log.e("=====123","getOLiveEvent00000")
            getListData(true,0)
        }else{
            Log.e("=====123","getOLiveEvent11111")
            mLivePlayer?.stopPlay()
        }

    }

    private fun getNoListData(is_show: Boolean,type:Int) {
        if (type == 0) {
            nocurrent = 1
            val page = nocurrent
            StarHttpMethod.apiInterface?.getNonLiveList(page,1)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.doOnNext { replyPage = page }?.subscribe(observeradd)
        }else{
            nocurrent++
            val page = nocurrent
            StarHttpMethod.apiInterface?.getNonLiveList(page,1)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.doOnNext { replyPage = page }?.subscribe(observeradd)
        }
    }
    private val observeradd = object : BaseSmartSubscriber<IndexAttentionResponse>() {
        override fun successResult(result: IndexAttentionResponse) {
            if (view == null) return
            if (result.code == "200") {
                rv_leadsAdd.visibility = View.VISIBLE
                // replyPage is the page of the request this response answers.
                if (replyPage == 1){
                    mDealAdapter.setNewData(result.rows)
                }else{
                    // An empty later page restarts the fallback list from page 1. For example, if
                    // page 4 comes back empty, page 1 is requested and its reply replaces the
                    // adapter data, while the empty rows are still appended first.
                    if (result.rows.size == 0){
                        getNoListData(false, 0)
                    }
                    mDealAdapter.addData(result.rows)
                }
            } else {
                MToastUtil.show(view, result.msg)
            }
        }
        override fun failResult(failMsg: String) {
            if (view == null) return
            MToastUtil.show(view, failMsg)
        }
    }
}
