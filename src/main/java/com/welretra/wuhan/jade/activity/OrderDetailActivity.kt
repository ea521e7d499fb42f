/*
 * Shows one order's details, fetched by the "id" intent extra, and lets the user pay, confirm
 * receipt, change the delivery address and look at parcel tracking. Every load goes through
 * initOrderDetail, whose success callback stores the response in mBean and then fills the screen
 * in a fixed order: price rows, deposit and balance rows, the status area with its buttons and
 * countdown, the payment-method rows, then the parcel tabs. Later steps overwrite views that
 * earlier steps already set. Reloads come from onResume, pull-to-refresh, OrderDataEvent and
 * PayExtraModel events on EventBus, an expired countdown, a confirmed receipt and some Alipay
 * results. Paying stores the method picked in PayMonthDialog in letterType, and productPay then
 * either opens the bank-card screen or asks the server for signed parameters and hands them to the
 * Alipay or WeChat SDK.
 */
package com.welretra.wuhan.jade.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.home.BankCardActivity
import com.welretra.wuhan.jade.adapter.mine.ShopDetailItemAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.dialog.LoadingDialog
import com.welretra.wuhan.jade.dialog.LogisticsDetailDialog
import com.welretra.wuhan.jade.dialog.PayMonthDialog
import com.welretra.wuhan.jade.dialog.SalesReturnDialog
import com.welretra.wuhan.jade.dialog.SigerCouponsDialog
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.eventbus.OrderDataEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.AddressListResponse
import com.welretra.wuhan.jade.network.bean.CreateOrderNoResponse
import com.welretra.wuhan.jade.network.bean.JubaoResponse
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse
import com.welretra.wuhan.jade.network.bean.PayExtraModel
import com.welretra.wuhan.jade.network.bean.PayMonthRequest
import com.welretra.wuhan.jade.network.bean.PayResult
import com.welretra.wuhan.jade.network.bean.WeChatPayResponse
import com.welretra.wuhan.jade.utils.DateTimeUtils
import com.welretra.wuhan.jade.utils.DisplayUtil
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.PhoneUtils
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.view.SmoothScrollLayoutManager
import com.welretra.wuhan.jade.view.tabindicator.MyIndicator
import com.welretra.wuhan.jade.view.tabindicator.ScaleTransitionPagerTitleView

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailActivity : BaseActivity() {

    /**
     * Header address views, looked up once in initView. The address setters reach them through
     * null-safe lets, so a view missing from the layout is skipped instead of failing.
     */
    private var hAddressLayout: LinearLayout? = null
    private var hAddressInfoLayout: LinearLayout? = null
    private var hAddressEmptyLayout: FrameLayout? = null
    private var hUserTv: TextView? = null
    private var hPhoneTv: TextView? = null
    private var hAddressTv: TextView? = null
    private var hEaderShengTv: TextView? = null
    /**
     * Must be assigned in initView before any load finishes, because the success callback of
     * initOrderDetail calls setNewData on it.
     */
    private lateinit var mListAdapter: ShopDetailItemAdapter
    private var linelarLayoutManager: LinearLayoutManager? = null
    private var mOutTradeNo: String? = null
    private var affirmDialog: AffirmDialog? = null
    /**
     * Created with no looper argument while the activity is being built on the main thread, so
     * delayRun, which it posts, runs on the main thread.
     */
    private val mHandler = Handler()
    /**
     * Assigned only when a load succeeds with code "200". Most onclick branches and productPay
     * read it, so tapping them before the first successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBean: OrderDetailResponse.DataBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail_layout)
        setTitleName(context.resources.getString(R.string.order_details))
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setLineIsShow(false)
        setTitleNameColor(R.color.white)
        setTitleBackground(R.color.main_color)
        // Registered before the first load so that an OrderDataEvent or PayExtraModel posted while
        // the request is in flight still triggers a reload. It is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        // initView has to run first: it creates mListAdapter and binds the header fields that the
        // load callback writes to.
        initView()
        initOrderDetail()
    }


    /**
     * Fills the header from the receiver fields of the loaded order. The phone is shown as
     * received, unlike setAddressInfoData, which masks it. The address id is recorded and the
     * empty-address state is cleared, which lets the pay button open the payment dialog instead of
     * the add-address prompt.
     */
    fun setOrderInfoData(address: OrderDetailResponse.DataBean) {
        mem_address_id = address.id
        hUserTv?.let {
            it.text = address.receiverName
        }
        hPhoneTv?.let {
            it.text = address.receiverPhone
        }
        hAddressTv?.let {
            it.text = "${address.receiverDetailAddress}"
        }
        hEaderShengTv?.let {
            it.text = "${address.receiverProvince}${address.receiverCity}${address.receiverRegion}"
        }
        setEmptyAddress(false)
    }

    /**
     * 获取订单详情
     */
    fun initOrderDetail() {
        // Without an "id" extra no request is sent and the screen keeps whatever it showed before.
        val id = intent.getStringExtra("id")
        id?.let {
            StarHttpMethod.apiInterface?.orderDetail(id)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<OrderDetailResponse>() {
                    override fun successResult(success: OrderDetailResponse) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        // The code is compared as the string "200". Any other code only ends the
                        // refresh, with no message and no view changes.
                        if (success.code.equals("200")) {
                            // The bean is also put in the shared Constants.mOrderDetailList, so
                            // that field is replaced on every successful load.
                            mBean = success.data
                            Constants.mOrderDetailList = success.data
                            // A null receiverProvince is the only test for a missing address. Any
                            // non-null value, even an empty one, goes through setOrderInfoData.
                            if (success.data.receiverProvince == null) {
                                setEmptyAddress(true)
                            } else {
                                setOrderInfoData(success.data)
                            }
                            // The order matters. setTotalPrice and dingPayPrices both write
                            // wei_time_confirm_pay_tv, and setTotalPrice, setOrderState and payWay
                            // all set header_des_layout, so the last writer wins in each case. For
                            // header_des_layout that is payWay.
                            setTotalPrice(success.data)
                            dingPayPrices(success.data)
                            setOrderState(success.data)
                            payWay(success.data)
                            logisticsList(success.data)
                            // Replaces the product list with collectResults from this response.
                            // The adapter then shows the new data, not an appended copy.
                            mListAdapter.setNewData(success.data.collectResults)
                        }
                    }

                    // A failed request ends the refresh spinner and shows a generic failure toast.
                    // mBean and the views keep the values from the previous load.
                    override fun failResult(failMsg: String) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        ToastUtil.makeText(this@OrderDetailActivity, "失败")
                    }
                })
        }
    }

    /**
     * Parcel data used by the tab click handlers and the detail_log branch. It is indexed by the
     * selected tab position stored in stauts.
     */
    val products = mutableListOf<OrderDetailResponse.DataBean.DeliveryInfoBean>()
    fun logisticsList(data: OrderDetailResponse.DataBean?) {
        // Both lists are emptied on every load, so tabs and parcels from an earlier response never
        // carry over.
        titles.clear()
        products.clear()
        if (data?.deliveryInfo != null && data.deliveryInfo.size > 0) {
            for (i in data.deliveryInfo.indices) {
                // Each parcel adds one "包裹" title. getTitleView appends index + 1, so three
                // parcels show as 包裹1, 包裹2, 包裹3.
                titles.add("包裹")
                products.addAll(data.deliveryInfo)
            }
            // The tracking row opens on the first entry of the first parcel. It stays as set
            // before if that parcel has no entries yet.
            if (products[0].list.size > 0) {
                val yl_logistics = findViewById<LinearLayout>(R.id.loget_des_layout)
                yl_logistics.visibility = View.VISIBLE
                val mLogisticsDateTv = findViewById<TextView>(R.id.tv_logistics_date)
                mLogisticsDateTv.text = data.deliveryInfo[0].list[0].time
                val mLogisticsTv = findViewById<TextView>(R.id.tv_logistics_des)
                mLogisticsTv.text = data.deliveryInfo[0].list[0].content
            }
            // The receiver's address, name and phone appear under the tracking row only when at
            // least one parcel exists.
            val receiverDetailAddressTv = findViewById<TextView>(R.id.tv_logistics_content)
            receiverDetailAddressTv.text = "${data.receiverDetailAddress}"
            val receiverTv = findViewById<TextView>(R.id.tv_logistics_remark)
            receiverTv.text = "${data.receiverName} ${data.receiverPhone}"
            // The tab navigator is rebuilt from titles on each load, so the tab count always
            // matches the latest deliveryInfo.
            initTabListener()
        } else {
            // With a null or empty deliveryInfo the whole tracking block is hidden. setOrderState,
            // which runs earlier in the same load, may have made it visible.
            val yl_logistics = findViewById<LinearLayout>(R.id.loget_des_layout)
            yl_logistics.visibility = View.GONE
        }

    }

    /**
     * Fills the payment-method row for the first payment and decides whether the voucher link and
     * the review note show. It runs after setOrderState, so its header_des_layout choice is the
     * final one.
     */
    private fun payWay(data: OrderDetailResponse.DataBean?) {
        //初始化支付凭证图片
        val yl_confirm_type = findViewById<TextView>(R.id.item_confirm_type_tv)
        val header__remark_layout = findViewById<TextView>(R.id.header_remark_layout)
        val copy_des_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
        val header__layout = findViewById<LinearLayout>(R.id.header_des_layout)
        val yl_pay_way = findViewById<LinearLayout>(R.id.yl_pay_way)
        // A non-empty payImage means a transfer voucher was uploaded. The method is then labelled
        // as bank transfer whatever payWay holds, and the single image is kept in medioPicList.
        if (!TextUtils.isEmpty(data?.payImage)) {
            medioPicList.clear()
            val videoBannerItem = VideoBannerItem()
            videoBannerItem.img_url = data?.payImage
            medioPicList.add(videoBannerItem)
            header__layout.visibility = View.VISIBLE
            yl_pay_way.visibility = View.VISIBLE
            yl_confirm_type.text = "银行卡转账"
            copy_des_tv.visibility = View.VISIBLE
        } else {
            val payWay = data?.payWay
            // payWay 1 is labelled Alipay, and 2 and 4 are both labelled WeChat. Any other value,
            // null included, hides the whole method row.
            when(payWay){
                1-> {
                    yl_confirm_type.text = "支付宝"
                    header__layout.visibility = View.GONE
                    copy_des_tv.visibility = View.GONE
                }
                2-> {
                    yl_confirm_type.text = "微信"
                    header__layout.visibility = View.GONE
                    copy_des_tv.visibility = View.GONE
                }
                4-> {
                    yl_confirm_type.text = "微信"
                    header__layout.visibility = View.GONE
                    copy_des_tv.visibility = View.GONE
                }
                else->{
                    yl_pay_way.visibility = View.GONE
                    header__layout.visibility = View.GONE
                    copy_des_tv.visibility = View.GONE
                }
            }
        }

        // This check runs last and alone decides header_des_layout. A non-empty checkFailDesc
        // shows its text there; otherwise the block is hidden even if the payImage branch above
        // showed it.
        if (!TextUtils.isEmpty(data?.checkFailDesc)) {
            header__remark_layout.text = data?.checkFailDesc
            header__layout.visibility = View.VISIBLE
        } else {
            header__layout.visibility = View.GONE
        }
    }


    /**
     * Sets the labels of the two voucher links and the deposit, balance and delivery-time rows. It
     * runs after setTotalPrice, so its balance-time text replaces the value written there.
     */
    private fun dingPayPrices(mDate: OrderDetailResponse.DataBean) {
        val copy_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
        // checkStatus 1 turns the first voucher link into view-only; any other value offers view
        // and modify. restCheckStatus does the same for the balance voucher link below. The label
        // text is later passed on as the "type" extra.
        if (mDate.checkStatus == 1) {
            copy_tv.text = "查看凭证"
        } else {
            copy_tv.text = "查看/修改凭证"
        }
        val wei_copy_tv = findViewById<TextView>(R.id.wei_item_confirm_copy_des_tv)
        if (mDate.restCheckStatus == 1) {
            wei_copy_tv.text = "查看凭证"
        } else {
            wei_copy_tv.text = "查看/修改凭证"
        }
        val ding_price_item = findViewById<LinearLayout>(R.id.ding_price_item)
        val item_more_tv = findViewById<TextView>(R.id.item_more_tv)
        val wei_price_item = findViewById<LinearLayout>(R.id.wei_price_item)
        val wei_time_item = findViewById<LinearLayout>(R.id.wei_time_item)
        val item_wei_price_tv = findViewById<TextView>(R.id.item_wei_price_tv)
        val item_ding_price_tv = findViewById<TextView>(R.id.item_ding_price_tv)
        val wei_time_confirm_pay_tv = findViewById<TextView>(R.id.wei_time_confirm_pay_tv)
        //////////////定金支付
        val footer_pay_type_tv = findViewById<TextView>(R.id.footer_pay_type_tv)
        val header_pay_type_tv = findViewById<TextView>(R.id.header_pay_type_tv)
        val wei_time_type_tv = findViewById<TextView>(R.id.wei_time_type_tv)
        val wei_header_yl_pay_way = findViewById<LinearLayout>(R.id.yl_wei_pay_way)
        val wei_header_pay_type_tv = findViewById<TextView>(R.id.wei_header_pay_type_tv)

        val delivery_time = findViewById<LinearLayout>(R.id.deliveryTime_item)
        val delivery_confirm_pay_tv = findViewById<TextView>(R.id.deliveryTime_confirm_pay_tv)
        // payType 1 is the deposit-plus-balance order. It shows both amounts, marks the first
        // payment's time and method as the deposit, and hides item_more_tv.
        when (mDate.payType) {
            1 -> {
                item_more_tv.visibility = View.GONE
                ding_price_item.visibility = View.VISIBLE
                wei_price_item.visibility = View.VISIBLE
                wei_time_item.visibility = View.GONE
                item_ding_price_tv.text = "¥${mDate.depositAmount}"
                item_wei_price_tv.text = "¥${mDate.originRestAmount}"
                footer_pay_type_tv.text = "支付时间(定金）"
                header_pay_type_tv.text = "支付方式(定金）"
                // The balance time and method rows appear only after the balance has been paid,
                // which is shown by a non-empty restPayTime.
                if (!TextUtils.isEmpty(mDate.restPayTime)) {
                    wei_time_item.visibility = View.VISIBLE
                    wei_header_yl_pay_way.visibility = View.VISIBLE
                    wei_time_type_tv.text = "支付时间(尾款）"
                    wei_time_confirm_pay_tv.text = "${mDate.restPayTime}"
                    wei_header_pay_type_tv.text = "支付方式(尾款）"
                } else {
                    wei_time_item.visibility = View.GONE
                    wei_header_yl_pay_way.visibility = View.GONE
                }
            }
            else -> {
                // Any other payType is a single payment. All deposit and balance rows are hidden
                // and the labels lose their suffix.
                ding_price_item.visibility = View.GONE
                wei_price_item.visibility = View.GONE
                wei_time_item.visibility = View.GONE
                wei_header_yl_pay_way.visibility = View.GONE
                footer_pay_type_tv.text = "支付时间"
                header_pay_type_tv.text = "支付方式"
            }
        }
        // The delivery time row shows only when deliveryTime is non-empty, whatever the payType.
        if (!TextUtils.isEmpty(mDate.deliveryTime)) {
            delivery_time.visibility = View.VISIBLE
            delivery_confirm_pay_tv.text = "${mDate.deliveryTime}"
        } else {
            delivery_time.visibility = View.GONE
        }
    }

    /**
     * Writes the price breakdown, order number and times, both payment-method rows, the bottom
     * amount and the coupon lines. Amounts are printed as they arrive with a "¥" prefix, so a null
     * field shows as "¥null".
     */
    private fun setTotalPrice(mPrices: OrderDetailResponse.DataBean) {
        //1.计算价格明细
        val feedback_et = findViewById<TextView>(R.id.feedback_et)
        feedback_et.text = mPrices.remark
        //价格明细
        val all_price = findViewById<TextView>(R.id.item_confirm_freight_price_tv)
        all_price.text = "¥${mPrices.originOrderAmount}"

        val ems_price = findViewById<TextView>(R.id.item_confirm_ems_price_tv)
        ems_price.text = "¥${mPrices.deliverAmount}"
        val hongbao_price = findViewById<TextView>(R.id.item_confirm_pig_price_tv)
        hongbao_price.text = "¥${mPrices.redBagAmount}"
        val pay_price = findViewById<TextView>(R.id.item_confirm_pay_price_tv)
        pay_price.text = "¥${mPrices.orderAmount}"
        val back_price = findViewById<TextView>(R.id.item_confirm_return_price_tv)
        // The return price row always shows this fixed text; no field of the order is used for it.
        back_price.text = "不可用"
        //订单信息
        val order_num = findViewById<TextView>(R.id.item_confirm_order_num_tv)
        order_num.text = "${mPrices.orderNo}"
        val order_time = findViewById<TextView>(R.id.item_confirm_create_time_tv)
        order_time.text = "${mPrices.createTime}"
        val header_pay_time = findViewById<TextView>(R.id.item_confirm_pay_tv)
        // An empty or null payTime shows as "/". The same rule applies to the balance time below.
        if (!TextUtils.isEmpty(mPrices.payTime)) {
            header_pay_time.text = "${mPrices.payTime}"
        } else {
            header_pay_time.text = "/"
        }
        val wei_time_confirm_pay_tv = findViewById<TextView>(R.id.wei_time_confirm_pay_tv)
        if (!TextUtils.isEmpty(mPrices.restPayTime)) {
            wei_time_confirm_pay_tv.text = "${mPrices.payTime}"
        } else {
            wei_time_confirm_pay_tv.text = "/"
        }
        // Same labels as in payWay for the first payment's method. This block also hides the
        // voucher link and the note block, which payWay later decides again.
        when (mPrices.payWay) {
            1 -> {
                val yl_confirm_type = findViewById<TextView>(R.id.item_confirm_type_tv)
                yl_confirm_type.text = "支付宝"
                val header__layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header__layout.visibility = View.GONE
                val copy_des_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
                copy_des_tv.visibility = View.GONE
            }
            2 -> {
                val yl_confirm_type = findViewById<TextView>(R.id.item_confirm_type_tv)
                yl_confirm_type.text = "微信"
                val header__layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header__layout.visibility = View.GONE
                val copy_des_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
                copy_des_tv.visibility = View.GONE
            }
            4 -> {
                val yl_confirm_type = findViewById<TextView>(R.id.item_confirm_type_tv)
                yl_confirm_type.text = "微信"
                val header__layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header__layout.visibility = View.GONE
                val copy_des_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
                copy_des_tv.visibility = View.GONE
            }
            else -> {
                val yl_pay_way = findViewById<LinearLayout>(R.id.yl_pay_way)
                yl_pay_way.visibility = View.GONE
                val header__layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header__layout.visibility = View.GONE
                val copy_des_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
                copy_des_tv.visibility = View.GONE
            }
        }
        // The same mapping applied to restPayWay writes to the balance row,
        // wei_item_confirm_type_tv. An unknown value hides yl_wei_pay_way. Every branch also hides
        // the first payment's note block and voucher link.
        when (mPrices.restPayWay) {
            1 -> {
                val yl_confirm_type = findViewById<TextView>(R.id.wei_item_confirm_type_tv)
                yl_confirm_type.text = "支付宝"
                val header__layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header__layout.visibility = View.GONE
                val copy_des_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
                copy_des_tv.visibility = View.GONE
            }
            2 -> {
                val yl_confirm_type = findViewById<TextView>(R.id.wei_item_confirm_type_tv)
                yl_confirm_type.text = "微信"
                val header__layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header__layout.visibility = View.GONE
                val copy_des_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
                copy_des_tv.visibility = View.GONE
            }
            4 -> {
                val yl_confirm_type = findViewById<TextView>(R.id.wei_item_confirm_type_tv)
                yl_confirm_type.text = "微信"
                val header__layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header__layout.visibility = View.GONE
                val copy_des_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
                copy_des_tv.visibility = View.GONE
            }
            else -> {
                val yl_pay_way = findViewById<LinearLayout>(R.id.yl_wei_pay_way)
                yl_pay_way.visibility = View.GONE
                val header__layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header__layout.visibility = View.GONE
                val copy_des_tv = findViewById<TextView>(R.id.item_confirm_copy_des_tv)
                copy_des_tv.visibility = View.GONE
            }
        }
        val bottom_confirm_price_tv = findViewById<TextView>(R.id.bottom_confirm_price_tv)
        // Status 8 is the balance-due state. The bottom amount gets a "尾款" prefix, for example
        // payAmount 200 gives "尾款¥ 200" instead of "¥ 200".
        if (mPrices.status == 8) {
            bottom_confirm_price_tv.text = "尾款¥ ${mPrices.payAmount}"
        } else {
            bottom_confirm_price_tv.text = "¥ ${mPrices.payAmount}"
        }
        //优惠券
        if(mPrices.couponInfo != null){
            // With couponInfo present, couponAmount appears in both places. For example, 5 gives
            // "共- ¥5 元" and "- ¥5".
            val bottom_confirm_des = findViewById<TextView>(R.id.bottom_confirm_des_tv)
            bottom_confirm_des.text = "共- ¥${mPrices.couponAmount} 元"
            val bottom_confirm_return_price = findViewById<TextView>(R.id.item_confirm_coupon_price_tv)
            bottom_confirm_return_price.text = "- ¥${mPrices.couponAmount}"
        }else{
            // Without couponInfo the summary line is hidden and the coupon row reads "-¥0". This
            // hide is never undone by a later load that does have a coupon.
            val bottom_confirm_des = findViewById<TextView>(R.id.bottom_confirm_des_tv)
            bottom_confirm_des.visibility=View.GONE
            val bottom_confirm_return_price = findViewById<TextView>(R.id.item_confirm_coupon_price_tv)
            bottom_confirm_return_price.text = "-¥0"
        }
    }


    /**
     * Written by payWay, which clears it and then adds one item holding payImage whenever that
     * image is present.
     */
    var medioPicList: ArrayList<VideoBannerItem> = ArrayList<VideoBannerItem>()
    /**
     * Binds the header views, creates the product adapter and wires the refresh layout. It must
     * run before initOrderDetail.
     */
    fun initView() {
        hAddressLayout = findViewById(R.id.header_address_layout)
        hAddressInfoLayout = findViewById(R.id.header_address_info_layout)
        hAddressEmptyLayout = findViewById(R.id.header_empty_address_layout)
        hUserTv = findViewById(R.id.header_user_tv)
        hPhoneTv = findViewById(R.id.header_phone_tv)
        hAddressTv = findViewById(R.id.header_address_tv)
        hEaderShengTv = findViewById(R.id.header_sheng_tv)

        // The item listener opens ShopDetailsActivity with the productId only when goodsType is 0.
        // Taps on items of any other goodsType do nothing.
        mListAdapter =
            ShopDetailItemAdapter(
                mutableListOf(),
                3,
                object : ShopDetailItemAdapter.RechargeClickListener {
                    override fun itemClick(
                        bean: OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean,
                        type: String
                    ) {
                        if (bean.goodsType == 0) {
                            startVerifyActivity(
                                ShopDetailsActivity::class.java,
                                Intent().putExtra("id", bean.productId)
                            )
                        }
                    }
                })
        // The same manager instance is kept in linelarLayoutManager and set on the RecyclerView.
        linelarLayoutManager = SmoothScrollLayoutManager(context)
        findViewById<RecyclerView>(R.id.confirm_f_recyclerView).let {
            it.layoutManager = linelarLayoutManager
            it.adapter = mListAdapter
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).let {
            // Load-more is switched off here. Only pull-to-refresh reloads the order from this
            // layout.
            it.setEnableLoadMore(false)
            it.setOnRefreshListener { refreshLayout ->
                initOrderDetail()
                // initOrderDetail returns once the request is subscribed; its success and failure
                // callbacks finish the refresh. With no "id" extra no request is made.
                if (intent.getStringExtra("id") == null) refreshLayout.finishRefresh()
            }
            it.setOnLoadMoreListener { refreshLayout ->
                val startTime = System.currentTimeMillis()
                initOrderDetail()
                // initOrderDetail returns as soon as the request is subscribed, so interval
                // measures almost nothing and the one-second floor applies. For example, an
                // interval of 4 ms gives finishLoadMore(1000).
                val interval = (System.currentTimeMillis() - startTime).toInt()
                refreshLayout.finishLoadMore(if (interval > 1000) interval else 1000)
            }
        }
    }

    /**
     * Three parallel arrays read with the same index by showPayMonthDialog. Position i gives the
     * icon, the label and the type code, for example 3 for the bank transfer entry, which
     * productPay reads from letterType. They must keep the same length and order.
     */
    val payPhoneSelect: IntArray = intArrayOf(
        R.mipmap.al_pay_iv,
        R.mipmap.wechat_pay_iv,
        R.mipmap.bank_pay_iv
    )
    val categoryTitleEnglish: IntArray = intArrayOf(1, 2, 3)
    val categoryTitleChina: Array<String> = arrayOf("支付宝", "微信支付", "(大额) 银行卡转账")   //标题
    /**
     * One click handler for the layout's views, chosen by view id. Every branch that reads mBean
     * depends on a load having succeeded first.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.login_again_to_getVerification -> {
                // affirmDialog is shared with the tv_stauts_type and item_ding_pay_tv branches.
                // Each of these shows the existing instance when there is one.
                if (affirmDialog == null) {
                    affirmDialog = object : AffirmDialog(this, "") {
                        override fun onAffirm() {
                        }

                        override fun onCancle() {
                        }
                    }
                }
                if (!affirmDialog!!.isShowing) {
                    affirmDialog!!.show()
                }
            }
            // Opens the address list without changing addressType. Whether the chosen address is
            // also sent to the server therefore depends on the mode set by setOrderState: 1 for
            // status 0, 2 for status 1.
            R.id.header_address_layout -> { startVerifyActivity(AddressListActivity::class.java, Intent().putExtra("isOrder", true))
            }
            R.id.ruleTv -> {
                // The coupon dialog opens only when the order has at least one product group and
                // carries couponInfo; otherwise the tap is ignored.
                if (mBean.collectResults.size > 0 && mBean.couponInfo != null) {
                    showsingerDialog()
                }
            }
            /*查看支付凭证*/
            R.id.item_confirm_copy_des_tv -> {
                // Opens the first payment's voucher screen with the order id, image and number.
                // The current label text is sent as "type", so its value follows dingPayPrices:
                // view-only when checkStatus is 1.
                startVerifyActivity(
                    PromotionCouponsActivity::class.java,
                    Intent()
                        .putExtra("id", mBean.id)
                        .putExtra("image", mBean.payImage)
                        .putExtra("orderNo", mBean.orderNo)
                        .putExtra(
                            "type",
                            findViewById<TextView>(R.id.item_confirm_copy_des_tv).text.toString()
                        )
                )
            }
            /*查看尾款凭证*/
            R.id.wei_item_confirm_copy_des_tv -> {
                // Same as above for the balance voucher: the image and number come from
                // restPayImage and restPayNo, and the label is set from restCheckStatus.
                startVerifyActivity(
                    PromotionCouponsActivity::class.java,
                    Intent()
                        .putExtra("id", mBean.id)
                        .putExtra("image", mBean.restPayImage)
                        .putExtra("orderNo", mBean.restPayNo)
                        .putExtra(
                            "type",
                            findViewById<TextView>(R.id.wei_item_confirm_copy_des_tv).text.toString()
                        )
                )
            }
            R.id.tv_stauts_type -> {
                // This branch always replaces affirmDialog with a fresh dialog without content,
                // which the other branches then reuse.
                affirmDialog = object : AffirmDialog(this, "") {
                    override fun onAffirm() {
                    }

                    override fun onCancle() {
                    }
                }
                if (!affirmDialog!!.isShowing) {
                    affirmDialog!!.show()
                }
            }
            // Shows tracking for the tab last tapped, with stauts 0 before any tap.
            // mBean.deliveryInfo must hold that index, so this branch needs at least one parcel.
            R.id.detail_log -> {
                Log.e("=====stauts", "$stauts===")
                Log.e("=====stauts1", "${products[stauts].list.getOrNull(0)?.content}===")
                showLogisticsDialog(mBean.deliveryInfo[stauts])
            }
            R.id.copyTv -> {
                // Copies the order number to the clipboard, or only shows a notice when the number
                // is empty or null.
                if (!TextUtils.isEmpty(mBean.orderNo)) {
                    //获取剪贴板管理器：
                    val cm =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.text = mBean.orderNo
                    MToastUtil.show(view, "复制成功: ${mBean.orderNo}")
                } else {
                    MToastUtil.show(view, "暂无订单编号")
                }

            }
            R.id.item_logistics_tv -> {
                // Shows a loading dialog and, one second later, a success toast. No request is
                // sent from this branch.
                initLoadingView()
            }
            R.id.login_again_to_getVerifications -> {
                // The mode switches to 2 before the list opens, so onAddressEvent sends the chosen
                // address to the server for this order.
                addressType = 2
                startVerifyActivity(
                    AddressListActivity::class.java,
                    Intent().putExtra("isOrder", true)
                )
            }
            R.id.item_order_pay_ding_tv -> {
                // 确认收货 (state 2): confirmed as the order list does, then the order is reloaded.
                object : AffirmDialog(this, "确定收货吗？") {
                    override fun onAffirm() {
                        StarHttpMethod.apiInterface?.confirmReceive(mBean.id)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                                override fun successResult(t: BaseResponseModel) {
                                    if (t.code == "200") {
                                        initOrderDetail()
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    ToastUtil.makeText(this@OrderDetailActivity, failMsg)
                                }
                            })
                    }

                    override fun onCancle() {
                    }
                }.show()
            }
            R.id.item_ding_pay_tv -> {
                // isEmptyAddress is set by setEmptyAddress. It starts true and is cleared once an
                // address is shown. Without an address the user is prompted to add one; with one,
                // the payment method dialog opens.
                if (isEmptyAddress) {
                    if (affirmDialog == null) {
                        affirmDialog =
                            object : AffirmDialog(
                                this,
                                resources.getString(R.string.to_add_address)
                            ) {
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
                } else {
                    showPayMonthDialog()
                }

            }
        }
    }

    private var loadingDialog: LoadingDialog? = null
    private fun initLoadingView() {
        // Each tap creates a new LoadingDialog and replaces the reference. delayRun then dismisses
        // whichever dialog was created last.
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
        mHandler.postDelayed(delayRun, 1000)
    }

    /**
     * Runs one second after initLoadingView posts it: it shows the success toast and dismisses the
     * loading dialog.
     */
    private val delayRun = Runnable {
        MToastUtil.show(view, "催发货成功")
        loadingDialog?.dismiss()
    }

    /**
     * Index of the selected parcel tab. It is set by the tab click listener and read by detail_log
     * and showLogisticsDialog. A reload does not reset it.
     */
    var stauts = 0//当前选中的包裹
    /**
     * The coupon dialog is built once with the couponInfo of that moment. Later taps show the same
     * instance, even after a reload changes mBean.
     */
    private fun showsingerDialog() {
        if (sigerCouponsDialog == null) {
            sigerCouponsDialog =
                object : SigerCouponsDialog(context,mBean.couponInfo) {
                    override fun onAffirm(rechargeStatus: String, Mm: Int) {
                    }
                }
        }
        if (!sigerCouponsDialog!!.isShowing) {
            sigerCouponsDialog!!.show()
        }
    }

    /**
     * A new dialog is built for every tap with the parcel, the tab index and the whole order. Its
     * onAffirm copies the text it receives to the clipboard and confirms with a toast.
     */
    private fun showLogisticsDialog(result: OrderDetailResponse.DataBean.DeliveryInfoBean) {
        logisticsDialog = object : LogisticsDetailDialog(
            this,
            result,
            stauts,
            mBean
        ) {
            override fun onAffirm(mData: String) {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = mData
                MToastUtil.show(view, "复制成功: $mData")
            }
        }
        if (!logisticsDialog!!.isShowing) {
            logisticsDialog!!.show()
        }
    }

    /**
     * 支付方式
     */
    private fun showPayMonthDialog() {
        // One entry per type code, taking icon, label and code from the three arrays at the same
        // index, which gives three options in array order.
        val payMonthBeans: MutableList<PayMonthRequest> = ArrayList()
        for (i in categoryTitleEnglish.indices) {
            val bean = PayMonthRequest()
            bean.photo_select = payPhoneSelect[i]
            bean.payName = categoryTitleChina[i]
            bean.payType = categoryTitleEnglish[i]
            payMonthBeans.add(bean)
        }
        // A new dialog is built on every call and the previous reference is dropped.
        scopeDialog =
            object : PayMonthDialog(
                this,
                payMonthBeans
            ) {
                override fun onAffirm(type: Int) {
                    // The chosen code is stored before paying because productPay reads letterType,
                    // not an argument, to pick the payment path.
                    letterType = type
                    productPay(mBean.orderNo)
                }
            }
        scopeDialog!!.show()
    }




    private var sigerCouponsDialog: SigerCouponsDialog? = null
    private var scopeDialog: PayMonthDialog? = null
    private var salesReturnDialog: SalesReturnDialog? = null
    private var logisticsDialog: LogisticsDetailDialog? = null

    /**
     * Replaced on every initTabListener call. The previous navigator and its adapter are dropped
     * together with it.
     */
    var navigatorAdapter: CommonNavigatorAdapter? = null
    /**
     * One "包裹" entry per parcel, refilled by logisticsList. getCount reads its current size, so it
     * must stay aligned with products.
     */
    val titles: MutableList<String> = ArrayList()
    /**
     * Builds a fresh MagicIndicator navigator whose tab count is titles.size. It ties the
     * indicator to a FragmentContainerHelper that moves the underline when a tab is tapped.
     */
    private fun initTabListener() {
        val fragmentContainerHelper = FragmentContainerHelper()
        val commonNavigator = CommonNavigator(context)
        // With adjust mode off, tabs keep their own width instead of being stretched to share the
        // indicator's width.
        commonNavigator.isAdjustMode = false
        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = "${titles[index]}${index + 1}"
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.baoguo_in,
                    0,
                    0,
                    0
                )
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                titleView.normalColor =
                    context.resources.getColor(R.color.gray66)
                titleView.selectedColor =
                    context.resources.getColor(R.color.black)
                // A tap moves the underline, records the index in stauts, and shows that parcel's
                // first tracking entry in the summary row.
                titleView.setOnClickListener { v: View? ->
                    fragmentContainerHelper.handlePageSelected(
                        index
                    )
                    stauts = index
                    val mLogisticsDateTv = findViewById<TextView>(R.id.tv_logistics_date)
                    // Reads list[0] of the tapped parcel; a parcel without trace entries clears
                    // the row.
                    mLogisticsDateTv.text = products[index].list.getOrNull(0)?.time ?: ""
                    val mLogisticsTv = findViewById<TextView>(R.id.tv_logistics_des)
                    mLogisticsTv.text = products[index].list.getOrNull(0)?.content ?: ""
                }
                return titleView
            }

            // The underline is a fixed 12 dp by 4 dp bar with 2 dp rounded corners, drawn black,
            // and its width does not follow the title.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = MyIndicator(context)
                indicator.roundRadius = DisplayUtil.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DisplayUtil.dp2px(4f).toFloat()
                indicator.lineWidth = DisplayUtil.dp2px(12f).toFloat()
                indicator.setColors(
                    ContextCompat.getColor(context, R.color.black),
                    ContextCompat.getColor(context, R.color.black)
                )
                return indicator
            }
        }
        commonNavigator.adapter = navigatorAdapter
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        magicIndicator.navigator = commonNavigator
        // Attaching lets handlePageSelected in the click listener drive the indicator, since no
        // ViewPager is involved.
        fragmentContainerHelper.attachMagicIndicator(magicIndicator)
    }

    /**
     * 选择收货地址
     */
    @Subscribe
    fun onAddressEvent(event: AddressListResponse.RowsBean) {
        // Runs when a RowsBean is posted on EventBus, while this activity is registered. The
        // header is always updated first; the server is told only in mode 2.
        setAddressInfoData(event)
        /*改签地址*/
        if (addressType == 2) {
            // The request pairs this order's "id" extra with the new address id. Its result only
            // shows a toast and does not reload the order.
            val mHashMap = HashMap<String, Any>()
            mHashMap["id"] = intent.getStringExtra("id")
            mHashMap["addressId"] = event.id
            StarHttpMethod.apiInterface?.updateAddress(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<JubaoResponse>() {
                    override fun successResult(success: JubaoResponse) {
                        if (success.code.equals("200")) {
                            MToastUtil.show(view, "修改地址成功")
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, "$failMsg")
                    }
                })
        }
    }

    /**
     * Any OrderDataEvent posted while the activity is registered triggers a reload, whatever the
     * event holds.
     */
    @Subscribe
    fun getOrderDetailEvent(event: OrderDataEvent) {
        initOrderDetail()
    }

    /**
     * Starts true, so before any address is known the pay button asks for one.
     */
    private var isEmptyAddress = true
    var mem_address_id = ""
    private var addressItem: AddressListResponse.RowsBean? = null
    /**
     * Fills the header from an address-list entry, masking the phone with
     * PhoneUtils.getAsteriskPhone. It keeps the entry and its id and clears the empty-address
     * state.
     */
    fun setAddressInfoData(address: AddressListResponse.RowsBean) {
        addressItem = address
        mem_address_id = address.id
        hUserTv?.let {
            it.text = address.contactName
        }
        hPhoneTv?.let {
            it.text = PhoneUtils.getAsteriskPhone(address.contactPhone)
        }
        hAddressTv?.let {
            it.text = "${address.addressDetail}"
        }
        hEaderShengTv?.let {
            it.text = "${address.province}${address.city}${address.county}"
        }
        setEmptyAddress(false)
    }

    /**
     * Switches the header between the empty-address prompt and the address details. The hidden
     * view uses INVISIBLE, so it keeps its space in the layout.
     */
    fun setEmptyAddress(isEmpty: Boolean) {
        isEmptyAddress = isEmpty
        if (isEmpty) {
            hAddressEmptyLayout?.let {
                it.visibility = View.VISIBLE
            }
            hAddressInfoLayout?.let {
                it.visibility = View.INVISIBLE
            }
        } else {
            hAddressEmptyLayout?.let {
                it.visibility = View.INVISIBLE
            }
            hAddressInfoLayout?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the status text, which buttons show in the two bottom bars, the countdown and which
     * info blocks show, all by status. A status outside 0 to 8 matches no branch, and only the two
     * lines after the when apply.
     */
    private fun setOrderState(mPrices: OrderDetailResponse.DataBean) {
        val bottomOrderLayout = findViewById<LinearLayout>(R.id.bottom_order_layout)
        val orderBottomLayout = findViewById<LinearLayout>(R.id.order_bottom_layout)
        val letterTime = findViewById<LinearLayout>(R.id.tv_stauts_time)
        val lastTime = findViewById<TextView>(R.id.login_again_to_getVerification)
        val letterTypeTv = findViewById<TextView>(R.id.tv_stauts_type)
        val remarkTv = findViewById<TextView>(R.id.tv_des_remark)
        val letterSplitTv = findViewById<TextView>(R.id.bottom_confirm_order_tv)
        val letterPayTv = orderBottomLayout.findViewById<TextView>(R.id.item_order_pay_ding_tv)
        val letterCancelTv = findViewById<TextView>(R.id.item_order_update_Address_tv)
        val logisticsTv = findViewById<TextView>(R.id.item_logistics_tv)
        val addLetterTv = findViewById<TextView>(R.id.item_addcart_tv)
        val morePayTv = findViewById<TextView>(R.id.item_more_tv)
        when (mPrices.status) {
            // Status 0 waits for payment. The bottom bar offers 继续付款, and the countdown runs from
            // restLimitTimestamp; a value of 0 or less leaves the row without a countdown.
            // addressType 1 keeps address changes local to the screen.
            0 -> {
                //待付款
                addressType = 1
                bottomOrderLayout.visibility = View.VISIBLE
                orderBottomLayout.visibility = View.GONE
                letterSplitTv.text = "继续付款"
                letterTypeTv.text = "待付款"
                letterTime.visibility = View.VISIBLE
                val s = mPrices.restLimitTimestamp
                setLitmitCutdownTime(s, lastTime)
                remarkTv.text = "将取消订单"

                val yl_logistics = findViewById<LinearLayout>(R.id.loget_des_layout)
                yl_logistics.visibility = View.GONE
                // payWay 3 shows the note block here, but payWay runs later in the same load and
                // sets this block again.
                if (mPrices.payWay == 3) {
                    val header_des_layout = findViewById<LinearLayout>(R.id.header_des_layout)
                    header_des_layout.visibility = View.VISIBLE
                } else {
                    val header_des_layout = findViewById<LinearLayout>(R.id.header_des_layout)
                    header_des_layout.visibility = View.GONE
                }
            }
            // Status 1 waits for shipping. addressType 2 makes a newly picked address go to the
            // server, and only the 催发货 button can show.
            1 -> {
                //待发货
                addressType = 2
                bottomOrderLayout.visibility = View.GONE
                orderBottomLayout.visibility = View.VISIBLE
                letterTime.visibility = View.GONE
                letterTypeTv.text = "买家已付款，等待发货"
                letterPayTv.visibility = View.GONE
                letterCancelTv.text = "修改地址"
                letterCancelTv.setTextColor(resources.getColor(R.color.tag_red))
                letterCancelTv.setBackgroundResource(R.drawable.shape_line_red_corners20)
                letterCancelTv.visibility = View.GONE
                addLetterTv.visibility = View.GONE
                // For payWay 3, 催发货 shows only once checkStatus is 1. For every other payWay it
                // always shows.
                if (mPrices.payWay == 3) {
                    if (mPrices.checkStatus == 1) {
                        logisticsTv.text = "催发货"
                        logisticsTv.visibility = View.VISIBLE
                    } else {
                        logisticsTv.text = "催发货"
                        logisticsTv.visibility = View.GONE
                    }
                } else {
                    logisticsTv.text = "催发货"
                    logisticsTv.visibility = View.VISIBLE
                }

                morePayTv.visibility = View.GONE
                val yl_logistics = findViewById<LinearLayout>(R.id.loget_des_layout)
                yl_logistics.visibility = View.GONE
                val header_des_layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header_des_layout.visibility = View.GONE
                val header_address_layout = findViewById<LinearLayout>(R.id.header_address_layout)
                header_address_layout.visibility = View.VISIBLE
            }
            // Status 2 waits for receipt. It shows the 确认收货 button, whose click is handled by the
            // item_order_pay_ding_tv branch.
            2 -> {
                //待收货
                bottomOrderLayout.visibility = View.GONE
                orderBottomLayout.visibility = View.VISIBLE
                letterTime.visibility = View.VISIBLE
                letterTypeTv.text = "待收货"
                letterPayTv.text = "确认收货"
                letterPayTv.visibility = View.VISIBLE
                letterPayTv.setTextColor(resources.getColor(R.color.tag_red))
                letterPayTv.setBackgroundResource(R.drawable.shape_line_red_corners20)
                letterCancelTv.visibility = View.GONE
                logisticsTv.visibility = View.GONE
                logisticsTv.text = ""
                addLetterTv.visibility = View.GONE
                morePayTv.visibility = View.GONE
                // The timestamp is compared through its string form, so exactly 0 hides the
                // countdown row. A negative value keeps the row visible, but setLitmitCutdownTime
                // starts nothing for it.
                if ("${mPrices.restLimitTimestamp}" != "0") {
                    val s = mPrices.restLimitTimestamp
                    setLitmitCutdownTime(s, lastTime)
                } else {
                    letterTime.visibility = View.GONE
                }
                remarkTv.text = "将自动确认收货"
                val yl_logistics = findViewById<LinearLayout>(R.id.loget_des_layout)
                yl_logistics.visibility = View.VISIBLE
                val header_des_layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header_des_layout.visibility = View.GONE
                val header_address_layout = findViewById<LinearLayout>(R.id.header_address_layout)
                header_address_layout.visibility = View.GONE
            }
            // Status 3 is a finished trade. Buttons get texts but all stay hidden, and the
            // tracking block stays visible.
            3 -> {
                //交易成功
                bottomOrderLayout.visibility = View.GONE
                orderBottomLayout.visibility = View.VISIBLE
                letterTypeTv.text = "交易成功"
                letterPayTv.text = "去评价"
                letterPayTv.visibility = View.GONE
                letterPayTv.setTextColor(resources.getColor(R.color.tag_red))
                letterPayTv.setBackgroundResource(R.drawable.shape_line_red_corners20)
                letterCancelTv.visibility = View.GONE
                logisticsTv.visibility = View.GONE
                logisticsTv.text = "查看物流"
                addLetterTv.visibility = View.GONE
                addLetterTv.text = "加入购物车"
                morePayTv.visibility = View.GONE
                // The auto-review countdown shows only when commentstatus is 0 and orderType is
                // not 3. For example, commentstatus 1 hides the time row whatever the timestamp.
                if (!(mPrices.commentstatus == 0 && mPrices.orderType != 3)) {
                    letterTime.visibility = View.GONE
                } else {
                    if ("${mPrices.restLimitTimestamp}" != "0") {
                        val s = mPrices.restLimitTimestamp
                        setLitmitCutdownTime(s, lastTime)
                        remarkTv.text = "将自动评价"
                        letterTime.visibility = View.VISIBLE
                    } else {
                        letterTime.visibility = View.GONE
                    }
                }
                val yl_logistics = findViewById<LinearLayout>(R.id.loget_des_layout)
                yl_logistics.visibility = View.VISIBLE
                val header_des_layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header_des_layout.visibility = View.GONE
                val header_address_layout = findViewById<LinearLayout>(R.id.header_address_layout)
                header_address_layout.visibility = View.GONE
            }
            // Status 4 is a closed trade. Every bottom button is hidden and the address header is
            // shown and enabled.
            4 -> {
                //交易关闭
                bottomOrderLayout.visibility = View.GONE
                orderBottomLayout.visibility = View.VISIBLE
                letterTime.visibility = View.GONE
                letterTypeTv.text = "交易关闭"
                letterPayTv.visibility = View.GONE
                letterCancelTv.text = "删除订单"
                letterCancelTv.visibility = View.GONE
                logisticsTv.visibility = View.GONE
                addLetterTv.visibility = View.GONE
                morePayTv.visibility = View.GONE
                val yl_logistics = findViewById<LinearLayout>(R.id.loget_des_layout)
                yl_logistics.visibility = View.GONE
                val header_des_layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header_des_layout.visibility = View.GONE
                val header_address_layout = findViewById<LinearLayout>(R.id.header_address_layout)
                header_address_layout.visibility = View.VISIBLE
                header_address_layout.isEnabled = true
            }
            // Status 5 is an invalid order, shown like a closed one. letterCancelTv ends up hidden
            // because the last visibility written to it is GONE.
            5 -> {
                //无效订单
                bottomOrderLayout.visibility = View.GONE
                orderBottomLayout.visibility = View.VISIBLE
                letterTime.visibility = View.GONE
                letterTypeTv.text = "无效订单"
                letterPayTv.visibility = View.GONE
                letterCancelTv.visibility = View.VISIBLE
                letterCancelTv.text = "删除订单"
                letterCancelTv.visibility = View.GONE
                logisticsTv.visibility = View.GONE
                addLetterTv.visibility = View.GONE
                morePayTv.visibility = View.GONE
                val yl_logistics = findViewById<LinearLayout>(R.id.loget_des_layout)
                yl_logistics.visibility = View.GONE
                val header_des_layout = findViewById<LinearLayout>(R.id.header_des_layout)
                header_des_layout.visibility = View.GONE
                val header_address_layout = findViewById<LinearLayout>(R.id.header_address_layout)
                header_address_layout.visibility = View.VISIBLE
                header_address_layout.isEnabled = true
            }
            // Status 6 is a refund in progress and hides every bottom button. The tracking, note
            // and address blocks keep the state set by other code.
            6 -> {
                //退款中
                bottomOrderLayout.visibility = View.GONE
                orderBottomLayout.visibility = View.VISIBLE
                letterTime.visibility = View.GONE
                letterTypeTv.text = "退款中"
                letterPayTv.visibility = View.GONE
                letterCancelTv.visibility = View.VISIBLE
                letterCancelTv.text = "删除订单"
                letterCancelTv.visibility = View.GONE
                logisticsTv.visibility = View.GONE
                addLetterTv.visibility = View.GONE
                morePayTv.visibility = View.GONE
            }
            // Status 7 is a completed refund, handled exactly like status 6 apart from the text.
            7 -> {
                //已退款
                bottomOrderLayout.visibility = View.GONE
                orderBottomLayout.visibility = View.VISIBLE
                letterTime.visibility = View.GONE
                letterTypeTv.text = "已退款"
                letterPayTv.visibility = View.GONE
                letterCancelTv.visibility = View.VISIBLE
                letterCancelTv.text = "删除订单"
                letterCancelTv.visibility = View.GONE
                logisticsTv.visibility = View.GONE
                addLetterTv.visibility = View.GONE
                morePayTv.visibility = View.GONE
            }
            // Status 8 means the balance is due. The pay bar shows only when checkStatus is 1;
            // otherwise both bottom bars are hidden.
            8 -> {
                //尾款待付款

                bottomOrderLayout.visibility = View.VISIBLE
                orderBottomLayout.visibility = View.GONE
                letterSplitTv.text = "继续付款"
                letterTypeTv.text = "待付款"
                letterTime.visibility = View.GONE
                val yl_logistics = findViewById<LinearLayout>(R.id.loget_des_layout)
                yl_logistics.visibility = View.GONE
                if (mPrices.checkStatus == 1) {
                    bottomOrderLayout.visibility = View.VISIBLE
                    orderBottomLayout.visibility = View.GONE
                } else {
                    bottomOrderLayout.visibility = View.GONE
                    orderBottomLayout.visibility = View.GONE
                }
            }
        }
        // The server's statusDesc replaces every status text chosen above.
        letterTypeTv.text = mPrices.statusDesc
        // 修改地址 sends the new address to the server (addressType 2), so it shows only while
        // waiting to ship.
        orderBottomLayout.findViewById<View>(R.id.login_again_to_getVerifications).visibility = if (mPrices.status == 1) View.VISIBLE else View.GONE
    }

    /**
     * Counts down countTime seconds in the given view, then reloads the order. A countTime of 0 or
     * less starts nothing.
     */
    private fun setLitmitCutdownTime(
        countTime: Long,
        time: TextView
    ) {
        if (countTime > 0) {
            // 刷新时先停掉上一次的倒计时
            limitDisposable?.dispose()
            // Emits 0 to countTime once a second, starting at once, and DateTimeUtils shows the
            // remaining seconds. For example, countTime 3 emits 0, 1, 2, 3 and shows 3, 2, 1.
            limitDisposable =
                Flowable.intervalRange(0, countTime + 1, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { aLong ->
                        DateTimeUtils.setCannelSecond(
                            countTime - aLong,
                            time
                        )
                        // When one second remains the timer is stopped, so 0 is never shown, and
                        // the order is reloaded, which may start a new countdown.
                        if (countTime - aLong == 1L) {
                            Log.e("倒计时-结束", "------------")
                            if (limitDisposable != null) {
                                limitDisposable!!.dispose()
                            }
                            initOrderDetail()
                        }
                    }
                    .doOnComplete { }
                    .subscribe()
        }
    }

    /**
     * The single running countdown. It is replaced by each new countdown and disposed in onDestroy
     * so that no tick reloads the order after the screen is gone.
     */
    private var limitDisposable: Disposable? = null

    /**
     * Stops the countdown and unregisters from EventBus, so later address, order or payment events
     * no longer reach this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (limitDisposable != null) {
            limitDisposable!!.dispose()
        }
        EventBus.getDefault().unregister(this)
    }


    /**
     * Payment type code from PayMonthDialog: 1 and 3 have their own branches in productPay, and
     * any other value takes the WeChat path.
     */
    var letterType = 1
    /**
     * Address mode: 2 makes onAddressEvent send the picked address to the server; any other value
     * only updates the header. It is set by setOrderState and by the
     * login_again_to_getVerifications branch.
     */
    var addressType = 1
    var gson = Gson()
    /**
     * Request body shared by both online payment paths. It is cleared before each fill so keys
     * from an earlier attempt never remain.
     */
    private val mHashMap = HashMap<String, Any>()
    /**
     * Pays mBean.payAmount using the method in letterType. When status is 8 the balance number
     * restPayNo is used instead of orderNo, both for the bank-card screen and for the server
     * requests.
     */
    fun productPay(orderNo: String) {
        if (letterType == 3) {
            //银行卡转账
            Constants.COMMODITY_JOIN = 2
            if (mBean.status == 8) {
                startVerifyActivity(
                    BankCardActivity::class.java,
                    Intent().putExtra(
                        "id",
                        mBean.restPayNo
                    ).putExtra("prices", mBean.payAmount)
                )
            } else {
                startVerifyActivity(
                    BankCardActivity::class.java,
                    Intent().putExtra(
                        "id",
                        mBean.orderNo
                    ).putExtra("prices", mBean.payAmount)
                )
            }
        } else if (letterType == 1) {
            // Alipay path: the server is asked to create the payment, and on code "200" its msg
            // field is passed to PayTask.payV2 as the order information.
            mHashMap.clear()
            mHashMap["useChannel"] = 1
            mHashMap["amount"] = mBean.payAmount
            if (mBean.status == 8) {
                mHashMap["orderNo"] = mBean.restPayNo
            } else {
                mHashMap["orderNo"] = mBean.orderNo
            }
            mHashMap["payWay"] = letterType
            StarHttpMethod.apiInterface?.aliPay(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<CreateOrderNoResponse>() {
                    override fun successResult(success: CreateOrderNoResponse) {
                        if (success.code.equals("200")) {
                            // payV2 returns only after the user leaves the payment UI, so it runs
                            // on Schedulers.newThread and its result map is handed to the main
                            // thread.
                            Observable.create(ObservableOnSubscribe<Map<String, String>> { emitter ->
                                val payTask = PayTask(this@OrderDetailActivity)
                                val result = payTask.payV2(success.msg, true)
                                emitter.onNext(result)
                            })
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Observer<Map<String, String>> {
                                    override fun onSubscribe(d: Disposable) {
                                    }

                                    override fun onNext(result: Map<String, String>) {
                                        // The result map is wrapped in PayResult and handled
                                        // directly by onMessageEvent, not posted on EventBus.
                                        onMessageEvent(PayResult(result))
                                    }

                                    override fun onError(e: Throwable) {
                                    }

                                    override fun onComplete() {
                                    }
                                })
                        }
                    }

                    override fun failResult(failMsg: String) {
                        this@OrderDetailActivity?.let {
                            MToastUtil.show(view, failMsg)
                        }
                    }
                })
        } else {
            // WeChat path: the same body is sent to the WeChat endpoint, and on code "200" the
            // returned fields are handed to the WeChat SDK.
            mHashMap.clear()
            mHashMap["amount"] = mBean.payAmount
            if (mBean.status == 8) {
                mHashMap["orderNo"] = mBean.restPayNo
            } else {
                mHashMap["orderNo"] = mBean.orderNo
            }
            mHashMap["useChannel"] = 1
            mHashMap["payWay"] = letterType
            StarHttpMethod.apiInterface?.wxPay(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<WeChatPayResponse>() {
                    override fun successResult(success: WeChatPayResponse) {
                        if (success.code.equals("200")) {
                            val wxApi = WXAPIFactory.createWXAPI(
                                this@OrderDetailActivity,
                                "YOUR_WECHAT_APP_ID"
                            )
                            // Each PayReq field is copied from the server response except
                            // packageValue, which always holds "Sign=WXPay".
                            val req = PayReq()
                            req.appId = success.data.appId
                            req.partnerId = success.data.partnerid
                            req.prepayId = success.data.prepayid
                            req.packageValue = "Sign=WXPay"
                            req.nonceStr = success.data.nonceStr
                            req.timeStamp = success.data.timeStamp
                            req.sign = success.data.paySign
                            // sendReq only starts the payment. Its outcome reaches this screen, if
                            // at all, through the PayExtraModel subscriber weiXinPay.
                            wxApi.sendReq(req)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        this@OrderDetailActivity?.let {
                            MToastUtil.show(view, failMsg)
                        }
                    }
                })
        }
    }

    /**
     * 支付宝支付
     */
    fun onMessageEvent(payResult: PayResult) {
        //处理接受的消息
        val resultStatus: String = payResult.getResultStatus().toString()
        // Turns an Alipay result status into a toast and possibly a reload. Known codes return
        // early; any other status falls through to the EventBus post below.
        Log.e("======", "成功获取支付数据$resultStatus")
        val bean = PayExtraModel()
        // 9000 shows the success toast and reloads, 6001 reloads silently, and 8000, 5000, 6002
        // and 6004 only show their messages.
        when (resultStatus) {
            "9000" -> {
                MToastUtil.show(view, "支付成功")
                initOrderDetail()
                return
            }
            "8000" -> {
                MToastUtil.show(view, "正在支付")
                return
            }
            "5000" -> {
                MToastUtil.show(view, "重复请求")
                return
            }
            "6001" -> {
                initOrderDetail()
                return
            }
            "6002" -> {
                MToastUtil.show(view, "网络连接错误")
                return
            }
            "6004" -> {
                MToastUtil.show(view, "支付结果未知（有可能已经支付成功）")
                return
            }
        }
        // For an unlisted status a PayExtraModel with payStatus -1 is posted. Because this
        // activity subscribes to that type, weiXinPay receives it and reloads the order.
        bean.payStatus = -1
        EventBus.getDefault().post(bean)
    }

    /**
     * 微信支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weiXinPay(baseResp: PayExtraModel) {
        // Any PayExtraModel posted while registered reloads the order, whatever its payStatus,
        // including the one posted by onMessageEvent.
        Log.e("======cc  dd", "成功获取支付数据${baseResp.payStatus}")
        initOrderDetail()
    }

    override fun onResume() {
        super.onResume()
        // The order reloads each time the screen returns to the foreground, for example after the
        // voucher, address or bank-card screens close. On first start this follows the load
        // already requested in onCreate.
        initOrderDetail()
    }

}
