/*
 * Shows a paged, searchable list of goods for the live session in Constants.liveRelationId, and
 * lets the user import goods plans, select rows, and delete or pin them in batch. Every list load
 * goes through getListData. Its shared observer replaces the adapter data when current is 1 and
 * appends a page otherwise. Selection lives in the adapter items, and rebuildSelectedIds turns it
 * into the selectedIds string that the delete and pin requests send, so it is rerun after every
 * data or selection change. onCreate must call initView before initAdapter, because showEmptyView
 * needs the emptyView that initView inflates.
 */
package com.welretra.wuhan.jade.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ShopDetailsActivity
import com.welretra.wuhan.jade.adapter.basequick.ManagerGoodsAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.ChooseClientsDialog
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.AddshopResponse
import com.welretra.wuhan.jade.network.bean.ManagerOliveResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.UtilsLog
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_manager_olive_layout.*

import org.greenrobot.eventbus.EventBus

/**
 *管理直播商品
 */
class ManagerOliveShopActivity : BaseActivity() {
    /**
     * Assigned in initAdapter. The observer and all listeners use it, so no load may start before
     * initAdapter has run.
     */
    private lateinit var mListAdapter: ManagerGoodsAdapter
    /**
     * Mirrors the select-all checkbox. It is set by the adapter callback and the checkbox click,
     * and reset to false when a non-empty first page arrives.
     */
    private var isAll = false
    /**
     * Reused for every list request. Each getListData call rewrites all four keys, so no value
     * from an earlier page or search is left behind.
     */
    private val mHashMap = HashMap<String, Any>()
    /**
     * The page number last requested. The observer compares it with 1 to decide between replacing
     * and appending.
     */
    private var current = 1//列表目前页

    private var isEdit = false //true 编辑状态
    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null

    /**
     * Holds "" when nothing is selected. The batch actions use that value to refuse to send a
     * request.
     */
    private var selectedIds = ""
    /**
     * The search term is kept between loads, so refresh and paging use the same filter. It changes
     * only on an IME search action.
     */
    private var name = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_olive_layout)
        EventBus.getDefault().register(this)
        setTitleName("管理直播商品")
        setRightButton(R.mipmap.iv_manager) {
            object : ChooseClientsDialog(context) {
                override fun onAffirm(clientsID: String) {
                    UtilsLog.e("clientsID=" + clientsID)
                    val map = HashMap<String, Any>()
                    // Removes the final character of clientsID before sending it.
                    map["goodsPlanIds"] = clientsID.subSequence(0, clientsID.length - 1)
                    map["liveRelationId"] = Constants.liveRelationId
                    StarHttpMethod.apiInterface?.importProductPlan(map)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<AddshopResponse>() {
                        override fun successResult(result: AddshopResponse) {
                            if (result.code == "200") {
                                // Stores the returned session id so the reload that follows, and
                                // every later request, uses it.
                                Constants.liveRelationId = result.data.liveRelationId
                                getListData(0)
                            }
                        }

                        override fun failResult(failMsg: String) {
                            ToastUtil.makeText(this@ManagerOliveShopActivity, "失败")
                        }
                    })


                }
            }.show()


        }
        // initView inflates emptyView before initAdapter's showEmptyView sets it on the adapter.
        initView()
        initAdapter()
        initListener()
        getListData(0)

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initListener() {

        // Registers the refresh and load-more handlers again after initView has already set them.
        car_smartRefreshLayout.setOnRefreshListener { refreshlayout ->
            getListData(0)
            // The refresh is finished when the response or the failure arrives.
        }
        car_smartRefreshLayout.setOnLoadMoreListener { refreshlayout ->
            val start = System.currentTimeMillis()
            getListData(1)
            val elapsed = (System.currentTimeMillis() - start).toInt()
            // getListData only subscribes and returns at once, so elapsed is near 0. The indicator
            // is finished after a 1000 ms delay (elapsed 5 gives 1000), not when the response
            // arrives.
            refreshlayout.finishLoadMore(if (elapsed > 1000) elapsed else 1000)
        }

    }

    /**
     * 获取列表数据
     */
    fun getListData(type: Int) {
        // Read on every call, so a session id updated by an import takes effect on the next load.
        mHashMap["liveRelationId"] = Constants.liveRelationId
        if (type == 0) {
            // Resetting current to 1 makes the observer treat the response as the first page.
            current = 1
            mHashMap["pageNum"] = 1
            mHashMap["pageSize"] = 10
            mHashMap["searchValue"] = name
            StarHttpMethod.apiInterface?.getOliveShopList(mHashMap)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
        } else {
            // Pre-increment: with current 1 this requests page 2, and current is already 2 when
            // the response arrives.
            mHashMap["pageNum"] = ++current
            mHashMap["pageSize"] = 10
            mHashMap["searchValue"] = name
            StarHttpMethod.apiInterface?.getOliveShopList(mHashMap)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
        }
    }

    /**
     * One subscriber instance serves both the first-page and next-page requests.
     */
    private val observer = object : BaseSmartSubscriber<ManagerOliveResponse>() {
        override fun successResult(result: ManagerOliveResponse) {
            // Refresh is finished on every success. Load more is finished only by the listener's
            // delayed call.
            car_smartRefreshLayout.finishRefresh()
            if (result.code == "200") {
                if (current == 1) {
                    if (result.data.list.size == 0) {//数据为0时
                        // An empty first page clears the rows and hides the bottom bar.
                        // showEmptyView then also resets the edit, select-all and selection state.
                        mListAdapter.setNewData(null)
                        car_all_checkbox.isChecked = false
                        car_bottom_layout.visibility = View.GONE
                        car_all_checkbox.visibility = View.GONE
                        showEmptyView()
                    } else {
                        mListAdapter.setNewData(result.data.list)
                        isAll = false
                        car_all_checkbox.isChecked = isAll
                        // The new rows replace the old ones, so any earlier selection is dropped
                        // from selectedIds.
                        rebuildSelectedIds()
                        car_bottom_layout.visibility = View.VISIBLE
                        car_all_checkbox.visibility = View.VISIBLE
                    }
                } else {
                    // Later pages are appended without touching isAll or selectedIds.
                    mListAdapter.addData(result.data.list)
                }
            } else {
                // A non-200 code shows the server message and keeps the current rows.
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            car_smartRefreshLayout.finishRefresh()
            car_smartRefreshLayout.finishLoadMore()
            // On failure the empty view is shown only if no rows are loaded. Rows that are already
            // shown are kept.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

    private fun initAdapter() {
        cart_recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter calls this whenever the selection changes. The select-all state and the
        // checkbox follow it, and selectedIds is rebuilt from the new selection.
        mListAdapter = ManagerGoodsAdapter(ArrayList()) { isAll ->
            this.isAll = isAll
            car_all_checkbox.isChecked = isAll
            // Redraws every row so their check marks follow the new state.
            mListAdapter.notifyDataSetChanged()
            rebuildSelectedIds()
        }
        cart_recyclerView.adapter = mListAdapter
        // Starts with the empty view until the first response replaces it.
        showEmptyView()
        //条目点击事件
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)
            if (view.id == R.id.content) {
                // Opens the details screen with the row's goods id. The id may be null if
                // goodsInfo is absent.
                startVerifyActivity(ShopDetailsActivity::class.java, Intent().putExtra("id", item?.goodsInfo?.id))
            }
        }
    }

    fun initView() {
        //搜索
        et_public_comment_input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trims the input, so a blank search sends an empty searchValue.
                    name = et_public_comment_input.text.toString().trim()
                    getListData(0)
                    // Hides the soft keyboard after the search request has started.
                    SoftKeyHideShow.HideShowSoftKey(this@ManagerOliveShopActivity)
                    return true
                }
                return false
            }
        })
        car_all_checkbox.setOnClickListener {
            // Select-all flips the stored state rather than reading the checkbox, and then
            // recomputes selectedIds.
            isAll = !isAll
            // The adapter marks every row as selected or unselected, and the rebuild then reads
            // those flags.
            mListAdapter.selectAll(isAll)
            rebuildSelectedIds()
        }
        //空数据布局
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent. The adapter shows it whenever showEmptyView or failResult sets
        // it.
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyImg = emptyView?.findViewById<View>(R.id.iv_empty) as ImageView?
        emptyTv = emptyView?.findViewById<View>(R.id.tv_empty) as TextView?
        emptyTv?.text = "空空如也"
        // Load more is turned off here, so the load-more listeners have no effect unless it is
        // enabled again.
        car_smartRefreshLayout.setEnableLoadMore(false)
        car_smartRefreshLayout.setOnRefreshListener { refreshlayout ->
            getListData(0)
        }
        car_smartRefreshLayout.setOnLoadMoreListener { refreshlayout ->
            val start = System.currentTimeMillis()
            getListData(1)
            val elapsed = (System.currentTimeMillis() - start).toInt()
            refreshlayout.finishLoadMore(if (elapsed > 1000) elapsed else 1000)
        }

    }

    /**
     * Chooses the batch action by the clicked view's id. Both actions send the same map shape,
     * with only the endpoint differing.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.car_delete -> {//批量删除
                // An empty selectedIds means no row is selected, so a prompt is shown and no request is
                // made.
                if (selectedIds.isEmpty()) {//判空
                    MToastUtil.show(view, getString(R.string.choose_goods))
                } else {
                    val map = HashMap<String, Any>()
                    // The comma-joined ids built by rebuildSelectedIds.
                    map["ids"] = selectedIds
                    map["goodsType"] = 1
                    StarHttpMethod.apiInterface?.deleteBatch(map)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                        override fun successResult(result: BaseResponseModel) {
                            if (result.code == "200") {
                                // After a successful delete, page 1 is reloaded, which also clears
                                // the selection.
                                getListData(0)
                                MToastUtil.show(view, result.msg)
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
                }
            }

            R.id.car_topping -> {//置顶
                if (selectedIds.isEmpty()) {//判空
                    MToastUtil.show(view, getString(R.string.choose_goods))
                } else {
                    val map = HashMap<String, Any>()
                    map["ids"] = selectedIds
                    map["goodsType"] = 1
                    // Works the same way as the delete branch, but calls setTop.
                    StarHttpMethod.apiInterface?.setTop(map)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                        override fun successResult(result: BaseResponseModel) {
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
            }

        }

    }

    /**
     * Builds selectedIds as comma-separated ids of the selected rows. For example, selected ids 4 and 9
     * give "4,9," and then "4,9".
     */
    private fun rebuildSelectedIds() {//重置
        // Cleared first so rows that are no longer selected drop out.
        selectedIds = ""
        for (item in mListAdapter.data) {
            if (item.isSelected) {//true 选中
                selectedIds += item.id.toString() + ","
            }
        }
        // This removes the trailing comma only when something was added. With no selection selectedIds
        // stays "", and a single id "5," becomes "5".
        if (selectedIds.length > 1) {
            selectedIds = selectedIds.substring(0, selectedIds.length - 1)
        }

    }

    /**
     * This resets the edit, select-all and selectedIds state together. Batch actions then see an empty
     * selection.
     */
    private fun showEmptyView() {
        // Also clears the rows, so callers need not clear the adapter themselves.
        mListAdapter.setNewData(null)
        mListAdapter.setEmptyView(emptyView)
        isEdit=false
        isAll=false
        car_all_checkbox.isChecked=isAll
        car_bottom_layout.visibility = View.GONE
        car_all_checkbox.visibility = View.GONE
        rebuildSelectedIds()
    }


}
