/*
 * Shows the settlement held in Constants.accountListNew (products, shipping address, coupon and
 * prices), creates an order from it and starts payment by Alipay, WeChat Pay or bank transfer.
 * onCreate runs initView, which builds the adapters and the payment list, then initDate, which
 * fills them from the settlement and calls setOrderInfoData and setTotalPrice. The confirm button
 * creates a single-product or cart order, and productPay then starts payment with the order number
 * and the latest finalPrice. Address, coupon and payment outcomes come back through EventBus
 * handlers and onMessageEvent, and these update the shared fields or finish the screen.
 * Constants.accountListNew is read with !! throughout, so it must be set before the activity
 * starts.
 */
package com.welretra.wuhan.jade.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.basic.base.AccountPricesResponse
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.home.BankCardActivity
import com.welretra.wuhan.jade.activity.order.MyOrderTabActivity
import com.welretra.wuhan.jade.adapter.home.ConfirmOrderAdapter
import com.welretra.wuhan.jade.adapter.home.PayMonthAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants as ConnConstants
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.dialog.JoinCouponsDialog
import com.welretra.wuhan.jade.eventbus.CouponChangeEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AddressListResponse
import com.welretra.wuhan.jade.network.bean.CreateOrderNoResponse
import com.welretra.wuhan.jade.network.bean.FinalPriceResponse
import com.welretra.wuhan.jade.network.bean.PayExtraModel
import com.welretra.wuhan.jade.network.bean.PayMonthRequest
import com.welretra.wuhan.jade.network.bean.PayResult
import com.welretra.wuhan.jade.network.bean.WeChatPayResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.view.SmoothScrollLayoutManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConfirmOrderActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built in initView with an empty list and filled by initDate, so initView must run before any
     * initDate call.
     */
    private lateinit var mListAdapter: ConfirmOrderAdapter
    /**
     * Created on the first confirm tap without an address, then reused by later taps.
     */
    private var affirmDialog: AffirmDialog? = null
    private var hAddressLayout: LinearLayout? = null
    private var hAddressInfoLayout: RelativeLayout? = null
    private var hAddressEmptyLayout: FrameLayout? = null
    private var hUserTv: TextView? = null
    private var hPhoneTv: TextView? = null
    private var hAddressTv: TextView? = null
    private var hAddressDetailTv: TextView? = null
    private var linelarLayoutManager: LinearLayoutManager? = null
    /**
     * Own list of the settlement's product results, rebuilt on each initDate; onClick reads it to
     * build detailParamList.
     */
    private var data: ArrayList<AccountPricesResponse.DataBean.ProductResultBean>? = null
    /**
     * Sum of quantity over every orderProducts entry of every product result, e.g. quantities 2
     * and 3 give 5.
     */
    private var num: Int = 0
    /**
     * Replaced by a new dialog on every showCouponsDialog call.
     */
    var grabOrdersDialog: JoinCouponsDialog? = null
    /**
     * Pay type sent as payWay and used by productPay to choose the channel: 1, 2 or 3 from the
     * categoryTitleEnglish arrays. It stays 1 until a payment item is clicked.
     */
    var letterType: Int = 1
    /**
     * Shared by order creation and payment; each user clears it first, so nothing carries over
     * between requests.
     */
    private val mHashMap = HashMap<String, Any>()
    /**
     * Order number of the order waiting for payment; the payment result handlers pass it to
     * PaySuccessActivity.
     */
    private var mOutTradeNo: String? = null
    private var current = 1
    private var notifyNames = StringBuilder()

    //支付
    val payPhoneSelect1 = intArrayOf(R.mipmap.al_pay_iv, R.mipmap.wechat_pay_iv, R.mipmap.bank_pay_iv)
    /**
     * The three arrays ending in 1 run in parallel: index i gives the icon, pay type code and
     * label of one payment row, and initView uses them when the settlement has one product result.
     */
    val categoryTitleEnglish1 = intArrayOf(1, 2, 3)
    val categoryTitleChina1 = arrayOf("支付宝", "微信支付", "(大额) 银行卡转账")

    /**
     * Same layout without bank transfer (type 3); initView uses these when there is more than one
     * product result.
     */
    val payPhoneSelect2 = intArrayOf(R.mipmap.al_pay_iv, R.mipmap.wechat_pay_iv)
    val categoryTitleEnglish2 = intArrayOf(1, 2)
    val categoryTitleChina2 = arrayOf("支付宝", "微信支付")


    // 传参
    val tempString = mutableListOf<String>()
    /**
     * "0" means no coupon; order creation adds couponId and userCouponId only when this differs
     * from "0".
     */
    private var couponId = "0"
    /**
     * Always set together with couponId, from the same coupon entry.
     */
    private var userCouponId = "0"
    /**
     * Sent as addressId; set from the settlement's address or from an address event.
     */
    var mem_address_id: String = ""
    /**
     * Last final price from setTotalPrice or a "200" calculatePrice reply; sent as the payment
     * amount and passed to the bank transfer screen.
     */
    private var finalPrice = ""
    /**
     * Starts true and changes only through setEmptyAddress; while true, the confirm button shows
     * the add-address dialog instead of creating an order.
     */
    private var isEmptyAddress = true

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_goods_order_layout)
        // Registration lets onAddressEvent, onCouponChangeEvent and weiXinPay receive events until
        // onDestroy unregisters.
        EventBus.getDefault().register(this)

        setTitleName(context.resources.getString(R.string.confrimOrder))
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        // initView must come first: it creates mListAdapter and finds the header views that
        // initDate fills.
        initView()
        initDate()
    }

    /**
     * Rebuilds the screen from Constants.accountListNew. It runs on create and again after each
     * settleOrder refresh, so num and tempString are reset first and do not add up over calls.
     */
    fun initDate() {
        if (data == null) {
            data = ArrayList()
        } else {
            data!!.clear()
        }
        num = 0
        tempString.clear()
        // data holds its own copy of the elements, while the adapter gets the settlement's list
        // itself.
        data!!.addAll(Constants.accountListNew!!.productResult)
        mListAdapter.setNewData(Constants.accountListNew!!.productResult)

        findViewById<LinearLayout>(R.id.item_invite_layout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.confirm_f_recyclerView).visibility = View.VISIBLE
        // With an empty list the range 0..-1 is empty, so num stays 0 and no cart ids are
        // collected.
        for (i in 0..(data!!.size - 1)) {
            var orderProducts = data!![i].orderProducts
            for (j in 0..(orderProducts.size - 1)) {
                var orderParticular = orderProducts[j]
                // Cart item ids are collected only for orderType 2; they become cartItemIds and
                // their count is sent as count when a cart order is created.
                if (Constants.accountListNew!!.orderType == 2) {
                    tempString.add(orderParticular.cartItemId)
                }
                num += orderParticular.quantity
            }
        }
        (findViewById(R.id.bottom_num_content_tv) as TextView).setText("共" + num + "件")
        setOrderInfoData()
        // Runs after setOrderInfoData; it sets coupon, prices and finalPrice from the same
        // settlement.
        setTotalPrice(Constants.accountListNew!!)
    }

    /**
     * Resets ConnConstants.onclickType to 0, binds header views and click targets, builds the
     * payment list and the product list, and sets up the refresh layout.
     */
    @SuppressLint("WrongViewCast")
    fun initView() {
        ConnConstants.onclickType = 0
        hAddressLayout = findViewById(R.id.header_address_layout)
        hAddressInfoLayout = findViewById(R.id.header_address_info_layout)
        hAddressEmptyLayout = findViewById(R.id.header_empty_address_layout)
        hUserTv = findViewById(R.id.header_user_tv)
        hPhoneTv = findViewById(R.id.header_phone_tv)
        hAddressTv = findViewById(R.id.header_address_tv)
        hAddressDetailTv = findViewById(R.id.header_address_detail_tv)

        hAddressLayout?.setOnClickListener(this)
        findViewById<TextView>(R.id.item_confirm_coupon_price_tv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.item_confirm_service_price_tv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.bottom_confirm_order_tv)?.setOnClickListener(this)

        // More than one product result offers two payment rows (no bank transfer); otherwise
        // three. splashCollectMessageModelList is a property, so it already exists here even
        // though it is declared further down.
        if (Constants.accountListNew!!.productResult.size > 1) {
            splashCollectMessageModelList.clear()
            for (mm in categoryTitleEnglish2.indices) {
                var photoRecharge = PayMonthRequest()
                photoRecharge.photo_select = payPhoneSelect2[mm]
                photoRecharge.payName = categoryTitleChina2[mm]
                photoRecharge.payType = categoryTitleEnglish2[mm]
                splashCollectMessageModelList.add(photoRecharge)
            }
        } else {
            splashCollectMessageModelList.clear()
            for (mm in categoryTitleEnglish1.indices) {
                var photoRecharge = PayMonthRequest()
                photoRecharge.photo_select = payPhoneSelect1[mm]
                photoRecharge.payName = categoryTitleChina1[mm]
                photoRecharge.payType = categoryTitleEnglish1[mm]
                splashCollectMessageModelList.add(photoRecharge)
            }
        }

        // Clicking a payment row only stores its payType in letterType; nothing is requested until
        // confirm.
        val adapter = PayMonthAdapter(R.layout.item_pay_new_item, splashCollectMessageModelList,
                object : PayMonthAdapter.RechargeClickListener {
                    override fun itemClick(bean: PayMonthRequest, mm: Int) {
                        letterType = bean.payType
                    }
                })

        findViewById<RecyclerView>(R.id.confirm_pay_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.confirm_pay_recyclerView).adapter = adapter

        // Starts empty; initDate supplies the products through setNewData.
        mListAdapter = ConfirmOrderAdapter(ArrayList(),
                object : ConfirmOrderAdapter.RechargeClickListener {
                    // Any item callback ignores bean and type and fetches the whole settlement
                    // again by its id. On "200" the settlement is replaced and initDate reruns,
                    // which also sets the first listed coupon again through setTotalPrice.
                    override fun itemClick(bean: AccountPricesResponse.DataBean.ProductResultBean.OrderProductsBean?, type: String) {
                        val mHashMap = HashMap<String, Any>()
                        mHashMap["settleId"] = Constants.accountListNew!!.id
                        StarHttpMethod.apiInterface?.settleOrder(mHashMap)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(object : BaseSmartSubscriber<AccountPricesResponse>() {
                                    override fun successResult(result: AccountPricesResponse) {
                                        if (result.code == "200") {
                                            Constants.accountListNew = result.data
                                            initDate()
                                            (findViewById(R.id.bottom_num_content_tv) as TextView).setText("共" + result.data.count + "件")
                                        }
                                    }

                                    override fun failResult(failMsg: String) {
                                        MToastUtil.show(findViewById<RecyclerView>(R.id.confirm_pay_recyclerView), failMsg)
                                    }
                                })
                    }
                }, object : ConfirmOrderAdapter.OnEditTextChanged {
            // Edits in the product list are only logged; remarks sent with the order come from
            // orderRemark in data.
            override fun onTextChanged(position: Int, charSeq: String) {
                Log.e("======", "成功获取支付数据$charSeq===$position")
            }
        })
        linelarLayoutManager = SmoothScrollLayoutManager(context)
        findViewById<RecyclerView>(R.id.confirm_f_recyclerView).layoutManager = linelarLayoutManager
        findViewById<RecyclerView>(R.id.confirm_f_recyclerView).adapter = mListAdapter
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false) //禁止上拉加载
        // The elapsed time is measured right after time is taken, so the refresh finishes with a
        // delay near 0 ms and nothing is reloaded.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val time = System.currentTimeMillis()
            refreshLayout.finishRefresh((System.currentTimeMillis() - time).toInt())
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val time = System.currentTimeMillis()
            val delay = (System.currentTimeMillis() - time).toInt()
            // Same timing pattern, but the delay is raised to at least 1000 ms, e.g. 3 ms elapsed
            // gives 1000.
            refreshLayout.finishLoadMore(if (delay <= 1000) 1000 else delay)
        }
    }

    /**
     * Shows either the empty-address view or the address details, and keeps isEmptyAddress in step
     * for the confirm check; address_top is visible only in the empty state.
     */
    fun setEmptyAddress(isEmpty: Boolean) {
        isEmptyAddress = isEmpty

        if (isEmpty) {
            hAddressEmptyLayout?.visibility = View.VISIBLE
            hAddressInfoLayout?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.address_top)?.visibility = View.VISIBLE
        } else {
            hAddressEmptyLayout?.visibility = View.GONE
            hAddressInfoLayout?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.address_top)?.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun setOrderInfoData() {
        // With no address on the settlement, mem_address_id keeps its previous value;
        // isEmptyAddress then blocks ordering.
        if (Constants.accountListNew!!.memShippingAddress == null) {
            setEmptyAddress(true)
        } else {
            mem_address_id = Constants.accountListNew!!.memShippingAddress.id
            hUserTv?.text = Constants.accountListNew!!.memShippingAddress?.contactName
            hPhoneTv?.text = Constants.accountListNew!!.memShippingAddress?.contactPhone
            if (hAddressTv != null) {
                // Province, city and county are joined without separators, e.g. "A", "B", "C"
                // become "ABC".
                hAddressTv?.text = Constants.accountListNew!!.memShippingAddress?.province + Constants.accountListNew!!.memShippingAddress?.city + Constants.accountListNew!!.memShippingAddress?.county
            }

            when {
                // A when with one branch, acting as an if on the view being present.
                hAddressDetailTv != null -> hAddressDetailTv?.text = Constants.accountListNew!!.memShippingAddress?.addressDetail.toString()
            }
            setEmptyAddress(false)
        }
    }


    /**
     * Stores the chosen address and updates mem_address_id, so the next order uses it; prices are
     * not recalculated here.
     */
    @SuppressLint("SetTextI18n")
    fun setAddressInfoData(address: AddressListResponse.RowsBean) {
        // Kept in addressItem, which the lines below read back with !!.
        addressItem = address
        mem_address_id = address.id
        hUserTv?.text = address.contactName
        hPhoneTv?.text = address.contactPhone

        if (hAddressTv != null) {
            hAddressTv?.text = addressItem!!.province + addressItem!!.city + addressItem!!.county
        }
        if (hAddressDetailTv != null) {
            hAddressDetailTv?.text = addressItem!!.addressDetail.toString()
        }
        setEmptyAddress(false)
    }

    //设置总金额
    @SuppressLint("SetTextI18n")
    private fun setTotalPrice(date: AccountPricesResponse.DataBean) {
        Log.e("======", "成功获取支付数据" + Constants.accountListNew!!.totalGoodsPrice + "===")

        findViewById<TextView>(R.id.item_confirm_ems_price_tv).text = "¥0"
        // With no coupons couponId becomes "0"; userCouponId is left as it was, which is harmless
        // because it is only sent when couponId is not "0".
        if (Constants.accountListNew!!.memCouponInfoList.size == 0) {
            couponId = "0"
            findViewById<TextView>(R.id.item_confirm_coupon_price_tv).text = "¥0"
            findViewById<TextView>(R.id.bottom_confirm_des_tv).text = "共减 ¥0"
            findViewById<TextView>(R.id.item_nun_tv).visibility = View.GONE
        } else {
            // The item_nun_tv marker shows only when a coupon exists and there is more than one
            // product result; onCouponChangeEvent uses the same rule.
            if (Constants.accountListNew!!.productResult.size > 1) {
                findViewById<TextView>(R.id.item_nun_tv).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.item_nun_tv).visibility = View.GONE
            }
            // The first coupon in the list is preselected: its realCouponAmt is shown and its ids
            // become couponId and userCouponId.
            findViewById<TextView>(R.id.item_confirm_coupon_price_tv).text = "-¥" + date.memCouponInfoList[0].realCouponAmt
            findViewById<TextView>(R.id.bottom_confirm_des_tv).text = "共减 ¥" + date.memCouponInfoList[0].realCouponAmt
            couponId = date.memCouponInfoList[0].id
            userCouponId = date.memCouponInfoList[0].userCouponId
        }

        findViewById<TextView>(R.id.item_confirm_cu_price_tv).text = "-¥" + date.promotionAmount
        findViewById<TextView>(R.id.item_confirm_pig_price_tv).text = "¥0"
        findViewById<TextView>(R.id.item_confirm_pay_price_tv).text = "¥" + date.finalPrice
        findViewById<TextView>(R.id.item_confirm_return_price_tv).text = "不可用"

        findViewById<TextView>(R.id.bottom_confirm_price_tv).text = "¥" + date.finalPrice
        // finalPrice is what productPay later sends as amount, unless a coupon change replaces it.
        finalPrice = date.finalPrice
        findViewById<TextView>(R.id.item_confirm_shop_price_tv).text = "¥" + date.totalGoodsPrice
    }

    /**
     * Last address applied by setAddressInfoData.
     */
    private var addressItem: AddressListResponse.RowsBean? = null

    /**
     * No thread mode is given, so EventBus calls this on the posting thread, and it updates views
     * directly.
     */
    @Subscribe
    fun onAddressEvent(event: AddressListResponse.RowsBean) {
        setAddressInfoData(event)
    }

    /**
     * Either branch asks calculatePrice for a new final price, using the settlement id and the
     * event's coupon ids ("0" for both when the coupon is un-chosen). Only a "200" reply updates
     * the shown price and finalPrice. On failure the previous price stays and a toast is shown.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe
    fun onCouponChangeEvent(event: CouponChangeEvent) {
        if (event.type == "未选中") {
            findViewById<TextView>(R.id.item_confirm_coupon_price_tv).text = "-¥ 0"
            findViewById<TextView>(R.id.bottom_confirm_des_tv).text = "共减 -¥ 0"
            findViewById<TextView>(R.id.item_nun_tv).visibility = View.GONE
            couponId = "0"
            userCouponId = "0"
            val mHashMap = HashMap<String, Any>()
            // calculateType carries the settlement's orderType and settleResultId its id; the
            // coupon ids are "0" here.
            mHashMap["calculateType"] = Constants.accountListNew!!.orderType
            mHashMap["settleResultId"] = Constants.accountListNew!!.id
            mHashMap["memCouponInfoId"] = couponId
            mHashMap["userCouponId"] = userCouponId

            StarHttpMethod.apiInterface?.calculatePrice(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<FinalPriceResponse>() {
                        override fun successResult(result: FinalPriceResponse) {
                            if (result.code == "200") {
                                findViewById<TextView>(R.id.item_confirm_pay_price_tv).text = "¥" + result.data.finalPrice
                                findViewById<TextView>(R.id.bottom_confirm_price_tv).text = "¥" + result.data.finalPrice
                                finalPrice = result.data.finalPrice
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
        } else {
            // Same item_nun_tv rule as in setTotalPrice: shown only with more than one product
            // result.
            if (Constants.accountListNew!!.productResult.size > 1) {
                findViewById<TextView>(R.id.item_nun_tv).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.item_nun_tv).visibility = View.GONE
            }

            findViewById<TextView>(R.id.item_confirm_coupon_price_tv).text = "-¥" + event.tab_pos.realCouponAmt
            findViewById<TextView>(R.id.bottom_confirm_des_tv).text = "共减 " + " ¥" + event.tab_pos.realCouponAmt
            val mHashMap = HashMap<String, Any>()
            mHashMap["calculateType"] = Constants.accountListNew!!.orderType
            mHashMap["settleResultId"] = Constants.accountListNew!!.id
            mHashMap["memCouponInfoId"] = event!!.tab_pos.id
            mHashMap["userCouponId"] = event!!.tab_pos.userCouponId
            // The new ids are stored before the reply arrives, while finalPrice changes only on a
            // "200" reply.
            couponId = event.tab_pos.id
            userCouponId = event.tab_pos.userCouponId

            StarHttpMethod.apiInterface?.calculatePrice(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<FinalPriceResponse>() {
                        override fun successResult(result: FinalPriceResponse) {
                            if (result.code == "200") {
                                findViewById<TextView>(R.id.item_confirm_pay_price_tv).text = "¥" + result.data.finalPrice
                                findViewById<TextView>(R.id.bottom_confirm_price_tv).text = "¥" + result.data.finalPrice
                                finalPrice = result.data.finalPrice
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
        }
    }


    /**
     * Payment rows shown by PayMonthAdapter; initView clears and refills it.
     */
    val splashCollectMessageModelList: MutableList<PayMonthRequest> = ArrayList()
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.header_address_layout -> {//选择地址
                // Opens the address list with isOrder set; a chosen address is applied by
                // onAddressEvent.
                startVerifyActivity(AddressListActivity::class.java, Intent().putExtra("isOrder", true))
            }

            R.id.item_confirm_coupon_price_tv -> {//显示优惠券
                showCouponsDialog()
            }

            // Same action as the coupon price row: both open the coupon dialog.
            R.id.item_confirm_service_price_tv -> {//显示优惠券
                showCouponsDialog()
            }

            R.id.bottom_confirm_order_tv -> {//确认订单
                // Without an address no request is sent; the dialog's confirm opens
                // AddressAddActivity with isOrder and isAdd set, and return ends the tap.
                if (isEmptyAddress) {
                    if (affirmDialog == null) {
                        affirmDialog = object : AffirmDialog(context, resources.getString(R.string.to_add_address)) {
                            override fun onAffirm() {
                                startVerifyActivity(AddressAddActivity::class.java, Intent().putExtra("isOrder", true).putExtra("isAdd", true))
                            }

                            override fun onCancle() {
                            }
                        }
                    }
                    if (!affirmDialog!!.isShowing) {
                        affirmDialog!!.show()
                    }
                    return
                } else {
                    // orderType 1 is a single-product order: count and goodsId come only from the
                    // first orderProducts entry of the first product result, e.g. quantity 2 gives
                    // count 2.
                    if (Constants.accountListNew!!.orderType == 1) {//商品
                        mHashMap.clear()
                        mHashMap["addressId"] = mem_address_id
                        mHashMap["count"] = Constants.accountListNew!!.productResult[0].orderProducts[0].quantity
                        mHashMap["goodsId"] = Constants.accountListNew!!.productResult[0].orderProducts[0].productId
                        mHashMap["payWay"] = letterType
                        if (couponId != "0") {
                            mHashMap["couponId"] = couponId
                            mHashMap["userCouponId"] = userCouponId
                        }
                        mHashMap["useChannel"] = 1
                        // detailParamList has one entry per product result, carrying its
                        // tempDataId and its orderRemark as remark.
                        val mData = ArrayList<AccountPricesResponse.DataBean.ProductResultBean>()
                        for (i in 0..(data!!.size - 1)) {
                            val bean = AccountPricesResponse.DataBean.ProductResultBean()
                            bean.tempDataId = data!![i].tempDataId
                            bean.remark = data!![i].orderRemark
                            mData.add(bean)
                        }
                        mHashMap["detailParamList"] = mData
                        // A non-empty liveRecordId extra is forwarded together with the
                        // goodsSource extra; otherwise goodsSource is 5. The cart path always
                        // sends 7.
                        if (!TextUtils.isEmpty(intent!!.getStringExtra("liveRecordId"))) {
                            mHashMap["liveRecordId"] = intent!!.getStringExtra("liveRecordId")
                            mHashMap["goodsSource"] = intent!!.getStringExtra("goodsSource")
                        } else {
                            mHashMap["goodsSource"] = 5
                        }
                        StarHttpMethod.apiInterface?.PostSingerOrder(mHashMap)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(object : BaseSmartSubscriber<CreateOrderNoResponse>() {
                                    override fun successResult(result: CreateOrderNoResponse) {
                                        if (result.code == "200") {
                                            if (result.data.status == 1) {//无需再支付
                                                startVerifyActivity(PaySuccessActivity::class.java, Intent().putExtra("goodsIds", result.data.orderNo))
                                                finish()
                                            } else {
                                                // Stored before productPay so that onMessageEvent
                                                // and weiXinPay can pass it to PaySuccessActivity.
                                                mOutTradeNo = result.data.orderNo
                                                productPay(result.data.orderNo)
                                            }
                                        }
                                    }

                                    override fun failResult(failMsg: String) {
                                        MToastUtil.show(view, failMsg)
                                    }
                                })
                    } else {//购物车
                        // Any orderType other than 1 takes the cart path. count is the number of
                        // collected cart ids, not the quantity, e.g. lines with quantities 1, 2
                        // and 4 give count 3 while the screen shows 7.
                        mHashMap.clear()
                        mHashMap["addressId"] = mem_address_id
                        mHashMap["count"] = tempString.size
                        mHashMap["cartItemIds"] = tempString
                        mHashMap["settleId"] = Constants.accountListNew!!.id
                        mHashMap["goodsSource"] = 7
                        mHashMap["payWay"] = letterType
                        if (couponId != "0") {
                            mHashMap["couponId"] = couponId
                            mHashMap["userCouponId"] = userCouponId
                        }
                        // This local list shadows the data property, hence the this.data reads in
                        // the loop.
                        val data = ArrayList<AccountPricesResponse.DataBean.ProductResultBean>()
                        for (i in 0..(this.data!!.size - 1)) {
                            val bean = AccountPricesResponse.DataBean.ProductResultBean()
                            bean.tempDataId = this.data!![i].tempDataId
                            bean.remark = this.data!![i].orderRemark
                            data.add(bean)
                        }
                        mHashMap["detailParamList"] = data
                        mHashMap["useChannel"] = 1

                        StarHttpMethod.apiInterface?.createShopcartOrder(mHashMap)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(object : BaseSmartSubscriber<CreateOrderNoResponse>() {
                                    override fun successResult(result: CreateOrderNoResponse) {
                                        if (result.code == "200") {
                                            if (result.data.status == 1) {//无需再支付
                                                startVerifyActivity(PaySuccessActivity::class.java, Intent().putExtra("goodsIds", result.data.orderNo))
                                                finish()
                                            } else {
                                                mOutTradeNo = result.data.orderNo
                                                productPay(result.data.orderNo)
                                            }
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
    }

    //支付
    private fun productPay(orderNo: String) {
        // letterType 3 is bank transfer. It opens BankCardActivity with the order number and the
        // latest final price held in finalPrice, and no online payment request is made.
        if (letterType == 3) {
            // COMMODITY_JOIN is set to 1 before the bank card screen opens, and this screen
            // finishes.
            ConnConstants.COMMODITY_JOIN = 1
            startVerifyActivity(BankCardActivity::class.java, Intent().putExtra("id", orderNo).putExtra("prices", finalPrice))
            finish()
        } else if (letterType == 1) {
            // The shared map is cleared and reused, so the order-creation parameters are gone by
            // this point. amount is the latest final price held in finalPrice.
            mHashMap.clear()
            mHashMap["amount"] = finalPrice
            mHashMap["orderNo"] = orderNo
            mHashMap["payType"] = letterType
            mHashMap["useChannel"] = 1
            StarHttpMethod.apiInterface?.aliPay(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<CreateOrderNoResponse>() {
                        override fun successResult(result: CreateOrderNoResponse) {
                            if (result.code == "200") {
                                // payV2 blocks until Alipay returns, so it runs on a new thread
                                // and the result map is handled by onMessageEvent on the main
                                // thread. result.msg is passed to payV2 as the order string.
                                Observable.create<Map<String, String>> { emitter -> emitter.onNext(PayTask(this@ConfirmOrderActivity).payV2(result.msg, true)) }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DefaultObserver<Map<String, String>>() {
                                    override fun onNext(stringStringMap: Map<String, String>) {
                                        onMessageEvent(PayResult(stringStringMap))
                                    }

                                    override fun onError(e: Throwable) {
                                    }

                                    override fun onComplete() {}
                                })
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
        } else {
            // Any letterType other than 1 and 3, which from the payment lists means 2, takes the
            // WeChat path.
            mHashMap.clear()
            mHashMap["amount"] = finalPrice
            mHashMap["orderNo"] = orderNo
            mHashMap["payType"] = letterType
            mHashMap["useChannel"] = 1
            StarHttpMethod.apiInterface?.wxPay(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<WeChatPayResponse>() {
                        override fun successResult(result: WeChatPayResponse) {
                            if (result.code == "200") {
                                val msgApi = WXAPIFactory.createWXAPI(this@ConfirmOrderActivity, "YOUR_WECHAT_APP_ID")
                                // The PayReq fields come from the server reply, except
                                // packageValue, which is the fixed "Sign=WXPay"; sendReq's return
                                // value is not read.
                                val request = PayReq()
                                request.appId = result.data.appId
                                request.partnerId = result.data.partnerid
                                request.prepayId = result.data.prepayid
                                request.packageValue = "Sign=WXPay"
                                request.nonceStr = result.data.nonceStr
                                request.timeStamp = result.data.timeStamp
                                request.sign = result.data.paySign
                                msgApi.sendReq(request)
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
        }
    }

    /**
     * A new dialog is built on each call with the current settlement. Its onAffirm only dismisses
     * and ignores value and type, and coupon changes are handled by onCouponChangeEvent.
     */
    private fun showCouponsDialog() {
        grabOrdersDialog = object : JoinCouponsDialog(context, Constants.accountListNew!!) {
            override fun onAffirm(value: String, type: Int) {
                if (grabOrdersDialog != null) {
                    grabOrdersDialog!!.dismiss()
                }
            }
        }
        if (!grabOrdersDialog!!.isShowing) {
            grabOrdersDialog!!.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called directly from the Alipay path, not through EventBus. "9000" shows success and opens
     * PaySuccessActivity with mOutTradeNo. "6001" opens the order list on tab 0. "8000", "5000",
     * "6002" and "6004" only show a toast and keep the screen open. Any other status posts a
     * PayExtraModel with payStatus -1, which weiXinPay handles.
     */
    fun onMessageEvent(payResult: PayResult) {
        val resultStatus = payResult.resultStatus
        Log.e("======", "成功获取支付数据$resultStatus")
        val payExtraModel = PayExtraModel()
        when (resultStatus) {
            "9000" -> {
                MToastUtil.show(view, "支付成功")
                startVerifyActivity(PaySuccessActivity::class.java, Intent().putExtra("goodsIds", mOutTradeNo))
                finish()
            }

            "8000" -> {
                MToastUtil.show(view, "正在支付")
            }

            "5000" -> {
                MToastUtil.show(view, "重复请求")
            }

            "6001" -> {
                startVerifyActivity(MyOrderTabActivity::class.java, Intent().putExtra("tab", 0))
                finish()
            }

            "6002" -> {
                MToastUtil.show(view, "网络连接错误")
            }

            "6004" -> {
                MToastUtil.show(view, "支付结果未知（有可能已经支付成功）")
            }

            else -> {
                payExtraModel.payStatus = -1
                EventBus.getDefault().post(payExtraModel)
            }
        }
    }

    /**
     * Receives every PayExtraModel on the main thread, including the one posted by onMessageEvent.
     * payStatus 0 opens PaySuccessActivity with mOutTradeNo; any other value opens the order list
     * on tab 0. The screen finishes in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weiXinPay(baseResp: PayExtraModel) {
        Log.e("======cc  dd", "成功获取支付数据" + baseResp.payStatus)
        if (baseResp.payStatus != 0) {
            startVerifyActivity(MyOrderTabActivity::class.java, Intent().putExtra("tab", 0))
        } else {
            startVerifyActivity(PaySuccessActivity::class.java, Intent().putExtra("goodsIds", mOutTradeNo))
        }
        finish()
    }
}
