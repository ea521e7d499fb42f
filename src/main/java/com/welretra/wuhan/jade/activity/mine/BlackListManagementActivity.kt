/*
 * Shows the logged-in host's blacklist as a paged list, ten rows per request, fetched from the
 * server. getListData fills the shared mHashMap and sends each response to the single observer.
 * The observer reads current to decide whether to replace the adapter's rows (page 1) or append
 * them, and switches load-more on or off by comparing rows against the server total. current and
 * firstPageLoading are the shared paging state: a page-1 load resets both, and load-more is
 * refused until page 1 answers. Item taps open a profile or send a request for that user;
 * successful requests and AddServiceEvent posts reload page 1.
 */
package com.welretra.wuhan.jade.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.liteav.basic.base.BlockGagListResponse
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.PersonHomePageActivity
import com.welretra.wuhan.jade.adapter.home.BlackListManagerAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.eventbus.AddServiceEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_my_service_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BlackListManagementActivity : BaseActivity() {

    /**
     * 列表的适配器
     */
    lateinit var mListAdapter: BlackListManagerAdapter

    /**
     * Handed to the adapter when page 1 comes back with no rows, or when a failure leaves the list
     * with nothing loaded.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null

    /**
     * Reused across requests; each call rewrites pageNum, pageSize and hostId before sending, so
     * no value is left over from an earlier request.
     */
    private val mHashMap = HashMap<String, Any>()

    /**
     * 1-based number of the page last requested. The observer reads it to choose between replacing
     * and appending, and steps it back when a load-more fails.
     */
    private var current = 1

    /**
     * True from a page-1 request until the observer gets its success or failure; getListData
     * refuses load-more while it is set.
     */
    private var firstPageLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_service_list)
        EventBus.getDefault().register(this)
        initView()
        getListData(true, 0)
    }



    private fun initView() {
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setTitleName("黑名单管理")
        setRightNameColor(R.color.black)

        //数据为null时
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<TextView>(R.id.empty_tv)
        emptyTv?.text = "暂无黑名单"

        mListAdapter = BlackListManagerAdapter(ArrayList(0))
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        // Load-more starts off and is only switched on by the observer once a response reports
        // more rows than are loaded.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            getListData(false, 0)
            // The refresh is finished when the response or the failure arrives.
        }
        base_smartRefreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            val startTime: Long = System.currentTimeMillis()
            getListData(false, 1)
            // getListData returns as soon as it subscribes, so timeSpan measures only that call
            // and finishLoadMore is given a delay of at least 1000 ms.
            val timeSpan = (System.currentTimeMillis() - startTime).toInt()
            refreshLayout.finishLoadMore(if (timeSpan > 1000) timeSpan else 1000)
        }
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mListAdapter.getItem(position) as BlockGagListResponse.RowsBean
            when (view?.id) {

                // Tapping the avatar or the content row opens the same profile, with
                // blacklistUserId passed as "id".
                R.id.iv_item_avatar -> {
                    //个人详情
                    startActivity(
                        Intent(context, PersonHomePageActivity::class.java).putExtra(
                            "id",
                            bean.blacklistUserId
                        )
                    )
                }
                R.id.content -> {
                    //个人详情
                    startActivity(
                        Intent(context, PersonHomePageActivity::class.java).putExtra(
                            "id",
                            bean.blacklistUserId
                        )
                    )
                }
                R.id.tv_item_value -> {
                    // The request carries the current user as hostId and the tapped user's id. On
                    // success page 1 is reloaded so the list matches the server; on failure a
                    // toast is shown and the list is left as it is.
                    val map = HashMap<String, Any>()
                    map["hostId"] = BaseApplication.basePreferences.userID
                    map["blacklistUserId"] = bean.blacklistUserId

                    StarHttpMethod.apiInterface
                        ?.addBlacklistIN(map)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<Any>() {
                            override fun successResult(t: Any) {

                                getListData(true, 0)
                            }

                            override fun failResult(failMsg: String) {
                               ToastUtil.makeText(this@BlackListManagementActivity,"失败")
                            }
                        })
                }


            }
        }
    }

    /**
     * 获取黑名单列表数据
     */
    fun getListData(is_show: Boolean, type: Int) {
        val num = 10
        if (type == 0) {
            current = 1
            firstPageLoading = true
            // Each request captures its own page. The filter drops a reply once current has moved
            // on, so if a refresh resets current to 1 while page 3 is pending, the late page-3
            // reply is not appended to the fresh list.
            val page = current
            mHashMap["pageNum"] = current
            mHashMap["pageSize"] = num
            mHashMap["hostId"] = BaseApplication.basePreferences.userID
            StarHttpMethod.apiInterface
                ?.getBlackList(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            // Pre-increment: from page 1 this requests page 2. The observer steps current back if
            // the request fails. None is sent while page 1 is still pending.
            if (firstPageLoading) return
            mHashMap["pageNum"] = ++current
            val page = current
            mHashMap["pageSize"] = num
            mHashMap["hostId"] = BaseApplication.basePreferences.userID
            StarHttpMethod.apiInterface
                ?.getBlackList(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }

    //获取黑名单列表数据
    private val observer = object : BaseSmartSubscriber<BlockGagListResponse>() {
        override fun successResult(result: BlockGagListResponse) {
            firstPageLoading = false
            // Ends the pull-to-refresh spinner on any reply; the load-more finish is already
            // scheduled by the load-more listener.
            base_smartRefreshLayout.finishRefresh()
            if (result.code == "200") {
                // Compares the overall total with the rows loaded so far including this page,
                // e.g. total 25 with 10 rows enables load-more; total 25 with 25 rows disables it.
                if (result.total != (if (current == 1) 0 else mListAdapter.data.size) + result.rows.size) {
                    base_smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    //已加载条数达到总数时不再加载更多
                    base_smartRefreshLayout.setEnableLoadMore(false)
                }

                // Page 1 replaces the adapter's contents, and an empty page 1 clears it and shows
                // emptyView; later pages are appended.
                if (current == 1) {
                    if (result.rows.size==0){
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    }else{
                        mListAdapter?.setNewData(result.rows)
                    }
                } else {
                    mListAdapter.addData(result.rows)
                }
            } else {
                // A non-200 reply rolls back the load-more increment, so the next attempt asks for
                // the same page; page 1 stays 1.
                if (current > 1) current--
                MToastUtil.show(view, result.msg)
            }


        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // Same rollback as the non-200 case (e.g. current 3 becomes 2). emptyView is shown
            // only when nothing has been loaded yet.
            if (current > 1) current--
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }

        }
    }

    /**
     * 添加成功的回调
     */
    @Subscribe
    fun onRefreshEvent(event: AddServiceEvent) {
      // Any AddServiceEvent triggers a reload from page 1.
      getListData(true, 0)
    }

    /**
     * 注销EventBus
     */
    override fun onDestroy() {
        // Matches the register call in onCreate, so this destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
