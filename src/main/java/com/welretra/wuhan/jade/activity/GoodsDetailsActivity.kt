/*
 * Shows one product's detail screen. onCreate reads goods_id from the intent and sets up the
 * banner and WebView, then starts GoodsDetailsPost for the product and HomePost for the banner
 * images. The detail callback fills the price, name and sales views, stores price, id, picture and
 * stock in goodsInfoAttrData, and loads the detail URL into the WebView. Tapping the attribute
 * button fetches attributes with GetCartGoodsAttrPost, which adds them to the same
 * goodsInfoAttrData before GoodsAttrDialog opens with it. The share button sends WeChat a webpage
 * message built from goods_id and the shown name, and the activity stays registered with EventBus
 * from onCreate until onDestroy.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.mine.AddOliveShopActivity
import com.welretra.wuhan.jade.adapter.GoodsBannerAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.GetCartGoodsAttrPost
import com.welretra.wuhan.jade.conn.GoodsDetailsPost
import com.welretra.wuhan.jade.conn.HomePost
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.dialog.GoodsAttrDialog
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.entity.AddressDataItem
import com.welretra.wuhan.jade.entity.BannerItem
import com.welretra.wuhan.jade.entity.GoodsInfoAttrData
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.eventbus.CarNumberEvent
import com.welretra.wuhan.jade.httpresult.CartAttrInfoResult
import com.welretra.wuhan.jade.httpresult.GoodsDetailsResult
import com.welretra.wuhan.jade.httpresult.HomeResult
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_good_details_layout.*

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 商品详情界面
 */
class GoodsDetailsActivity : BaseActivity() {
    /**
     * Assigned only in setBannerData, which runs after HomePost succeeds, so reading it earlier
     * throws for an uninitialized lateinit.
     */
    private lateinit var bannerAdapter: GoodsBannerAdapter

    /**
     * Taken from the "goods_id" extra through a string template, so a missing extra becomes the
     * text "null", not an empty string.
     */
    var goods_id = ""
    /**
     * Filled on each detail load, empty when TextUtil.isNull reports no number; callPhone builds
     * the tel: URI from it.
     */
    var serviceTel = ""

    /**
     * Cleared and refilled on each successful detail load, with one VideoBannerItem per URL in
     * commodityImgs.
     */
    var medioPicList = ArrayList<VideoBannerItem>()
    /**
     * Starts true, is set to addressCount == 0 on each detail load, and is cleared by any
     * AddressDataItem event.
     */
    private var isEmptyAddress = true

    private var goodsAttrDialog: GoodsAttrDialog? = null
    /**
     * The detail callback and the attribute callback share this one instance, and GoodsAttrDialog
     * receives it. Its attr list is cleared on each attribute fetch so repeated taps do not stack
     * duplicates.
     */
    private val goodsInfoAttrData: GoodsInfoAttrData = GoodsInfoAttrData()
    private var affirmDialog: AffirmDialog? = null
    private var shareDialog: ShareDialog? = null
    var isRefresh = false

    var webSettings: WebSettings? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_details_layout)
        setTitleName("")
        setRightButton(R.mipmap.point_share_logo) {
            shareDialog = object : ShareDialog(context) {
                override fun onAffirm(n: Int) {
                    val webpage = WXWebpageObject()
                    // The product id goes into the query of the hash route, so the shared link
                    // opens the same product.
                    webpage.webpageUrl = "https://www.shop.example/h5/#/goodDetail?goodsId=$goods_id"
                    val msg = WXMediaMessage(webpage)
                    // The shown name is empty until the detail has loaded; a fixed text stands in
                    // for it then and for the description.
                    msg.title = if (TextUtils.isEmpty(this@GoodsDetailsActivity.goods_details_name_tv.text)) {
                        UiUtils.getString(context, R.string.personalized_setting_2_remark)
                    } else this@GoodsDetailsActivity.goods_details_name_tv.text.toString()
                    msg.description = UiUtils.getString(context, R.string.personalized_setting_2_remark)
                    val thumb = BitmapFactory.decodeResource(context.resources, R.mipmap.hx_logo)
                    // The logo is scaled to 150 by 150 pixels before being turned into bytes for
                    // thumbData.
                    msg.thumbData = UiUtils.bmpToByteArray(Bitmap.createScaledBitmap(thumb, 150, 150, true), true)
                    val req = SendMessageToWX.Req()
                    req.message = msg
                    // 0 shares to a WeChat chat, any other value to the Moments timeline.
                    req.scene = if (n == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                    BaseApplication.api.sendReq(req)
                    shareDialog?.dismiss()
                }
            }
            // A new ShareDialog is built on every tap of the share button and replaces the earlier
            // reference.
            shareDialog!!.show()
        }
        setTitleBackground(R.color.transparent)
        EventBus.getDefault().register(this)
        // goods_id must be set before getDetailsPost, which copies it into the request.
        goods_id = "${intent.getStringExtra("goods_id")}"
        initView()
        isRefresh = true
        getDetailsPost(true, 0)
        // The banner images come from this request, not from the product detail.
        homePost.execute(true)
    }

    override fun onStart() {
        super.onStart()
    }

    fun initView() {
        //进入详情页面可以滑动查看大图
        goods_details_banner.addBannerLifecycleObserver(this)
            .indicator = RectangleIndicator(this)
        webSettings = goods_details_webview.settings
        webSettings?.setJavaScriptCanOpenWindowsAutomatically(true)
        // An ARGB color with alpha 1 of 255 gives an almost fully transparent background behind
        // the page.
        goods_details_webview.setBackgroundColor(0x01000000)
        goods_details_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webSettings?.javaScriptEnabled = true
        webSettings?.builtInZoomControls = false
        webSettings?.setSupportZoom(false)
        // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP resources; the setting exists
        // only from Lollipop, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

    /**
     * Fills the screen only when code is 0 and data is present. A code of 0 with null data changes
     * nothing, and any other code shows result.msg as a toast.
     */
    private val detailsPost = GoodsDetailsPost(object : AsyCallBack<GoodsDetailsResult>() {
        override fun onSuccess(toast: String, type: Int, result: GoodsDetailsResult) {
            if (result.code == 0) {
                result.data?.let {
                    isEmptyAddress = result.data.addressCount == 0
                    medioPicList.clear()
                    //联系电话
                    serviceTel = if (!TextUtil.isNull(result.data.serviceTel)) result.data.serviceTel else ""
                    // For example, a commodityPrice of 99 shows as "99 " followed by the
                    // Planet_Tokens2 string.
                    goods_price_tv.text = "${result.data.commodityPrice} ${resources.getString(R.string.Planet_Tokens2)}"
                    goods_details_name_tv.text = result.data.commodityName
                    inventory_tv.text = "${resources.getString(R.string.Sales)}${result.data.commoditySales}"
                    if (result.data.commodityImgs.size > 0) {
                        for (item: String in result.data.commodityImgs) {
                            val videoBannerItem = VideoBannerItem()
                            videoBannerItem.img_url = item
                            medioPicList.add(videoBannerItem)
                        }
                    }
                    goodsInfoAttrData.shop_price = result.data.commodityPrice
                    goodsInfoAttrData.goods_id = goods_id
                    goodsInfoAttrData.file = result.data.commodityPicture
                    goodsInfoAttrData.goods_number = result.data.inventory
                    val weburl = result.data.commodityDetails
                    Log.e("weburl->", weburl)
                    // commodityDetails is treated as a URL and loaded as a page, not as HTML text.
                    goods_details_webview.loadUrl(weburl)
                }
            } else {
                MToastUtil.show(getView(), result.msg)
            }
        }
    })


    /**
     * Copies the current goods_id into the request and passes isShow and type through unchanged to
     * execute.
     */
    fun getDetailsPost(isShow: Boolean, type: Int) {
        detailsPost.let {
            it.id = goods_id
            it.execute(isShow, type)
        }
    }

    /**
     * Keeps only entries whose specification list is not empty. For example, if three entries come
     * back and one has no specifications, two are added. The dialog opens even when none are kept.
     */
    private val getAttrData = GetCartGoodsAttrPost(object : AsyCallBack<CartAttrInfoResult>() {
        override fun onSuccess(toast: String, type: Int, result: CartAttrInfoResult) {
            if (result.code == 0) {
                goodsInfoAttrData.attr.clear()
                if (result.data != null && result.data.size > 0) {
                    for (i in 0 until result.data.size) {
                        if (result.data[i].specification.size > 0) {
                            goodsInfoAttrData.attr.add(result.data[i])
                        }
                    }
                }
                showGoodsAttrDialog()
            } else {
                // A non-zero code shows the toast argument, not result.msg as the detail callback
                // does.
                MToastUtil.show(getView(), toast)
            }
        }

        // A failed attribute request shows nothing and opens no dialog.
        override fun onFail(toast: String, type: Int) {

        }
    })

    fun getGoodsAttr(isShow: Boolean, type: Int) {
        getAttrData.id = goods_id
        getAttrData.execute(isShow, type)
    }


    /**
     * to_buy_tv opens AddOliveShopActivity through startVerifyActivity, goods_attr_tv starts the
     * attribute fetch, and any other id is ignored.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.to_buy_tv -> {
                startVerifyActivity(AddOliveShopActivity::class.java)
            }
            R.id.goods_attr_tv -> getGoodsAttr(true, 0)
        }
    }

    private fun setBannerData(
        bannerList: List<BannerItem>
    ) {
        // The indicator text counts from 1. Four banners start at "1/4", and selecting position 2
        // shows "3/4".
        bannerAdapter = GoodsBannerAdapter(context, bannerList)
        (goods_details_banner as com.youth.banner.Banner<BannerItem, GoodsBannerAdapter>).setAdapter(bannerAdapter)
        if (bannerList.size > 0) {
            goods_indicator_tv.visibility = View.VISIBLE
            goods_indicator_tv.text = String.format("%s/%s", "1", "" + bannerList.size)
        } else {
            // INVISIBLE hides the counter but keeps its space in the layout.
            goods_indicator_tv.visibility = View.INVISIBLE
        }
        // Each call adds another listener, so this relies on setBannerData running once, after the
        // single HomePost in onCreate.
        goods_details_banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                goods_indicator_tv.text = String.format(
                    "%s/%s",
                    (position + 1).toString(), "" + bannerList.size
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The tapped position is passed unchanged to MedioVideoPicActivity together with the
        // images of the banners shown here.
        goods_details_banner.setOnBannerListener { data, position ->
            MedioVideoPicActivity.launchActivity(context, ArrayList(bannerList.map { VideoBannerItem().apply { img_url = it.baneerImg } }), position)
        }
    }

    /**
     * A new dialog is built from goodsInfoAttrData on every attribute fetch, so it always shows
     * the latest attr list.
     */
    private fun showGoodsAttrDialog() {
        goodsAttrDialog = GoodsAttrDialog(getView(), context, goodsInfoAttrData)
        if (!goodsAttrDialog!!.isShowing) goodsAttrDialog!!.show()
    }

    /**
     * PermissionGen uses the request code to pick the matching annotated method, such as callPhone
     * for 103.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 接收回调
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. If serviceTel is empty, the URI
     * is just "tel:".
     */
    @PermissionSuccess(requestCode = 103)
    fun callPhone() {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$serviceTel")
        intent.data = data
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // The check guards the synthetic view lookup, which can return null once the layout is
        // gone.
        if (goods_details_webview != null) {
            goods_details_webview.resumeTimers()
            goods_details_webview.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (goods_details_webview != null) {
            goods_details_webview.resumeTimers()
            goods_details_webview.onResume()
        }
    }

    /**
     * Destroys the WebView and ends the EventBus registration made in onCreate, so events no
     * longer reach a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (goods_details_webview != null) goods_details_webview.destroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any AddressDataItem event marks that an address now exists, whatever its content.
     */
    @Subscribe
    fun onAddressEvent(addressDataItem: AddressDataItem) {
        isEmptyAddress = false
    }

    @Subscribe
    fun onCarNumberEvent(carNumberEvent: CarNumberEvent) {
    }

    private class GoodsDetailWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        /**
         * Returning true stops a WebView using this client from loading the tapped URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }
    }

    /**
     * On code 0 the banners from the response go to setBannerData. Other codes leave the banner
     * empty without a message.
     */
    private val homePost = HomePost(object : AsyCallBack<HomeResult>() {
        override fun onSuccess(toast: String, type: Int, result: HomeResult) {
            if (result.code == 0) {
                setBannerData(result.data.banners)
            }
        }
    })
}
