/*
 * Shows a product search screen with a search box in the title bar, a horizontal row of goods and
 * a flow of hot-word tags. onCreate builds the views and adapters, then starts two requests whose
 * results arrive on the main thread and fill the adapters only when the response code is "200". A
 * submitted query or a tapped tag opens ShopListActivity with the text under the "keywords" extra,
 * while a tapped good opens ShopDetailsActivity with its id. The adapters are lateinit fields, so
 * initView must run before either response is handled.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.flowlayout.FlowLayoutManager
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.home.ShopListActivity
import com.welretra.wuhan.jade.adapter.basequick.HotAttrAdapter
import com.welretra.wuhan.jade.adapter.home.SearchGoodHorAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.BillPostionResponse
import com.welretra.wuhan.jade.network.bean.HotListResponse
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.search_good_layout.*

/**
 * 搜索商品
 */
class SearchGoodActivity : BaseActivity() {
    private lateinit var billAdapter: SearchGoodHorAdapter
    private lateinit var fawAttrAdapter: HotAttrAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_good_layout)
        // initView comes first so both lateinit adapters exist before any request callback touches
        // them.
        initView()
        loadBillList()
        loadHotWords()
    }

    private fun loadBillList() {
        // When apiInterface is null no request is made and the goods row stays empty; the call
        // runs on the IO scheduler and its result is handed back on the main thread, where the
        // adapter may be changed.
        StarHttpMethod.apiInterface?.getBOllList()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<BillPostionResponse>() {
                    override fun successResult(result: BillPostionResponse) {
                        if (result.code == "200") {
                            Log.e("======","---200--")
                            // addData appends the rows to whatever the adapter already holds,
                            // unlike setNewData in loadHotWords, which replaces them.
                            billAdapter.addData(result.rows)
                        }
                    }

                    override fun failResult(failMsg: String) {

                    }
                })
    }

    private fun initView() {
        setTitleName("")
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setSearchEditShow()
        et_search.hint = "快来搜索一下"

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Fires whenever the box becomes empty, including right after setText("") clears
                // it on a submitted search.
                if (s.toString().length <= 0) {
                    SoftKeyHideShow.HideShowSoftKey(this@SearchGoodActivity)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否是搜索键
                // The query is trimmed of surrounding spaces before it is passed on.
                startVerifyActivity(ShopListActivity::class.java,
                        Intent().putExtra("keywords", et_search.text.toString().trim()))
                et_search.setText("")
                // 隐藏键盘
                SoftKeyHideShow.HideShowSoftKey(this@SearchGoodActivity)
                // Returning true consumes the search action; any other IME action returns false
                // and keeps its default handling.
                true
            } else {
                false
            }
        }


        billAdapter = SearchGoodHorAdapter(ArrayList(), object : SearchGoodHorAdapter.RechargeClickListener {
            override fun itemClick(bean: BillPostionResponse.RowsBean.GoodsListBean, type: String) {
                // Only the good's id is passed on; the type argument is not used.
                startVerifyActivity(ShopDetailsActivity::class.java, Intent().putExtra("id", bean.id))
            }
        })
        rv_home_icon.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_home_icon.adapter = billAdapter


        //标签
        recyclerview_atr.layoutManager = FlowLayoutManager()
        fawAttrAdapter = HotAttrAdapter(ArrayList(), object : HotAttrAdapter.RechargeClickListener {
            override fun itemClick(bean: HotListResponse.RowsBean, type: String) {
                // Uses the same "keywords" extra as a typed search, so the list screen receives a
                // tapped tag exactly like a query.
                startVerifyActivity(ShopListActivity::class.java, Intent().putExtra("keywords", bean.word))
            }

        })
        recyclerview_atr.adapter = fawAttrAdapter
    }

    private fun loadHotWords() {
        StarHttpMethod.apiInterface?.getHotList()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<HotListResponse>() {
                    override fun successResult(result: HotListResponse) {
                        if (result.code == "200") {
                            // setNewData replaces any tags already shown with the returned rows.
                            fawAttrAdapter.setNewData(result.rows)
                        }
                    }

                    override fun failResult(failMsg: String) {

                    }
                })

    }

}
