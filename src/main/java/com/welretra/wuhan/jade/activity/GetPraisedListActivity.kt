/*
 * Shows the paged list of likes received, split into tabs by like type. Tab selection,
 * pull-to-refresh, load-more and each resume all go through getListData, which writes the query
 * into the shared mHashMap and tracks the page in current. The single observer then replaces or
 * appends adapter rows, switches load-more on or off and shows the empty view. The
 * pending-first-page flag and the page captured for each request stop responses that arrive out of
 * order from mixing pages.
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

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.mine.GetLikeAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.GetPraiseListResponse
import com.welretra.wuhan.jade.utils.MToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class GetPraisedListActivity : BaseActivity() {
    private var tab: Int = 0
    /**
     * Sent as the likeType query value; it is the tab position plus one, so it starts at 1 for the
     * first tab.
     */
    private var likeType: Int = 1
    /**
     * Reused for every request, so each call overwrites likeType, pageSize and pageNum before the
     * request is built.
     */
    private val mHashMap: HashMap<String, Any> = HashMap()
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    lateinit var mListAdapter: GetLikeAdapter
    /**
     * Page number of the most recent request; responses are checked against it, and a failed
     * load-more steps it back.
     */
    private var current: Int = 1
    /**
     * True from a page-1 request until its response or failure arrives; while set, load-more
     * requests are skipped so a second page cannot be fetched before page 1 replaces the list.
     */
    private var firstPageLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_praised_layout)
        setTitleName(R.string.person_2)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        EventBus.getDefault().register(this)
        initTab()
        initView()
    }

    fun onclick(v: View) {
        when (v.id) {
        }
    }

    private fun initView() {
        // Inflated once without a parent and given to the adapter whenever page 1 is empty or a
        // failure leaves no rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_image_view)
        emptyTv?.text = "暂无数据"
        mListAdapter = GetLikeAdapter(ArrayList<GetPraiseListResponse.RowsBean>())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mListAdapter.getItem(position) as GetPraiseListResponse.RowsBean
            when (view.id) {
                // Opens the details screen for the post the like belongs to, passing
                // contentPosts.id rather than the row's own id.
                R.id.card_shop_view -> {
                    Log.e("=====", bean.id)
                    startVerifyActivity(
                        ContentDetailsActivity::class.java,
                        Intent().putExtra("id", bean.contentPosts.id)
                    )

                }
            }
        }
        // Load-more starts off and is only turned on by the observer once a response shows that
        // more rows may exist.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            getListData(false, 0)
            // The refresh is finished when the response or the failure arrives.
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val start = System.currentTimeMillis()
            getListData(false, 1)
            val time = (System.currentTimeMillis() - start).toInt()
            // The load-more indicator is closed after the measured time or 1000 ms, whichever is
            // larger.
            refreshLayout.finishLoadMore(if (time > 1000) time else 1000)
        }


    }

    private fun initTab() {
        // One tab per string in the array, in array order, which fixes the likeType each tab
        // sends.
        val stringArray = context.resources.getStringArray(R.array.my_get_perise_titles)
        val tabEntities = ArrayList<CustomTabEntity>()
        for (element in stringArray) {
            tabEntities.add(
                TabEntity(
                    element,
                    0,
                    0
                )
            )
        }
        findViewById<CommonTabLayout>(R.id.order_tablayout).setTabData(tabEntities)
        // Set before the listener is attached, so this first selection sends no request; onResume
        // loads the first list.
        findViewById<CommonTabLayout>(R.id.order_tablayout).currentTab = this.tab
        findViewById<CommonTabLayout>(R.id.order_tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                // Tab positions start at 0 while likeType starts at 1, so tab 0 sends likeType 1.
                // This matches the initial likeType of 1.
                likeType = pos + 1
                getListData(true, 0)
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    private fun getListData(isRefresh: Boolean, type: Int) {
        mHashMap["likeType"] = likeType
        // Page size is fixed at 10.
        mHashMap["pageSize"] = 10
        // Type 0 restarts from page 1. Any other type fetches the next page, unless page 1 is
        // still pending.
        if (type == 0) {
            current = 1
            firstPageLoading = true
            // The page is captured for this request, and the filter passes the response only while
            // current still equals it. For example, if load-more asks for page 2 and a refresh
            // then resets current to 1, the page-2 response is dropped.
            val page = current
            mHashMap["pageNum"] = current
            StarHttpMethod.apiInterface?.getLikeList(mHashMap)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            if (firstPageLoading) return
            // Advances first, so from current 2 this requests page 3.
            current++
            val page = current
            mHashMap["pageNum"] = current
            StarHttpMethod.apiInterface?.getLikeList(mHashMap)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 each time the screen comes to the front, which is also the first load
        // after onCreate.
        getListData(false, 0)
    }

    /**
     * Shared by every request, so its callbacks read current and the adapter as they are when the
     * response arrives.
     */
    private val observer: BaseSmartSubscriber<GetPraiseListResponse> =
        object : BaseSmartSubscriber<GetPraiseListResponse>() {
            override fun successResult(result: GetPraiseListResponse) {
                // Cleared on any delivered response so load-more is allowed again.
                firstPageLoading = false
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                if (result.code == "200") {
                    // Load more stays on when total is missing or differs from the rows loaded so
                    // far including this page. With total 25 and 10 rows, it is enabled; with total
                    // 10 and 10 rows, it is disabled.
                    if (result.total == null || result.total != (if (current == 1) 0 else mListAdapter.data.size) + result.rows.size)
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
                    else
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                    // Page 1 replaces the rows, and an empty page 1 shows the empty view; later
                    // pages are appended.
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
                    // A non-200 code leaves the list unchanged and only shows the message.
                    MToastUtil.show(getView(), result.msg)
                }
            }

            override fun failResult(failMsg: String) {
                firstPageLoading = false
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
                // Steps the page back so the next load-more asks for the same page again; for
                // example, a failed page 3 sets current to 2 and the retry requests 3. Page 1 is
                // never stepped below 1.
                if (current > 1) current--
                if (mListAdapter.data.size == 0) {
                    // Runs only when nothing is loaded, so rows from earlier pages stay after a
                    // later page fails.
                    mListAdapter.setNewData(null)
                    mListAdapter.setEmptyView(emptyView)
                }
            }
        }
}
