/*
 * Shows a searchable two-column grid of products and fetches it page by page from the category
 * list endpoint. Every request goes through getListData, which writes filters, paging and sort
 * keys into one shared map and subscribes the single observer. The observer updates the grid and
 * refresh state on the main thread, and on errors it rolls back the page counter. Sort taps and
 * search actions restart from page 1. Load more only advances once the first page has come back.
 */
package com.welretra.wuhan.jade.activity.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ShopDetailsActivity
import com.welretra.wuhan.jade.adapter.home.ShopAllListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.ShopSecondListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShopListActivity : BaseActivity() {
    private lateinit var rightAdapter: ShopAllListAdapter
    /**
     * Query parameters kept for the life of the screen, so sort keys set by a tap stay in place
     * for later searches and page loads until another tap overwrites them.
     */
    private val mHashMap = HashMap<String, Any>()

    /**
     * Page number of the most recently requested page. The observer also uses it to tell a first
     * page from an appended page.
     */
    private var current = 1
    /**
     * True from the moment a page-1 request is sent until the observer reports success or failure.
     * While it is true, load-more requests are ignored.
     */
    private var firstPageLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_list_layout)
        initView()
        getListData(true,0)
    }

    /**
     * Each sort label flips its selected state. A selected label means descending order and an
     * unselected one means ascending. Both labels write the same two keys, so only the last tap
     * decides the order.
     */
    fun onclick(v: View){
        when(v.id){
            R.id.tv_sort -> {
                if ( findViewById<TextView>(R.id.tv_sort).isSelected){
                    findViewById<TextView>(R.id.tv_sort).isSelected = false
                    mHashMap["orderByColumn"] = "saleCount"
                    mHashMap["isAsc"] = "asc"
                }else{
                    findViewById<TextView>(R.id.tv_sort).isSelected = true
                    mHashMap["orderByColumn"] = "saleCount"
                    mHashMap["isAsc"] = "desc"
                }
                getListData(false,0)
            }
            R.id.tv_price -> {
                if ( findViewById<TextView>(R.id.tv_price).isSelected){
                    findViewById<TextView>(R.id.tv_price).isSelected = false
                    mHashMap["orderByColumn"] = "currentPrice"
                    mHashMap["isAsc"] = "asc"
                }else{
                    findViewById<TextView>(R.id.tv_price).isSelected = true
                    mHashMap["orderByColumn"] = "currentPrice"
                    mHashMap["isAsc"] = "desc"
                }
                getListData(false,0)
            }

        }

    }


    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private fun initView(){

        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setTitleName("全部商品")

        setLineIsShow(false)
        // A keywords extra fills the search box before the first request, because that request
        // reads the box.
        if(!TextUtils.isEmpty(intent.getStringExtra("keywords"))){
            findViewById<EditText>(R.id.tv_add_content).setText( intent.getStringExtra("keywords"))
        }
        // Pressing the keyboard's search action reloads from page 1 with the current text and
        // hides the keyboard. Other editor actions return false and are left unhandled.
        findViewById<EditText>(R.id.tv_add_content).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getListData(false,0)
                SoftKeyHideShow.HideShowSoftKey(this)
                return@OnEditorActionListener true
            }
            false
        })

        val inflater = LayoutInflater.from(context)
        // Inflated once and reused whenever a first page comes back empty or a failure leaves the
        // grid empty.
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_empty)
        emptyTv?.text = "暂无商品"
        rightAdapter = ShopAllListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = rightAdapter

        // Load more stays off until a successful response shows that more rows remain.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        //进行上下拉更多操作
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout ->
            // The observer finishes the refresh when the response or the failure arrives.
            getListData(false,0)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { reLayout ->
            val start: Long = System.currentTimeMillis()
            getListData(false,1)
            // The delay passed to finishLoadMore is at least 1000 ms. A measured time of 0 ms, for
            // example, becomes 1000.
            var finish = (System.currentTimeMillis() - start).toInt()
            if (finish <= 1000) {
                finish = 1000
            }
            reLayout.finishLoadMore(finish)
        }
        // A child-view tap opens the detail screen with the tapped product's id.
        rightAdapter.setOnItemChildClickListener { _, _, position ->
            startVerifyActivity(
                    ShopDetailsActivity::class.java,
                    Intent().putExtra("id", rightAdapter.getItem(position)!!.id)
            )
        }
    }

    private fun getListData(is_show: Boolean,type:Int) {
        // These three filters are written again on every call, whatever the type.
        mHashMap["isSale"] = 0
        mHashMap["isDraft"] = 1
        mHashMap["productListSource"] = 5
        // Type 0 resets to page 1 and a full reload. Any other type requests the next page of 20,
        // unless page 1 is still pending.
        if (type==0){
            current = 1
            firstPageLoading = true
            mHashMap["pageNum"] = 1
            mHashMap["pageSize"] = 20
            mHashMap["searchValue"] = findViewById<EditText>(R.id.tv_add_content).text.toString()
            StarHttpMethod.apiInterface
                    ?.getCategoryShopList(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
        }else{
            if (firstPageLoading) return
            current++
            val page = current
            mHashMap["pageNum"] = current
            mHashMap["pageSize"] = 20
            mHashMap["searchValue"] = findViewById<EditText>(R.id.tv_add_content).text.toString()
            // Each response is dropped if current has fallen below the page it asked for. For
            // example, if page 3 is requested and page 2 then fails, current drops back to 2 and
            // the page-3 rows are discarded.
            StarHttpMethod.apiInterface
                    ?.getCategoryShopList(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.filter { current >= page }
                    ?.subscribe(observer)
        }



    }

    /**
     * Shared by first-page and next-page requests. It uses current to tell which kind of response
     * arrived.
     */
    private val observer  = object :BaseSmartSubscriber<ShopSecondListResponse>(){
        override fun successResult(result: ShopSecondListResponse) {
            firstPageLoading = false
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            if (result.code == "200"){
                // Load more is turned off when the rows loaded so far reach total. For
                // example, 20 rows on page 1 with total 20 ends paging.
                if (result.total != null && result.total <= (current - 1) * 20 + result.rows.size){
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                }else{
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
                }
                Log.e("=====",result.rows.size.toString())
                // A first page replaces the grid. An empty first page clears it and shows the
                // empty view. Later pages are appended.
                if (current==1){
                    if (result.rows.size==0){
                        rightAdapter.setNewData(null)
                        rightAdapter.setEmptyView(emptyView)
                    }else{
                        rightAdapter.setNewData(result.rows)
                    }
                }else{
                    rightAdapter.addData(result.rows)
                }
            }else{
                // A non-200 code undoes the page step so the next load more asks for the same page
                // again. Page 1 is never decremented below 1.
                if (current > 1) current--
                MToastUtil.show(view,result.msg)
            }

        }

        // Ends both refresh and load-more animations, because the failure can come from either
        // kind of request. Like a non-200 code, it steps current back, and it shows the empty view
        // only if the grid holds no rows.
        override fun failResult(failMsg: String) {
            firstPageLoading = false
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (current > 1) current--
            if (rightAdapter.getData().size==0){
                rightAdapter.setNewData(null)
                rightAdapter.setEmptyView(emptyView)
            }
        }
    }

}
