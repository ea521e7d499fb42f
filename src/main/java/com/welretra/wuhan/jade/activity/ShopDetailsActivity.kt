/*
 * Shows one product's detail page and lets the user share, buy, add to cart, contact support or
 * open coupons from it. onCreate wires the adapters and tabs first, then starts two independent
 * requests, one for the product detail and one for coupons, and both callbacks fill views on the
 * main thread. The detail callback stores the product in mBean, which the share dialog and the
 * buy, cart and service handlers read later. It also builds the three-row description grid that
 * the tabs scroll through. Prices are drawn per displayDiscountType, with an inline icon built by
 * descString and sized by getImageGetterInstance.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.basic.base.AccountPricesResponse
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.ShopGoodsBannerAdapter
import com.welretra.wuhan.jade.adapter.basequick.posted.ShopDetailCoupAdapter
import com.welretra.wuhan.jade.adapter.home.CommodityProjectProductAdapter
import com.welretra.wuhan.jade.adapter.home.ShopTypeAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.JoinCampaignsDialog
import com.welretra.wuhan.jade.dialog.SHopDetailCouponsDialog
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.entity.AddressDataItem
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.interfaces.OnRecyclerViewScrollListener
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CommodityProjectItemBean
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.SHChnageTimeModel
import com.welretra.wuhan.jade.network.bean.ShopDetailCoupList
import com.welretra.wuhan.jade.network.bean.ShopDetailResponse
import com.welretra.wuhan.jade.utils.ConverUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.PropertyUtils
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The product and coupon data live in the lateinit fields mBean and mCoupon, which only successful
 * network callbacks set, so handlers that read them expect those loads to have finished first.
 */
class ShopDetailsActivity : BaseActivity() {

    /**
     * A new dialog is built on every tap of the share button, and this reference lets its onAffirm
     * dismiss that same instance.
     */
    private var shareDialog: ShareDialog? = null
    var isRefresh = false

    private lateinit var bannerAdapter: ShopGoodsBannerAdapter
    private lateinit var shopTypeAdapter: ShopTypeAdapter
    private var joinCouponsDialog: SHopDetailCouponsDialog? = null
    private var campaignsDialog: JoinCampaignsDialog? = null
    private lateinit var couponAdapter: ShopDetailCoupAdapter
    private lateinit var mCoupon: ShopDetailCoupList
    var pos = ""
    var serviceTel = ""
    var goods_id = ""
    /**
     * Holds one entry per product picture for the full-screen viewer; getShopDetail clears and
     * refills it on every load, in the same order as the banner pages.
     */
    var medioPicList = ArrayList<VideoBannerItem>()
    private var isEmptyAddress = true
    /**
     * Request body shared by the buy and add-to-cart handlers; each clears it before filling it,
     * so keys from the other request are not sent along.
     */
    val mHashMap = HashMap<String, Any>()
    private lateinit var mBean: ShopDetailResponse.DataBean
    var bannerList = ArrayList<ShopDetailResponse.DataBean>()
    /**
     * Rows of the description grid; getShopDetail appends one row of each type 0, 1 and 2, one per
     * tab.
     */
    val data = ArrayList<CommodityProjectItemBean<Any>>()
    /**
     * Last visible adapter position of the description grid, refreshed on each scroll-state change
     * and then used as the selected tab index.
     */
    private var findLastVisibleItemPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_details_layout)
        // Sizes the spacer view to the status bar height so the custom title bar sits below it.
        ConverUtils.setStatusBarHeight(findViewById(R.id.v_status_bar), PropertyUtils.getStatusBarHeight(this))
        findViewById<ImageButton>(R.id.img_btn_back).setOnClickListener { finish() }

        // The share button builds a WeChat web-page message for this product and sends it to the
        // target picked in the dialog.
        findViewById<ImageButton>(R.id.img_btn_custom_title).setOnClickListener {
            shareDialog = object : ShareDialog(context) {
                // nn 0 sends to a single chat session and any other value to the timeline; both
                // paths send the same request and then dismiss the dialog.
                override fun onAffirm(nn: Int) {
                    val webpageObject = WXWebpageObject()
                    // The page link carries the same "id" extra that the detail request uses.
                    webpageObject.webpageUrl = "https://www.shop.example/h5/#/goodDetail?goodsId=${intent.getStringExtra("id")}"
                    val message = WXMediaMessage(webpageObject)
                    // The isInitialized check covers a tap made before the detail request returns;
                    // in that case, or when the name is empty, the title falls back to a string
                    // resource.
                    if (!this@ShopDetailsActivity::mBean.isInitialized || TextUtils.isEmpty(mBean.goodsName)) {
                        message.title = UiUtils.getString(context, R.string.personalized_setting_2_remark)
                    } else {
                        message.title = mBean.goodsName
                    }

                    // The description follows the same fallback rule, using the same string
                    // resource.
                    if (!this@ShopDetailsActivity::mBean.isInitialized || TextUtils.isEmpty(mBean.goodsSubTitle.toString())) {
                        message.description = UiUtils.getString(context, R.string.personalized_setting_2_remark)
                    } else {
                        message.description = mBean.goodsSubTitle
                    }
                    // The app logo is scaled to 150 by 150 pixels before it is turned into the
                    // thumbnail bytes.
                    val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.hx_logo)
                    val mThumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                    message.thumbData = UiUtils.bmpToByteArray(mThumb, true)
                    val req = SendMessageToWX.Req()
                    req.message = message
                    // A WeChat API handle is created for each share from the app id string.
                    val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                    if (nn == 0) {
                        req.scene = SendMessageToWX.Req.WXSceneSession
                        api.sendReq(req)
                        shareDialog?.dismiss()
                    } else {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                        api.sendReq(req)
                        shareDialog?.dismiss()
                    }
                }
            }
            shareDialog?.show()
        }

        // The registration is needed for onAddressEvent to receive events and is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        isRefresh = true
        // initView must run before both requests. Their callbacks use the lateinit shopTypeAdapter
        // and couponAdapter, which are created there.
        initView()
        // getDetailsData and initDetail do not depend on each other, so either response can arrive
        // first.
        getDetailsData()
        initDetail()
    }

    override fun onDestroy() {
        // Unregisters before the activity is torn down so that no event reaches a destroyed
        // screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Loads coupons for the goods id in the "id" extra. When the response code is "200" and at
     * least one row comes back, it shows the coupon row, feeds the horizontal coupon list and
     * keeps the response in mCoupon. With zero rows it hides the row. Any other code leaves the
     * layout as it is, and failResult does nothing.
     */
    private fun initDetail() {
        val hashMap = HashMap<String, Any>()
        hashMap["goodsIds"] = intent.getStringExtra("id")
        StarHttpMethod.apiInterface?.shopListForApp(hashMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<ShopDetailCoupList>() {
                override fun successResult(result: ShopDetailCoupList) {
                    if (result.code == "200") {
                        if (result.rows.size > 0) {
                            findViewById<RelativeLayout>(R.id.rl_ling).visibility = View.VISIBLE
                            couponAdapter.setNewData(result.rows)
                            // mCoupon is set only on this path, and it is what the rl_ling click
                            // passes to the coupons dialog.
                            mCoupon = result
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_ling).visibility = View.GONE
                        }
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    /**
     * Picks one of three detail endpoints by the "type" extra: "4" calls
     * getInfoProductListSourceForApp with the id as orderId, any other non-empty type calls
     * getShopDetail(id, type), and an absent or empty type calls getShopDetailNew(id). For
     * example, type "1" with id "17" calls getShopDetail("17", "1"). Every path sends a code-"200"
     * response to getShopDetail, and on failure shows the message and closes the activity. Without
     * an id extra, no request is sent.
     */
    private fun getDetailsData() {
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            if (intent.getStringExtra("type") == "4") {
                intent.getStringExtra("id")?.let {
                    StarHttpMethod.apiInterface?.getInfoProductListSourceForApp(orderId = it)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object :
                            BaseSmartSubscriber<ShopDetailResponse>() {
                            override fun successResult(result: ShopDetailResponse) {
                                if (result.code == "200") {
                                    getShopDetail(result)
                                }
                            }

                            override fun failResult(failMsg: String) {
                                ToastUtil.makeText(this@ShopDetailsActivity, failMsg)
                                finish()
                            }
                        })
                }
            } else {
                intent.getStringExtra("id")?.let {
                    // The outer isEmpty check returns true for null, so the type is non-null here
                    // and the !! does not throw.
                    StarHttpMethod.apiInterface?.getShopDetail(it,intent.getStringExtra("type")!!)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object :
                            BaseSmartSubscriber<ShopDetailResponse>() {
                            override fun successResult(result: ShopDetailResponse) {
                                if (result.code == "200") {
                                    getShopDetail(result)
                                }
                            }

                            override fun failResult(failMsg: String) {
                                ToastUtil.makeText(this@ShopDetailsActivity, failMsg)
                                finish()
                            }
                        })
                }
            }
        } else {
            intent.getStringExtra("id")?.let {
                StarHttpMethod.apiInterface?.getShopDetailNew(it)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object :
                        BaseSmartSubscriber<ShopDetailResponse>() {
                        override fun successResult(result: ShopDetailResponse) {
                            if (result.code == "200") {
                                getShopDetail(result)
                            }
                        }

                        override fun failResult(failMsg: String) {
                            ToastUtil.makeText(this@ShopDetailsActivity, failMsg)
                            finish()
                        }
                    })
            }
        }
    }

    /**
     * Fills the page from a detail response and does nothing when data is null. mBean is assigned
     * before the goodsName check, so a response with an empty name still replaces it before the
     * activity closes.
     */
    private fun getShopDetail(result: ShopDetailResponse) {
        if (null != result.data) {
            medioPicList.clear()
            mBean = result.data
            // An empty goodsName is treated as a product that no longer exists: a toast is shown
            // and the activity finishes before any view is touched.
            if (TextUtils.isEmpty(result.data.goodsName)) {
                ToastUtil.makeText(this@ShopDetailsActivity, "商品过期不存在")
                finish()
                return
            }
            // displayDiscountType 2 shows newCustomerPrice and 3 shows promotionPrice, both with
            // the discount amount in white and a type-specific icon in front of the name. Any
            // other value shows currentPrice, with marketPrice as the grey original price.
            when (result.data.displayDiscountType) {
                2 -> {
                    findViewById<TextView>(R.id.goods_yuan_price_tv).setTextColor(context.resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.goods_price_tv).text = result.data.newCustomerPrice.toString()
                    findViewById<TextView>(R.id.goods_yuan_price_tv).text = "直降¥" + result.data.promotionDiscountAmount
                    findViewById<TextView>(R.id.goods_details_prices_tv).text = Html.fromHtml(descString(result.data.goodsName,2), getImageGetterInstance(), null)
                }
                3 -> {
                    findViewById<TextView>(R.id.goods_yuan_price_tv).setTextColor(context.resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.goods_price_tv).text = result.data.promotionPrice.toString()
                    findViewById<TextView>(R.id.goods_yuan_price_tv).text = "直降¥" + result.data.promotionDiscountAmount
                    findViewById<TextView>(R.id.goods_details_prices_tv).text = Html.fromHtml(descString(result.data.goodsName,3), getImageGetterInstance(), null)
                }
                else -> {
                    findViewById<TextView>(R.id.goods_yuan_price_tv).setTextColor(context.resources.getColor(R.color.gray99))
                    findViewById<TextView>(R.id.goods_yuan_price_tv).setBackgroundResource(R.color.transparent)
                    findViewById<TextView>(R.id.goods_price_tv).text = result.data.currentPrice.toString()
                    findViewById<TextView>(R.id.goods_details_prices_tv).text =
                        result.data.goodsName.toString()
                    // The comparison is on text, so only the exact string "0.00" clears the
                    // original-price label; any other value is shown with a ¥ prefix.
                    if (result.data.marketPrice.equals("0.00")) {
                        findViewById<TextView>(R.id.goods_yuan_price_tv).text = ""
                    } else {
                        findViewById<TextView>(R.id.goods_yuan_price_tv).text = "¥" + result.data.marketPrice
                    }
                }
            }
            findViewById<TextView>(R.id.inventory_tv).text = "已售:" + result.data.saleCount

            findViewById<TextView>(R.id.goods_details_des_tv).text = result.data.goodsSubTitle.toString()
            findViewById<TextView>(R.id.day_place_tv).text = result.data.serviceAssuranceDesc.toString()
            // An empty deliveryTime shows only the transfer-cost text; otherwise both are joined
            // with a spaced bar, for example "48h  |  free".
            if (TextUtils.isEmpty(result.data.deliveryTime)) {
                findViewById<TextView>(R.id.day_fa_tv).text = result.data.transferCostTypeDesc.toString()
            } else {
                findViewById<TextView>(R.id.day_fa_tv).text = "${result.data.deliveryTime}  |  ${result.data.transferCostTypeDesc}"
            }

            // Replaces the attribute grid's contents with this product's attributes.
            shopTypeAdapter.setNewData(result.data.goodsAttributes)
            // Each picture URL is wrapped in a VideoBannerItem, so the viewer's list index matches
            // the banner page index.
            if (result.data.pictureList.size > 0) {
                for (bean1 in result.data.pictureList) {
                    val bean = VideoBannerItem()
                    bean.img_url = bean1.picture
                    medioPicList.add(bean)
                }
            }
            setBannerData(result.data.pictureList)
            // A stock of exactly 0 greys out and disables both buttons and relabels the buy
            // button; any other stock value restores the enabled colours and labels.
            if (result.data.stock == 0) {
                findViewById<TextView>(R.id.add_car_btn).setBackgroundResource(R.drawable.goods_top_gray_corners30)
                findViewById<TextView>(R.id.submit_btn).setBackgroundResource(R.drawable.goods_top_gray_corners30)
                findViewById<TextView>(R.id.add_car_btn).isEnabled = false
                findViewById<TextView>(R.id.submit_btn).isEnabled = false
                findViewById<TextView>(R.id.submit_btn).text = "已售馨"
                findViewById<TextView>(R.id.add_car_btn).setTextColor(context.resources.getColor(R.color.white))
            } else {
                findViewById<TextView>(R.id.add_car_btn).setBackgroundResource(R.drawable.line_color_corner20)
                findViewById<TextView>(R.id.submit_btn).setBackgroundResource(R.drawable.goods_top_orange_corners20)
                findViewById<TextView>(R.id.add_car_btn).isEnabled = true
                findViewById<TextView>(R.id.submit_btn).isEnabled = true
                findViewById<TextView>(R.id.submit_btn).text = "立即购买"
                findViewById<TextView>(R.id.add_car_btn).setTextColor(context.resources.getColor(R.color.main_color))
            }
            // Runs after the stock block so it overrides it: any goodsType other than 0 hides and
            // disables the cart button, and INVISIBLE keeps its space in the row.
            if (result.data.goodsType != 0) {
                findViewById<TextView>(R.id.add_car_btn).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.add_car_btn).isEnabled = false
            }
            // The first row carries the description, or the marker "kong" when it is empty. The
            // next two rows carry only "kong". The three rows match the three tabs in order.
            if (!TextUtils.isEmpty(result.data.description)) {
                data.add(CommodityProjectItemBean(result.data.description, 0, 2, 1))
            } else {
                data.add(CommodityProjectItemBean("kong", 0, 2, 1))
            }
            data.add(CommodityProjectItemBean("kong", 1, 2, 2))
            data.add(CommodityProjectItemBean("kong", 2, 2, 3))
            // The adapter gets the description with the same "kong" fallback, the rows and the
            // goods id as a string.
            val adapter = CommodityProjectProductAdapter(
                if(!TextUtils.isEmpty(result.data.description)) mBean.description else "kong",
                data,
                intent.getStringExtra("id").toString()
            )
            // bindToRecyclerView attaches the adapter to the grid, and the span lookup lets each
            // row choose how many of the two columns it fills.
            adapter.bindToRecyclerView(findViewById(R.id.recyclerView))
            adapter.setSpanSizeLookup { gridLayoutManager, position ->
                adapter.data[position].spanSize
            }

            // Counts rows of type 0, 1 or 2 in list order and scrolls to the row whose count
            // equals the tapped tab, using the row's type as the pixel offset. For example, tab 2
            // with the three rows above reaches index 2 at position 2 and scrolls there with
            // offset 2. The loop variable shadows the data field.
            findViewById<CommonTabLayout>(R.id.hot_select_commonTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    var index = -1
                    for (data in adapter.data) {
                        if (data.type == 0) {
                            index++
                            if (index == position) {
                                val manager = findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager
                                manager.scrollToPositionWithOffset(adapter.data.indexOf(data), 0)
                                break;
                            }
                        } else if (data.type == 1) {
                            index++
                            if (index == position) {
                                val manager = findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager
                                manager.scrollToPositionWithOffset(adapter.data.indexOf(data), 1)
                                break;
                            }
                        } else if (data.type == 2) {
                            index++
                            if (index == position) {
                                val manager = findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager
                                manager.scrollToPositionWithOffset(adapter.data.indexOf(data), 2)
                                break;
                            }
                        }
                    }

                }

                override fun onTabReselect(position: Int) {
                }
            })
        }
    }

    /**
     * Creates the two-column description grid, the empty attribute and coupon adapters that later
     * responses fill through setNewData, and the three tab titles.
     */
    fun initView() {
        // Only the layout manager is set here; the description adapter is attached later in
        // getShopDetail.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 2)

        shopTypeAdapter = ShopTypeAdapter(ArrayList())
        // The attribute list is a vertical two-column grid.
        findViewById<RecyclerView>(R.id.type_recyclerView).layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.type_recyclerView).adapter = shopTypeAdapter

        couponAdapter = ShopDetailCoupAdapter(ArrayList())
        // Coupons scroll horizontally in a single row.
        findViewById<RecyclerView>(R.id.rv_home_icon).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_home_icon).adapter = couponAdapter
        val list: java.util.ArrayList<SHChnageTimeModel> = java.util.ArrayList()
        list.add(SHChnageTimeModel("宝贝详情"))
        list.add(SHChnageTimeModel("宝贝评价"))
        list.add(SHChnageTimeModel("相似宝贝"))
        // The three titles follow the same order as the row types 0, 1 and 2 that onTabSelect
        // counts.
        findViewById<CommonTabLayout>(R.id.hot_select_commonTabLayout).setTabData( java.util.ArrayList<CustomTabEntity>(list))
        // On each scroll-state change, selects the tab whose index is the last visible adapter
        // position; with the three rows built in getShopDetail, seeing position 2 selects the
        // third tab.
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : OnRecyclerViewScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast assumes getShopDetail has already attached a
                // CommodityProjectProductAdapter.
                val adapter = recyclerView.adapter as CommodityProjectProductAdapter
                val layoutManager = recyclerView.layoutManager
                //当前第一个可见位置
                val firstVisibleItemPosition = (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                val bean = adapter.getItem(firstVisibleItemPosition)
                val currentPosition = bean?.currentPosition
                Log.e("=======newState", (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition().toString())
                //刷新对应tab的选中状态
                findLastVisibleItemPosition = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                findViewById<CommonTabLayout>(R.id.hot_select_commonTabLayout).currentTab = findLastVisibleItemPosition
                
            }
        })
    }

    /**
     * Handles clicks by view id. Every branch except the cart icon reads mBean, and the coupon
     * branch reads mCoupon, so each expects the matching request to have succeeded.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.cart_Yl -> {
                startVerifyActivity(NewCartActivity::class.java)
            }
            R.id.service_Yl -> {
                // Opens the support screen with a source label, type "4" and the product's id.
                val intent = Intent()
                    .putExtra("source", "商品详情")
                    .putExtra("type", "4")
                    .putExtra("id", mBean.id)
                startVerifyActivity(CallServiceActivity::class.java, intent)
            }
            // Buy now asks the server to price one unit of mBean.id with useChannel 1. If a
            // liveRecordId extra is present, it and the goodsSource extra are passed through;
            // otherwise goodsSource is 5.
            R.id.submit_btn -> {
                mHashMap.clear()
                mHashMap["goodsId"] = mBean.id
                mHashMap["quantity"] = 1
                //立即买入
                mHashMap["useChannel"] = 1
                if (!TextUtils.isEmpty(intent.getStringExtra("liveRecordId"))) {
                    mHashMap["liveRecordId"] = intent.getStringExtra("liveRecordId")
                    mHashMap["goodsSource"] = intent.getStringExtra("goodsSource")
                } else {
                    mHashMap["goodsSource"] = 5
                }
                StarHttpMethod.apiInterface?.getSingerOrList(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<AccountPricesResponse>() {
                        override fun successResult(result: AccountPricesResponse) {
                            if (result.code == "200") {
                                // The priced result is stored in the shared
                                // Constants.accountListNew before ConfirmOrderActivity starts, and
                                // any code other than "200" shows an order-error toast instead.
                                Constants.accountListNew = result.data
                                val intent = Intent()
                                // The qualifier is needed because the local intent shadows the
                                // activity's intent; the live-stream extras are forwarded to the
                                // confirm screen.
                                if (!TextUtils.isEmpty(this@ShopDetailsActivity.intent.getStringExtra("liveRecordId"))) {
                                    intent.putExtra("liveRecordId", this@ShopDetailsActivity.intent.getStringExtra("liveRecordId"))
                                    intent.putExtra("goodsSource", this@ShopDetailsActivity.intent.getStringExtra("goodsSource"))
                                }
                                intent.setClass(this@ShopDetailsActivity, ConfirmOrderActivity::class.java)
                                startActivity(intent)
                            } else {
                                ToastUtil.makeText(this@ShopDetailsActivity, "下单出错了")
                            }
                        }

                        override fun failResult(failMsg: String) {
                            ToastUtil.makeText(this@ShopDetailsActivity, failMsg)
                        }
                    })
            }

            // Adding to cart sends only the goods id and useChannel 1 with no quantity, and
            // reports success or failure through MToastUtil on the tapped view.
            R.id.add_car_btn -> {
                mHashMap.clear()
                mHashMap["goodsId"] = mBean.id
                mHashMap["useChannel"] = 1
                StarHttpMethod.apiInterface?.postShoppingItem(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse>() {
                        override fun successResult(result: ContentDetailResponse) {
                            if (result.code == "200") {
                                MToastUtil.show(view, "加入购物车成功")
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
            }
            R.id.rl_ling -> {//优惠券
                // Uses the coupon list that initDetail stored when it received at least one row.
                showCouponsDialog(mCoupon)
            }
        }
    }

    /**
     * Builds a new banner adapter from the pictures and keeps a "current/total" indicator. It
     * starts at "1/N" and is hidden with INVISIBLE when there are no pictures.
     */
    private fun setBannerData(bannerList: List<ShopDetailResponse.DataBean.PictureListBean>) {
        findViewById<Banner<*, *>>(R.id.goods_details_banner).addBannerLifecycleObserver(this)
        bannerAdapter = ShopGoodsBannerAdapter(context, bannerList)
        findViewById<Banner<ShopDetailResponse.DataBean.PictureListBean, ShopGoodsBannerAdapter>>(R.id.goods_details_banner).setAdapter(bannerAdapter)

        if (bannerList.isNotEmpty()) {
            findViewById<TextView>(R.id.goods_indicator_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.goods_indicator_tv).text = "%s/%s".format("1", "" + bannerList.size)
        }else {
            findViewById<TextView>(R.id.goods_indicator_tv).visibility = View.INVISIBLE
        }

        findViewById<Banner<*, *>>(R.id.goods_details_banner).addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // position is zero-based, so with 4 pictures page 2 shows "3/4".
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.goods_indicator_tv).text = "%s/%s".format((position + 1).toString(), "" + bannerList.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Any change in the swipe state pauses a playing Jzvd video, so a video does not
                // keep playing on a page that is moving away.
                Jzvd.goOnPlayOnPause()
            }
        })

        //banner点击
        findViewById<Banner<ShopDetailResponse.DataBean.PictureListBean, ShopGoodsBannerAdapter>>(R.id.goods_details_banner).setOnBannerListener { data, position ->
            MedioVideoPicActivity.launchActivity(context, medioPicList, position)
        }
    }

    /**
     * Needs the EventBus registration made in onCreate; an address event only marks isEmptyAddress
     * as false.
     */
    @Subscribe
    fun onAddressEvent(event: AddressDataItem) {
        isEmptyAddress = false
    }

    /**
     * Html.fromHtml calls this for each img tag. The icon height is 1.5 times the btn_margin_right
     * dimension, truncated to whole pixels, so 20 px gives a height of 30.
     */
    fun getImageGetterInstance(): Html.ImageGetter {
        return Html.ImageGetter { source ->
            val margin = resources.getDimension(R.dimen.btn_margin_right) * 1.5
            val iconHeight = (1 * margin).toInt()
            // The src must be a plain integer, which descString provides, or parseInt throws.
            val resId = Integer.parseInt(source)
            val drawable = resources.getDrawable(resId)
            val aspectRatio =
                drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            // The width is the aspect ratio times the height, so a 1.8 ratio gives a width of 54
            // for a height of 30. A width of 0 falls back to the drawable's intrinsic width.
            var endWidth = (aspectRatio * iconHeight).toInt()
            if (endWidth == 0) {
                endWidth = drawable.intrinsicWidth
            }
            // Bounds start at the origin, so the icon sits on the text line at the computed width
            // and height.
            drawable.setBounds(
                0,
                0,
                endWidth,
                iconHeight
            )
            drawable
        }
    }

    /**
     * Prefixes the goods name with an img tag whose src is read by getImageGetterInstance as a
     * drawable resource id. Type 2 gets new_people_adbg and any other type gets new_time_class. The
     * src must stay numeric.
     */
    private fun descString(nn: String, type: Int): String {
        return if (type == 2) {
            "<img src='" + R.mipmap.new_people_adbg + "'/> " + nn
        } else {
            "<img src='" + R.mipmap.new_time_class + "'/> " + nn
        }
    }

    /**
     * Creates a fresh dialog from the coupon rows on every call and shows it if it is not already
     * showing.
     */
    private fun showCouponsDialog(result: ShopDetailCoupList) {
        joinCouponsDialog = object : SHopDetailCouponsDialog(context, result.rows) {
            // The confirm callback dismisses campaignsDialog, if one is set, rather than the
            // coupons dialog.
            override fun onAffirm(value: String, type: Int) {
                campaignsDialog?.dismiss()
            }
        }
        if (!joinCouponsDialog!!.isShowing) {
            joinCouponsDialog?.show()
        }
    }
}
