/*
 * Shows a paged, selectable list of goods for the current live relation and lets the user set-top
 * or batch-delete the checked rows. Page requests go through getListData, which tracks the page in
 * current and hands every response to one shared observer. That observer either replaces the list
 * (page 1) or appends to it, and turns load-more on or off. Selection lives in the adapter rows:
 * the select-all box and the adapter callback both end in rebuildSelectedIds, whose string the two
 * action buttons send. Page 1 is reloaded on resume, on pull-to-refresh, after a successful
 * set-top or delete, and on a ProductRefreshEvent of type 9.
 */
package com.welretra.wuhan.jade.fragment.posted

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ShopDetailsActivity
import com.welretra.wuhan.jade.adapter.basequick.DaiGoodsAdapter
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.eventbus.ProductRefreshEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.ManagerOliveResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DaiShopFragment : AppV4Fragment() {
    /**
     * Select-all flag; flipped by the select-all box and overwritten by the adapter callback and
     * by each non-empty page-1 result.
     */
    private var isAll = false
    private var isEdit = false
    private lateinit var mListAdapter: DaiGoodsAdapter
    /**
     * 1-based page of the newest request; reset to 1 by a reload, raised before each load-more and
     * lowered again when a request fails.
     */
    private var current = 1

    /**
     * True from a page-1 request until its result or failure arrives; while set, getListData(1)
     * returns without a request.
     */
    private var firstPageLoading = false
    private var emptyTy: TextView? = null
    private var emptyImg: ImageView? = null
    private var emptyView: View? = null
    /**
     * Query parameters reused across calls; each request gets its own HashMap copy, so later edits
     * don't change a request already built.
     */
    private val mHashMap = hashMapOf<String, Any>()
    override fun layoutId(): Int {
        return R.layout.activity_dai_shop_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws on a second register of the same object, so the guard matters when the
        // view is recreated for a fragment instance that stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
        initListener()
    }

    private fun initView() {
        // The flag is flipped rather than read from the box, so it relies on isAll matching the
        // box; the other paths that change isAll set the box as well.
        getView()?.findViewById<CheckBox>(R.id.car_all_checkbox)!!.setOnClickListener {
            isAll = !isAll
            mListAdapter.selectAll(isAll)
            rebuildSelectedIds()
        }

        getView()?.findViewById<TextView>(R.id.top_settle_tv)!!.setOnClickListener {
            // Nothing is sent while no row is selected; the check reads the string built by
            // rebuildSelectedIds.
            if (selectedIds.isEmpty()) {
                MToastUtil.show(view, getString(R.string.choose_goods))
                return@setOnClickListener
            }

            val map = hashMapOf<String, Any>()
            // ids is the comma-separated string, for example "4,7", not a list.
            map["ids"] = selectedIds
            map["goodsType"] = 1

            StarHttpMethod.apiInterface?.setTop(map)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                    override fun successResult(result: BaseResponseModel) {
                        // Only a "200" code reloads page 1 and shows the server message; any other
                        // code in a successful response shows nothing.
                        if (result.code == "200") {
                            getListData(0)


                            MToastUtil.show(view, result.msg)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                    }

                })
        }
        getView()?.findViewById<TextView>(R.id.car_settle_tv)!!.setOnClickListener {
            if (selectedIds.isEmpty()) {
                MToastUtil.show(view, getString(R.string.choose_goods))
                return@setOnClickListener
            }
            val map = hashMapOf<String, Any>()
            map["ids"] = selectedIds
            map["goodsType"] = 1

            StarHttpMethod.apiInterface?.deleteBatch(map)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                    override fun successResult(result: BaseResponseModel) {
                        // Unlike set-top, a successful delete reloads page 1 without a message.
                        if (result.code == "200") {
                            getListData(0)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                    }

                })

        }



        // The adapter reports its own select-all state; the box is synced to it and the selected
        // ids are rebuilt so the buttons send the new selection.
        mListAdapter = DaiGoodsAdapter(arrayListOf(), { selectAll ->
            isAll = selectAll
            getView()?.findViewById<CheckBox>(R.id.car_all_checkbox)!!.isChecked = isAll
            mListAdapter!!.notifyDataSetChanged()
            rebuildSelectedIds()
        })
        getView()?.findViewById<RecyclerView>(R.id.rv_deal)!!.layoutManager =
            LinearLayoutManager(context)
        getView()?.findViewById<RecyclerView>(R.id.rv_deal)!!.adapter = mListAdapter
        // Inflated once with no parent and reused as the adapter's empty view by both
        // showEmptyView and failResult.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTy = emptyView!!.findViewById(R.id.empty_tv)
        emptyImg = emptyView!!.findViewById(R.id.empty_img)
        mListAdapter!!.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.content -> {

                    // The id extra comes from the row's goodsInfo and is null when the row or its
                    // goodsInfo is missing.
                    startVerifyActivity(
                        ShopDetailsActivity::class.java, Intent().putExtra(
                            "id",
                            mListAdapter!!.getItem(position)?.goodsInfo?.id
                        )
                    )

                }
            }
        }
    }

    /**
     * One subscriber instance receives the results of every page request, so it chooses replace or
     * append from current rather than from the request.
     */
    private val observer = object : BaseSmartSubscriber<ManagerOliveResponse>() {
        override fun successResult(result: ManagerOliveResponse) {
            firstPageLoading = false
            // The response may arrive after the view is destroyed; without this return the
            // non-null assertions on findViewById below would throw.
            if (getView() == null) return
            getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishRefresh()
            if (result.code == "200") {
                // Load-more stays on when total is missing or differs from the number of rows
                // loaded up to and including this page. With a total of 25 and 10 rows on page 1
                // it stays on; with a total of 25 and 5 rows on page 3 it turns off.
                if (result.total == null || result.total != (current - 1) * 10 + result.data.list.size) {
                    getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
                        .setEnableLoadMore(true)
                } else
                    getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
                        .setEnableLoadMore(false)
                if (result.code == "200") {
                    // Page 1 replaces the list and clears the selection; later pages are appended
                    // and keep it.
                    if (current == 1) {
                        // An empty first page hides the select-all box and the bottom action bar
                        // and shows the empty view.
                        if (result.data.list.size == 0) {
                            mListAdapter!!.setNewData(null)
                            getView()?.findViewById<CheckBox>(R.id.car_all_checkbox)!!.isChecked =
                                false
                            getView()?.findViewById<LinearLayout>(R.id.car_bottom_layout)!!.visibility =
                                View.GONE
                            getView()?.findViewById<CheckBox>(R.id.car_all_checkbox)!!.visibility =
                                View.GONE

                            showEmptyView()
                        } else {
                            mListAdapter.setNewData(result.data.list)
                            isAll = false
                            getView()?.findViewById<CheckBox>(R.id.car_all_checkbox)!!.isChecked = isAll
                            rebuildSelectedIds()

                            getView()?.findViewById<LinearLayout>(R.id.car_bottom_layout)!!.visibility =
                                View.VISIBLE
                            getView()?.findViewById<CheckBox>(R.id.car_all_checkbox)!!.visibility =
                                View.VISIBLE
                        }
                    } else
                        mListAdapter!!.addData(result.data.list)
                } else {
                    MToastUtil.show(view, result.msg)
                }
            } else {
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            // Rolls back the pre-increment so the next load-more asks for the same page again: a
            // failing page 3 leaves current at 2, and the next call sends 3 again.
            if (current > 1) current--
            if (getView() == null) return
            getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishRefresh()
            getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishLoadMore()
            // The empty view is shown only when no rows are loaded; rows from earlier pages stay
            // on screen.
            if (mListAdapter!!.data.size == 0) {
                mListAdapter!!.setNewData(null)
                mListAdapter!!.setEmptyView(emptyView)
            }
        }

    }
    private fun initListener() {
        // Load-more starts off and is turned on only by a result that the observer judges to have
        // more rows.
        getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
            .setEnableLoadMore(false)
        getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
            .setOnRefreshListener { refreshLayout: RefreshLayout ->
                getListData(0)
                // getListData only subscribes and returns; the observer finishes the refresh when
                // the data or the failure arrives.
            }
        getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
            .setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                val startTime = System.currentTimeMillis()

                getListData(1)

                // getListData returns once it has subscribed, so elapsedMs is usually a few
                // milliseconds and the delay comes out at 1000 ms, not tied to when the page
                // arrives.
                val elapsedMs = (System.currentTimeMillis() - startTime).toInt()
                // keep the load-more indicator visible for at least one second
                refreshLayout.finishLoadMore(if (elapsedMs > 1000) elapsedMs else 1000)
            }
    }
    fun getListData(type: Int) {
        mHashMap["liveRelationId"] = Constants.liveRelationId
        if (type == 0) {
            // A reload always restarts at page 1 and blocks load-more until its result or failure
            // arrives.
            current = 1
            firstPageLoading = true
            val page = current
            mHashMap["pageNum"] = 1
            // The page size of 10 must match the 10 in the observer's load-more check, which
            // counts loaded rows as (current - 1) * 10 plus this page.
            mHashMap["pageSize"] = 10
            mHashMap["searchValue"] = Constants.des
            StarHttpMethod.apiInterface
                ?.getOliveShopList(HashMap(mHashMap))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            // Pre-increment, so the first load-more after a reset to 1 asks for page 2. The map is
            // shared between calls, so keys set by earlier requests, such as searchValue and
            // keywords, are sent again. None is sent while page 1 is still pending.
            if (firstPageLoading) return
            mHashMap["pageNum"] = ++current
            val page = current
            mHashMap["pageSize"] = 10
            mHashMap["keywords"] = Constants.des
            StarHttpMethod.apiInterface
                ?.getOliveShopList(HashMap(mHashMap))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }


    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads page 1, so the list is fresh after returning from another screen.
        getListData(0)
    }

    @Subscribe
    fun onDataRefreshEvent(event: ProductRefreshEvent) {
        // Only errType 9 triggers a reload; other values are ignored.
        when (event.errType) {
            9 -> getListData(0)
        }
    }
    /**
     * Joins the ids of selected rows in adapter order: rows 4 and 7 selected give "4,7," and then
     * "4,7" after trimming; no selection gives "".
     */
    private fun rebuildSelectedIds() {
        selectedIds = ""
        mListAdapter.data.forEach {
            if (it.isSelected) {
                selectedIds += it.getId().toString() + ","
            }

        }
        // Each appended id ends with a comma, so any non-empty string is at least two characters
        // and only the trailing comma is cut; an empty string stays empty.
        if (selectedIds.length > 1) {
            selectedIds = selectedIds.substring(0, selectedIds.length - 1)
        }
    }

    /**
     * Empty means nothing is selected; the set-top and delete buttons check this before sending.
     */
    private var selectedIds = ""


    /**
     * Also resets both flags and the selection, so a stale selectedIds can't be sent once the list
     * is empty.
     */
    private fun showEmptyView() {
        mListAdapter.setNewData(null)
        mListAdapter.setEmptyView(emptyView)
        isEdit = false
        isAll = false
        getView()?.findViewById<CheckBox>(R.id.car_all_checkbox)!!.isChecked = isAll
        getView()?.findViewById<LinearLayout>(R.id.car_bottom_layout)!!.visibility = View.GONE
        getView()?.findViewById<CheckBox>(R.id.car_all_checkbox)!!.visibility = View.GONE
        rebuildSelectedIds()
    }

    override fun onDestroy() {
        // Pairs with the guarded register call in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
