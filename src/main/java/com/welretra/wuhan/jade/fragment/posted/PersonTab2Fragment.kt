/*
 * Shows one person's posted items as a two-column staggered grid, fetched ten at a time from
 * myList. A resume or pull-to-refresh restarts at page 1, and load-more asks for the next page.
 * Both kinds of request share the fields current and firstPageLoading and feed one shared
 * observer. The observer replaces or appends rows, decides whether load-more stays on, and steps
 * the page back after a failure. Taps on a card's children toggle a like, open the details screen
 * or show a share dialog.
 */
package com.welretra.wuhan.jade.fragment.posted

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ContentDetailsActivity
import com.welretra.wuhan.jade.adapter.basequick.posted.FindAdapter
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.view.SpacesItemDecoration
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PersonTab2Fragment : AppV4Fragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_attention
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initListener, because initListener reads the lateinit
        // mListAdapter that initView creates.
        initView()
        initListener()
    }

    /**
     * The observer also reads this adapter's data size to count how many rows are already loaded.
     */
    internal lateinit var mListAdapter: FindAdapter
    /**
     * Inflated once with no parent and passed to the adapter whenever page 1 is empty, or a
     * failure leaves no rows.
     */
    private var emptyView:View?=null
    private var emptyTv:TextView?=null
    private var emptyImg:ImageView?=null
    private fun initView(){
        val list= arrayListOf<AttentionListResponse.RowsBean>()
        mListAdapter = FindAdapter(list)
        // Two columns, filled top to bottom.
        requireView().findViewById<RecyclerView>(R.id.rv_deal).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_deal).adapter = mListAdapter
        val decoration = SpacesItemDecoration(20)
        requireView().findViewById<RecyclerView>(R.id.rv_deal).addItemDecoration(decoration)
        emptyView= LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv=emptyView?.findViewById(R.id.emptyTv)
        emptyImg=emptyView?.findViewById(R.id.emptyImg)
        emptyTv?.text="暂无数据"
    }

    private fun initListener() {
        // Load-more starts off, and only a successful response that reports more rows turns it
        // back on.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            getListData(0,searchValue)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            val time=System.currentTimeMillis()
            getListData(1,searchValue)
            val elapsedMs=(System.currentTimeMillis()-time).toInt()
            // keep the load-more indicator visible for at least one second
            it.finishLoadMore(if (elapsedMs>1000)elapsedMs else 1000)
        }
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            val bean=(mListAdapter.getItem(position)!!)
            when(view.id){
                R.id.check_Yl -> {
                    val map = HashMap<String, Any>()
                    map["contentId"] = bean.id
                    map["likeType"] =1
                    map["contentCategory"] = 1
                    StarHttpMethod.apiInterface?.getLikes(map)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object: BaseSmartSubscriber<DealResult>() {
                                override fun successResult(result: DealResult) {
                                    when(result.code){
                                        200-> {
                                            // The local like state changes only after the server
                                            // returns code 200, e.g. isLike 0 with likes 5 becomes
                                            // isLike 1 with likes 6. Any isLike other than 0 is
                                            // treated as liked and decrements the count.
                                            if (bean.isLike==0) {
                                                bean.isLike=1
                                                bean.likes=bean.likes + 1
                                            }
                                            else {
                                                bean.isLike=0
                                                bean.likes=bean.likes - 1
                                            }
                                            // Redraws only the clicked cell, at the position
                                            // captured when it was tapped.
                                            mListAdapter.notifyItemChanged(position)
                                        }
                                        else-> MToastUtil.show(view, result.msg)
                                    }
                                }
                                override fun failResult(failMsg: String) {
                                    MToastUtil.show(view, failMsg)
                                }
                            })
                }
                R.id.swipeMenuLayout -> {
                    // The details screen receives the item id under the extra key "id".
                    startVerifyActivity(ContentDetailsActivity::class.java, Intent().putExtra("id", bean.id))
                }
                R.id.share_iv -> {
                    // The dialog is kept in the shareDialog field, so the field always holds the
                    // most recently created dialog.
                    shareDialog=object : ShareDialog(context){
                        override fun onAffirm(num: Int) {
                            TODO("Not yet implemented")
                        }
                    }
                    shareDialog!!.show()
                }
            }
        }
    }

    /**
     * This is the page number of the latest request, starting at 1. getListData moves it forward
     * and failResult moves it back.
     */
    private var current=1
    /**
     * It is true from a page-1 request until the observer hears back, and while true it makes
     * next-page requests return early.
     */
    private var firstPageLoading=false
    private var searchValue=""

    private fun getListData(type:Int,searchValues: String) {
        val pageSize=10
        // Type 0 restarts at page 1, and any other type requests the next page, e.g. after a
        // refresh, load-more asks for page 2; no next page is asked for while page 1 is pending.
        if (type == 0) {
            current=1
            firstPageLoading=true
            // This snapshot drives the filter below, which drops stale responses. For example, if
            // a refresh resets current to 1 while page 3 is loading, the page-3 response is
            // discarded.
            val page=current
            StarHttpMethod.apiInterface?.myList(Constants.PersonID,1, current, pageSize)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.filter { page == current }
                    ?.subscribe(observer)
        } else {
            if (firstPageLoading) return
            // The page advances before the request is sent, and failResult undoes it if the
            // request fails.
            current += 1
            val page=current
            StarHttpMethod.apiInterface?.myList(Constants.PersonID,1, current, pageSize)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.filter { page == current }
                    ?.subscribe(observer)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads page 1, which replaces any pages that load-more had appended.
        getListData(0,Constants.SearchName)
    }

    /**
     * A single subscriber serves both kinds of request and tells them apart by current == 1, so it
     * must read current as it was when the response arrived.
     */
    private val observer = object:BaseSmartSubscriber<AttentionListResponse>(){
        override fun successResult(result: AttentionListResponse) {
            // The flag is cleared before the view check, so a response that arrives after the view
            // is gone still unblocks load-more.
            firstPageLoading=false
            if (view == null) return
            // finishRefresh runs on every success, including load-more responses, where it only
            // stops any refresh indicator that is still showing.
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            when(result.code){
                "200" -> {
                    // Load-more stays on unless the reported total equals the rows loaded so far,
                    // this page included, e.g. total 25 with 10 rows keeps it on, and a missing
                    // total also keeps it on.
                    if (result.total == null || result.total != (if (current == 1) 0 else mListAdapter.data.size) + result.rows.size) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
                    }
                    // On page 1 the rows replace the list, and on later pages they are appended.
                    if (current == 1) {
                        if (result.rows.size==0){
                            // The list is cleared to null before the empty view is attached, so
                            // the empty view is shown in place of the old rows.
                            mListAdapter.setNewData(null)
                            mListAdapter.setEmptyView(emptyView)
                        }else{
                            mListAdapter.setNewData(result.rows)
                        }
                    } else {
                        mListAdapter.addData(result.rows)
                    }
                }
                else->MToastUtil.show(view,result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading=false
            // For example, if the load-more for page 3 fails, current goes back to 2, so the next
            // load-more asks for page 3 again. A page-1 failure leaves current at 1.
            if (current > 1) current--
            if (view == null) return
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // Rows already shown stay in place on failure, and the empty view appears only when
            // nothing is loaded.
            if (mListAdapter.data.size==0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

    }
    /**
     * This is null until the first share tap, after which it is replaced on each tap.
     */
    private var shareDialog: ShareDialog? = null
}
