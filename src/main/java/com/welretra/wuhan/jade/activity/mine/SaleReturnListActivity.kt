/*
 * Shows the user's refund and after-sale orders in a pull-to-refresh list that loads 10 rows per
 * page from returnOrder. getListData sends each request, and one shared observer handles every
 * response: it replaces the list for page 1 or appends later pages, switches load-more on or off
 * from the total, and closes the refresh indicator. The fields current and firstPageLoading link
 * the two and keep a load-more from overlapping a first-page reload. Row callbacks start per-row
 * countdowns, open PendingDetailActivity with the return id, or cancel a return and then reload
 * page 1.
 */
package com.welretra.wuhan.jade.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.PendingDetailActivity
import com.welretra.wuhan.jade.adapter.mine.SaleReturnAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse
import com.welretra.wuhan.jade.network.bean.SaleReturnResponse
import com.welretra.wuhan.jade.utils.DateTimeUtils
import com.welretra.wuhan.jade.utils.MToastUtil

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class SaleReturnListActivity : BaseActivity() {

    /**
     * The 1-based page most recently requested; the observer reads it to decide between replacing
     * and appending rows.
     */
    private var current = 1
    /**
     * Set when a page-1 request starts and cleared by either observer callback; while it is set,
     * load-more requests are dropped.
     */
    private var firstPageLoading = false
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private lateinit var mListAdapter: SaleReturnAdapter
    private var recyclerview: RecyclerView?=null
    /**
     * Holds only the most recently started countdown.
     */
    private var limitDisposable: Disposable? = null
    /**
     * Collects every countdown so onDestroy can clear them all.
     */
    private val limitDisposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_service_list)
        // Registration here is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        getListData(false,0)
    }

    private fun initView() {
        setTitleName("退款/售后")
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        val inflater = LayoutInflater.from(context)
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyTv?.text = "没有退款订单"
        mListAdapter = SaleReturnAdapter(ArrayList(), object : SaleReturnAdapter.RechargeClickListener {
            override fun itemClick(bean: SaleReturnResponse.RowsBean, type: String, view: TextView) {
                // The adapter reports which control was used through the type string; any type
                // other than the two named ones cancels the return.
                when (type) {
                    "倒计时" -> {
                        // restAutoLimit is used as a number of seconds left for this row.
                        setLitmitCutdownTime(bean.restAutoLimit,view)
                    }
                    "详情" ->{
                        startVerifyActivity(PendingDetailActivity::class.java, Intent().putExtra("id",bean.orderReturnInfo?.id))
                    }
                    else -> {
                        bean.orderReturnInfo.apply {
                            this?.id?.let{ id ->
                                StarHttpMethod.apiInterface?.cancelReturn(id)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<SaleReturnDetailResponse>() {
                                    override fun successResult(result: SaleReturnDetailResponse) {
                                        if (result.code == "200") {
                                            getListData(false,0)
                                        }
                                    }

                                    override fun failResult(failMsg: String) {
                                        MToastUtil.show(view,failMsg)
                                    }
                                })
                            }
                        }
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // Clicks on the detail status and on content_Yl both open the detail screen;
        // tv_musicStatus is accepted but does nothing.
        mListAdapter.setOnItemClickListener { _, view, position ->
            val bean = mListAdapter.getItem(position)!!
            when (view?.id) {
                R.id.tv_detailStatus -> startVerifyActivity(PendingDetailActivity::class.java, Intent().putExtra("id",bean.orderReturnInfo?.id))
                R.id.tv_musicStatus -> {}
                R.id.content_Yl -> startVerifyActivity(PendingDetailActivity::class.java, Intent().putExtra("id",bean.orderReturnInfo?.id))
            }
        }
        // Load-more starts off; the observer turns it on once a page shows that more rows remain.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshlayout ->
            getListData(false,0)
            // The refresh indicator is closed when the response or the failure arrives.
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshlayout ->
            val startTime = System.currentTimeMillis()
            getListData(false,1)
            var time  = (System.currentTimeMillis() - startTime).toInt();
            if(time <=1000)
                time = 1000
            // SmartRefreshLayout closes the load-more indicator after the given delay, which here
            // is never less than 1000 ms.
            refreshlayout?.finishLoadMore(time)

        }
    }

    /**
     * A type of 0 reloads from page 1, and any other type requests the next page, unless page 1 is
     * still pending. Pages always hold 10 rows.
     */
    fun getListData(is_show:Boolean,type:Int) {
        if (type == 0) {
            current = 1
            firstPageLoading = true
            val page = current
            // The filter drops any response whose page no longer matches current, so a late
            // response from an earlier request cannot overwrite the list.
            StarHttpMethod.apiInterface?.returnOrder(current,10)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.filter { page == current }?.subscribe(observer)
        } else {
            if (firstPageLoading) return
            // The page is advanced before the request is sent; failResult moves it back, so a
            // failed page 3 is requested again as page 3.
            current += 1
            val page = current
            StarHttpMethod.apiInterface?.returnOrder(current,10)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.filter { page == current }?.subscribe(observer)
        }
    }

    /**
     * Shared by both request paths, so it must read current to decide what a response means.
     */
    private val observer = object : BaseSmartSubscriber<SaleReturnResponse>() {
        override fun successResult(result: SaleReturnResponse) {
            firstPageLoading = false
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            if (result.code == "200") {
                val total = result.total
                val size = result.rows.size
                // Load-more stays on while fewer rows than the total have been loaded so far.
                // For example, total 25 with 10 rows on page 1 enables it.
                if (total == null || (current - 1) * 10 + size < total) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                }
                if (current == 1) {
                    if (result.rows.size == 0) {
                        // Clearing the data first lets the adapter show the empty view with its
                        // no-refund-orders text.
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        mListAdapter.setNewData(result.rows)
                    }
                } else {
                    mListAdapter.addData(result.rows)
                }
            } else {
                // A response with a code other than 200 only shows its message, and the list is
                // left unchanged.
                MToastUtil.show(view,result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // Rolls back the increment made in getListData; page 1 is never decremented.
            if (current > 1) current -= 1
            // The empty view appears only when nothing was loaded before; rows that are already
            // shown stay in place after a failure.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

    }


    /**
     * Disposes every countdown as well as unregistering from EventBus.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        limitDisposable?.dispose()
        limitDisposables.clear()
    }

    private fun setLitmitCutdownTime(countTime: Long, countdownView: TextView) {
        if (countTime > 0) {
            // Every countdown is tracked here and disposed in onDestroy.
            limitDisposable = Flowable.intervalRange(0, countTime + 1, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { aLong ->
                        DateTimeUtils.setTuiSecond(countTime - aLong, countdownView)
                    }
                    .doOnComplete {

                    }
                    .subscribe()
            limitDisposable?.let { limitDisposables.add(it) }
        }
    }
}
