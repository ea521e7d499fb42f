/*
 * Shows a three-column grid of hot-list entries for Constants.hotID, fetched 10 per page. Page 1
 * reloads on every resume and on pull-to-refresh. getListData sets the shared page counter current
 * and subscribes the single observer, which replaces the grid on page 1 and appends on later
 * pages. The firstPageLoading flag is set when page 1 is requested and cleared by either observer
 * callback. While it is set, load more cannot advance current. Tapping an item's swipeMenuLayout
 * child opens that item's details.
 */
package com.welretra.wuhan.jade.fragment.posted

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ContentDetailsActivity
import com.welretra.wuhan.jade.adapter.basequick.posted.MoodyzAdapter
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_attention.*

class MoodyzFragment : AppV4Fragment() {

    override fun layoutId(): Int  = R.layout.fragment_attention

    private var emptyView : View? = null
    private var emptyImg : ImageView? = null
    private var emptyTv : TextView? = null

    private var shareDialog : ShareDialog? = null
    private lateinit var mListAdapter : MoodyzAdapter

    // The 1-based page of the newest request, shared by both request paths and the observer.
    private var current = 1

    // True from a page-1 request until its reply or failure reaches the observer.
    private var firstPageLoading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen drops appended pages and starts over
        // at page 1.
        getListData(0)
    }

    private fun initView(){

        mListAdapter = MoodyzAdapter(ArrayList())
        rv_deal.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        rv_deal.adapter = mListAdapter
        // Inflated once without a parent and handed to the adapter whenever the grid ends up
        // empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.emptyTv)
        emptyImg = emptyView?.findViewById(R.id.emptyImg)

    }

    private fun initListener(){

        // Load more starts off and is turned on only once a response shows that more rows remain.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener { reLayout ->
            getListData(0)
        }

        smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val startTime = System.currentTimeMillis()
            getListData(1)
            val elapsedMs = (System.currentTimeMillis() - startTime).toInt()
            // Keeps the load-more indicator for at least 1000 ms. elapsedMs covers only starting the
            // asynchronous request.
            reLayout.finishLoadMore(if (elapsedMs > 1000) elapsedMs else 1000)
        }

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val dataBean = mListAdapter.getItem(position)!!
            when (view.id) {
                R.id.swipeMenuLayout -> {
                    // The item's id goes to the details screen under the "id" extra.
                    startVerifyActivity(ContentDetailsActivity::class.java, Intent().putExtra("id", dataBean.id))
                }

                else -> {

                }
            }
        }

    }

    private fun getListData(type : Int) {
        if (type == 0) {
            // A refresh resets to page 1, while load more advances the page first, unless page 1
            // is still pending. Each page asks for 10 rows.
            current = 1
            firstPageLoading = true
            // Captured so the filter drops a reply whose page no longer matches current.
            val page = current
            StarHttpMethod.apiInterface?.getHotList(0,Constants.hotID,current, 10)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            // No request is made and current stays put while page 1 is pending. The listener still
            // closes the indicator after 1000 ms.
            if (firstPageLoading) return
            // With page 1 loaded, current becomes 2 and page 2 is requested; a failure brings it
            // back to 1.
            current++
            val page = current
            StarHttpMethod.apiInterface?.getHotList(0,Constants.hotID,current, 10)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }

    private val observer = object : BaseSmartSubscriber<AttentionListResponse>() {
        override fun successResult(result: AttentionListResponse) {
            // Cleared before the view check, so load more is unblocked even if the view was
            // destroyed.
            firstPageLoading = false
            // A reply can arrive after the view is destroyed, and the synthetic view lookups need
            // a live view.
            if (view == null) return
            smartRefreshLayout.finishRefresh()
            if (result.code == "200") {
                // Load more stays on unless total equals the rows loaded so far, this page
                // included. For example, total 30 with 10 rows keeps it on.
                if (result.total == null || result.total!! != (if (current == 1) 0 else mListAdapter.data.size) + result.rows.size) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }

                // An empty page closes both indicators and shows the empty view only if the grid
                // holds nothing yet. The empty rows are still passed to the adapter below.
                if (result.rows.size == 0){
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                    if (mListAdapter.data.size == 0) {
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    }
                }

                // Page 1 replaces the grid, dropping earlier pages; later pages append.
                if (current == 1) {
                    mListAdapter.setNewData(result.rows)
                } else {
                    mListAdapter.addData(result.rows)
                }
            }else{
                // A non-200 code only shows the server message.
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            // Rolls back a load-more advance so the next attempt repeats that page; page 1 stays
            // at 1.
            if (current > 1) current--
            if (view == null) return
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            // Rows already shown are kept; the empty view appears only when nothing has loaded.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

}
