/*
 * Shows a paged two-column grid of hot-list items from getHotList, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. Refresh and onResume request page one, load-more
 * requests the next page, and every response goes to one shared observer on the main thread. The
 * fields current and firstPageLoading are shared between the requests and that observer, and a
 * filter drops any response whose page no longer matches current. Child clicks on an item open its
 * details, open a list keyed by its userName, toggle its like, or show a share dialog.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ContentDetailsActivity
import com.welretra.wuhan.jade.activity.MyDealsListActivity
import com.welretra.wuhan.jade.adapter.basequick.posted.FindAdapter
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.fragment.AppV4Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HotFragment :AppV4Fragment() {
    private var shareDialog:ShareDialog?=null
    override fun layoutId(): Int {
        return R.layout.fragment_attention
    }

    lateinit var mListAdapter: FindAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    /**
     * Page number of the latest request: refresh resets it to 1, load-more raises it, and a failed
     * request lowers it again.
     */
    private var current = 1

    /**
     * True while a page-one request is pending, so load-more returns early rather than asking for
     * a page of a list that is about to be replaced.
     */
    private var firstPageLoading = false

    private fun initView() {
        // The grid starts empty and only the shared observer fills it.
        mListAdapter= FindAdapter(java.util.ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rv_deal).layoutManager =
            GridLayoutManager(context, 2, RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_deal).adapter = mListAdapter

        //空布局
        emptyView = LayoutInflater.from(context)
            .inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_empty);
        emptyImg = emptyView?.findViewById(R.id.img_shb);
    }
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    private fun initListener() {
        // Load-more stays off until a successful response shows that the server holds more rows
        // than are loaded.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            // getListData only issues the request, which runs on the io scheduler; the observer
            // finishes the refresh when the response or the failure arrives.
            getListData(0)
        }
        // getListData only subscribes and returns, so the measured time is the cost of issuing the
        // request; the delay passed to finishLoadMore is at least 1000 ms, e.g. 4 ms becomes 1000.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
            val start = System.currentTimeMillis()
            getListData(1)
            val end = System.currentTimeMillis()
            var useTime = (end-start).toInt()
            if (useTime <= 1000) {
                useTime = 1000
            }
            refreshLayout.finishLoadMore(useTime)
        })

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean=mListAdapter.getItem(position)!!
            when(view.id){
                R.id.swipeMenuLayout->{
                    startVerifyActivity(ContentDetailsActivity::class.java, Intent().putExtra("id", bean.id))
                }
                R.id.profile_iv->{
                    startVerifyActivity(MyDealsListActivity::class.java, Intent().putExtra("transactionrecordId", bean.userName))
                }
                R.id.check_Yl->{
                    // Body of the like request; the item is identified by its id, with likeType
                    // and contentCategory both sent as 1.
                    val map = HashMap<String, Any>()
                    map["contentId"] = bean.id
                    map["likeType"] = 1
                    map["contentCategory"] = 1
                    StarHttpMethod.apiInterface
                        ?.getLikes(map)?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                            override fun successResult(result: DealResult) {
                                if (result.code == 200) {
                                    // Local like state changes only after a 200 reply: isLike
                                    // flips between 0 and 1 and likes moves by one in the same
                                    // direction, e.g. 0 with 5 likes becomes 1 with 6. Only the
                                    // clicked row is redrawn, using the position captured at click
                                    // time.
                                    if (bean.isLike == 0) {
                                        bean.isLike = 1
                                        bean.likes = bean.likes + 1
                                    } else {
                                        bean.isLike = 0
                                        bean.likes = bean.likes - 1
                                    }
                                    mListAdapter.notifyItemChanged(position)
                                } else {
                                    MToastUtil.show(view, result.msg)
                                }
                            }

                            override fun failResult(failMsg: String) {
                                MToastUtil.show(view, failMsg)
                            }
                        })
                }
                R.id.share_iv->{
                    shareDialog=object : ShareDialog(context){
                        override fun onAffirm(number: Int) {
                            TODO("Not yet implemented")
                        }

                    }
                    shareDialog!!.show()
                }
            }
        }
    }

    /**
     * Type 0 reloads from page one and any other type fetches the next page. Each request keeps
     * the page it asked for in requested, so a response arriving after current has moved on is
     * dropped. For example, if page 3 is pending and a refresh resets current to 1, the page-3
     * response fails the filter and never reaches the list.
     */
    private fun getListData(type: Int) {
        val pageSize = 10
        if (type==0) {
            current = 1
            firstPageLoading = true
            val requested = current
            StarHttpMethod.apiInterface?.getHotList(1,Constants.hotID,current,pageSize)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { requested == current }
                ?.subscribe(observer)
        }else{
            // current is left unchanged here, so a skipped load-more does not skip a page.
            if (firstPageLoading) return
            current++
            val requested = current
            StarHttpMethod.apiInterface?.getHotList(1,Constants.hotID,current,pageSize)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { requested == current }
                ?.subscribe(observer)
        }
    }



    private val observer = object : BaseSmartSubscriber<AttentionListResponse>() {
        override fun successResult(result: AttentionListResponse) {
            // Cleared before the view check, so a response that arrives after the view is gone
            // still lets later load-more calls through.
            firstPageLoading = false
            if (view == null) return
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            if (result.code == "200") {
                val total = result.total
                // Page one replaces the list, so only its rows count. A later page counts the rows
                // already shown plus the new ones.
                val total1 = if (current == 1) result.rows.size else mListAdapter.data.size + result.rows.size
                // Compares total with the rows loaded so far including this response, e.g. total 7
                // with 7 rows turns load-more off, total 25 with 10 rows keeps it on; a null total
                // keeps it on.
                if (total != null && total == total1) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                }
                // An empty page stops both indicators. The empty view is shown only when nothing
                // was loaded before, so an empty later page keeps the rows already shown.
                if (result.rows.size == 0) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                    if (mListAdapter.data.size == 0) {
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    }
                }
                // Page one replaces the adapter data and later pages append to it, in the order
                // current was raised.
                if (current==1){
                    mListAdapter.setNewData(result.rows)
                }else{
                    mListAdapter.addData(result.rows)
                }
            } else {
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            // Steps back so the next load-more asks for the same page again, e.g. a failed page 3
            // leaves current at 2. current never drops below 1.
            if (current > 1) current--
            if (view == null) return
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

    }

    /**
     * Each resume reloads page one, which resets paging and replaces the whole list.
     */
    override fun onResume() {
        super.onResume()
        getListData(0)
    }

}
