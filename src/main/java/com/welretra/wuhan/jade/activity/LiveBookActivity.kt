/*
 * Shows a paged list of live-stream bookings in a pull-to-refresh RecyclerView, and opens the
 * audience screen for a booking whose stream has started. getListData writes the page request into
 * mHashMap and sends it through StarHttpMethod. The shared observer then replaces or extends
 * mListAdapter and turns load-more on or off by comparing the server total with the rows held.
 * current is the page number that both sides read: a refresh resets it to 1, a load-more raises it
 * first, and a failed load-more steps it back.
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

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.LiveBookAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.LiveBookResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_notification_list_layout.*

import org.greenrobot.eventbus.EventBus

class LiveBookActivity : BaseActivity() {

    private var status: Int = 1
    lateinit var mListAdapter: LiveBookAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    /**
     * Request parameters reused by every call; pageNum and pageSize are rewritten before each
     * request.
     */
    private val mHashMap: HashMap<String, Any> = HashMap()
    /**
     * One-based page of the latest request; the observer uses it to choose between replacing and
     * appending, and the filter uses it to drop stale responses.
     */
    private var current = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list_layout)
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this)
        setTitleName("直播预约")
        setLineIsShow(true)
        initView()
        // The first load takes the refresh path, so page 1 replaces the list.
        getListData(true, type = 0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        // Inflated once without a parent, and attached to the adapter only when page 1 is empty or
        // a failure leaves no rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.emptyText)
        emptyImg = emptyView?.findViewById(R.id.emptyImage)
        emptyTv?.text = resources.getString(R.string.no_notification)
        mListAdapter = LiveBookAdapter(ArrayList())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        // Load-more starts off; the observer turns it on once a response shows more rows remain.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener {
            getListData(false, type = 0)
            // getListData only starts the request; the observer closes the refresh indicator.
        }
        base_smartRefreshLayout.setOnLoadMoreListener {
            val nowTime = System.currentTimeMillis()
            getListData(false, type = 1)
            val elapsedMs = (System.currentTimeMillis() - nowTime).toInt()
            // getListData returns as soon as the request is subscribed, so elapsedMs is usually
            // tiny and the 1000 ms floor applies; for example, 3 ms elapsed gives
            // finishLoadMore(1000).
            it.finishLoadMore(if (elapsedMs > 1000) elapsedMs else 1000)
        }

        // Only submit_btn acts, branching on bean.liveOn; a value outside 1 to 4 does nothing.
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = mListAdapter.getItem(position) as LiveBookResponse.RowsBean
            when {
                view.id === R.id.submit_btn ->
                  when (bean.liveOn) {
                    1 -> {
                        //直播未开始
                        ToastUtil.makeText(context, "还未开播")
                    }
                    2 -> {
                        //直播已经开始
                        if (FloatWindow.mIsShowing) {
                            FloatWindow.getInstance().destroy()
                        }
                          // Copies the user id, token and avatar from basePreferences into
                          // SPUtils' default store before the audience screen starts.
                          SPUtils.getInstance().put("userID",BaseApplication.basePreferences.userID)
                          SPUtils.getInstance().put("token",BaseApplication.basePreferences.token)
                          SPUtils.getInstance().put("faceurl",BaseApplication.basePreferences.readAvatar())
                        // These static fields receive the same room details that the intent extras
                        // below carry.
                        Constants.onclickType = 0
                        Constants.float_ROOM_TITLE = bean.liveRecord.hostName
                        Constants.float_GROUP_ID = bean.liveRecord.imGroupId.toInt()
                        Constants.float_PUSHER_ID = bean.liveRecord.imGroupId
                        Constants.float_pullUrl = bean.liveRecord.pullUrl
                        Constants.float_PUSHER_NAME = bean.liveRecord.hostName
                        Constants.float_COVER_PIC = bean.liveRecord.coverImg
                        Constants.float_PUSHER_AVATAR = bean.liveRecord.avatar
                        Constants.float_ID = bean.liveRecord.id
                        Log.e("=======USERID",BaseApplication.basePreferences.userID)
                        Log.e("=======FACEURL",BaseApplication.basePreferences.readAvatar())
                        // The group id is passed twice: as an Int under group_id and unchanged
                        // under pusher_id. use_cdn_play is always true.
                        val intent = Intent(this, ShowLiveAudienceActivity::class.java)
                        intent.putExtra("room_title", bean.liveRecord.hostName)
                        intent.putExtra("group_id", bean.liveRecord.imGroupId.toInt())
                        intent.putExtra("use_cdn_play", true)
                        intent.putExtra("pusher_id", bean.liveRecord.imGroupId)
                        intent.putExtra("pullUrl", bean.liveRecord.pullUrl)
                        intent.putExtra("pusher_name", bean.liveRecord.hostName)
                        intent.putExtra("cover_pic", bean.liveRecord.coverImg)
                        intent.putExtra("pusher_avatar", bean.liveRecord.avatar)
                        startActivity(intent)

                    }
                    3 -> {
                        //直播已经结束
                        ToastUtil.makeText(context, "直播结束")
                    }
                    4 -> {
                        ToastUtil.makeText(context, "已过期")

                    }
                }
            }
        }
    }

    /**
     * One subscriber serves both refresh and load-more; current tells which kind of page arrived.
     */
    private val observer = object : BaseSmartSubscriber<LiveBookResponse>() {
        override fun successResult(result: LiveBookResponse) {
            // Called for load-more pages too; the load-more indicator is closed by the listener's
            // timed call instead.
            base_smartRefreshLayout.finishRefresh()
            if (result.code == "200") {
                if (result.total != null) {
                    // Compares total with the rows loaded so far, including this page. For
                    // example, total 10 with 10 rows turns load-more off, while total 25 with a
                    // first page of 10 leaves it on.
                    if (result.total!!.toInt() <= (if (current == 1) 0 else mListAdapter.data.size) + result.rows.size) {
                        base_smartRefreshLayout.setEnableLoadMore(false)
                    } else {
                        base_smartRefreshLayout.setEnableLoadMore(true)
                    }
                } else {
                    base_smartRefreshLayout.setEnableLoadMore(true)
                }
                // On page 1 the rows replace the data, and an empty page clears the list and shows
                // emptyView. Later pages append.
                if (current == 1) {
                    if (result.rows.size == 0) {
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        mListAdapter.setNewData(result.rows)
                    }
                } else {
                    mListAdapter.addData(result.rows)
                }
            } else {
                // A code other than "200" shows msg and leaves the list and the load-more setting
                // unchanged.
                MToastUtil.show(getView(), result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            ToastUtils.showShort(failMsg)
            // Undoes the load-more increment so the same page is asked for again; for example, a
            // failed page 3 sets current back to 2, and the next load-more requests 3.
            if (current > 1) current--
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // A failed refresh keeps any rows already shown; the empty view appears only when
            // nothing is listed.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

    /**
     * type 0 reloads from page 1; any other type fetches the page after current.
     */
    private fun getListData(is_show: Boolean, type: Int){
        if (type == 0) {
            current = 1
            // The captured page lets the filter discard this response if another refresh or
            // load-more has changed current before it arrives.
            val page = current
            mHashMap.put("pageNum",1)
            mHashMap.put("pageSize",10)
            // If apiInterface is null, the safe-call chain sends nothing and the observer is never
            // called.
            StarHttpMethod.apiInterface?.userPreviewList(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)

        } else {
            // Pre-increment: current goes from 1 to 2 before it is stored, so the first load-more
            // requests page 2.
            mHashMap.put("pageNum",++current )
            val page = current
            mHashMap.put("pageSize",10)

            StarHttpMethod.apiInterface?.userPreviewList(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }

}
