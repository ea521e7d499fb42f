/*
 * Shows the details of one coupon, chosen by the id and status extras of the starting intent, and
 * lists the products it applies to. initData picks one of two detail requests by status and hands
 * a 200 response to showCouponDetail. That method fills the text views, stores the data in mBean
 * and, when goodsIds is not "0", starts the product request whose results the shared observer puts
 * into the grid adapter. Pull to refresh reruns initData, so the detail and product list reload
 * together. The adapter and empty view built in initView must exist before initListener and any
 * response touch them, which is why onCreate calls them in that order.
 */
package com.welretra.wuhan.jade.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.home.CoupShopListActivity
import com.welretra.wuhan.jade.adapter.basequick.DraftProposalProductListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CoupDetailResponse
import com.welretra.wuhan.jade.network.bean.CouponDetailResponse
import com.welretra.wuhan.jade.network.bean.ShoppingCarDataBean
import com.welretra.wuhan.jade.postJson.ProductJsonData
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_draft_proposal.*

import org.greenrobot.eventbus.EventBus

/**
 * Registers with the default EventBus for its whole lifetime, from onCreate to onDestroy.
 */
class CouponDetailActivity : BaseActivity() {

    /**
     * Assigned in initView with an empty list; onCreate calls initView first, and the observer and
     * the item click listener both rely on that.
     */
    lateinit var mListAdapter: DraftProposalProductListAdapter

    private var productDataList:List<ProductJsonData> = ArrayList()
    /**
     * Placeholder inflated in initView. It is given to the adapter when the first product page is
     * empty or when a product request fails with no rows shown.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private val mHashMap = HashMap<String, Any>()
    /**
     * Page number for the product list: at 1 a response replaces the adapter rows, at any other
     * value it is appended.
     */
    private var current = 1

    /**
     * Set only by showCouponDetail from a non-null response; onclick checks isInitialized before
     * reading goodsIds, because a tap can arrive before the detail has loaded.
     */
    private lateinit var mBean:CouponDetailResponse.DataBean

    /**
     * Shared handler for product pages from getListData. Load more is disabled once total equals
     * the size of the page just received, e.g. total 6 with 6 rows; a null total keeps it enabled.
     * It does not close the refresh header on success, which the detail subscribers do.
     */
    private val observer = object : BaseSmartSubscriber<CoupDetailResponse>() {
        override fun successResult(result: CoupDetailResponse) {
            if(result.code=="200"){
                if (result.total != null && result.total == result.data.size ) {
                    base_smartRefreshLayout.setEnableLoadMore(false)
                } else {
                    base_smartRefreshLayout.setEnableLoadMore(true)
                }

                Log.e("=====",""+result.data.size.toString())
                if (current == 1) {
                    // An empty first page hides the product section and shows emptyView instead of
                    // an empty grid.
                    if (result.data.isEmpty()) {
                        all_shop.visibility = View.GONE
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        all_shop.visibility = View.VISIBLE
                        mListAdapter.setNewData(result.data)
                    }
                } else {
                    mListAdapter.addData(result.data)
                }
            }else{
                // A non-200 code leaves the rows as they were and only shows the server message.
                MToastUtil.show(getView(), result.msg)
            }

        }

        // On failure both header and footer are closed, and the empty view is shown only when no
        // rows were loaded before, so earlier rows stay visible.
        override fun failResult(failMsg: String) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draft_proposal)
        // Matched by unregister in onDestroy, so the default bus does not keep the finished
        // activity registered.
        EventBus.getDefault().register(this)
        // initView must run before initListener, since the listener is set on mListAdapter, which
        // initView creates.
        initView()
        initListener()
        initRefresh()
        initData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Loads the coupon detail for the id extra. With no status extra nothing is requested, and
     * with no id extra the chosen branch is skipped.
     */
    private fun initData() {

        if(intent.getStringExtra("status")!=null){

            Log.e("=====status",""+intent.getStringExtra("status"))
            // Status "0" looks the id up as a member coupon. Any other non-null status uses the
            // user coupon record endpoint. Both feed showCouponDetail.
            if(intent.getStringExtra("status")=="0"){

                intent.getStringExtra("id")?.let {

                    // apiInterface is nullable, so when it is null the safe calls skip the request
                    // and no subscriber callback runs.
                    StarHttpMethod.apiInterface
                        ?.getMemCouponInfoByMemCouponUserId(
                            it
                        )
                        ?.subscribeOn(
                            Schedulers.io()
                        )
                        ?.observeOn(
                            AndroidSchedulers.mainThread()
                        )
                        ?.subscribe(object : BaseSmartSubscriber<CouponDetailResponse>() {
                            override fun successResult(result: CouponDetailResponse) {
                                base_smartRefreshLayout.finishRefresh()
                                // Only a 200 code reaches showCouponDetail; other codes leave the
                                // screen unchanged and show no message.
                                if(result.code=="200"){
                                    showCouponDetail(result)
                                }
                            }

                            // A failed detail request changes nothing on screen but the refresh header.
                            override fun failResult(failMsg: String) {
                                base_smartRefreshLayout.finishRefresh()
                            }

                        })
                }
            }else{
                intent.getStringExtra("id")?.let {

                    StarHttpMethod.apiInterface
                        ?.userCouponRecord(
                            it
                        )
                        ?.subscribeOn(
                            Schedulers.io()
                        )
                        ?.observeOn(
                            AndroidSchedulers.mainThread()
                        )
                        ?.subscribe(object : BaseSmartSubscriber<CouponDetailResponse>() {
                            override fun successResult(result: CouponDetailResponse) {
                                base_smartRefreshLayout.finishRefresh()
                                if(result.code=="200"){
                                    showCouponDetail(result)
                                }
                            }

                            override fun failResult(failMsg: String) {
                                base_smartRefreshLayout.finishRefresh()
                            }

                        })
                }
            }





        }
    }

    /**
     * Fills every detail view from result.data and branches on discountType for the value,
     * threshold and scope texts. Example: type 1, discountAmt "8.5", orderMoneyMin 100, goodsIds
     * "0" gives 8.5折, 8.5折券, 满100可用 and 全部商品 满100可用. A null data shows an error toast and closes
     * the screen.
     */
    private fun showCouponDetail(result: CouponDetailResponse) {
        if(result.data!=null){
            // Stored before the views are filled so onclick can pass goodsIds to the product list
            // screen.
            mBean = result.data
            tv_couponName.text = result.data.name.toString()
            when (result.data.discountType) {
                1 -> {
                    // Type 1 counts as a fixed amount when discountAmt is empty or exactly the
                    // string "0.0"; any other string, such as "0" or "9", is shown as a discount
                    // rate.
                    if (TextUtils.isEmpty(result.data.discountAmt)) {
                        tv_couponQuantity.text = "¥${result.data.value}"
                        tv_des.text = "${result.data.value}元券"

                        if ( result.data.orderMoneyMin == 0) {
                            tv_add_content.text = "无门槛"
                        } else {
                            tv_add_content.text ="满${result.data.orderMoneyMin}可用"
                        }


                        // goodsIds "0" means all goods, both here and in the product list check at
                        // the end; any other value is shown as a partial selection.
                        if (result.data.goodsIds == "0") {
                            if (result.data.orderMoneyMin == 0) {
                                tv_remark.text = "全部商品 无门槛"
                            } else {
                                tv_remark.text = "全部商品 满${result.data.orderMoneyMin}可用"
                            }
                        } else {
                            if (result.data.orderMoneyMin == 0) {
                                tv_remark.text = "部分商品 无门槛"
                            } else {
                                tv_remark.text = "部分商品 满${result.data.orderMoneyMin}可用"
                            }
                        }


                    } else {
                        if (result.data.discountAmt == "0.0") {
                            tv_couponQuantity.text ="¥${result.data.value}"
                            tv_des.text = "${result.data.value}元券"
                            // A zero minimum reads 无门槛 here too, as in the branch for an empty
                            // discountAmt.
                            tv_add_content.text = if (result.data.orderMoneyMin == 0) "无门槛" else "满${result.data.orderMoneyMin}可用"
                        } else {
                            tv_couponQuantity.text ="${result.data.discountAmt}折"
                            tv_des.text = "${result.data.discountAmt}折券"
                            tv_add_content.text = if (result.data.orderMoneyMin == 0) "无门槛" else "满${result.data.orderMoneyMin}可用"
                        }

                        if (result.data.goodsIds == "0") {
                            if (result.data.orderMoneyMin == 0) {
                                tv_remark.text = "全部商品 无门槛"
                            } else {
                                tv_remark.text = "全部商品 满${result.data.orderMoneyMin}可用"
                            }
                        } else {
                            if (result.data.orderMoneyMin == 0) {
                                tv_remark.text = "部分商品 无门槛"
                            } else {
                                tv_remark.text ="部分商品 满${result.data.orderMoneyMin}可用"
                            }
                        }

                    }


                }
                2 -> {

                    tv_couponQuantity.text = "${result.data.discountAmt}折"
                    tv_des.text = "${result.data.discountAmt}折券"
                    // Type 2 shows its threshold as an item count from num, and the 无门槛 check
                    // below tests both orderMoneyMin and num.
                    tv_add_content.text = "满${result.data.num}件可用"


                    // Example: orderMoneyMin 0 and num 0 give 全部商品 无门槛, while orderMoneyMin 0 and
                    // num 3 give 全部商品 满3件可用.
                    if (result.data.goodsIds == "0") {
                        if (result.data.orderMoneyMin == 0 && "${result.data.num}" == "0") {
                            tv_remark.text = "全部商品 无门槛"
                        } else {
                            tv_remark.text = "全部商品 满${result.data.num}件可用"
                        }
                    } else {
                        if (result.data.orderMoneyMin == 0 && "${result.data.num}" == "0") {
                            tv_remark.text = "部分商品 无门槛"
                        } else {
                            tv_remark.text = "部分商品 满${result.data.num}件可用"
                        }
                    }
                }
                else -> {

                    // Any discountType other than 1 or 2 is shown as a fixed amount from value,
                    // with the same threshold and scope rules as type 1.
                    tv_des.text = "¥${result.data.value}"
                    tv_couponQuantity.text = "¥${result.data.value}"

                    if ( result.data.orderMoneyMin == 0) {
                        tv_add_content.text = "无门槛"
                    } else {
                        tv_add_content.text ="满${result.data.orderMoneyMin}可用"
                    }
                    if (result.data.goodsIds == "0") {
                        if (result.data.orderMoneyMin == 0) {
                            tv_remark.text = "全部商品 无门槛"
                        } else {
                            tv_remark.text = "全部商品 满${result.data.orderMoneyMin}可用"
                        }
                    } else {
                        if (result.data.orderMoneyMin == 0) {
                            tv_remark.text = "部分商品 无门槛"
                        } else {
                            tv_remark.text ="部分商品 满${result.data.orderMoneyMin}可用"
                        }
                    }
                }
            }

            // usefulDay 0 means a fixed end date; any other count means validity runs that many
            // days from claiming, e.g. 7 gives 领取7天内有效.
            if (result.data.usefulDay == 0) {
                tv_couponCreationtime.text = "有效期至${result.data.usefulExpireTime}"
            } else {
                tv_couponCreationtime.text = "领取${result.data.usefulDay}天内有效"

            }



            Log.e("=====status",""+intent.getStringExtra("status").toString())
            // Status "-1" shows the extra notice and the same validity text as above; every other
            // status hides it and shows the begin~end range. toString turns a missing extra into
            // the text "null", which falls into the second case.
            if(intent.getStringExtra("status").toString() == "-1"){
                tv_you_content.visibility = View.VISIBLE
                if (result.data.usefulDay == 0) {
                tv_time.text = "有效期至${result.data.usefulExpireTime}"
            } else {
                tv_time.text = "领取${result.data.usefulDay}天内有效"
            }
            }else{
                tv_you_content.visibility = View.GONE
                tv_time.text = "${result.data.usefulBeginTime}~${result.data.usefulExpireTime}"
            }

            // useChannel "0" and "1" each name one channel; any other value, null included, names
            // both.
            if (result.data.useChannel == "0") {
                tv_title.text = "微信小程序"
            } else if (result.data.useChannel == "1") {
                tv_title.text = "APP"
            } else {
                tv_title.text = "微信小程序 APP"
            }


            tv_know.text = result.data.useDesc.toString()

            // The product request starts only for partial coupons; an all-goods coupon hides the
            // section and loads nothing.
            if(result.data.goodsIds=="0"){
                all_shop.visibility = View.GONE
            }else{
                all_shop.visibility = View.VISIBLE
                getListData(result.data)
            }
        }else{
            MToastUtil.show(getView(), "优惠券报错拉～")
            finish()
        }
    }

    /**
     * Sends goodsIds unchanged as the query and routes the result to the shared observer, so
     * paging and empty handling happen there.
     */
    private fun getListData(mData: CouponDetailResponse.DataBean) {

        StarHttpMethod.apiInterface
            ?.selectBaseGoodsInfoAndGoodsCustomizeList(
                mData.goodsIds
            )
            ?.subscribeOn(
                Schedulers.io()
            )
            ?.observeOn(
                AndroidSchedulers.mainThread()
            )
            ?.subscribe(observer)
    }



    private fun initRefresh() {
        // Load more starts disabled; the observer enables it only when a product page leaves total
        // unmatched.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener { reLayout ->
            initData()
            // initData only starts asynchronous requests; the detail response or failure closes
            // the refresh header.
        }

        // Load more reruns initData, the detail request, rather than asking for a further product
        // page.
        base_smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val requestTime = System.currentTimeMillis()
            initData()

            // initData only subscribes and returns, so the measured time is usually a few
            // milliseconds and the 1000 ms floor applies; e.g. 3 ms gives finishLoadMore(1000).
            val time = (System.currentTimeMillis() - requestTime).toInt()
            reLayout.finishLoadMore(if (time <= 1000) 1000 else time)
        }
    }

    private fun initView() {
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setTitleName("优惠券详情")
        setTitleNameColor(R.color.black)

        // Inflated without a parent so it can be handed to the adapter as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyTv?.text = "暂无商品"
        mListAdapter = DraftProposalProductListAdapter(ArrayList())
        // Two columns, scrolling vertically.
        rv_product.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        rv_product.adapter = mListAdapter
    }

    private fun initListener() {

        // Rows are cast to CoupDetailResponse.DataBean, the type the observer loads into this
        // adapter.
        mListAdapter.setOnItemClickListener { adapter, view, position ->

            val mBean = adapter.getItem(position) as CoupDetailResponse.DataBean
            if (mBean.productType == 1) { //普通商品
                startVerifyActivity(ShopDetailsActivity::class.java, Intent().putExtra("id", mBean.id))
            } else { //定制化商品
                // mThemsType is set to "1" in the shared Constants before the customised product
                // screen starts.
                Constants.mThemsType = "1"
                startVerifyActivity(
                    CustomerDetailsActivity::class.java,
                    Intent().putExtra("id", mBean.id)
                )
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    fun onclick(v: View) {

        // Dispatches by view id; ids other than the two below do nothing.
        when (v.id) {
            R.id.ll_choose_product->{
                // Returns without navigating until the detail has loaded, since goodsIds comes
                // from mBean.
                if (!::mBean.isInitialized) return

                startVerifyActivity(
                    CoupShopListActivity::class.java,
                    Intent().putExtra("type","coup").putExtra("ids",mBean.goodsIds)
                )

            }
            R.id.tv_ling_qu->{

                val mutableMapOf: HashMap<String, Any> = HashMap()
                // The id extra is sent as couponId, the same id the detail request used.
                mutableMapOf["couponId"] = intent.getStringExtra("id")

                StarHttpMethod.apiInterface
                    ?.receiveCoupon(
                        mutableMapOf
                    )
                    ?.subscribeOn(
                        Schedulers.io()
                    )
                    ?.observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    ?.subscribe(object : BaseSmartSubscriber<ShoppingCarDataBean>() {
                        override fun successResult(result: ShoppingCarDataBean) {
                            // Any success shows the server message. A transport failure shows
                            // failMsg.
                            if(result.code=="200"){
                                ToastUtil.makeText(this@CouponDetailActivity,result.msg)
                            } else {
                                ToastUtil.makeText(this@CouponDetailActivity,result.msg)
                            }
                        }

                        override fun failResult(failMsg: String) {
                            ToastUtil.makeText(this@CouponDetailActivity,failMsg)
                        }

                    })
            }
        }
    }
}
