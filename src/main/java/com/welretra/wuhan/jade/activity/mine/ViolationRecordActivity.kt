/*
 * Shows a paged list of violation records from reportlistForApp, 20 rows per page, with
 * pull-to-refresh and load-more. getListData builds the request and subscribes the shared
 * observer, which fills the adapter and turns load-more on or off from the reported total.
 * current, firstPageLoading and mHashMap are shared between the request code and the observer
 * callbacks. An AddServiceEvent on the EventBus reloads the first page.
 */
package com.welretra.wuhan.jade.activity.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.home.ViolationRecordListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.eventbus.AddServiceEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.ReportListResponse
import com.welretra.wuhan.jade.utils.MToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 违规记录列表
 */
class ViolationRecordActivity : BaseActivity() {

    /**
     * One request map is reused for every call, so pageNum and pageSize are overwritten each time
     * rather than built fresh.
     */
    private val mHashMap = hashMapOf<String, Any>()
    /**
     * Page number of the latest request; 1 marks a first-page load, and the observer uses it to
     * choose between replacing and appending rows.
     */
    private var current = 1
    /**
     * Set while a first-page request is pending, and cleared by either observer callback.
     */
    private var firstPageLoading = false

    lateinit var mListAdapter: ViolationRecordListAdapter

    /**
     * Inflated once and handed to the adapter whenever the list ends up with no rows.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_service_list)
        // Registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)

        initView()
        getListData(true, 0)
    }


    private fun initView() {
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setTitleName("违规记录")
        setRightNameColor(R.color.black)
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_content_tv)
        emptyTv?.text = "暂无违规记录"

        mListAdapter = ViolationRecordListAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // Load-more stays off until a response compares the loaded rows with the total.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {
            // getListData returns once the request is subscribed; the observer finishes the
            // refresh when the response or the failure arrives.
            getListData(false, 0)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener {
            // The timed call only subscribes, so the measured time is usually small and the
            // load-more indicator is held for 1000 ms; only a call over 1000 ms uses its own
            // duration.
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            val endTime = System.currentTimeMillis()
            val elapsed = (endTime - startTime).toInt()
            it.finishLoadMore(
                if (elapsed <= 1000) {
                    1000
                } else
                    elapsed
            )
        }
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)!!
        }
    }


    /**
     * Type 0 restarts from page 1, and any other type requests the next page; is_show is not read.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        val PAGESIZE = 20
        if (type == 0) {
            current = 1
            firstPageLoading = true
            val page = current
            mHashMap["pageNum"] = 1
            mHashMap["pageSize"] = PAGESIZE
            // The filter drops a response once current has moved on. For example, if page 3 is
            // pending and a refresh resets current to 1, the late page-3 result is never
            // delivered.
            StarHttpMethod.apiInterface?.reportlistForApp(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.filter { page == current }?.subscribe(observer)

        } else {
            // Pre-increment, so the first load-more asks for page 2; the observer reads current to
            // tell a first page from a later one. None is sent while page 1 is still pending.
            if (firstPageLoading) return
            mHashMap["pageNum"] = ++current
            val page = current
            mHashMap["pageSize"] = PAGESIZE
            StarHttpMethod.apiInterface?.reportlistForApp(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.filter { page == current }?.subscribe(observer)
        }
    }


    /**
     * A single observer object serves every request, both first-page and later pages.
     */
    private val observer = object : BaseSmartSubscriber<ReportListResponse>() {
        override fun successResult(result: ReportListResponse) {
            firstPageLoading = false
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            if (result.code == "200") {
                val total = result.total
                // On later pages the new rows are counted on top of those already shown, e.g. 20
                // shown plus 20 received gives 40.
                val size = if (current == 1) result.rows.size else mListAdapter.data.size + result.rows.size
                // Load-more stays on when total is missing or differs from the number of rows loaded
                // so far; e.g. total 45 with 20 rows enables it, total 7 with 7 rows disables it.
                if (total == null || total != size) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                }
                // A first page replaces the list; an empty first page clears it and shows the
                // empty view.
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
                // On an error code, the page counter steps back so the next load-more asks for the
                // same page again.
                if (current > 1) current--
                MToastUtil.show(view, result.msg)
            }
        }

        // A failure also steps back the page counter and closes both indicators. The empty view is
        // shown only when nothing is loaded, so rows already on screen stay.
        override fun failResult(failMsg: String) {
            firstPageLoading = false
            if (current > 1) current--

            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    }

    /**
     * Any AddServiceEvent posted elsewhere triggers a full reload from page 1.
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
