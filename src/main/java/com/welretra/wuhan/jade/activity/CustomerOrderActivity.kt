/*
 * Confirms and pays for a single item: it loads a price preview, shows the address, item cards,
 * price rows and a preselected coupon, then creates the order and starts payment. Whether a
 * "liveRecordId" extra is present picks the endpoints throughout: getConfirmMaterialOrder,
 * createMaterialOrder and calculateType "4" with it, or getConfirmItemDetail, createCustomizeOrder
 * and calculateType "3" without it. A successful preview stores mBean, which payment, the coupon
 * dialog and coupon recalculation read later, while finalPrice, couponId, userCouponId and
 * mem_address_id are rewritten by the preview, by EventBus events and by recalculation before the
 * order request reads them. The payType held in letterType routes productPay to bank transfer,
 * Alipay or WeChat, and onMessageEvent or weiXinPay then moves to a success or order-list screen.
 */
package com.welretra.wuhan.jade.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.liteav.basic.base.AccountPricesResponse
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.home.BankCardActivity
import com.welretra.wuhan.jade.activity.order.MyOrderTabActivity
import com.welretra.wuhan.jade.adapter.home.CustomerOrderAdapter
import com.welretra.wuhan.jade.adapter.home.PayMonthAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.dialog.CustomerCouponsDialog
import com.welretra.wuhan.jade.dialog.OrderRemarkDialog
import com.welretra.wuhan.jade.eventbus.ChangeFreightEvent
import com.welretra.wuhan.jade.eventbus.CustomerCouponEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AddressListResponse
import com.welretra.wuhan.jade.network.bean.CreateOrderNoResponse
import com.welretra.wuhan.jade.network.bean.CustomerOrderResponse
import com.welretra.wuhan.jade.network.bean.FinalPriceResponse
import com.welretra.wuhan.jade.network.bean.PayExtraModel
import com.welretra.wuhan.jade.network.bean.PayMonthRequest
import com.welretra.wuhan.jade.network.bean.PayResult
import com.welretra.wuhan.jade.network.bean.WeChatPayResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.view.SmoothScrollLayoutManager
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.glide.GlideLoader

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so that every view registered in initView is dispatched through
 * the single onClick below, keyed by view id.
 */
@Suppress("DEPRECATION", "UNREACHABLE_CODE")
class CustomerOrderActivity : BaseActivity(), View.OnClickListener {
    /**
     * Header address views are looked up once in initView and reused by setEmptyAddress and the
     * two address setters, so initView must run before any address is shown.
     */
    private var hAddressLayout: LinearLayout? = null
    /**
     * Created on the first confirm tap without an address and kept, so later taps reuse the same
     * dialog instead of building a new one.
     */
    private var affirmDialog: AffirmDialog? = null
    private var hAddressInfoLayout: RelativeLayout? = null
    private var hAddressEmptyLayout: FrameLayout? = null
    private var hUserTv: TextView? = null
    private var hPhoneTv: TextView? = null
    private var hAddressTv: TextView? = null
    private var hAddressDetailTv: TextView? = null

    /**
     * Order number saved by productPay; onMessageEvent and weiXinPay later pass it as the
     * "goodsIds" extra to PaySuccessActivity.
     */
    private var mOutTradeNo: String?=null
    /**
     * Selected payType from the pay list; it starts at 1, which matches the first list entry, is
     * sent as "payWay", and picks the branch in productPay (3 bank card, 1 Alipay, anything else
     * WeChat).
     */
    var letterType =1
    /**
     * One request body shared by the preview, the order creation and the payment calls; each of
     * those clears it first, so keys from an earlier request never leak into the next one. Values
     * may be null, for example a missing intent extra.
     */
    private val mHashMap = HashMap<String, Any?>()
    /**
     * The value "0" means no coupon: setTotalPrice and onCouponChangeEvent write it, and onClick
     * adds the coupon keys only when couponId differs from "0".
     */
    private var couponId: String?=null
    private var userCouponId: String?=null
    private var current = 1
    private var addressItem: AddressListResponse.RowsBean? = null
    private lateinit var mListAdapter: CustomerOrderAdapter
    private var linelarLayoutManager: LinearLayoutManager?=null
    private var couponDialog: CustomerCouponsDialog?=null
    /**
     * Set only when a preview returns code "200"; productPay and onCouponChangeEvent read it
     * directly, so both depend on a finished preview, while showCouponsDialog checks isInitialized
     * first.
     */
    private lateinit var mBean: CustomerOrderResponse.DataBean
    ///========支付渠道对象
    val payPhoneSelect1 = intArrayOf(R.mipmap.al_pay_iv,R.mipmap.wechat_pay_iv,R.mipmap.bank_pay_iv)
    /**
     * These three arrays are read in parallel by index in initView: slot i gives the icon, the
     * label and the payType. Adding a payment option needs an entry in each array at the same
     * index.
     */
    val categoryTitleEnglish1 = intArrayOf(1,2,3)
    val categoryTitleChina1 = arrayOf("支付宝","微信支付","(大额) 银行卡转账")
    /**
     * Sent as "addressId" when the order is created; it stays empty until setOrderInfoData or
     * setAddressInfoData runs, and until then isEmptyAddress stops the order request.
     */
    var mem_address_id = ""
    /**
     * Latest recalculated payable price; an empty value makes productPay fall back to
     * mBean.finalPrice. setTotalPrice clears it and onCouponChangeEvent sets it.
     */
    private var finalPrice = ""

    /**
     * The order matters: EventBus registration comes before the views are bound, and initView must
     * assign the header views before initDate's responses call setOrderInfoData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_customer_order_layout)
        setTitleName(context.resources.getString(R.string.confrimOrder))
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        EventBus.getDefault().register(this)
        initView()
        initDate()
    }

    /**
     * Builds the preview request (goodsId from the "id" extra, quantity 1, useChannel 1) and
     * fetches the preview. It runs on create and again on every pull-to-refresh, each time
     * resetting prices and the preselected coupon through setTotalPrice.
     */
    private fun initDate() {
        mHashMap.clear()
        mHashMap["goodsId"] = intent.getStringExtra("id")
        mHashMap["quantity"] = 1
        mHashMap["useChannel"] = 1
        if (!TextUtils.isEmpty(intent.getStringExtra("liveRecordId"))){
            mHashMap["liveRecordId"] = intent.getStringExtra("liveRecordId")
            // The cast only changes the static type for the API call; any null values from missing
            // extras stay in the map.
            StarHttpMethod.apiInterface?.getConfirmMaterialOrder(mHashMap as HashMap<String, Any>)?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribe(object : BaseSmartSubscriber<CustomerOrderResponse>() {
                override fun successResult(result: CustomerOrderResponse) {
                    // finishRefresh runs before the code check, so the refresh spinner stops even
                    // when the server answers with a code other than "200".
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    // Only code "200" updates the screen and mBean; any other code leaves the
                    // previous content and shows no message.
                    if (result.code == "200") {
                        findViewById<TextView>(R.id.profile_olive_tv).text ="直播间"
                        GlideLoader.getInstance().load(
                            this@CustomerOrderActivity,
                            ImageUtils.getImageUrl(result.data.entity.avatar),
                            findViewById<RoundedImageView>(R.id.item_my_invite_avatar),
                            R.mipmap.glide_180_180
                        )
                        findViewById<TextView>(R.id.item_invite_nickname_tv).text =
                            result.data.entity.name
                            // In the live-room branch the second line of the card is blanked,
                            // while the customize branch fills it with the entity name.
                            findViewById<TextView>(R.id.item_invite_email_tv).text = " "



                        // This branch shows totalGoodsPrice and the server's quantity, whereas the
                        // customize branch shows finalPrice with a fixed "x1".
                        findViewById<TextView>(R.id.item_invite_status_tv).text =
                            "¥${result.data.totalGoodsPrice}"
                        findViewById<TextView>(R.id.item_invite_num_tv).text =
                            "x${result.data.quantity}"



                        if (!TextUtils.isEmpty(result.data.serviceAssuranceDesc)) {
                            findViewById<TextView>(R.id.item_c_title_tv).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.item_c_title_tv).text =
                                result.data.serviceAssuranceDesc.toString()
                        } else {
                            findViewById<TextView>(R.id.item_c_title_tv).visibility = View.GONE
                        }
                        // A null shipping address shows the empty-address block and keeps
                        // isEmptyAddress true, which makes the confirm button open the add-address
                        // dialog.
                        if (result.data.memShippingAddress == null) {
                            setEmptyAddress(true)
                        } else {
                            setOrderInfoData(result.data.memShippingAddress)
                        }
                        setTotalPrice(result.data)


                        // mBean is assigned after the views are filled, so it only holds data from
                        // a response that reached this point.
                        mBean = result.data

                    }
                }

                override fun failResult(failMsg: String) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    ToastUtil.makeText(this@CustomerOrderActivity, failMsg)
                }

            })
        }else {
            // Customize branch: the response fills two cards, the material item in the first and
            // the pattern item in the second, each with the same entity avatar and name.
            StarHttpMethod.apiInterface?.getConfirmItemDetail(mHashMap as HashMap<String, Any>)?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribe(object : BaseSmartSubscriber<CustomerOrderResponse>() {
                override fun successResult(result: CustomerOrderResponse) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    if (result.code == "200") {
                        findViewById<TextView>(R.id.profile_olive_tv).text ="定制"
                        GlideLoader.getInstance().load(
                            this@CustomerOrderActivity,
                            ImageUtils.getImageUrl(result.data.materialItem.firstPic),
                            findViewById<RoundedImageView>(R.id.item_my_invite_avatar),
                            R.mipmap.hx_logo
                        )
                        findViewById<TextView>(R.id.item_invite_nickname_tv).text =
                            result.data.materialItem.name




                        findViewById<TextView>(R.id.item_invite_status_tv).text =
                            "¥${result.data.finalPrice}"
                        findViewById<TextView>(R.id.item_invite_num_tv).text =
                            "x1"
                        findViewById<TextView>(R.id.item_c_title_tv).text =
                            "${result.data.materialItem.serviceAssuranceDesc}"

                        GlideLoader.getInstance().load(
                            this@CustomerOrderActivity,
                            ImageUtils.getImageUrl(result.data.entity.avatar),
                            findViewById<RoundedImageView>(R.id.add_personal_avatar_img),
                            R.mipmap.hx_logo
                        )
                        findViewById<TextView>(R.id.item_invite_email_tv).text =
                            result.data.entity.name.toString()

                        // The text set just above is replaced here, and the row is hidden when the
                        // description is empty, so no blank title row is left.
                        if (!TextUtils.isEmpty(result.data.materialItem.serviceAssuranceDesc)) {
                            findViewById<TextView>(R.id.item_c_title_tv).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.item_c_title_tv).text =
                                result.data.materialItem.serviceAssuranceDesc.toString()
                        } else {
                            findViewById<TextView>(R.id.item_c_title_tv).visibility = View.GONE
                        }




                        GlideLoader.getInstance().load(
                            this@CustomerOrderActivity,
                            ImageUtils.getImageUrl(result.data.patternItem.firstPic),
                            findViewById<RoundedImageView>(R.id.item_my_invite_avatar2),
                            R.mipmap.hx_logo
                        )
                        findViewById<TextView>(R.id.item_invite_nickname_tv2).text =
                            result.data.patternItem.name



                        // The second card's price and count are cleared, so only the first card
                        // shows a price.
                        findViewById<TextView>(R.id.item_invite_status_tv2).text =
                            ""
                        findViewById<TextView>(R.id.item_invite_num_tv2).text =
                            ""
                        findViewById<TextView>(R.id.item_c_title_tv2).text =
                            "${result.data.patternItem.serviceAssuranceDesc}"
                        if (!TextUtils.isEmpty(result.data.patternItem.serviceAssuranceDesc)) {
                            findViewById<TextView>(R.id.item_c_title_tv2).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.item_c_title_tv2).text =
                                result.data.patternItem.serviceAssuranceDesc.toString()
                        } else {
                            findViewById<TextView>(R.id.item_c_title_tv2).visibility = View.GONE
                        }


                        GlideLoader.getInstance().load(
                            this@CustomerOrderActivity,
                            ImageUtils.getImageUrl(result.data.entity.avatar),
                            findViewById<RoundedImageView>(R.id.add_personal_avatar_img2),
                            R.mipmap.hx_logo
                        )
                        findViewById<TextView>(R.id.item_invite_email_tv2).text =
                            result.data.entity.name.toString()




                        // origin 0 shows the entity avatar and name on both cards; any other
                        // origin hides all four views.
                        if (result.data.origin == 0){
                            findViewById<RoundedImageView>(R.id.add_personal_avatar_img).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.item_invite_email_tv).visibility = View.VISIBLE
                            findViewById<RoundedImageView>(R.id.add_personal_avatar_img2).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.item_invite_email_tv2).visibility = View.VISIBLE
                        }else{
                            findViewById<RoundedImageView>(R.id.add_personal_avatar_img).visibility = View.GONE
                            findViewById<TextView>(R.id.item_invite_email_tv).visibility = View.GONE
                            findViewById<RoundedImageView>(R.id.add_personal_avatar_img2).visibility = View.GONE
                            findViewById<TextView>(R.id.item_invite_email_tv2).visibility = View.GONE
                        }
                        // Same address handling as the live-room branch: null shows the empty
                        // block and keeps ordering blocked.
                        if (result.data.memShippingAddress == null) {
                            setEmptyAddress(true)
                        } else {
                            setOrderInfoData(result.data.memShippingAddress)
                        }
                        setTotalPrice(result.data)

                        mBean = result.data
                    }
                }

                override fun failResult(failMsg: String) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    ToastUtil.makeText(this@CustomerOrderActivity, failMsg)
                }

            })
        }
    }

    /**
     * Binds views and lists; it also resets the static Constants.customeronclickType to 0 each
     * time this screen is created.
     */
    fun initView() {
        Constants.customeronclickType = 0
        hAddressLayout = findViewById<LinearLayout>(R.id.header_address_layout);
        hAddressInfoLayout = findViewById<RelativeLayout>(R.id.header_address_info_layout)
        hAddressEmptyLayout = findViewById<FrameLayout>(R.id.header_empty_address_layout)
        hUserTv = findViewById<TextView>(R.id.header_user_tv)
        hPhoneTv = findViewById<TextView>(R.id.header_phone_tv)
        hAddressTv = findViewById<TextView>(R.id.header_address_tv)
        hAddressDetailTv = findViewById<TextView>(R.id.header_address_detail_tv)

        // These four views plus tv_home_icon_name are the clicks handled in onClick; ?. skips a
        // listener when the layout has no such view.
        hAddressLayout?.setOnClickListener(this)
        findViewById<TextView>(R.id.item_confirm_coupon_price_tv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.bottom_confirm_order_tv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.feedback_et)?.setOnClickListener(this)

        findViewById<ImageView>(R.id.tv_home_icon_name)?.setOnClickListener(this)


        // Builds one PayMonthRequest per slot of the parallel arrays; with three entries the list
        // is Alipay (1), WeChat (2) and bank card (3).
        val mListData = ArrayList<PayMonthRequest>()
        for((i, itemlist) in categoryTitleEnglish1.withIndex()) {
            val request = PayMonthRequest()
            request.photo_select = payPhoneSelect1[i]
            request.payName = categoryTitleChina1[i]
            request.payType = categoryTitleEnglish1[i]
            mListData.add(request) }
        val adapter1 = PayMonthAdapter(R.layout.item_pay_new_item, mListData, object :
            PayMonthAdapter.RechargeClickListener {
            // Only the payType is kept, so the last tapped row wins; if the user never taps,
            // letterType stays 1.
            override fun itemClick(bean: PayMonthRequest, mm: Int) {
                this@CustomerOrderActivity.letterType = bean.payType
            }
        })
        findViewById<RecyclerView>(R.id.confirm_pay_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.confirm_pay_recyclerView).setAdapter(adapter1)






        // This list starts empty and its click callback does nothing.
        mListAdapter = CustomerOrderAdapter(ArrayList(), object :
            CustomerOrderAdapter.RechargeClickListener {

            override fun itemClick(bean: AccountPricesResponse.DataBean.ProductResultBean.OrderProductsBean, type: String) {
            }
        })

        linelarLayoutManager = SmoothScrollLayoutManager(context)
        findViewById<RecyclerView>(R.id.confirm_f_recyclerView).layoutManager = linelarLayoutManager
        findViewById<RecyclerView>(R.id.confirm_f_recyclerView).setAdapter(mListAdapter)



        // Load-more is turned off, so the listener below does not run from a scroll gesture;
        // pulling down re-runs initDate.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            initDate()
            // The refresh is finished when the response or the failure arrives.
        }
        // initDate only subscribes and returns, so the measured time is usually tiny and is raised
        // to 1000 ms; for example 4 ms becomes 1000 and the footer closes after one second.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            val start = System.currentTimeMillis()
            initDate()
            var time = (System.currentTimeMillis() - start).toInt()
            if (time <= 1000) {
                time = 1000
            }
            it.finishLoadMore(time)
        }
    }
    /**
     * Starts true, so the confirm button is blocked until a server or picked address has been
     * shown.
     */
    private var isEmptyAddress = true
    /**
     * INVISIBLE, not GONE, keeps the space of the hidden header block, while address_top is
     * removed from the layout when an address exists.
     */
    fun setEmptyAddress(isEmpty: Boolean) {
        this.isEmptyAddress = isEmpty
        if (isEmpty) {
            hAddressEmptyLayout?.visibility = View.VISIBLE
            hAddressInfoLayout?.visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.address_top)?.visibility = View.VISIBLE
        } else {
            hAddressEmptyLayout?.visibility = View.INVISIBLE
            hAddressInfoLayout?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.address_top)?.visibility = View.GONE
        }
    }

    /**
     * Shows the default address from the preview and records its id for the order; the region line
     * joins province, city and county with no separator, e.g. "A", "B", "C" become "ABC".
     */
    fun setOrderInfoData(
        address: CustomerOrderResponse.DataBean.MemShippingAddressBean
    ) {
        mem_address_id = address.id
        hUserTv?.text = address.contactName
        hPhoneTv?.text = address.contactPhone
        hAddressTv?.text = "${address.province}${address.city}${address.county}"
        hAddressDetailTv?.text = address.addressDetail.toString()
        setEmptyAddress(false)
    }

    /**
     * Same display as setOrderInfoData, but for an address delivered by EventBus, and it also
     * keeps the whole row in addressItem.
     */
    fun setAddressInfoData(address: AddressListResponse.RowsBean) {
        addressItem = address
        mem_address_id = address.id
        hUserTv?.text = address.contactName
        hPhoneTv?.text = address.contactPhone
        hAddressTv?.text = "${address.province}${address.city}${address.county}"
        hAddressDetailTv?.text = address.addressDetail.toString()
        setEmptyAddress(false)
    }

    /**
     * Resets all price rows from the preview. Clearing finalPrice makes payment use
     * mBean.finalPrice until a coupon recalculation returns. chargeType 0 shows the full
     * finalPrice at the bottom, writes it into the deposit row too and hides the balance row; any
     * other chargeType shows the deposit orderCharge and the balance row.
     */
    @SuppressLint("SetTextI18n")
    private fun setTotalPrice(mDate: CustomerOrderResponse.DataBean) {
        finalPrice = ""
        findViewById<TextView>(R.id.item_confirm_freight_price_tv).text = "¥${mDate.totalGoodsPrice}"
        findViewById<TextView>(R.id.item_confirm_ems_price_tv).text = "包邮"
        findViewById<TextView>(R.id.item_confirm_ding_price_tv).text = "¥${mDate.orderCharge}"
        findViewById<TextView>(R.id.item_confirm_wei_price_tv).text = "¥${mDate.restCharge}"
        findViewById<TextView>(R.id.item_confirm_coupon_price_tv).text = "¥0"
        findViewById<TextView>(R.id.item_confirm_pig_price_tv).text = "¥0"
        findViewById<TextView>(R.id.item_confirm_pay_price_tv).text = "¥${mDate.finalPrice}"
        findViewById<TextView>(R.id.item_confirm_return_price_tv).text = "¥0"
        if (mDate.chargeType==0){
            findViewById<TextView>(R.id.bottom_confirm_price_tv).text = "¥${mDate.finalPrice}"
            findViewById<TextView>(R.id.all_prices).text = "全款"
            findViewById<TextView>(R.id.item_confirm_ding_price_tv).text = "¥${mDate.finalPrice}"
            findViewById<LinearLayout>(R.id.wei_lin).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.bottom_confirm_price_tv).text = "定金 ¥${mDate.orderCharge}"
            findViewById<LinearLayout>(R.id.wei_lin).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.bottom_num_content_tv).text = "共${mDate.quantity}件"



        // With no coupons couponId becomes "0" and no coupon is sent; otherwise the first coupon
        // is preselected and its ids stored for the order. The empty case leaves userCouponId as
        // it was, which is harmless because couponId "0" stops it from being sent.
        if (mDate.memCouponInfoList.size == 0){
            couponId="0"
            findViewById<TextView>(R.id.item_confirm_coupon_price_tv).text = "¥0"
            findViewById<TextView>(R.id.bottom_confirm_des_tv).text = "共减 ¥0"
        }else{
            findViewById<TextView>(R.id.item_confirm_coupon_price_tv).text = "-¥${mDate.memCouponInfoList[0].realCouponAmt}"
            findViewById<TextView>(R.id.bottom_confirm_des_tv).text = "共减 -¥${mDate.memCouponInfoList[0].realCouponAmt}"
            couponId = mDate.memCouponInfoList[0].id
            userCouponId = mDate.memCouponInfoList[0].userCouponId
        }

    }

    /**
     * Closes any GoodsDetailsActivity left on the stack, opens PaySuccessActivity with tab 0 and
     * finishes this screen.
     */
    fun paySuccess(isSuccess: Int) {
        ActivityStack.finishActivitys(GoodsDetailsActivity::class.java)
        startVerifyActivity(PaySuccessActivity::class.java, Intent().putExtra("tab",0))
        finish()
    }

    /**
     * Receives an address posted on EventBus and shows it; with the default thread mode it runs on
     * the thread that posted the event.
     */
    @Subscribe
    fun onAddressEvent(event: AddressListResponse.RowsBean) {
        setAddressInfoData(event)
    }


    /**
     * Copies the event text into the remark field, which onClick reads as the order remark.
     */
    @Subscribe
    fun feedbackEvent(event: ChangeFreightEvent) {
        findViewById<TextView>(R.id.feedback_et).text = event.tab_pos
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Creates the order: if no address is shown it offers the add-address screen and
            // stops; otherwise it builds the body and picks the create endpoint from the
            // liveRecordId extra.
            R.id.bottom_confirm_order_tv -> {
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
                    // The isShowing check keeps repeated taps from calling show on a dialog that
                    // is already open.
                    if (!affirmDialog!!.isShowing) {
                        affirmDialog!!.show()
                    }
                    return
                }
                // Clearing drops the preview keys such as quantity; the order body uses "count"
                // instead.
                mHashMap.clear()
                mHashMap["addressId"] = mem_address_id//收货地址ID
                mHashMap["count"] = 1//商品数量
                mHashMap["goodsId"] = intent.getStringExtra("id")//商品id
                mHashMap["remark"] = findViewById<TextView>(R.id.feedback_et).text.toString().trim()//订单备注
                mHashMap["payWay"] = letterType

                // Coupon keys are sent only for a real selection; "0" comes from setTotalPrice
                // with an empty list or from an unselect event.
                if (couponId != "0") {
                    mHashMap["couponId"] = couponId//优惠券ID
                    mHashMap["userCouponId"] = userCouponId//优惠券领取的id
                    Log.e("======userCouponId----", "成功获取支付数据"+userCouponId)
                }
                // Live-room orders go to createMaterialOrder with goodsSource 4; others go to
                // createCustomizeOrder with goodsSource 6. Both handle the response the same way.
                if (!TextUtils.isEmpty(intent.getStringExtra("liveRecordId"))){
                    mHashMap["liveRecordId"] = intent.getStringExtra("liveRecordId")
                    mHashMap["goodsSource"] = 4
                    mHashMap["useChannel"] = 1
                    StarHttpMethod.apiInterface?.createMaterialOrder(mHashMap as HashMap<String, Any>)?.subscribeOn(Schedulers.io())?.observeOn(
                        AndroidSchedulers.mainThread()
                    )?.subscribe(object : BaseSmartSubscriber<CreateOrderNoResponse>() {
                        override fun successResult(result: CreateOrderNoResponse) {
                            if (result.code == "200") {
                                // status 1 skips payment and opens PaySuccessActivity with the
                                // order number; any other status goes on to productPay with that
                                // number.
                                if (result.data.status==1){
                                    startVerifyActivity(PaySuccessActivity::class.java, Intent().putExtra("goodsIds",result.data.orderNo))
                                    finish()
                                }else{
                                    productPay(result.data.orderNo)
                                }
                            }
                        }

                        override fun failResult(failMsg: String) {
                            // Failure only shows a toast; the screen stays, so the user can tap
                            // confirm again.
                            MToastUtil.show(view, failMsg)
                        }

                    })
                }else{
                    mHashMap["goodsSource"] = 6
                    mHashMap["useChannel"] = 1
                    StarHttpMethod.apiInterface?.createCustomizeOrder(mHashMap as HashMap<String, Any>)?.subscribeOn(Schedulers.io())?.observeOn(
                        AndroidSchedulers.mainThread()
                    )?.subscribe(object : BaseSmartSubscriber<CreateOrderNoResponse>() {
                        override fun successResult(result: CreateOrderNoResponse) {
                            if (result.code == "200") {
                                if (result.data.status==1){
                                    startVerifyActivity(PaySuccessActivity::class.java, Intent().putExtra("goodsIds",result.data.orderNo))
                                    finish()
                                }else{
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
            // The text confirmed in the remark dialog is written into feedback_et, which the order
            // request reads when confirm is tapped.
            R.id.feedback_et -> { //订单备注
                object : OrderRemarkDialog(this,2) {
                    override fun onAffirm(value: String, type: Int) {
                        Log.e("+=========" ,value+"ccvv")
                        findViewById<TextView>(R.id.feedback_et).text = value
                    }


                }.show()
            }
            R.id.tv_home_icon_name -> {    //客服
                startVerifyActivity(CallServiceActivity::class.java, Intent().putExtra("source", "定制下单"))
            }
            // Opens the coupon picker; it does nothing until a preview has set mBean.
            R.id.item_confirm_coupon_price_tv -> {    //选择优惠券
                showCouponsDialog()
            }
            // Opens the address list with "isOrder" set; a picked address is applied here only
            // when it arrives through onAddressEvent.
            R.id.header_address_layout -> {    //调整地址
                startVerifyActivity(AddressListActivity::class.java, Intent().putExtra("isOrder", true))
            }
        }
    }

    /**
     * Starts payment for a created order. Bank card (3) sets Constants.COMMODITY_JOIN to 1, opens
     * BankCardActivity with mBean.finalPrice and finishes; Alipay (1) and WeChat (any other type)
     * first request signed payment data, then call the matching SDK.
     */
    private fun productPay(orderNo: String) {
        mOutTradeNo = orderNo
        if (letterType == 3){
            Constants.COMMODITY_JOIN=1
            startVerifyActivity(BankCardActivity::class.java, Intent().putExtra("id",orderNo).putExtra("prices",mBean.finalPrice))
            finish()
        }else if (letterType == 1){
            mHashMap.clear()
            // chargeType 0 pays the latest calculated final price; any other chargeType sends
            // the deposit, orderCharge, as the amount.
            // The WeChat branch below uses the same rule.
            if (mBean.chargeType==0){
                // Example: with mBean.finalPrice "100" and a coupon recalculation that set
                // finalPrice to "90", the amount is "90"; after a refresh clears finalPrice, it is
                // "100" again.
                mHashMap["amount"] = if (finalPrice.isNotEmpty()) finalPrice else mBean.finalPrice
            }else{
                mHashMap["amount"] = mBean.orderCharge
            }
            mHashMap["orderNo"] = orderNo
            mHashMap["payWay"] = letterType
            StarHttpMethod.apiInterface?.aliPay(mHashMap as HashMap<String, Any>)?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribe(object : BaseSmartSubscriber<CreateOrderNoResponse>() {
                override fun successResult(result: CreateOrderNoResponse) {
                    if (result.code == "200") {
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                        // thread, and its result map is delivered back on the main thread. The
                        // order string passed in is the response's msg field.
                        Observable.create<Map<String, String>> { emitter ->
                            val alipay = PayTask(this@CustomerOrderActivity)
                            emitter.onNext(alipay.payV2(result.msg, true))
                        }
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : DefaultObserver<Map<String, String>>() {
                                    // The raw result map is wrapped in PayResult and handled in
                                    // onMessageEvent, which decides the next screen.
                                    override fun onNext(stringStringMap: Map<String, String>) {
                                        val payResult = PayResult(stringStringMap)
                                        onMessageEvent(payResult)
                                    }

                                    override fun onError(e: Throwable) {}
                                    override fun onComplete() {}
                                })
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view, failMsg)
                }

            })
        }else {
            mHashMap.clear()
            // Same amount rule as the Alipay branch above.
            if (mBean.chargeType==0){
                mHashMap["amount"] = if (finalPrice.isNotEmpty()) finalPrice else mBean.finalPrice
            }else{
                mHashMap["amount"] = mBean.orderCharge
            }
            mHashMap["orderNo"] = orderNo
            mHashMap["payWay"] = letterType
            StarHttpMethod.apiInterface?.wxPay(mHashMap as HashMap<String, Any>)?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribe(object : BaseSmartSubscriber<WeChatPayResponse>() {
                override fun successResult(result: WeChatPayResponse) {
                    if (result.code == "200") {
                        // Fills a WeChat PayReq from the server's signed fields, with packageValue
                        // fixed to "Sign=WXPay"; this method does not read the outcome, and the
                        // screen only moves on when a PayExtraModel reaches weiXinPay.
                        val msgApi = WXAPIFactory.createWXAPI(this@CustomerOrderActivity, "YOUR_WECHAT_APP_ID")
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


    private fun showCouponsDialog() {//选择优惠券界面
        // Without a finished preview there is no coupon list to show, so the tap is ignored.
        if (!::mBean.isInitialized) return
        // The dialog gets the preview's coupon list and its onAffirm is empty; the screen changes
        // its coupon only when a CustomerCouponEvent reaches onCouponChangeEvent.
        couponDialog = object : CustomerCouponsDialog(context, mBean.memCouponInfoList) {
            override fun onAffirm(value: String, type: Int) {
            }
        }

        couponDialog!!.show()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate; after this the @Subscribe methods of this
        // instance receive no more events.
        EventBus.getDefault().unregister(this)
    }

    //阿里支付
    fun onMessageEvent(payResult: PayResult) {
        // Handles the Alipay result status: "9000" opens the success screen, "6001" opens the
        // order list on tab 0, and "8000", "5000", "6002" and "6004" only show a toast and keep
        // the screen. Each of these returns early.
        val resultStatus = payResult.resultStatus
        Log.e("======","成功获取支付数据"+resultStatus)
        val model = PayExtraModel()
        when (resultStatus) {
            "9000" -> {
                MToastUtil.show(view, "支付成功")
                startVerifyActivity(PaySuccessActivity::class.java, Intent().putExtra("goodsIds",mOutTradeNo))
                finish()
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
                startVerifyActivity(MyOrderTabActivity::class.java, Intent().putExtra("tab",0))
                finish()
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
        // Any other status falls through: a PayExtraModel with payStatus -1 is posted, weiXinPay
        // receives it, and since -1 is not 0 it opens the order list and finishes.
        model.payStatus = -1
        EventBus.getDefault().post(model)
    }

    /**
     * Runs on the main thread because it starts activities. payStatus 0 opens PaySuccessActivity
     * with the saved order number; any other value opens the order list on tab 0. Both branches
     * finish this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weiXinPay(baseResp: PayExtraModel) {
        Log.e("======cc  dd", "成功获取支付数据" + baseResp.payStatus)
        if (baseResp.payStatus != 0) {
            startVerifyActivity(MyOrderTabActivity::class.java, Intent().putExtra("tab",0))
        } else {
                startVerifyActivity(PaySuccessActivity::class.java, Intent().putExtra("goodsIds",mOutTradeNo))
        }
        finish()
    }


    @Subscribe
    fun onCouponChangeEvent(event: CustomerCouponEvent) {
        Log.e("======userCouponId", "成功获取支付数据" + event.tab_pos.userCouponId)
        // Unselecting shows totalGoodsPrice at once and sets both ids to "0", so the next order
        // request carries no coupon; a later successful calculatePrice replaces the price with the
        // server value.
        if (event.type =="未选中"){
            findViewById<TextView>(R.id.item_confirm_coupon_price_tv).text = "-¥ 0"
            findViewById<TextView>(R.id.bottom_confirm_des_tv).text = "共减 -¥ 0"
            findViewById<TextView>(R.id.item_confirm_pay_price_tv).text = "¥${mBean.totalGoodsPrice}"
            findViewById<TextView>(R.id.bottom_confirm_price_tv).text = "¥${mBean.totalGoodsPrice}"
            // finalPrice follows the latest displayed final price. It is overwritten again when
            // calculatePrice returns.
            finalPrice = mBean.totalGoodsPrice
            userCouponId="0"
            couponId="0"

            val map = HashMap<String, Any>()
            map["goodsId"] = intent.getStringExtra("id")
            if (!TextUtils.isEmpty(intent.getStringExtra("liveRecordId"))){
                map["calculateType"]  = "4"
            }else{
                map["calculateType"]  = "3"
            }
            StarHttpMethod.apiInterface?.calculatePrice(map)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<FinalPriceResponse>() {
                    override fun successResult(result: FinalPriceResponse) {
                        if (result.code == "200") {
                            findViewById<TextView>(R.id.item_confirm_pay_price_tv).text = "¥${result.data.finalPrice}"
                            findViewById<TextView>(R.id.bottom_confirm_price_tv).text = "¥${result.data.finalPrice}"
                            finalPrice = result.data.finalPrice
                            findViewById<TextView>(R.id.item_confirm_wei_price_tv).text = "¥${result.data.restAmount}"
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                    }

                })
        }else{
            // A selection updates only the coupon labels at once; the pay price and finalPrice
            // keep their old values until calculatePrice returns. After setTotalPrice, for
            // example, a confirm tapped in that gap pays mBean.finalPrice.
            findViewById<TextView>(R.id.item_confirm_coupon_price_tv).text = "-¥${event.tab_pos.realCouponAmt}"
            findViewById<TextView>(R.id.bottom_confirm_des_tv).text = "共减  ¥${event.tab_pos.realCouponAmt}"


            val map = HashMap<String, Any>()
            map["goodsId"] = intent.getStringExtra("id")
            if (!TextUtils.isEmpty(intent.getStringExtra("liveRecordId"))){
                map["calculateType"]  = "4"
            }else{
                map["calculateType"]  = "3"
            }
            // The same ids are sent for the recalculation and stored for the order request, so the
            // price shown and the coupon ordered come from the same choice.
            map["memCouponInfoId"] = event.tab_pos.id
            map["userCouponId"] = event.tab_pos.userCouponId

            couponId = event.tab_pos.id
            userCouponId = event.tab_pos.userCouponId

            StarHttpMethod.apiInterface?.calculatePrice(map)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<FinalPriceResponse>() {
                    override fun successResult(result: FinalPriceResponse) {
                        if (result.code == "200") {
                            findViewById<TextView>(R.id.item_confirm_pay_price_tv).text = "¥${result.data.finalPrice}"
                            findViewById<TextView>(R.id.bottom_confirm_price_tv).text = "¥${result.data.finalPrice}"
                            finalPrice = result.data.finalPrice
                            findViewById<TextView>(R.id.item_confirm_wei_price_tv).text = "¥${result.data.restAmount}"
                        }
                    }

                    // On failure only a toast appears; the labels already show the new coupon,
                    // while finalPrice keeps its previous value.
                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                    }

                })
        }
    }

}
