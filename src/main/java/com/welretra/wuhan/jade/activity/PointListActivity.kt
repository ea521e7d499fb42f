/*
 * Shows the points-shop goods in a two-column grid, loaded from getBoundsList at 20 rows per
 * request. The first load in onCreate, pull-to-refresh and any AddServiceEvent on the EventBus all
 * restart at page 1, while load-more asks for the next page. Both paths share mHashMap, the
 * current page counter and one observer. The observer reads current to decide whether rows replace
 * or extend the adapter, turns load-more on or off against the reported total, and rolls the page
 * back on failure. Registering with EventBus in onCreate is paired with unregistering in
 * onDestroy.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.point.PointListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.eventbus.AddServiceEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.ShopCommentResponse
import com.welretra.wuhan.jade.utils.MToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_my_service_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 积分商城列表
 * */
class PointListActivity : BaseActivity() {
    lateinit var mListAdapter: PointListAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    /**
     * Request parameters reused by every call; pageNum and pageSize are overwritten before each
     * request.
     */
    private val mHashMap = HashMap<String, Any>()
    /**
     * Page last requested, starting at 1; the observer reads it to tell a first page from a later
     * one.
     */
    private var current = 1
    /**
     * True from a page-1 request until its response or failure; while it is set, load-more
     * requests are skipped.
     */
    private var firstPageLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_service_list)
        EventBus.getDefault().register(this)
        initView()
        getListData(true, 0)
    }

    private fun initView() {
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setTitleName(R.string.point_shop)
        setRightName(R.string.Points_Rule){
            startVerifyActivity(PointsRuleActivity::class.java)
        }
        setRightNameColor(R.color.black)
        // Inflated once without a parent and handed to the adapter whenever the list ends up
        // empty.
        val inflate = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyView = inflate
        emptyTv = emptyView?.findViewById<TextView>(R.id.empty_tv)
        emptyTv?.text = "暂无商品"
        mListAdapter = PointListAdapter(ArrayList())
        val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        base_recyclerView.layoutManager = layoutManager
        base_recyclerView.adapter = mListAdapter

        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            // getListData only subscribes; the observer closes the spinner when the response or
            // the failure arrives.
            getListData(false, 0)
        }
        base_smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            val start = System.currentTimeMillis()
            getListData(false, 1)
            // getListData only subscribes and returns, so the measured time is close to zero and
            // is raised to 1000, closing the footer one second later whenever the page actually
            // arrives.
            var time = (System.currentTimeMillis() - start).toInt()
            if (time <= 1000) time = 1000
            refreshLayout.finishLoadMore(time)
        }
        mListAdapter.setOnItemClickListener { _, view, position ->
            var item = mListAdapter.getItem(position)!!
            startVerifyActivity(ServiceDetailActivity::class.java, Intent().putExtra("userId", item.userId))
        }
    }

    private fun getListData(is_show: Boolean, type: Int) {
        val pageSize = 20
        // Type 0 restarts from page 1, and any other type fetches the next page, unless page 1 is
        // still pending. The is_show argument is not read.
        if (type == 0) {
            current = 1
            firstPageLoading = true
            mHashMap["pageNum"] = current
            mHashMap["pageSize"] = pageSize
            StarHttpMethod.apiInterface?.getBoundsList(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
        } else {
            // The page number advances before the request and is rolled back if the request
            // fails.
            if (firstPageLoading) return
            current++
            val page = current
            mHashMap["pageNum"] = current
            mHashMap["pageSize"] = pageSize
            // The filter compares against the page captured above: if a refresh resets current to
            // 1 or a failure rolls it back before this response lands, e.g. page 3 requested and
            // current back at 1, then 1 >= 3 fails and the stale rows are dropped.
            StarHttpMethod.apiInterface?.getBoundsList(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { current >= page }
                ?.subscribe(observer)
        }
    }

    private val observer = object : BaseSmartSubscriber<ShopCommentResponse>() {
        override fun successResult(result: ShopCommentResponse) {
            firstPageLoading = false
            base_smartRefreshLayout.finishRefresh()
            if (result.code == "200") {
                val total = result.total
                val size = result.rows.size
                // Example: current 2, 20 rows already shown, 20 new rows and total 45 give loaded
                // 40, so load-more stays on; a third page of 5 rows gives 45 and turns it off. A
                // null total always keeps load-more on.
                val loaded = if (current == 1) size else mListAdapter.data.size + size
                // Load-more is turned off once the rows loaded so far reach the reported total.
                if (total != null && loaded >= total) {
                    base_smartRefreshLayout.setEnableLoadMore(false)
                } else {
                    base_smartRefreshLayout.setEnableLoadMore(true)
                }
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
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // Undoes the increment made before a load-more request, so the next attempt asks for
            // the same page again; page 1 is never decremented.
            if (current > 1) current--
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

    /**
     * A posted AddServiceEvent reloads the list from page 1.
     */
    @Subscribe
    fun onRefreshEvent(event: AddServiceEvent) {
        getListData(true, 0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
