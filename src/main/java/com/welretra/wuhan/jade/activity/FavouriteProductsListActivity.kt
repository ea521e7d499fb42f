/*
 * Shows favourite products in a paged RecyclerView with pull-to-refresh and load-more. getListData
 * sets the page number on a lazily created FavouriteProductsListPost and executes it. The
 * request's callback either replaces the adapter data (type 0) or appends it (other types), and
 * turns load-more on or off from the returned page counts. listPost.pageNum is shared between
 * getListData and the callback, which moves it back after a load-more. initView must run before
 * the first request because the callback uses mListAdapter and emptyView.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.FavouriteProductsAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.FavouriteProductsListPost
import com.welretra.wuhan.jade.httpresult.FavouriteProductsListResult
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.http.AsyCallBack

/**
 *@Description: 商品列表
 */


class FavouriteProductsListActivity : BaseActivity() {

    lateinit var mListAdapter: FavouriteProductsAdapter

    /**
     * Lazy, because the callback reads listPost itself; it is built on first use from getListData.
     */
    private val listPost: FavouriteProductsListPost by lazy { FavouriteProductsListPost(object : AsyCallBack<FavouriteProductsListResult>() {

        // Last page number whose response had code 0; starts at 1 to match the first request.
        private var loadedPageNum = 1

        override fun onSuccess(toast: String, type: Int, result: FavouriteProductsListResult) {
            if (result.code == 0) {
                loadedPageNum = listPost.pageNum
                // Load-more stays on only while pages remain: current 2 of pages 5 keeps it on,
                // while current 5 of 5, or pages 0, turns it off.
                if (result.data.current == result.data.pages || result.data.pages <= 0) {
                    //已经加载完全部数据
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                } else {
                    //还有数据
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
                }
                // Type 0 comes from the first load and from pull-to-refresh, so the list restarts
                // at page 1; other types append the next page.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.records)
                } else {
                    mListAdapter.addData(result.data.records)
                }
            } else {
                MToastUtil.show(getView(), toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            // For load-more, pageNum goes back to the last page that succeeded. If page 2 was
            // loaded, getListData raised pageNum to 3, and that request did not succeed, it
            // returns to 2 so the next load-more asks for 3 again.
            if (type != 0) listPost.pageNum = loadedPageNum
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()

            //空视图处理
            if (mListAdapter.itemCount == 0) {
                // Data is cleared before the empty view is set, so the adapter shows that view
                // when no records are present.
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favourited_products_list)
        initView()
        getListData(true, 0)
    }

    private var emptyView: View? = null
    private var emptyTv: TextView? = null

    private fun initView() {
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setTitleName(R.string.Favourite_Products)

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_info)

        mListAdapter = FavouriteProductsAdapter(mutableListOf())
        //列表初始化
        findViewById<RecyclerView>(R.id.rv_favourite_products).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_favourite_products).adapter = mListAdapter
        // Opens ShopDetailsActivity with the tapped item's productId passed as the string extra
        // "id".
        mListAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            startVerifyActivity(
                ShopDetailsActivity::class.java, Intent().putExtra(
                    "id",
                    mListAdapter.getItem(position)!!.productId.toString()
                )
            )
        }

        // Off until a response reports more pages.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false) // 是否启用加载

        //刷新和加载更多
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).apply {
            setOnRefreshListener {
                getListData(false, 0)
            }
            setOnLoadMoreListener {
                // finishLoadMore gets either the time getListData took in milliseconds or 1000,
                // whichever is larger; 40 ms gives 1000.
                val startTime = System.currentTimeMillis()
                getListData(false, 1)
                val endTime = System.currentTimeMillis()
                val sleepTime = (endTime - startTime).toInt()
                it.finishLoadMore(if (sleepTime > 1000) sleepTime else 1000)
            }
        }
    }

    /** 获取列表数据 */
    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 restarts at page 1; any other type asks for the page after the current pageNum.
        if (type == 0) {
            listPost.pageNum = 1
        } else {
            listPost.pageNum++
        }
        listPost.execute(is_show, type)
    }
}
