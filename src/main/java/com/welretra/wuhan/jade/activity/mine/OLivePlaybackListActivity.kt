/*
 * Lists live playback entries ten at a time from getWorkThemsList, with pull-to-refresh and
 * actions on tapped items. Every list request goes through getListData, which keeps the page
 * number in current. All responses reach one shared observer, which replaces, appends or empties
 * the adapter and closes the refresh header. Page 1 is reloaded on resume, after a delete succeeds
 * and whenever an AddressChangeEvent arrives, so the first launch requests page 1 from both
 * onCreate and onResume. EventBus registration lasts from onCreate to onDestroy.
 */
package com.welretra.wuhan.jade.activity.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.mine.OLivePlayBackAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.eventbus.AddressChangeEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.welretra.wuhan.jade.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 回放列表页面
 **/
class OLivePlaybackListActivity : BaseActivity() {

    lateinit var mListAdapter: OLivePlayBackAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    /**
     * When true, tapping an item's default box or body posts that item on EventBus and closes the
     * screen instead of calling the server.
     */
    private var isOrder = false
    private val mHashMap = HashMap<String, Any>()
    /**
     * Last page requested, starting at 1; see getListData for how it moves.
     */
    private var current = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback_list_layout)
        // Registered here and unregistered in onDestroy, so getAddressEvent only fires while this
        // activity exists.
        EventBus.getDefault().register(this)
        setTitleName("直播回放")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
        getListData(true, 0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        // The empty layout is inflated without a parent and kept so the observer can attach it
        // when a load yields no rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_empty)
        emptyImg = emptyView?.findViewById(R.id.base_info_image_empty)
        emptyTv?.text = "暂无直播回放"

        mListAdapter =
            OLivePlayBackAdapter(arrayListOf(), object : OLivePlayBackAdapter.RechargeClickListener {
                override fun itemClick(bean: CustomerAnListResponse.RowsBean, type: String) {
                }

            })
        findViewById<RecyclerView>(R.id.base_recyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = mListAdapter
        }

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).let {
            // Load more is switched off, so the load-more listener below stays idle unless this is
            // enabled.
            it.setEnableLoadMore(false)
            it.setOnRefreshListener { reLayout ->
                getListData(false, 0)
                // getListData only subscribes and returns before any response arrives, so the
                // observer closes the header when the rows load or the request fails.
            }
            it.setOnLoadMoreListener { reLayout ->
                val startTime = System.currentTimeMillis()
                getListData(false, 1)
                val endTime = System.currentTimeMillis()
                // getListData only subscribes, so this interval is the setup time, not the network
                // time; a 3 ms call gives time 3, so finishLoadMore gets 1000 and the footer
                // closes after one second.
                val time = (endTime - startTime).toInt()
                reLayout.finishLoadMore(
                    if (time <= 1000) {
                        1000
                    } else {
                        time
                    }
                )
            }
        }

        // Child clicks are routed by view id, and each branch acts on the row at the clicked
        // position.
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)!!
            when (view?.id) {
                //设置默认地址
                R.id.cb_default -> {
                    if (isOrder) {
                        EventBus.getDefault().post(item)
                        finish()
                    } else {
                        StarHttpMethod
                            .apiInterface
                            ?.setDefault(item.id)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<Any>() {
                                override fun successResult(t: Any) {
                                    // On success the list is only redrawn from the data it already
                                    // holds, not reloaded.
                                    mListAdapter.notifyDataSetChanged()
                                }

                                override fun failResult(failMsg: String) {
                                    ToastUtil.makeText(this@OLivePlaybackListActivity, "失败")
                                }
                            })
                    }
                }
                //编辑
                R.id.address_edit_img -> {
                }
                //逻辑选择地址
                R.id.item_address_layout -> {
                    if (isOrder) {
                        EventBus.getDefault().post(item)
                        finish()
                    }
                }
                //删除
                R.id.address_del_img -> {
                    // The delete request is sent only when the dialog's confirm button calls
                    // onAffirm; cancel does nothing.
                    object : AffirmDialog(
                        context,
                        context.resources.getString(R.string.sure_del_address)
                    ) {

                        override fun onCancle() {}

                        override fun onAffirm() {
                                StarHttpMethod
                                    .apiInterface
                                    ?.setDeleteUserAddress(item.id)
                                    ?.subscribeOn(Schedulers.io())
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.subscribe(object : BaseSmartSubscriber<Any>() {
                                        override fun successResult(t: Any) {
                                            // Reloads from page 1 so the deleted row disappears.
                                            getListData(true, 0)
                                        }

                                        override fun failResult(failMsg: String) {
                                            ToastUtil.makeText(this@OLivePlaybackListActivity, "失败")
                                        }
                                    })
                        }

                    }.show()
                }
            }
        }
    }


    /**
     * Uses EventBus's default thread mode, so this runs on the thread that posted the event.
     */
    @Subscribe
    fun getAddressEvent(event: AddressChangeEvent) {
        getListData(true, 0)
    }

    private val observer = object : BaseSmartSubscriber<CustomerAnListResponse>() {
        override fun successResult(result: CustomerAnListResponse) {
            // The header is closed for any answer, including a non-200 code that leaves the list
            // unchanged.
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            if (result.code == "200") {
                // Only a type 0 request leaves current at 1, so page 1 replaces the data and later
                // pages append to it.
                if (current == 1) {
                    if (result.rows.size == 0) {
                        // Clearing first lets the empty view show; a nonempty page 1 replaces
                        // whatever was shown.
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        mListAdapter.setNewData(result.rows)
                    }
                } else {
                    mListAdapter.addData(result.rows)
                }
            }

        }

        override fun failResult(failMsg: String) {
            // Steps the page counter back so the next load more asks for the failed page again;
            // for example, a failed page 3 leaves current at 2.
            if (current > 1) current--
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // Shows the empty view only if no earlier page is still displayed.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

    fun getListData(is_show: Boolean, type: Int) {
        // Every page holds up to ten rows, and the first argument is always an empty string.
        val PAGE_SIZE = 10
        // Type 0 restarts from page 1. Any other type increments current before the request, so
        // current holds the last page requested (a failed request steps it back).
        if (type == 0) {
            current = 1
            StarHttpMethod
                .apiInterface
                ?.getWorkThemsList("", current, PAGE_SIZE)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
        } else {
            current++
            StarHttpMethod
                .apiInterface
                ?.getWorkThemsList("", current, PAGE_SIZE)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 each time the screen returns to the foreground, so rows changed elsewhere
        // show up; on first start this repeats the request made in onCreate.
        getListData(false, 0)
    }
}
