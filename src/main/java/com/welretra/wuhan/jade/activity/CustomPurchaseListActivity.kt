/*
 * Shows one custom-purchase order read from the server, using the "id" intent extra as the key.
 * onCreate sets up the pull-to-refresh layout and two single-picture lists (material and pattern),
 * then starts the detail request. A successful response updates several things in turn: the two
 * adapters, the two banner lists, the shared fields in Constants, the price text and the payment
 * labels. It also keeps the data in mBean. Later clicks read ids from mBean to open the detail or
 * order screens. Pull-to-refresh repeats the same request, and each success overwrites all of this
 * state.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.FavouriteProductsAdapter
import com.welretra.wuhan.jade.adapter.ding.CustomPurchaseAdapter
import com.welretra.wuhan.jade.adapter.ding.CustomPurchaseStyleAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CustomPurchaseResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.wxapi.CallServiceActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomPurchaseListActivity: BaseActivity() {
    val mHashMap = HashMap<String, Any>()
    private lateinit var materialAdapter: CustomPurchaseAdapter
    private lateinit var styleAdapter: CustomPurchaseStyleAdapter
    /**
     * Set only by a successful load; the item clicks read it, so they rely on a load having
     * succeeded first, and the add_car_btn click does nothing until one has.
     */
    private lateinit var mBean: CustomPurchaseResponse.DataBean


    lateinit var mListAdapter: FavouriteProductsAdapter

    /**
     * Each list holds at most one VideoBannerItem, built from the first picture of its item. Both
     * are cleared on every successful load, so repeated refreshes do not pile up entries.
     */
    var medioPicList=ArrayList<VideoBannerItem>()
    var stylePicList=ArrayList<VideoBannerItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_purchase_list)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)

        setRightButton(R.mipmap.iv_service) { view ->
            startVerifyActivity(CallServiceActivity::class.java,Intent().putExtra("source","定制购买"))
        }

        initRefresh()
        initNoDetailView()
        initDetail()
    }


    private fun initDetail() {
        mHashMap.clear()
        mHashMap["id"] = intent.getStringExtra("id")

        // The request runs only when the "id" extra is present. It runs on the io scheduler, and
        // the callbacks come back on the main thread because they touch views.
        intent.getStringExtra("id")?.let {
            StarHttpMethod.apiInterface?.getCustomerListDetail(it)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<CustomPurchaseResponse>() {
                    override fun successResult(result: CustomPurchaseResponse) {
                        // The refresh is finished before the code is checked, so the indicator
                        // also stops when the server answers with a non-200 code.
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                        // The code is compared as the string "200". Any other value leaves the
                        // views and mBean as they were and shows the server's msg.
                        if (result.code == "200") {
                            medioPicList.clear()
                            stylePicList.clear()
                            mBean=result.data

                            // These are process-wide fields on Constants, not on this activity,
                            // and each successful load overwrites them.
                            Constants.Mlabel=result.data.materialItem.label
                            Constants.Mdescription=result.data.materialItem.itemDescription
                            Constants.Plabel=result.data.patternItem.label
                            Constants.Pdescription=result.data.patternItem.itemDescription

                            // take(1) keeps only the first picture. With three pictures, the
                            // adapter shows one and medioPicList gets one item; an empty list
                            // clears the adapter.
                            materialAdapter.setNewData(result.data.materialItem.picturesFileList.take(1))

                            if (result.data.materialItem.picturesFileList.size > 0) {
                                result.data.materialItem.picturesFileList.take(1).forEach { data ->
                                    var itembean = VideoBannerItem()
                                    itembean.img_url = data.picture
                                    medioPicList.add(itembean)
                                }
                            }
                            styleAdapter.setNewData(result.data.patternItem.picturesFileList.take(1))

                            if (result.data.patternItem.picturesFileList.size > 0) {
                                result.data.patternItem.picturesFileList.take(1).forEach { data ->
                                    var itembean = VideoBannerItem()
                                    itembean.img_url = data.picture
                                    stylePicList.add(itembean)
                                }
                            }

                            // totalPrice is joined to the currency sign as it stands, with no
                            // formatting.
                            findViewById<TextView>(R.id.prices_des_tv).text="¥"+result.data.totalPrice

                            // chargeType 0 puts totalPrice on add_car_btn, and 1 puts
                            // depositAmount there. Any other value sets only day_pay_tv, so the
                            // button keeps whatever text it had from the layout or an earlier
                            // load.
                            when(result.data.chargeType){
                                0->{ findViewById<TextView>(R.id.day_pay_tv).text = "全款"
                                    findViewById<TextView>(R.id.add_car_btn).text = "全款 ¥"+result.data.totalPrice}
                                1->{ findViewById<TextView>(R.id.day_pay_tv).text = "定金+尾款"
                                    findViewById<TextView>(R.id.add_car_btn).text = "定金 ¥"+result.data.depositAmount
                                }
                                else-> findViewById<TextView>(R.id.day_pay_tv).text = "其他"
                            }

                            // The title depends on the global Constants.mThemsType, not on this
                            // response. "2" selects one title, and every other value, including
                            // null, selects the other.
                            if (Constants.mThemsType=="2"){
                                setTitleName("传统题材定制")
                            }else { setTitleName("创新题材定制") }
                        } else {
                            MToastUtil.show(getView(), result.msg)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                        // On failure mBean and the views keep the data from the last successful
                        // load, if there was one.
                        MToastUtil.show(getView(), "出错啦")
                    }
                })
        }

    }


    private fun initRefresh() {

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout: RefreshLayout ->
            initDetail()
            // The refresh is finished when the response or the failure arrives. With no "id" extra
            // no request is made, so it is finished here.
            if (intent.getStringExtra("id") == null) reLayout.finishRefresh()
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshlayout ->
            val time: Long = System.currentTimeMillis()
            initDetail()
            // Keep the load-more indicator visible for at least one second
            val elapsed = (System.currentTimeMillis() - time).toInt()
            // initDetail only starts the asynchronous request, so elapsed measures the call setup
            // and not the network. For example, 30 ms gives finishLoadMore(1000), while 1500 ms
            // gives finishLoadMore(1500).
            refreshlayout.finishLoadMore(if (elapsed <= 1000) 1000 else elapsed)
      }


    }

    private fun initNoDetailView() {

        // Both adapters start empty and are filled only by a successful initDetail.
        materialAdapter = CustomPurchaseAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_home_icon).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_home_icon).adapter = materialAdapter

        styleAdapter = CustomPurchaseStyleAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_young_products).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_young_products).adapter = styleAdapter



        // position is ignored, because the adapter holds at most one item, so any child click
        // opens the material detail.
        materialAdapter.setOnItemChildClickListener{ adapter, view, position ->
            startVerifyActivity(CustomerDetailsActivity::class.java,Intent().putExtra("id",mBean.materialId))
        }

        // As with the material list, any child click opens the pattern detail via patternId.
        styleAdapter.setOnItemChildClickListener{ adapter, view, position ->
            startVerifyActivity(CustomerDetailsActivity::class.java,Intent().putExtra("id",mBean.patternId))

        }

    }

    fun onclick(v: View) {
        // The quantity lives only in the text of tv_number: it is parsed on every click and
        // written back, with no field kept.
        var number: Int = findViewById<TextView>(R.id.tv_number).text.toString().toInt()
        when (v.id) {
            // Adding always switches the minus icon to its active image, since the count is now
            // above zero.
            R.id.iv_add -> {
                findViewById<ImageView>(R.id.iv_reduce).setImageResource(R.mipmap.campaigns_reduce1)
                findViewById<TextView>(R.id.tv_number).text = (++number).toString()
            }
            R.id.iv_reduce -> {
                // Reducing stops at zero. From 1 the count goes to 0 and the minus icon switches
                // back; at 0 the click changes nothing.
                if (number != 0) {
                    findViewById<TextView>(R.id.tv_number).text = (--number).toString()
                    if (number == 0) {
                        findViewById<ImageView>(R.id.iv_reduce).setImageResource(R.mipmap.campaigns_reduce)
                    }
                }
            }
            R.id.Yl_pay_type -> {// 支付
            }
            R.id.Yl_coupon -> {// 优惠卷
            }
            R.id.add_car_btn->{
                // The isInitialized check makes this click do nothing until a load has succeeded.
                if (::mBean.isInitialized) {
                    startVerifyActivity(CustomerOrderActivity::class.java,Intent().putExtra("id",mBean.id))
                }
            }

        }

    }

}
