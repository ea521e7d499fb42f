/*
 * Shows the user's coupons in a tabbed, paged list, and lets the user open a coupon's detail
 * screen or claim a coupon. The selected tab sets status, which decides whether getListData calls
 * getCouponList or userCoupon. Refresh, load-more and OrderDataEvent all go through getListData,
 * which builds the request map and subscribes the shared observer. The observer fills or extends
 * the adapter and turns load-more on or off from the reported total. current and firstPageLoading
 * keep page requests in order, and initView must run before any request because the observer uses
 * mListAdapter and emptyView.
 */
package com.welretra.wuhan.jade.activity.coupon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.CouponDetailActivity
import com.welretra.wuhan.jade.adapter.coupon.MyCouponAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.eventbus.OrderDataEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CouponListResponse
import com.welretra.wuhan.jade.network.bean.ShoppingCarDataBean
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyCouponsActivity : BaseActivity() {

    /**
     * Coupon filter used by requests and clicks: -1 for the first tab, then 0, 1 and 2 for later
     * tabs; it starts from the "staute" extra, default 0.
     */
    private var status = 0
    /**
     * Index of the tab selected at start, read from the "tab" extra.
     */
    private var tab = 0
    lateinit var mListAdapter: MyCouponAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    /**
     * Request parameters, cleared and refilled on every getListData call.
     */
    private val mHashMap = HashMap<String, Any>()
    /**
     * Number of the last page requested: 1 after a reload, raised by load-more and lowered again
     * when a request fails.
     */
    private var current = 1
    /**
     * True from a page-1 request until its result or failure arrives; while it is set, load-more
     * requests are dropped.
     */
    private var firstPageLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coup_tab_layout)
        setTitleName("我的优惠劵")
        tab = intent.getIntExtra("tab", 0)
        status = intent.getIntExtra("staute", 0)
        initView()
        // Loads page 1 for the starting status, because setting the tab in initView does not
        // trigger a load.
        getListData(true, 0)
    }

    private fun initView() {
        val titles = context.resources.getStringArray(R.array.my_coupon_titles)
        val entities = ArrayList<CustomTabEntity>()
        for (i in titles.indices) {
            entities.add(TabEntity(titles[i], 0, 0))
        }
        findViewById<CommonTabLayout>(R.id.order_tablayout).setTabData(entities)
        // Set before the select listener is attached, so this does not start a request.
        findViewById<CommonTabLayout>(R.id.order_tablayout).currentTab = tab

        //切换
        findViewById<CommonTabLayout>(R.id.order_tablayout).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Maps tab position to status, e.g. position 2 gives status 1; only -1 is sent to
                // getCouponList.
                when (position) {
                    0 -> status = -1
                    1 -> status = 0
                    2 -> status = 1
                    else -> status = 2
                }

                // Restarts at page 1, so rows from the previous tab are replaced rather than
                // appended.
                getListData(true, 0)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        val empty = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyView = empty
        if (emptyView != null) {
            emptyTv = empty.findViewById(R.id.no_data_tv)
        }
        emptyTv?.text = "暂无优惠卷"
        // The adapter receives the status value at creation time, and the click listener passed
        // here does nothing.
        mListAdapter = MyCouponAdapter(ArrayList(), status,object : MyCouponAdapter.RechargeClickListener{
            override fun itemClick(bean: CouponListResponse.RowsBean, type: String) {

            }
        })

        // Handlers read status at click time, so they follow the tab currently selected.
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mListAdapter.getItem(position)!!
            when (view.id) {

                R.id.content_Yl -> {
                    // Taps on the content are ignored for statuses 1 and 2; any other status opens
                    // CouponDetailActivity with the coupon id and the status as a string, the same
                    // in both branches.
                    if (status != 1 && status != 2) {
                        if (status == -1) {
                            startVerifyActivity(
                                CouponDetailActivity::class.java,
                                Intent()
                                    .putExtra("id", bean.id)
                                    .putExtra("status", status.toString())
                            )
                        } else {
                            startVerifyActivity(
                                CouponDetailActivity::class.java,
                                Intent()
                                    .putExtra("id", bean.id)
                                    .putExtra("status", status.toString())
                            )
                        }

                    }
                }
                R.id.tv_add_content -> {
                    // Status 0 opens the detail screen, 1 and 2 do nothing, and the remaining case
                    // (-1 from the first tab) claims the coupon.
                    if (status == 0) {
                        if (bean.memCouponInfo != null) {
                            startVerifyActivity(
                                CouponDetailActivity::class.java,
                                Intent()
                                    .putExtra("id", bean.id)
                                    .putExtra("status", status.toString())
                            )
                        } else {
                            startVerifyActivity(
                                CouponDetailActivity::class.java,
                                Intent()
                                    .putExtra("id", bean.id)
                                    .putExtra("status", status.toString())
                            )
                        }
                    } else if (status == 1 || status == 2) {
                        //不操作

                    } else {
                        val map = HashMap<String, Any>()
                        if (bean.memCouponInfo != null) {
                            map["couponId"] = bean.id
                        } else {
                            map["couponId"] = bean.id
                        }

                        // Claims the coupon by id; on code "200" it only shows the server message,
                        // and the list is not reloaded here.
                        StarHttpMethod.apiInterface?.receiveCoupon(map)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<ShoppingCarDataBean>() {
                                override fun successResult(result: ShoppingCarDataBean) {
                                    if (result.code == "200") {
                                        ToastUtil.makeText(this@MyCouponsActivity, result.msg)
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    ToastUtil.makeText(this@MyCouponsActivity, failMsg)
                                }
                            })
                    }
                }
            }

        }
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {
            // `getListData` only subscribes and returns, so the refresh is finished when the
            // response or the failure arrives.
            getListData(false, 0)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener {
            // getListData returns once it has subscribed, so t measures only that setup. The
            // load-more animation ends after at least 1000 ms: a t of 3 ms gives 1000, a t of 1500
            // gives 1500.
            val start = System.currentTimeMillis()
            getListData(false, 1)
            val end = System.currentTimeMillis()
            val t = (end - start).toInt()
            val total = if (t <= 1000) {
                1000
            } else {
                t
            }
            it.finishLoadMore(total)
        }
    }


    /**
     * Reloads page 1 only for event type 1; onDataRefreshEvent also receives every OrderDataEvent,
     * so a type 1 event starts two reloads.
     */
    @Subscribe
    fun getOrderEvent(event: OrderDataEvent) {
        if (event.type == 1) {
            getListData(true, 0)
        }
    }

    /**
     * One subscriber serves every list request, so the page it handles is read from current when
     * the result arrives, not stored per request.
     */
    private val observer = object : BaseSmartSubscriber<CouponListResponse>() {
        override fun successResult(result: CouponListResponse) {
            firstPageLoading = false
            // Only the refresh is ended here; load-more is ended by the delayed finishLoadMore in
            // its listener.
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            if (result.code == "200") {
                val total = result.total
                val size = result.rows.size

                // Page 1 replaces the list, so only its rows count; later pages add to the rows
                // already shown.
                val loaded = if (current == 1) size else mListAdapter.data.size + size

                // Compares the total with all rows loaded so far. For example, a total of 10
                // with 10 rows loaded turns load-more off, while a total of 25 with 10 rows
                // keeps it on.
                if (total != null && loaded >= total) {
                    //停止加载
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                        false
                    )
                } else {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                        true
                    )
                }
                if (current == 1) {
                    // An empty first page clears the adapter and shows the empty view.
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
                // A non-200 code shows the server message and leaves the list and current
                // unchanged.
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            // Rolls back the failed page so the next load-more asks for it again: a failed page 3
            // leaves current at 2, and the retry requests 3.
            if (current > 1) current--
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // The empty view appears only when nothing is shown; a failed later page keeps the
            // rows already loaded.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

    }

    /**
     * is_show is not read here; a type of 0 reloads, and any other type requests the next page.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        mHashMap.clear()
        mHashMap["pageSize"] = 10
        // Type 0 restarts at page 1; any other type asks for the next page, e.g. current 2 becomes
        // 3, unless page 1 is still pending.
        if (type == 0) {
            current = 1
            firstPageLoading = true
            mHashMap["pageNum"] = current
            // Status -1 queries getCouponList with isReceived 1 and status 1; other statuses go to
            // userCoupon with the status itself.
            if (status == -1) {
                mHashMap["isReceived"] = 1
                mHashMap["status"] = 1

                StarHttpMethod.apiInterface?.getCouponList(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
            } else {
                mHashMap["status"] = status
                StarHttpMethod.apiInterface?.userCoupon(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
            }

        } else {
            // While page 1 is pending, load-more returns at once and leaves current at 1.
            if (firstPageLoading) return
            current++
            mHashMap["pageNum"] = current
            // The filter drops this page if a reload has set current below it before the response
            // arrives. For example, page 3 arriving when current is 1 is not appended.
            val page = current
            if (status == -1) {
                mHashMap["isReceived"] = 1
                mHashMap["status"] = 1

                StarHttpMethod.apiInterface?.getCouponList(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.filter { current >= page }
                    ?.subscribe(observer)
            } else {
                mHashMap["status"] = status
                StarHttpMethod.apiInterface?.userCoupon(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.filter { current >= page }
                    ?.subscribe(observer)
            }
        }


    }

    @Subscribe
    fun onDataRefreshEvent(event: OrderDataEvent) {
        // Reloads page 1 for any OrderDataEvent, whatever its type.
        getListData(false, 0)
    }

    override fun onDestroy() {
        // Stops event delivery to both @Subscribe handlers before the activity is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
