/*
 * Shows a paged list of experts, ten rows per request, with pull-to-refresh and load-more.
 * getListData sets the page counter current and subscribes the one shared observer to the request.
 * The request runs on an io thread and its result comes back on the main thread. The observer
 * replaces the adapter's rows for page 1 or appends them, and turns load-more on or off from the
 * reported total. On an error code or a failure it steps current back. initView must run before
 * the first request because the callbacks use the lateinit adapter.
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
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.ding.SpecialistListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.GoodExpertListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WorksListActivity : BaseActivity() {

    /**
     * Page number of the last request; 1 means the list is being reloaded from the top.
     */
    private var current = 1
    private lateinit var expertAdapter: SpecialistListAdapter
    private var emptyView: View? = null
    private var emptyTv:TextView? = null

    /**
     * One subscriber serves both reloads and next-page loads, telling them apart only by the value
     * of current when the response arrives.
     */
    private val observer = object : BaseSmartSubscriber<GoodExpertListResponse>(){
        override fun successResult(result: GoodExpertListResponse) {
            findViewById<SmartRefreshLayout>(R.id.content_smartRefreshLayout).finishRefresh()
            if(result.code == "200"){
                // Load-more stays on while total is null or differs from the row count shown once
                // this page is in. With total 25 and 10 rows it stays on; with total 10 and 10 rows it
                // turns off.
                if(result.total == null || result.total != (if (current == 1) 0 else expertAdapter.data.size) + result.rows.size){
                    findViewById<SmartRefreshLayout>(R.id.content_smartRefreshLayout).setEnableLoadMore(true)
                }else{
                    findViewById<SmartRefreshLayout>(R.id.content_smartRefreshLayout).setEnableLoadMore(false)
                }
                if(current == 1){
                    expertAdapter.setNewData(result.rows)
                }else{
                    expertAdapter.addData(result.rows)
                }
            }else{
                // Undoes the increment from getListData so the next load-more asks for this page
                // again; the counter never drops below 1.
                if(current > 1) current -= 1
                MToastUtil.show(view,result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            if(current > 1) current -= 1
            findViewById<SmartRefreshLayout>(R.id.content_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.content_smartRefreshLayout).finishLoadMore()
            // With nothing loaded, the adapter is cleared and shows emptyView; rows already shown
            // are kept after a failed load-more.
            if (expertAdapter.data.size == 0){
                expertAdapter.setNewData(null)
                expertAdapter.emptyView = emptyView
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_works_list_layout)
        setTitleName("")
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setTitleBackground(R.color.transparent)
        initView()
        getListData(0)
    }

    private fun initView() {
        var layoutInflater = LayoutInflater.from(context)
        emptyView = layoutInflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)


        expertAdapter = SpecialistListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.content_recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.content_recyclerView).adapter = expertAdapter
        expertAdapter.setOnItemChildClickListener { _, view, position ->
            var info = expertAdapter.getItem(position) as GoodExpertListResponse.RowsBean
            when(view.id){
                R.id.go_more ->{
                    var intent = Intent()
                    intent.putExtra("id",info.id)
                    startVerifyActivity(ExpertListActivity::class.java,intent)
                }
                R.id.content ->{
                    var intent = Intent()
                    intent.putExtra("id",info.id)
                    startVerifyActivity(GoCustomListActivity::class.java,intent)
                }
            }
        }


        // Load-more starts off and is turned on only by a page whose rows leave the total
        // unreached.
        findViewById<SmartRefreshLayout>(R.id.content_smartRefreshLayout).setEnableLoadMore(false)

        findViewById<SmartRefreshLayout>(R.id.content_smartRefreshLayout).setOnRefreshListener {
            getListData(0)
            // subscribeOn(io) makes getListData return before the response arrives, so the
            // observer finishes the refresh.
        }
        findViewById<SmartRefreshLayout>(R.id.content_smartRefreshLayout).setOnLoadMoreListener {
            // The measured time covers only starting the request, since getListData returns once
            // subscribed; the delay is floored at 1000 ms, so a call taking 40 ms still keeps the
            // footer for 1000 ms.
            val start = System.currentTimeMillis()
            getListData(1)
            val finish = System.currentTimeMillis()
            var i = (finish - start).toInt()
            if (i <= 1000) {
                i = 1000
            }
            it.finishLoadMore(i)
        }
    }



    // type 0 reloads from the first page, any other value loads the next page
    private fun getListData(type: Int) {
        if(type == 0){
            current = 1
            StarHttpMethod.apiInterface?.getGoodsExpertList(current, 10)?.subscribeOn(Schedulers.io())?.
            observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
        }else{
            current += 1
            // page holds the number this request was made for, while current may change before the
            // response arrives.
            val page = current
            StarHttpMethod.apiInterface?.getGoodsExpertList(current, 10)?.subscribeOn(Schedulers.io())?.
            observeOn(AndroidSchedulers.mainThread())?.filter { current >= page }?.subscribe(observer)
        }
    }
}
