/*
 * Shows a two-column grid of goods for the ids passed in the intent's "ids" extra, loaded by one
 * API call that also carries a sort column, a sort direction and a search word. Startup, the two
 * sort headers, the keyboard's search key and pull-to-refresh all go through getListData.
 * getListData writes the search box text into the shared mHashMap and subscribes the single
 * observer. The observer ends the refresh, then fills the adapter, shows the empty view, or toasts
 * the server message. Tapping an item child opens one of two detail screens, chosen by product
 * type.
 */
package com.welretra.wuhan.jade.activity.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.CustomerDetailsActivity
import com.welretra.wuhan.jade.activity.ShopDetailsActivity
import com.welretra.wuhan.jade.adapter.home.CoupAllListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CoupDetailResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CoupShopListActivity : BaseActivity() {

    private lateinit var rightAdapter: CoupAllListAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    /**
     * Request parameters kept across calls, so a chosen sort column and direction stay in force
     * for later searches and refreshes; only searchValue is rewritten on every request.
     */
    private val mHashMap = HashMap<String, Any>()
    /**
     * Starts at 1 and nothing in this class changes it, so the observer always takes the replace
     * branch rather than appending.
     */
    private var current: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_list_layout)
        initView()
        getListData(true, 0)
        findViewById<LinearLayout>(R.id.ll_searching_tv).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_searching_td).visibility = View.GONE
    }


    /**
     * Each header toggles only its own selected state. A selected header becomes unselected and
     * asks for ascending; an unselected one becomes selected and asks for descending. For example,
     * the first tap on tv_sort sends saleCount desc and the second sends saleCount asc.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.tv_sort -> {

                mHashMap["orderByColumn"] = "saleCount"
                if (findViewById<TextView>(R.id.tv_sort).isSelected) {
                    findViewById<TextView>(R.id.tv_sort).isSelected = false
                    mHashMap["isAsc"] = "asc"
                } else {
                    findViewById<TextView>(R.id.tv_sort).isSelected = true
                    mHashMap["isAsc"] = "desc"
                }
                getListData(false, 0)
            }
            R.id.tv_price -> {
                mHashMap["orderByColumn"] = "currentPrice"
                if (findViewById<TextView>(R.id.tv_price).isSelected) {
                    findViewById<TextView>(R.id.tv_price).isSelected = false
                    mHashMap["isAsc"] = "asc"
                } else {
                    findViewById<TextView>(R.id.tv_price).isSelected = true
                    mHashMap["isAsc"] = "desc"
                }
                getListData(false, 0)
            }
        }
    }

    private fun initView() {
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setTitleName("全部商品")
        setLineIsShow(false)
        // Only the keyboard's search action fetches and hides the keyboard, and returning true
        // consumes it. Any other action returns false, so default handling still runs.
        findViewById<EditText>(R.id.tv_add_content).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        getListData(false, 0)
                        //点击搜索按键后的操作

                        SoftKeyHideShow.HideShowSoftKey(this@CoupShopListActivity)
                        return true
                    }
                }
                return false
            }
        })
        val inflater = LayoutInflater.from(context)
        // Inflated once with no parent and reused by both observer callbacks whenever the list
        // ends up empty.
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<TextView>(R.id.tv_empty)
        emptyTv?.text = "暂无商品"

        rightAdapter = CoupAllListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = rightAdapter
        // Stays off: the request sends no page, so every response is the whole list.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {
            getListData(false, 0)
            // The refresh is finished when the response or the failure arrives.
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener {
            // Times only the subscribe call, which returns before the response because the request
            // runs on the io scheduler. The footer therefore usually closes after the 1000 ms
            // floor; a call measured at 1500 ms would keep it for 1500.
            val start = System.currentTimeMillis()
            getListData(false, 1)
            val cost = (System.currentTimeMillis() - start).toInt()
            it.finishLoadMore(if (cost > 1000) cost else 1000)
        }
        // getItem is asserted non-null. productType 1 opens ShopDetailsActivity; any other value
        // first sets the shared Constants.mThemsType to "1" and then opens
        // CustomerDetailsActivity. Both screens receive the item id under "id".
        rightAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = rightAdapter.getItem(position)!!
            if (data.productType == 1) {
                startVerifyActivity(ShopDetailsActivity::class.java, Intent().putExtra("id", data.id))
            } else {
                Constants.mThemsType = "1"
                startVerifyActivity(CustomerDetailsActivity::class.java, Intent().putExtra("id", data.id))
            }
        }
    }

    /**
     * One subscriber instance serves every request. Both callbacks stop the header and footer
     * spinners first, so neither is left running whatever the outcome.
     */
    private val observer = object : BaseSmartSubscriber<CoupDetailResponse>() {
        override fun successResult(result: CoupDetailResponse) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // code is compared as a string. Any other value only shows msg and leaves the current
            // list as it is.
            if (result.code == "200") {
                Log.e("=====", result.data.size.toString())
                if (current == 1) {
                        if (result.data.size == 0) {
                            // Clearing with null before setting the empty view shows the "no
                            // goods" view instead of stale items.
                            rightAdapter.setNewData(null)
                            rightAdapter.setEmptyView(emptyView)
                        } else
                            rightAdapter.setNewData(result.data)
                } else {
                    rightAdapter.addData(result.data)
                }
            } else {
                MToastUtil.show(view, result.msg)

            }
        }

        override fun failResult(failMsg: String) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // A failed request keeps whatever list is already shown; only an adapter that is
            // already empty switches to the empty view.
            if (rightAdapter.data.size == 0) {
                rightAdapter.setNewData(null)
                rightAdapter.setEmptyView(emptyView)
            }
        }
    }

    private fun getListData(isShow: Boolean, type: Int) {
        // Without the ids extra no request is made. Finishing the refresh here stops a
        // pull-to-refresh spinner that would otherwise never get a callback.
        val ids = intent.getStringExtra("ids")
        if (ids == null) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            return
        }
        // The sort and the search word go with the ids.
        mHashMap["searchValue"] = findViewById<EditText>(R.id.tv_add_content).text.toString()
        // The request runs on the io scheduler and delivers on the main thread, since the observer
        // touches views. If apiInterface is null, the ?. chain skips the request entirely.
        StarHttpMethod.apiInterface?.selectBaseGoodsInfoAndGoodsCustomizeList(ids, mHashMap)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
    }
}
