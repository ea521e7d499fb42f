/*
 * Shows a pull-to-refresh list of advisor top entries, fetched through one AdvisorTopListPost
 * whose callback fills the adapter. onViewCreated runs initView before the first request so that
 * the lateinit mListAdapter exists when the callback uses it. The type passed to execute comes
 * back in onSuccess: 0 replaces the list and any other value appends. onEnd stops both refresh
 * indicators and shows the empty view whenever nothing is listed.
 */
package com.welretra.wuhan.jade.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.AdvisorTopListAdapter
import com.welretra.wuhan.jade.conn.AdvisorTopListPost
import com.welretra.wuhan.jade.httpresult.AdvisorTopListResult
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.http.AsyCallBack

class AdvisorTopFragment : AppV4Fragment() {

    private var emptyView: View?=null
    private var emptyTv: TextView?=null
    private var emptyImg: ImageView?=null

    lateinit var mListAdapter: AdvisorTopListAdapter
    private val listPost = AdvisorTopListPost(object : AsyCallBack<AdvisorTopListResult>() {
        override fun onSuccess(toast: String, type: Int, result: AdvisorTopListResult) {
            // A nonzero code leaves the current list untouched and only shows the returned toast
            // text.
            if (result.code == 0) {
                if (type == 0) mListAdapter.setNewData(result.data) else mListAdapter.addData(result.data)
            } else {
                MToastUtil.show(view, toast)
            }
        }
        override fun onEnd(toast: String, type: Int) {
            view?.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)?.finishLoadMore()
            // Runs after every request, successful or not. Clearing the data before attaching
            // emptyView makes the adapter show the empty placeholder instead of rows.
            if(mListAdapter.itemCount==0){
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    override fun layoutId(): Int {
        return R.layout.fragment_claims
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The first load passes true for is_show, while refresh and load-more pass false.
        getListData(true,0)
    }
    private fun initView() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tip)
        emptyImg = emptyView?.findViewById(R.id.empty_image)
        emptyTv?.text = resources.getString(R.string.no_product_portfolio)

        mListAdapter = AdvisorTopListAdapter(ArrayList())
        view!!.findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // With load-more disabled, the load-more listener below stays inactive unless it is
        // enabled again.
        view!!.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).apply {
            setOnRefreshListener({
                getListData(false,0)
                // onEnd finishes the refresh when the request ends.
            })
            setOnLoadMoreListener {
                val startTime = System.currentTimeMillis()
                getListData(false,1)
                // The elapsed time covers only issuing the request, not waiting for its result. It
                // is normally near zero, so the clamp makes the animation end after 1000 ms. For
                // example, 3 ms becomes 1000.
                var useTime = (System.currentTimeMillis() - startTime).toInt()
                if (useTime <= 1000)
                    useTime = 1000
                it.finishLoadMore(useTime)
            }
        }
    }

    private fun getListData(is_show: Boolean ,type: Int) {
        listPost.execute(is_show,type)
    }
}
