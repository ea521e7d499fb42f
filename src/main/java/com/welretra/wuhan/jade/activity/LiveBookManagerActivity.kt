/*
 * Shows a paged list of live previews fetched from the preview endpoint ten rows at a time, with
 * pull-to-refresh reloading page 1 and load-more appending later pages. Every request goes through
 * getListData, which updates the shared current page and request map, and every reply lands in the
 * single observer, which replaces or appends rows or falls back to the empty view. A tap on a
 * row's submit button is routed by that row's liveOn value: it opens a settings screen, enters the
 * live room as audience, or shows a toast. EventBus registration spans onCreate to onDestroy.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.LiveBookManagerAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.LiveBookResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class LiveBookManagerActivity : BaseActivity() {

    /**
     * Starts with an empty ArrayList in initView; observer replaces its data on page 1 and appends
     * on later pages.
     */
    lateinit var mListAdapter: LiveBookManagerAdapter
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    /**
     * Inflated once in initView and handed to the adapter whenever page 1 comes back empty or a
     * failure leaves no rows.
     */
    private var emptyView: View? = null
    private var status = 1
    /**
     * Reused by every request; both branches of getListData overwrite pageNum and pageSize before
     * each call.
     */
    private val mHashMap = HashMap<String, Any>()

    /**
     * Page number of the last request sent, stepped back when a later page fails; 1 means the
     * next result replaces the list, anything higher appends to it.
     */
    private var current = 1

    /**
     * True from a page-1 request until its reply or failure reaches observer; while set, load-more
     * requests are skipped.
     */
    private var firstPageLoading = false

    /**
     * One subscriber shared by all requests, so it reads current to tell a first page from a later
     * one rather than carrying the page itself.
     */
    private val observer = object : BaseSmartSubscriber<LiveBookResponse>() {
        override fun successResult(result: LiveBookResponse) {
            firstPageLoading = false
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            // Any code other than "200" counts as a rejected page: the advance made by load-more
            // is undone and the message is shown.
            if (result.code.equals("200")) {
                if (current == 1) {
                    if (result.rows.size==0){
                        // Clearing the data before setting emptyView makes the adapter show the
                        // empty layout instead of leftover rows.
                        mListAdapter.setNewData(null)
                        mListAdapter.emptyView = emptyView
                    }else{
                        mListAdapter.setNewData(result.rows)
                    }
                } else {
                    mListAdapter.addData(result.rows)
                }

            } else {
                if (current > 1) current--
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            // Example: a load-more moved current from 2 to 3 and failed, so current goes back to 2
            // and the next load-more asks for page 3 again. Page 1 is never stepped below 1.
            if (current > 1) current--
            ToastUtils.showShort(failMsg)
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // The empty view is shown only when nothing is listed yet; rows from earlier pages
            // stay visible after a later page fails.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list_layout)
        EventBus.getDefault().register(this)
        setTitleName("预告管理")
        setLineIsShow(true)



        // initView must run first, since observer and the listeners use mListAdapter and
        // emptyView, which it creates.
        initView()
        getListData(true, 0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_text_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_img)
        emptyTv?.text = resources.getString(R.string.no_notification)

        mListAdapter = LiveBookManagerAdapter(ArrayList())

        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        // The request runs on the io scheduler, so the elapsed time covers only sending it, not
        // the reply; the reply is handled in observer, which also finishes the refresh.
        refreshLayout.setOnRefreshListener {
            getListData(false, 0)
        }
        refreshLayout.setOnLoadMoreListener {
            // getListData only builds and subscribes the request, so the measured time is tiny and
            // the spinner is closed after at least one second. Example: check_time of 3 ms gives
            // finishLoadMore(1000); 1500 ms gives finishLoadMore(1500).
            val allTime: Long = System.currentTimeMillis()
            getListData(false, 1)
            val check_time = System.currentTimeMillis() - allTime
            if (check_time <= 1000) {
                it.finishLoadMore(1000)
            } else {
                it.finishLoadMore(check_time.toInt())
            }
        }

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item: LiveBookResponse.RowsBean = mListAdapter.getItem(position) as LiveBookResponse.RowsBean
            // Only the submit button inside a row is handled; taps on other child views are
            // ignored.
            if (view!!.id == R.id.submit_btn) {
                // liveOn values outside 1 to 4 do nothing.
                when (item.liveOn) {
                    1 -> {
                        // Passes the next live record id and the preview id on to
                        // OliveSettingActivity.
                        startVerifyActivity(OliveSettingActivity::class.java, Intent().putExtra("id", item.nextLiveRecordId).putExtra("livePreviewId", item.id))
                    }
                    2 -> {
                        // 进入直播间
                        SPUtils.getInstance().put("userID", BaseApplication.basePreferences.userID)
                        SPUtils.getInstance().put("token", BaseApplication.basePreferences.token)
                        SPUtils.getInstance().put("faceurl", BaseApplication.basePreferences.readAvatar())
                        // The Constants fields mirror the extras passed below, so the floating
                        // window can show this same room later.
                        Constants.onclickType = 0
                        Constants.float_ROOM_TITLE = item.liveRecord.hostName
                        Constants.float_GROUP_ID = item.liveRecord.imGroupId.toInt()
                        Constants.float_PUSHER_ID = item.liveRecord.imGroupId
                        Constants.float_pullUrl = item.liveRecord.pullUrl
                        Constants.float_PUSHER_NAME = item.liveRecord.hostName
                        Constants.float_COVER_PIC = item.liveRecord.coverImg
                        Constants.float_PUSHER_AVATAR = item.liveRecord.avatar

                        Constants.float_ID = item.liveRecord.id
                        // An open floating window is destroyed before a new audience screen is
                        // started.
                        if (FloatWindow.mIsShowing) {
                            FloatWindow.getInstance().destroy()
                        }
                        Log.e("=======USERID", BaseApplication.basePreferences.userID)
                        Log.e("=======FACEURL", BaseApplication.basePreferences.readAvatar())
                        startActivity(Intent(this,ShowLiveAudienceActivity::class.java).apply{
                            putExtra("room_title", item.liveRecord.hostName)
                            putExtra("group_id", item.liveRecord.imGroupId.toInt())
                            putExtra("use_cdn_play", true)
                            putExtra("pusher_id", item.liveRecord.imGroupId)
                            putExtra("pullUrl", item.liveRecord.pullUrl)
                            putExtra("pusher_name", item.liveRecord.hostName)
                            putExtra("cover_pic", item.liveRecord.coverImg)
                            putExtra("pusher_avatar", item.liveRecord.avatar)
                        })
                    }
                    3 -> {
                        ToastUtil.makeText(context,"直播结束")
                    }
                    4 -> {
                        ToastUtil.makeText(context,"已过期")
                    }
                }
            }
        }
    }

    private fun getListData(is_show: Boolean, type: Int) {

        // Type 0 resets to page 1; any other type moves to the next page before the request is
        // sent, and sends nothing while page 1 is still pending.
        if (type == 0) {
            current = 1
            firstPageLoading = true
            val page = current
            mHashMap.put("pageNum", current)
            mHashMap.put("pageSize", 10)
            // page is captured so that the filter can drop a successful reply once current has
            // moved on. Example: a load-more for page 2 is still pending when a refresh resets
            // current to 1; the page-2 rows arrive with page 2 against current 1 and are
            // discarded. The filter does not stop errors, which still reach failResult.
            StarHttpMethod.apiInterface
                ?.preview(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            if (firstPageLoading) return
            // Advances before sending, so observer sees the requested page in current; failures
            // and non-200 replies step it back.
            current++
            val page = current
            mHashMap.put("pageNum", current)
            mHashMap.put("pageSize", 10)
            StarHttpMethod.apiInterface
                ?.preview(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }

}
