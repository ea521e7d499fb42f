/*
 * Shows the user's collected videos (collectType 2) in a paged three-column grid and lets them
 * select items and cancel those collections. onCreate builds the views and adapter, then loads the
 * first page. Every list request goes through initDate, which fills the shared mHashMap and hands
 * the result to one shared observer; that observer reads current to decide whether to replace or
 * append rows. Selection changes from the adapter callback or the select-all checkbox end in
 * updateSelectedIds, whose comma-joined id string is what cancelCollect sends. showEmptyView
 * clears the list and all selection state before each reload.
 */
package com.welretra.wuhan.jade.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.MyDealsListActivity
import com.welretra.wuhan.jade.adapter.basequick.VideoCollactionAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.OLivePlanListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.HashMap

class VideoCollectionActivity : BaseActivity() {
    private lateinit var mListAdapter: VideoCollactionAdapter
    /**
     * Request parameters reused across calls; pageSize and collectType are rewritten each time,
     * and only pageNum changes between pages.
     */
    private val mHashMap = HashMap<String, Any>()
    /**
     * Number of the page last requested, starting at 1; the observer treats 1 as "replace the
     * list" and anything higher as "append".
     */
    private var current = 1
    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    private var selectedIds = ""
    private var isAll = false
    private var isEdit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_layout)
        // Paired with the unregister in onDestroy so the registration does not outlive the
        // activity.
        EventBus.getDefault().register(this)
        setTitleName("视频收藏")
        initView()
        initAdapter()
        // initView must run before initAdapter, because initAdapter calls showEmptyView, which
        // uses the emptyView that initView inflates.
        initDate(0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A page of 0 restarts from page 1; any other value asks for the next page, so with current at
     * 2, initDate(1) requests pageNum 3.
     */
    private fun initDate(page: Int) {
        mHashMap.put("pageSize", 21)
        mHashMap.put("collectType", 2)
        if (page == 0) {
            current = 1
            mHashMap.put("pageNum", 1)
            StarHttpMethod.apiInterface
                    ?.getCollectionnVideoList(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
        } else {
            current++
            mHashMap.put("pageNum", current)
            StarHttpMethod.apiInterface
                    ?.getCollectionnVideoList(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
        }
    }

    /**
     * Shared by every list request, so it reads current when the result arrives rather than the
     * page that was asked for.
     */
    private val observer: BaseSmartSubscriber<OLivePlanListResponse> = object : BaseSmartSubscriber<OLivePlanListResponse>() {
        override fun successResult(result: OLivePlanListResponse) {
            findViewById<SmartRefreshLayout>(R.id.car_smartRefreshLayout).finishRefresh()
            if (result.code == "200") {
                // A first-page result replaces whatever is shown, as after a pull-to-refresh or a
                // cancel.
                if (current == 1) {
                    if (result.rows.size > 0) {
                        findViewById<LinearLayout>(R.id.car_bottom_layout).visibility = View.VISIBLE
                        findViewById<CheckBox>(R.id.car_all_checkbox).visibility = View.VISIBLE
                        mListAdapter.setNewData(result.rows)
                    } else {
                        // An empty first page clears the list, unchecks and hides select-all,
                        // hides the bottom bar and shows the empty view.
                        mListAdapter.setNewData(null)
                        findViewById<CheckBox>(R.id.car_all_checkbox).run {
                            this.isChecked = false
                        }
                        findViewById<LinearLayout>(R.id.car_bottom_layout).visibility = View.GONE
                        findViewById<CheckBox>(R.id.car_all_checkbox).visibility = View.GONE
                        showEmptyView()
                    }
                } else {
                    // Later pages are appended to the rows already loaded.
                    mListAdapter.addData(result.rows)
                }
            } else {
                MToastUtil.show(view, "")
            }
        }

        override fun failResult(failMsg: String) {
            // Rolls the page counter back so the next load retries the same page; for example, a
            // failed page 3 leaves current at 2, and the next initDate(1) asks for 3 again.
            if (current > 1) current--
            findViewById<SmartRefreshLayout>(R.id.car_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.car_smartRefreshLayout).finishLoadMore()
            // The empty view is shown only when nothing at all has loaded, so rows already on
            // screen stay visible.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.cart_recyclerView).layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        // The adapter starts with an empty list. Its select-all callback passes a flag that keeps
        // isAll and the checkbox in step and then rebuilds selectedIds.
        mListAdapter = VideoCollactionAdapter(ArrayList(), VideoCollactionAdapter.OnSelectAllListener {
            isAll = it
            findViewById<CheckBox>(R.id.car_all_checkbox).isChecked = it
            mListAdapter.notifyDataSetChanged()
            updateSelectedIds()
        })
        findViewById<RecyclerView>(R.id.cart_recyclerView).adapter = mListAdapter
        showEmptyView()
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)
            when (view.id) {
                R.id.content -> {
                    // Tapping an item's content view opens MyDealsListActivity with the item's id
                    // and a type extra.
                    startVerifyActivity(MyDealsListActivity::class.java, Intent().putExtra("id", item?.id).putExtra("type", "收藏"))
                }
            }
        }

    }

    fun initView() {
        findViewById<CheckBox>(R.id.car_all_checkbox).run {
            setOnClickListener(View.OnClickListener {
                // Flips isAll itself rather than reading the checkbox, then asks the adapter to
                // select or clear every row to match.
                isAll = !isAll
                mListAdapter.selectAll(isAll)
                updateSelectedIds()
            })
        }
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyImg = emptyView?.findViewById(R.id.icon)
        emptyTv = emptyView?.findViewById(R.id.tv)
        emptyTv?.text = "暂未收藏视频"
        findViewById<SmartRefreshLayout>(R.id.car_smartRefreshLayout).run {
            // Load-more is switched off, so only pull-to-refresh reloads the list, even though a
            // load-more listener is still registered.
            setEnableLoadMore(false)
            setOnRefreshListener { refreshLayout ->
                showEmptyView()
                initDate(0)
                // The request completes asynchronously; the observer finishes the refresh.
            }
            setOnLoadMoreListener { refreshLayout ->
                val start = System.currentTimeMillis()
                initDate(1)
                val time = (System.currentTimeMillis() - start).toInt()
                // initDate returns once the request is subscribed, so time covers only that step,
                // and the delay passed is at least 1000 ms; for example, 3 ms gives 1000.
                refreshLayout.finishLoadMore(if (time > 1000) time else 1000)
            }
        }
    }

    /**
     * Dispatches on the clicked view's id: the delete view cancels the selected collections and
     * the settle view checks for a selection.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.car_delete_tv -> {
                // Cancelling needs at least one selected id, which updateSelectedIds keeps in selectedIds.
                if (selectedIds.length == 0) {
                    MToastUtil.show(view, getString(R.string.choose_goods))
                    return
                }
                // 取消收藏
                StarHttpMethod.apiInterface
                        ?.cancelCollect(selectedIds)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                            override fun successResult(result: BaseResponseModel) {
                                if (result.code == "200") {
                                    // Clearing first resets the selection, and reloading from
                                    // page 1 drops the cancelled items.
                                    showEmptyView()
                                    initDate(0)
                                    // Shows the message from the server response after the reload
                                    // has started.
                                    ToastUtil.makeText(this@VideoCollectionActivity, result?.msg)
                                }
                            }

                            override fun failResult(failMsg: String) {
                                // Any failure of the cancel request shows the fixed failure text,
                                // and the list is left as it was.
                                ToastUtil.makeText(this@VideoCollectionActivity, "失败")
                            }
                        })
            }
            R.id.car_settle_tv -> {
                // Like delete, this view first requires at least one selected id.
                if (selectedIds.length == 0) {
                    MToastUtil.show(view, getString(R.string.choose_goods))
                    return
                }
            }
        }
    }


    /**
     * Rebuilds the id string from the adapter's rows. For example, selected ids 5 and 9 give
     * "5,9,", which is trimmed to "5,9", and the settle view is shown.
     */
    private fun updateSelectedIds() {
        selectedIds = ""
        for (bean in mListAdapter.data) {
            if (bean.isSelected) {
                selectedIds += "${bean.id},"
            }
        }
        // Any selected id leaves at least one character plus a comma, so length above 1 means
        // something is selected. With no selection, selectedIds stays empty.
        if (selectedIds.length > 1) {
            selectedIds = selectedIds.substring(0, selectedIds.length - 1);
            findViewById<TextView>(R.id.car_settle_tv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.car_settle_tv).visibility = View.GONE
        }
    }

    /**
     * Empties the list and resets every selection flag before a reload. Calling updateSelectedIds last,
     * on the empty data, clears selectedIds and hides the settle button.
     */
    private fun showEmptyView() {
        mListAdapter.setNewData(null)
        mListAdapter.setEmptyView(emptyView)
        isEdit = false
        isAll = false
        findViewById<CheckBox>(R.id.car_all_checkbox).run {
            this.isChecked = isAll
        }
        // The bottom bar and select-all stay hidden until a non-empty first page makes them
        // visible again.
        findViewById<LinearLayout>(R.id.car_bottom_layout).visibility = View.GONE
        findViewById<CheckBox>(R.id.car_all_checkbox).visibility = View.GONE
        updateSelectedIds()
    }
}
