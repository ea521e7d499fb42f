/*
 * Shows a list of notification messages fetched from the server and opens an order screen when a
 * row is tapped. The "id" intent extra picks both the title and the searchType request parameter,
 * so one screen serves two message categories. onCreate builds the views and loads the first page;
 * pull-to-refresh reloads from page 1 and load-more asks for the next page. Every request writes
 * into the shared mHashMap and current, and every response goes to the one observer, which
 * replaces the adapter data for page 1 and appends it for later pages.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.NotificationListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.MessageNotifyResponse
import com.welretra.wuhan.jade.utils.MToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class NotificationActivity :BaseActivity() {

    lateinit var mListAdapter:NotificationListAdapter
    private var emptyTv: TextView? = null
    private var emptyView: View? = null
    private var emptyImg: ImageView? = null

    private val mHashMap=HashMap<String, Any>()
    private var status=1
    /**
     * Page number of the newest request; getListData sets it and the observer reads it to tell a
     * first page from a later one, so it must match the request in flight.
     */
    private var current=1
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_list_layout)

        // Registered here and unregistered in onDestroy, so the two calls must stay paired or the
        // bus keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this)

        // Any id other than "1", including a missing extra, gets the second title.
        setTitleName(if (intent.getStringExtra("id").equals("1"))
           "物流消息" else "交易通知")

        setLineIsShow(true)

        initView()

        // Starts at page 1, since type 0 resets current.
        getListData(true,0)

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView(){
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_warn_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_warn_img)
        emptyTv?.setText(resources.getString(R.string.no_notification))

        mListAdapter= NotificationListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager=LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter=mListAdapter
        // Load-more starts off and is turned on by the observer only after a response shows that
        // more rows remain.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout ->
            getListData(false,0)
        }
        // Elapsed only covers starting the request, because subscribeOn moves the network call to
        // the io thread and getListData returns at once; the indicator closes after at least 1000
        // ms, not when the page arrives.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener{ reLayout ->
            val start = System.currentTimeMillis()
            getListData(false,1)
            val elapsed = (System.currentTimeMillis() - start).toInt()
            reLayout.finishLoadMore(
                if (elapsed <= 1000) 1000 else elapsed
            )
        }

        mListAdapter.setOnItemClickListener { adapter, view, position ->

                val mResult = mListAdapter.getItem(position)!!
                // Type 1 messages open the order detail and every other type opens the pending
                // detail, both with the message's orderId as the "id" extra.
                if(mResult.type==1) {
                    startVerifyActivity(
                        OrderDetailActivity::class.java, Intent().putExtra("id", mResult.orderId))
                }else{
                    startVerifyActivity(
                        PendingDetailActivity::class.java, Intent().putExtra("id", mResult.orderId))
                }
        }


    }


    private fun getListData(is_show:Boolean,type:Int) {
        // The same map is reused across calls, so each key is overwritten on every request;
        // searchType follows the intent extra.
        mHashMap.put("searchType",intent.getStringExtra("id"))
        val pageSize=1000
        
        // Type 0 restarts at page 1; any other type moves current one page on before the request
        // is sent.
        if (type == 0) {
            current = 1
            val page = current
            mHashMap.put("pageNum", 1)
            mHashMap.put("pageSize", pageSize)
            StarHttpMethod.apiInterface?.getOperateMessage(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            ++current
            val page = current
            mHashMap.put("pageNum", current)
            mHashMap.put("pageSize", pageSize)
            StarHttpMethod.apiInterface?.getOperateMessage(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
            
        }
        
    }


    /**
     * One subscriber instance is passed to every subscribe call, so it reads current and the
     * adapter at delivery time rather than values tied to a particular request.
     */
    private val observer = object : BaseSmartSubscriber<MessageNotifyResponse>() {
        override fun successResult(result: MessageNotifyResponse) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()

            if (result.code == "200") {

                val mNum=result?.total
                // On page 1 only this response counts; later pages add the rows already shown,
                // e.g. 1000 shown plus 5 new gives 1005.
                val mDatasize=(if (current == 1) 0 else mListAdapter.data.size) + result.data.size
                // Load-more is turned off only when the total equals the rows loaded so far,
                // including this response. With pageSize 1000 and 40 messages, total 40 equals
                // 40 loaded, so it is off. A null total leaves it on.
                if(mNum!=null&&mNum==mDatasize){
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                }else{
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
                }

                // Page 1 replaces the list and shows the empty view when nothing came back; later
                // pages append.
                if (current == 1) {
                    if (result.data.size == 0) {
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        mListAdapter.setNewData(result.data)
                    }
                } else {
                    mListAdapter.addData(result.data)
                }

            } else {
                // Any code other than "200" leaves the list and current unchanged and shows the
                // server message.
                MToastUtil.show(getView(), result.msg)
            }


        }

        // Both indicators are stopped on failure, and a failed later page steps current back. The
        // empty view appears only if nothing was loaded earlier, so existing rows stay visible.
        override fun failResult(failMsg: String) {
            if (current > 1) current--
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }
}
