/*
 * Lists items for the selected tab one page at a time, with pull-to-refresh and load-more.
 * getListData stores the page number and the tab's status on listPost and executes it. listPost's
 * callback replaces the adapter's data for type 0 and appends it for other types; onEnd stops both
 * indicators and shows the empty view when nothing is listed. Tab selection, a successful receive,
 * cancel or delete action, and OrderDataEvent posts all restart the list from page 1.
 * listPost.pageNum is the single page counter read by both requests and responses.
 */
package com.welretra.wuhan.jade.activity.coupon

import android.os.Bundle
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
import com.welretra.wuhan.jade.adapter.coupon.IntegerListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.base.BaseDataResult
import com.welretra.wuhan.jade.conn.OrderCanclePost
import com.welretra.wuhan.jade.conn.OrderDeletePost
import com.welretra.wuhan.jade.conn.OrderGoodsListPost
import com.welretra.wuhan.jade.conn.OrderPost
import com.welretra.wuhan.jade.conn.OrderTakPost
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.entity.OrderItemData
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.eventbus.OrderDataEvent
import com.welretra.wuhan.jade.httpresult.OrderListResult
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class IntegerListActivity : BaseActivity() {

    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private var tab = 0
    /**
     * Sent as listPost.type; onTabSelect sets it to the tab position plus one.
     */
    private var status = 1
    lateinit var mListAdapter: IntegerListAdapter
    private var affirmDialog:AffirmDialog? = null

    /**
     * Built on first use, which is the first getListData call from onCreate.
     */
    private val listPost: OrderGoodsListPost by lazy { OrderGoodsListPost(object : AsyCallBack<OrderListResult>(){
        override fun onSuccess(toast: String, type: Int, result: OrderListResult) {
            // A later page asked for before the list was reloaded is not added to it.
            if (type != 0 && result.code == 0 && result.data.current != listPost.pageNum) return
            if (result.code == 0){
                // Load-more stays on only while pages remain: with 4 pages it is on after page 2
                // and off after page 4, and off when there are one or no pages.
                if (result.data.current ==  result.data.pages || result.data.pages <= 1){
                    findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(false)
                }else{
                    findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(true)
                }
                if (type==0) mListAdapter.setNewData(result.data.threeLinks)
                else mListAdapter.addData(result.data.threeLinks)
            }else MToastUtil.show(view,toast)
        }
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).finishLoadMore()
            // When the adapter holds no items, it is cleared and shows emptyView.
            if (mListAdapter.itemCount == 0){
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    }) }

    /**
     * Handles list results like listPost, but without the stale-page check or stopping the
     * indicators.
     */
    private val homePost: OrderPost = OrderPost(object : AsyCallBack<OrderListResult>(){
        override fun onSuccess(toast: String, type: Int, result: OrderListResult) {
            if (result.code == 0){
                if (result.data.current ==  result.data.pages || result.data.pages <= 1){
                    findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(false)
                }else{
                    findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(true)
                }
                if (type==0)mListAdapter.setNewData(result.data.threeLinks)
                else mListAdapter.addData(result.data.threeLinks)
            }else MToastUtil.show(view,toast)
        }
    })

    private val receiverPost:OrderTakPost = OrderTakPost(object : AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            MToastUtil.show(view,baseDataResult.msg)
            if(baseDataResult.code == 0){
                // After a successful action the list reloads from page 1 with is_show true; the
                // message is toasted whatever the code.
                getListData(true,0)
            }
        }
    })

    private val canclePost:OrderCanclePost = OrderCanclePost(object : AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            MToastUtil.show(view,baseDataResult.msg)
            if(baseDataResult.code == 0){
                getListData(true,0)
            }
        }
    })

    private val deletePost:OrderDeletePost = OrderDeletePost(object : AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            MToastUtil.show(view,baseDataResult.msg)
            if(baseDataResult.code == 0){
                getListData(true,0)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupons)
        setTitleName(context.resources.getString(R.string.integer_list))
        tab = intent.getIntExtra("tab",0)
        initView()
        getListData(true,0)
    }

    private fun initView() {
        val titles = context.resources.getStringArray(R.array.my_integer_titles)
        val rankEntity: ArrayList<CustomTabEntity> = ArrayList()
        for (y in titles.indices) {
            rankEntity.add(TabEntity(titles[y], 0, 0))
        }
        findViewById<CommonTabLayout>(R.id.order_tablayout).setTabData(rankEntity)
        findViewById<CommonTabLayout>(R.id.order_tablayout).setCurrentTab(tab)
        findViewById<CommonTabLayout>(R.id.order_tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                // Tab positions count from 0 and statuses from 1, so position 2 asks for status 3,
                // restarting at page 1.
                status = pos + 1
                getListData(true, 0)
            }
            override fun onTabReselect(position: Int) {

            }
        })

        var layoutInflater = LayoutInflater.from(context)
        emptyView = layoutInflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_img)

        mListAdapter = IntegerListAdapter(ArrayList()) { pos: Int, name: String, obj: Any ->
            obj as OrderItemData
        }
        findViewById<RecyclerView>(R.id.order_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.order_recyclerView).adapter = mListAdapter

        findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setOnRefreshListener {
            getListData(false,0)
            // listPost's onEnd finishes the refresh when the request ends.
        }
        findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setOnLoadMoreListener {
            val start = System.currentTimeMillis()
            // onEnd also finishes load-more when the request ends; this delay is floored at 1000
            // ms, so a call returning in 5 ms keeps the footer for 1000 ms.
            getListData(false,1)
            val finish = System.currentTimeMillis()
            var i = (finish - start).toInt()
            if (i <= 1000) {
                i = 1000
            }
            it.finishLoadMore(i)
        }
    }

    @Subscribe
    fun getOrderEvent(event: OrderDataEvent) {
        // Every OrderDataEvent also reaches onDataRefreshEvent, so a type-1 event issues two
        // page-1 requests, one with is_show true and one with false.
        if (event.type == 1) {
            getListData(true,0)
        }
    }


    private fun getListData(is_show:Boolean,type:Int) {
        if (type == 0) {
            // Set before execute because the stale-page check in listPost's callback compares
            // against it; type 0 restarts at 1, and any other type moves on by one.
            listPost.pageNum = 1
        } else {
            listPost.pageNum +=1
        }
        listPost.type = status
        listPost.execute(is_show, type)
    }

    @Subscribe
    fun onDataRefreshEvent(event: OrderDataEvent) {
        // Reloads page 1 with is_show false for every OrderDataEvent, whatever its type.
        getListData(false,0)
    }

    override fun onDestroy() {
        // Stops EventBus delivering OrderDataEvent to this destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
