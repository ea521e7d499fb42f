/*
 * Shows a paged list of either followed users or followers, chosen by the "type" extra: "我的关注"
 * gives list type 1, and anything else gives type 2. getListData either resets to page 1 or
 * requests the next page. Both paths share mHashMap, one observer and the current page counter,
 * and a filter drops any response whose page no longer equals current. The shared observer
 * replaces or appends rows, toggles load-more and shows the empty view. An AddServiceEvent reloads
 * page 1, and item taps open a profile or send a follow request that reloads page 1 on success.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.FansFocusListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.eventbus.AddServiceEvent
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.FanseResponse
import com.welretra.wuhan.jade.utils.MToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 粉丝或关注列表
 */
class FansFocusListActivity : BaseActivity() {

    /**
     * Created in initView with mode 1 for follows and 2 for fans; the observer reads it, so
     * initView must run before any request is sent.
     */
    lateinit var mListAdapter: FansFocusListAdapter
    /**
     * Request parameters shared by every list request; type, pageNum and pageSize are rewritten
     * before each call.
     */
    private val mHashMap = HashMap<String, Any>()
    /**
     * Last page requested: reset to 1 on refresh, pre-incremented on load-more, and stepped back
     * by one on failure.
     */
    private var current = 1
    /**
     * True while a page-1 request is in flight; load-more returns early meanwhile, so page 2 is
     * never requested before page 1 arrives.
     */
    private var firstPageLoading = false
    /**
     * Inflated once in initView and reused whenever the list ends up empty.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    /**
     * One observer serves both refresh and load-more responses and tells them apart by current.
     */
    private val observer = object : BaseSmartSubscriber<FanseResponse>() {
        override fun successResult(result: FanseResponse) {
            firstPageLoading = false
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            // The code is compared as the string "200"; any other code shows result.msg and leaves
            // the list as it was.
            if (result.code == "200") {
                // A null total keeps load-more enabled.
                val total = result.total
                val currentTotal: Int = result.rows.size
                // Load-more turns off once the rows loaded so far reach total. For example,
                // total 15 stays on after page 1 (10 rows) and turns off after page 2 (5 rows).
                if (total == null || total > (if (current == 1) 0 else mListAdapter.data.size) + currentTotal) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true) //可以上拉加载
                } else {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false) //不可以继续上拉加载
                }
                // Page 1 replaces the rows, and an empty page 1 clears the adapter and shows the
                // empty view; later pages append.
                if (current == 1) {
                    if (result.rows.size == 0) {
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        mListAdapter.setNewData(result.rows)
                    }
                } else {
                    // finishLoadMore is not called here; the load-more listener schedules it
                    // itself.
                    mListAdapter.addData(result.rows)
                }
            } else {
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            // Rolling back means the next load-more asks for the same page again, e.g. a failed
            // page 3 sets current to 2, and the retry requests 3.
            if (current > 1) current--
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // Rows already loaded are kept on failure; the empty view appears only when nothing is
            // loaded.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_service_list)
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
        getListData(true,0)
    }

    /**
     * Any AddServiceEvent reloads page 1; with no threadMode given, EventBus delivers it on the
     * posting thread.
     */
    @Subscribe
    public fun onRefreshEvent(event: AddServiceEvent) {
        getListData(true,0)
    }

    private fun initView() {
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setTitleName(intent.getStringExtra("type"))
        setRightNameColor(R.color.black)
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        // A missing extra also fails this comparison, so it falls into the fans branch.
        if (intent.getStringExtra("type").equals("我的关注")){
            emptyTv?.text = "暂无关注"
            mListAdapter = FansFocusListAdapter(ArrayList(),1 )
        }else{
            emptyTv?.text = "暂无粉丝"
            mListAdapter = FansFocusListAdapter(ArrayList(),2)
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        //初始为永不可上拉加载
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        // The refresh is finished when the response or the failure arrives.
        refreshLayout.setOnRefreshListener { reLayout: RefreshLayout ->
            getListData(false,0)
        }
        // getListData only subscribes and returns at once, so the measured delay is normally tiny
        // and is raised to 1000 ms, e.g. 30 becomes 1000. The indicator then closes after that
        // delay whether or not the response has arrived.
        refreshLayout.setOnLoadMoreListener { reLayout: RefreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            var delay = (System.currentTimeMillis() - startTime).toInt()
            delay = if (delay <= 1000) 1000 else delay
            reLayout.finishLoadMore(delay)
        }
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val fanseFollowerBean = mListAdapter.getItem(position)!!
            when (view.id) {
                // In follows mode the other user is followedUserId, and in fans mode it is userId;
                // the iv_pic branch below uses the same rule.
                R.id.FansFront_rl -> {
                    if (intent.getStringExtra("type").equals("我的关注")){
                        startActivity(Intent(context, PersonHomePageActivity::class.java).putExtra("id",fanseFollowerBean.followedUserId))
                    }else{
                        startActivity(Intent(context, PersonHomePageActivity::class.java).putExtra("id",fanseFollowerBean.userId))
                    }
                }
                // Sends a follow request for the other user and reloads page 1 when it succeeds.
                R.id.iv_next -> {
                    val hashMap = HashMap<String, Any>()
                    if (intent.getStringExtra("type").equals("我的关注")){
                        hashMap["followedUserId"] = fanseFollowerBean.followedUserId
                    }else{
                        hashMap["followedUserId"] = fanseFollowerBean.userId
                    }


                    // If apiInterface is null, nothing is sent and no message is shown.
                    val observable = StarHttpMethod.apiInterface?.getFollow(hashMap)

                    observable?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                            override fun successResult(result: DealResult) {
                                // This response's code is compared as the integer 200, unlike the
                                // list's string "200".
                                if (result.code == 200) {
                                    getListData(false,0)
                                } else {
                                    MToastUtil.show(view, result.msg)
                                }
                            }

                            override fun failResult(failMsg: String) {
                                MToastUtil.show(view, failMsg)
                            }
                        })
                }
                R.id.iv_pic -> {
                    if (intent.getStringExtra("type").equals("我的关注")){
                        startActivity(Intent(context, PersonHomePageActivity::class.java).putExtra("id",fanseFollowerBean.followedUserId))
                    }else{
                        startActivity(Intent(context, PersonHomePageActivity::class.java).putExtra("id",fanseFollowerBean.userId))
                    }
                }
            }
        }
    }

    /**
     * 获取数据列表
     */
    fun getListData(is_show: Boolean, type: Int) {
        // The list type is rewritten on every call from the intent extra.
        if (intent.getStringExtra("type").equals("我的关注")){
            mHashMap["type"] = 1
        }else{
            mHashMap["type"] = 2
        }
        //type = 0或1
        if (type == 0) {
            // The refresh path always restarts at page 1 with 10 rows per page.
            current = 1
            firstPageLoading = true
            // The captured page lets the filter discard stale replies, e.g. a refresh during a
            // page-3 load sets current to 1, so the page-3 reply is dropped.
            val page = current
            mHashMap["pageNum"] = 1
            mHashMap["pageSize"] = 10
            val observable = StarHttpMethod.apiInterface?.getFollowList(mHashMap)
           observable?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else { //加载更多
            // current is pre-incremented before the request: 1 becomes 2 and page 2 is requested.
            // It is rolled back in failResult if the request fails.
            if (firstPageLoading) return
            mHashMap["pageNum"] = ++current
            // A refresh started before this reply arrives resets current to 1, and the filter then
            // drops this page.
            val page = current
            mHashMap["pageSize"] = 10
            val observable = StarHttpMethod.apiInterface?.getFollowList(mHashMap)
            observable?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }
}
