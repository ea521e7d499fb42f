/*
 * Shows a paged list of products from listForMall, filtered by the liveRelationId and search text
 * held in Constants, lets the user tick items, and submits the ticked ids through
 * setAddProductPlan. Every page arrives through one shared observer: page 1 replaces the adapter
 * data and resets the selection, and later pages are appended. The page counter current and the
 * firstPageLoading flag are shared between getListData and that observer, and each request
 * remembers its page number so that a response is dropped once current has moved on. Page 1 is
 * fetched on resume, on pull-to-refresh and on a ProductRefreshEvent with errType 10.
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
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ShopDetailsActivity
import com.welretra.wuhan.jade.adapter.basequick.CarGoodsAdapter
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.eventbus.AddProductEvent
import com.welretra.wuhan.jade.eventbus.ProductRefreshEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AddshopResponse
import com.welretra.wuhan.jade.network.bean.ShopSecondListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShopManagerFragment: AppV4Fragment() {

    /**
     * 1-based number of the last page requested; a refresh sets it back to 1, each load-more
     * raises it, and a failed later page lowers it again.
     */
    private var current = 1

    /**
     * True from a page-1 request until its response or failure arrives; while it is set, load-more
     * sends nothing.
     */
    private var firstPageLoading = false
    /**
     * Query map reused by every list request; both branches of getListData overwrite all six keys
     * before sending, so no value from an earlier page carries over.
     */
    private val mHashMap = HashMap<String, Any>()
    private var isEdit = false
    /**
     * Mirrors the header checkbox; true means every item is selected.
     */
    private var isAll = false
    /**
     * Comma-separated ids of the selected items, rebuilt by rebuildSelectedIds after each change
     * to the selection or to the first page.
     */
    private var selectedIds = ""
    private lateinit var mListAdapter: CarGoodsAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check avoids a second registration when the view is created again for the same
        // fragment instance, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
        initListener()
    }

    private fun initView() {
        view?.findViewById<CheckBox>(R.id.car_all_checkbox)?.setOnClickListener {view ->
            isAll=!isAll
            mListAdapter.selectAll(isAll)
            rebuildSelectedIds()
        }
        view?.findViewById<TextView>(R.id.car_settle_tv)?.setOnClickListener {
            // An empty id string means nothing is selected, so only a toast is shown and no
            // request is made.
            if(selectedIds.isEmpty()) {
                MToastUtil.show(view, getString(R.string.choose_goods))
            }else{
                val params = HashMap<String, Any>()
                params["productIds"] = selectedIds
                params["state"] = 1//添加
                params["goodsType"] = 1
                params["liveRelationId"]=Constants.liveRelationId
                StarHttpMethod.apiInterface?.setAddProductPlan(params)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<AddshopResponse>(){
                        override fun successResult(result: AddshopResponse) {
                            // The code is compared as a string; on 200 the returned id replaces
                            // the shared liveRelationId, so later list requests and submits send
                            // the new one.
                            if (result.code == "200") {
                                Constants.liveRelationId=result.data!!.liveRelationId
                                EventBus.getDefault().post(AddProductEvent())
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
            }
        }

        // The adapter reports whether every item is now selected, and the header checkbox and
        // selectedIds follow it.
        mListAdapter = CarGoodsAdapter(ArrayList(), { flag ->
            isAll = flag
            view?.findViewById<CheckBox>(R.id.car_all_checkbox)?.isChecked=isAll
            mListAdapter.notifyDataSetChanged()
            rebuildSelectedIds()
        })
        view?.findViewById<RecyclerView>(R.id.rv_deal)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.rv_deal)?.adapter = mListAdapter
        // Inflated once without a parent and handed to the adapter whenever the list ends up
        // empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<TextView>(R.id.empty_text_tv)
        emptyImg = emptyView?.findViewById<ImageView>(R.id.emptyView)

        mListAdapter.setOnItemChildClickListener { _, v, position ->
            val bean = mListAdapter.getItem(position)
            when(v.id) {
                R.id.content -> {
                    startVerifyActivity(ShopDetailsActivity::class.java, Intent()
                            .putExtra("id", bean?.id))
                }
            }
        }
    }

    /**
     * One subscriber serves both page-1 and later-page requests; it tells them apart by current,
     * which getListData has already set before the request goes out.
     */
    private val observer = object: BaseSmartSubscriber<ShopSecondListResponse>(){
        override fun successResult(result: ShopSecondListResponse) {
            firstPageLoading=false
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            if(result.code == "200"){
                // Page 1 replaces the list: a non-empty first page clears the selection and shows
                // the bottom bar, while an empty one hides the bar and the header checkbox and
                // shows the empty view.
                if(current == 1){
                    if (result.rows.size == 0) {
                        mListAdapter.setNewData(null)
                        view?.findViewById<CheckBox>(R.id.car_all_checkbox)?.isChecked=false
                        view?.findViewById<LinearLayout>(R.id.car_bottom_layout)?.visibility = View.GONE
                        view?.findViewById<CheckBox>(R.id.car_all_checkbox)?.visibility = View.GONE
                        showEmptyView()
                    }else {
                        mListAdapter.setNewData(result.rows)
                        isAll = false
                        view?.findViewById<CheckBox>(R.id.car_all_checkbox)?.isChecked = isAll
                        rebuildSelectedIds()
                        view?.findViewById<LinearLayout>(R.id.car_bottom_layout)?.visibility = View.VISIBLE
                        view?.findViewById<CheckBox>(R.id.car_all_checkbox)?.visibility = View.VISIBLE
                    }
                }else{
                    // Later pages are appended, and the selection flags and selectedIds are left
                    // as they are.
                    mListAdapter.addData(result.rows)
                }
            }else{
                MToastUtil.show(view, result.msg)
            }
        }
        override fun failResult(failMsg: String) {
            firstPageLoading=false
            // Undoes the increment made by load-more so the next load-more asks for the same page
            // again; a failed page 3 leaves current at 2, and the retry sends pageNum 3. Page 1 is
            // never lowered.
            if (current > 1) current--
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
            // The empty view appears only when nothing has been loaded; rows already on screen are
            // kept after a failure.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

    private fun initListener() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener { refresh ->
            // getListData only subscribes and returns; the observer finishes the refresh when the
            // network response or failure arrives.
            getListData(0)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnLoadMoreListener { load ->
            val startTime= System.currentTimeMillis()
            getListData(1)
            // getListData returns as soon as the request is subscribed, so elapsedMs is normally a
            // few milliseconds and the footer closes after 1000 ms; only a call that itself took
            // longer, say 1500 ms, uses its own duration.
            val elapsedMs =(System.currentTimeMillis() - startTime).toInt()
            load.finishLoadMore(if(elapsedMs<=1000) 1000 else elapsedMs)
        }

        // This listener opens the details screen, passing the row's id, for a click on any child
        // view of the row; the when has only an else branch, so position picks no case.
        mListAdapter.setOnItemChildClickListener { _, _, position ->
            val bean = mListAdapter.getItem(position)!!
            when(position){
                else -> startVerifyActivity(ShopDetailsActivity::class.java, Intent().putExtra("id", bean.id))
            }
        }
    }

    private fun getListData(type: Int) {
        // isSale 0 and isDraft 1 go out with every page.
        mHashMap["isSale"]=0
        mHashMap["isDraft"]=1
        mHashMap["liveRelationId"]=Constants.liveRelationId

        if(type==0){
            current=1
            firstPageLoading=true
            // page keeps the number this request was made for; if another refresh or load-more
            // changes current before the response arrives, the filter drops the result, so a page
            // 3 still pending when a refresh starts never adds its rows.
            val page=current
            mHashMap["pageNum"]=1
            mHashMap["pageSize"]=10
            mHashMap["searchValue"] = Constants.des
            StarHttpMethod.apiInterface?.listForMall(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }else{
            // The page number is incremented before the request, so the first load-more after a
            // refresh sends pageNum 2, then 3, with 10 rows per page. None is sent while page 1 is
            // still pending.
            if (firstPageLoading) return
            mHashMap["pageNum"]=++current
            // Same guard as for page 1: a response is delivered only while current still equals
            // this page number.
            val page=current
            mHashMap["pageSize"]=10
            mHashMap["searchValue"] = Constants.des
            StarHttpMethod.apiInterface?.listForMall(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }

    /**
     * Rebuilds selectedIds from the selected items as comma-separated ids. Ids 5 and 9 give "5,9"; no
     * selection gives an empty string, which the settle button rejects.
     */
    private fun rebuildSelectedIds() {
        selectedIds = ""
        mListAdapter.data.forEach {
            if (it.isSelected) {
                selectedIds+=it.id.toString()+","
            }
        }
        // Strips the trailing comma only when at least one id was added; "5," becomes "5".
        if(selectedIds.length>1){
            selectedIds=selectedIds.substring(0,selectedIds.length-1)
        }
    }

    override fun layoutId() = R.layout.activity_olive_shop_fragment

    /**
     * Clears the selection flags and selectedIds so that an empty list cannot still submit ids.
     */
    private fun showEmptyView() {
        mListAdapter.setNewData(null)
        mListAdapter.setEmptyView(emptyView)
        isEdit = false
        isAll = false
        view?.findViewById<CheckBox>(R.id.car_all_checkbox)?.isChecked=isAll
        view?.findViewById<LinearLayout>(R.id.car_bottom_layout)?.visibility=View.GONE
        view?.findViewById<CheckBox>(R.id.car_all_checkbox)?.visibility=View.GONE
        rebuildSelectedIds()
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 on each resume, so returning from the details screen shows fresh rows and
        // clears the selection when any come back.
        getListData(0)
    }

    @Subscribe
    fun onDataRefreshEvent(event: ProductRefreshEvent){
        // Only errType 10 triggers a reload; other ProductRefreshEvent values are ignored here.
        if(event.errType==10){
            getListData(0)
        }
    }

    override fun onDestroy() {
        // Registration happens in onViewCreated, but unregistering waits until the fragment is
        // destroyed, so events posted while only the view is gone still reach the handler, whose
        // view lookups are null-safe.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
