/*
 * Builds a product detail page from three kinds of sections, chosen by each item's type. Type 0
 * renders detailHtml in a freshly made WebView, type 1 fetches and shows a comment preview, and
 * type 2 fetches same-style products into a two-column grid. Sections 1 and 2 send their network
 * request on every bind, run it on the IO scheduler and handle the result on the main thread,
 * writing into views taken from that holder. goodID drives both requests and the navigation to the
 * comment screen, and mHashMap is shared request state rebuilt before each comment call.
 */
package com.welretra.wuhan.jade.adapter.home

import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ShopCommentActivity
import com.welretra.wuhan.jade.activity.ShopDetailsActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CommodityProjectItemBean
import com.welretra.wuhan.jade.network.bean.EqualsListResponse
import com.welretra.wuhan.jade.network.bean.NewCommentListResponse
import com.welretra.wuhan.jade.utils.HtmlUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Product detail sections. If detailHtml is "kong", the detail section is empty; otherwise it holds the
 * HTML content that is rendered.
 */
class CommodityProjectProductAdapter(private val detailHtml: String, data: List<CommodityProjectItemBean<*>>, val goodID: String) :
    BaseMultiItemQuickAdapter<CommodityProjectItemBean<*>, BaseViewHolder>(data) {

    /**
     * Reused for every comment request; it is cleared and refilled in the type 1 branch so keys
     * from an earlier bind do not carry over.
     */
    val mHashMap: HashMap<String, Any> = HashMap()

    /**
     * Maps each item type id to its layout; the ids 0, 1 and 2 are the same values the when in
     * convert branches on.
     */
    init {
        addItemType(0, R.layout.item_list_web)
        addItemType(1, R.layout.item_list_comment)
        addItemType(2, R.layout.item_list_equals)

    }

    override fun convert(helper: BaseViewHolder?, item: CommodityProjectItemBean<*>?) {

        when (helper?.itemViewType) {
            0 -> {
                val view = helper.getView<FrameLayout>(R.id.fl_content)
                val goodsKongTv = helper.getView<TextView>(R.id.goods_kong_tv)
                if ("kong".equals(detailHtml)) {
                    goodsKongTv.visibility = View.VISIBLE;
                    view.visibility = View.GONE;
                } else {
                    goodsKongTv.visibility = View.GONE;
                    view.visibility = View.VISIBLE;
                    // The children are copied out before removeAllViews so each old WebView can
                    // still be reached and destroyed after it is detached; otherwise every rebind
                    // would stack another WebView in the frame.
                    val oldViews = (0 until view.childCount).map { view.getChildAt(it) }
                    view.removeAllViews()
                    oldViews.forEach { (it as? WebView)?.destroy() }
                    // A new WebView is created on each bind of this section, using the adapter's
                    // context.
                    val webView = WebView(mContext)
                    val webSettings = webView.settings //设置WebView属性，能够执行Javascript脚本
                    webSettings.javaScriptEnabled = true
                    webSettings.useWideViewPort = true
                    webSettings.loadWithOverviewMode = true
                    webSettings.builtInZoomControls = false
                    webSettings.textSize = WebSettings.TextSize.LARGEST
                    webSettings.defaultFontSize = 25
                    // Together these settings fit the page to the view width and enlarge the text,
                    // with all zoom controls hidden.
                    webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    webSettings.setDisplayZoomControls(false)
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing URLs to another app.
                    webView.webViewClient = WebViewClient()
                    // detailHtml is passed through HtmlUtils.getNewContent and loaded as UTF-8 HTML.
                    webView.loadDataWithBaseURL(null, "${HtmlUtils.getNewContent(detailHtml)}", "text/html", "UTF-8", null)
                    view.addView(webView);

                }
            }
            1 -> {
                val mRecycleView = helper.getView<RecyclerView>(R.id.rv_comment)
                val goodsDetailsDesTv = helper.getView<TextView>(R.id.goodsDetailsDesTv)
                mHashMap.clear()
                mHashMap.put("goodsIdParam", goodID)
                // The request carries only the goods id and pageSize 1 as its parameters.
                mHashMap.put("pageSize", 1)
                StarHttpMethod.apiInterface?.getEvaluateList(mHashMap)?.subscribeOn(Schedulers
                        .io())?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<NewCommentListResponse>() {
                            override fun successResult(result: NewCommentListResponse) {
                                // Only a "200" code is handled; any other code leaves the header
                                // text as the layout set it.
                                if ("200" == result.code) {
                                    // With at least one row, the header gets its plain title and
                                    // the rows go into a nested ShopDetailCommentAdapter; an empty
                                    // list shows the same title with a "(0)" count.
                                    if (result.rows.size > 0) {
                                        goodsDetailsDesTv.text = "宝贝评价"
                                        val mListDataBean = result.rows

                                        // Any comment tap opens the full comment screen for this
                                        // goods id; the tapped bean and type are not used.
                                        var rechargeClickListener = object : ShopDetailCommentAdapter.RechargeClickListener {
                                            override fun itemClick(bean: NewCommentListResponse.RowsBean, type: String) {
                                                val intent = Intent();
                                                intent.putExtra("id", goodID)
                                                intent.setClass(mContext, ShopCommentActivity::class.java);
                                                mContext.startActivity(intent);
                                            }
                                        }

                                        val commentAdapter = ShopDetailCommentAdapter(mListDataBean,rechargeClickListener)
                                        mRecycleView.layoutManager = LinearLayoutManager(mContext)
                                        mRecycleView.adapter = commentAdapter
                                    } else {
                                        goodsDetailsDesTv.text = "宝贝评价(0)"
                                    }

                                }
                            }

                            // A failed request shows the zero-count header, the same as the
                            // empty-list case.
                            override fun failResult(failMsg: String) {
                                //异常
                                goodsDetailsDesTv.text = "宝贝评价(0)"

                            }
                        })
                // The header is clickable whatever the request outcome and opens the same comment
                // screen as a comment tap.
                goodsDetailsDesTv.setOnClickListener {
                    val intent = Intent();
                    intent.putExtra("id", goodID)
                    intent.setClass(mContext, ShopCommentActivity::class.java);
                    mContext.startActivity(intent);
                }
            }
            2->{
                //同款
                val mRecycleView = helper.getView<RecyclerView>(R.id.rv_equals)
                // The same-style list is requested by goods id alone, again once per bind.
                StarHttpMethod.apiInterface?.getEqualsList(goodID)?.subscribeOn(Schedulers
                        .io())?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<EqualsListResponse>() {
                            override fun successResult(result: EqualsListResponse) {
                                if ("200" == result.code) {


                                    // Tapping a same-style product opens its detail screen with
                                    // that product's id and a type extra of "4".
                                    var rechargeClickListener = object : ShopDetailEqualsAdapter.RechargeClickListener {
                                        override fun itemClick(bean: EqualsListResponse.RowsBean, type: String) {
                                            val intent = Intent();
                                            intent.putExtra("id", bean?.id)
                                            intent.putExtra("type", "4");
                                            intent.setClass(mContext, ShopDetailsActivity::class.java);
                                            mContext.startActivity(intent);
                                        }
                                    }

                                    val equalsAdapter = ShopDetailEqualsAdapter(result.rows,rechargeClickListener)
                                    mRecycleView.layoutManager = GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false);
                                    mRecycleView.adapter = equalsAdapter

                                }
                            }

                            // A failed request, like a non-"200" code, leaves the grid without an
                            // adapter, so the section shows no products.
                            override fun failResult(failMsg: String) {
                                //异常
                            }
                        })
            }
        }
    }

}
