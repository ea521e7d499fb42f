/*
 * Shows one customization item, looked up by the "id" intent extra, and lets the user like it,
 * share it to WeChat, copy its number, contact a support staff member or go on to purchase.
 * onCreate builds both lists first, then starts independent requests. initData fills the header,
 * price, like state, HTML description and banner, and stores the response in mBean. initService
 * fills the staff list and initDetail fills the coupon strip. mBean is the shared state: the share
 * button, onclick and the staff-item click all return early until a successful getStyleList
 * response has set it. Pull-to-refresh and a successful like both rerun initData, which rebuilds
 * the views from the new response.
 */
package com.welretra.wuhan.jade.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.StyleBannerAdapter
import com.welretra.wuhan.jade.adapter.basequick.AddNewProductAdapter
import com.welretra.wuhan.jade.adapter.basequick.posted.ShopDetailCoupAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.CallServiceResponse
import com.welretra.wuhan.jade.network.bean.CommodityProjectItemBean
import com.welretra.wuhan.jade.network.bean.IsBuyResponse
import com.welretra.wuhan.jade.network.bean.ShopDetailCoupList
import com.welretra.wuhan.jade.network.bean.ShopDetailResponse
import com.welretra.wuhan.jade.network.bean.StyleResponse
import com.welretra.wuhan.jade.utils.HtmlUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomerDetailsActivity : BaseActivity() {
    /**
     * Staff list adapter, created in initView and filled by initService with at most two rows; its
     * child clicks open a chat with the tapped staff member.
     */
    lateinit var mAddNewProductAdapter: AddNewProductAdapter
    /**
     * Data from the last code-200 getStyleList response, replaced on every reload; because it is
     * lateinit, the entry points that read it first check ::mBean.isInitialized.
     */
    lateinit var mBean: StyleResponse.DataBean
    /**
     * Kept as a field so onAffirm can dismiss the dialog after sending the request.
     */
    var shareDialog: ShareDialog? = null
    private lateinit var couponAdapter: ShopDetailCoupAdapter

    var goods_id: String = ""
    /**
     * One entry per picture of the current response, cleared and refilled by initData in the same
     * order as the banner's list, so a banner position indexes the same picture here.
     */
    var medioPicList = ArrayList<VideoBannerItem>()

    /**
     * Request parameters for getStyleList, cleared before each request so only "id" is sent;
     * initView and initDetail build their own local maps instead.
     */
    val mHashMap = HashMap<String, Any>()

    //banner
    private lateinit var bannerAdapter: StyleBannerAdapter
    /**
     * setBannerData has a parameter with the same name that shadows this field, so the banner and
     * its counter use the list from the response.
     */
    var bannerList: ArrayList<ShopDetailResponse.DataBean> = arrayListOf()

    /**
     * 数据集合
     */
    val data: java.util.ArrayList<CommodityProjectItemBean<Any>> = java.util.ArrayList()
    /**
     * Views and adapters are set up before any request starts, because the response callbacks call
     * setNewData on the lateinit adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_details_layout)
        setTitleName("")
        // Taps are ignored until the first item response has set mBean, since the share data comes
        // from it.
        setRightButton(R.mipmap.point_share_logo) {
            if (!::mBean.isInitialized) return@setRightButton
            // A new dialog is built on every tap; onAffirm gets nn from the dialog, where 0 sends
            // to a chat session and any other value posts to the timeline.
            shareDialog = object : ShareDialog(context) {
                override fun onAffirm(nn: Int) {
                    val webpage = WXWebpageObject()
                    webpage.webpageUrl = mBean.shareUrl
                    val msg = WXMediaMessage(webpage)

                    // The title and the description both fall back to the same string resource
                    // when the field is null or empty, because TextUtils.isEmpty treats both
                    // alike.
                    msg.title = if (TextUtils.isEmpty(mBean.name)) {
                        UiUtils.getString(context, R.string.personalized_setting_2_remark)
                    } else {
                        mBean.name
                    }
                    msg.description = if (TextUtils.isEmpty(mBean.label)) {
                        UiUtils.getString(context, R.string.personalized_setting_2_remark)
                    } else {
                        mBean.label
                    }
                    // The thumbnail is always the app logo scaled to 150x150, turned into the
                    // message's byte array by UiUtils.bmpToByteArray.
                    val thumb = BitmapFactory.decodeResource(context.resources, R.mipmap.hx_logo)
                    val thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true)
                    msg.thumbData = UiUtils.bmpToByteArray(thumbBmp, true)

                    //放在微信好友或朋友圈
                    val req = SendMessageToWX.Req()
                    req.message = msg
                    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                    // Both branches send the same request and then dismiss the dialog; only the
                    // scene differs.
                    if (nn == 0) {
                        req.scene = SendMessageToWX.Req.WXSceneSession  //分享给微信好友
                        api.sendReq(req)
                        shareDialog?.dismiss()
                    } else {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline //分享到朋友圈
                        api.sendReq(req)

                        shareDialog?.dismiss()
                    }
                }
            }
            shareDialog?.show()
        }
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        initView()
        initData()
        initRefresh()
        initService()
        initDetail()
    }

    /**
     * 客服--Service
     */
    private fun initService() {
        // Requests the staff linked to the item id and shows only the first two rows; take(2)
        // returns fewer when fewer exist, so 5 rows show 2 and 1 row shows 1. Non-200 codes and
        // failures leave the list as it was.
        getIntent().getStringExtra("id")?.let { relationId ->
            relationId?.let {
                StarHttpMethod.apiInterface?.relation(it)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<CallServiceResponse>() {
                        override fun successResult(result: CallServiceResponse) {
                            if (result.code == "200") {
                                mAddNewProductAdapter.setNewData(result.rows.take(2))
                            }
                        }

                        override fun failResult(failMsg: String) {
                        }

                    })
            }

        }

    }

    /**
     * 启动重新加载数据
     */
    private fun initRefresh() {
        // Load-more is switched off here, so the load-more listener below does not fire while this
        // setting holds.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {
            initData()
            // The refresh is finished when the response or the failure arrives; with no id no
            // request is sent, so it is finished here.
            if (intent.getStringExtra("id") == null) it.finishRefresh()
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)?.setOnLoadMoreListener {
            // The time measured is only how long initData takes to build and subscribe the
            // request, not how long the response takes. finishLoadMore is given at least 1000 ms,
            // so a 30 ms call waits 1000 ms and a 1500 ms call waits 1500 ms.
            val startTime = System.currentTimeMillis()
            initData()
            val endTime = System.currentTimeMillis()
            var time = (endTime - startTime).toInt()
            if (time <= 1000) {
                time = 1000
            }
            it.finishLoadMore(time)
        }

    }

    /**
     * Does nothing without the "id" extra. Otherwise it posts getStyleList, and on a code-200
     * response it rewrites mBean and every detail view, so it can be rerun safely by refresh and
     * by initLike.
     */
    private fun initData() {
        getIntent().getStringExtra("id")?.let {
            mHashMap.clear()
            mHashMap.put("id", it)
            StarHttpMethod.apiInterface?.getStyleList(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<StyleResponse>() {
                    override fun successResult(result: StyleResponse) {
                        // The refresh is finished before the code is checked, so the spinner stops
                        // on non-200 responses too.
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                        if (result.code == "200") {
                            // Clearing before refilling keeps repeated reloads from adding the
                            // pictures twice.
                            bannerList.clear()
                            medioPicList.clear()
                            mBean = result.data
                            // isGenerated 0 shows the no-link row and any other value shows the
                            // link row; the same flag later styles the buttons and makes
                            // submit_btn show a message instead of buying.
                            if (mBean.isGenerated == 0) {
                                //判断是否有链接
                                findViewById<LinearLayout>(R.id.link_no).visibility =
                                    View.VISIBLE
                                findViewById<LinearLayout>(R.id.link_url).visibility =
                                    View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.link_no).visibility =
                                    View.GONE
                                findViewById<LinearLayout>(R.id.link_url).visibility =
                                    View.VISIBLE
                            }
                            //名称
                            findViewById<TextView>(R.id.goods_details_prices_tv).text =
                                result.data.name.toString()
                            //价格
                            when (result.data.chargeType) {
                                0 -> {
                                    findViewById<TextView>(R.id.goods_ding_price_tv).setBackgroundResource(R.color.white)
                                    findViewById<TextView>(R.id.goods_ding_price_tv).setTextColor(
                                        context.resources.getColor(
                                            R.color.main_color
                                        )
                                    )
                                    findViewById<TextView>(R.id.goods_ding_price_tv).text =
                                        "¥${result.data.price}"
                                }
                                1 -> {
                                    // This is an exact string comparison: "0.00" takes this
                                    // branch, but "0" or "0.0" take the deposit branch, for
                                    // example showing the deposit label with 0 and the full price
                                    // beside it.
                                    if (result.data.orderAmount.equals("0.00")) {
                                        findViewById<TextView>(R.id.goods_ding_price_tv).text =
                                            "¥${result.data.price}"

                                        // The second price view is emptied here, so only one price
                                        // shows when no deposit applies.
                                        findViewById<TextView>(R.id.goods_zong_price_tv).text = ""
                                        findViewById<TextView>(R.id.goods_ding_price_tv).setBackgroundResource(R.color.white)
                                        findViewById<TextView>(R.id.goods_ding_price_tv).setTextColor(
                                            context.resources.getColor(
                                                R.color.main_color
                                            )
                                        )
                                    } else {
                                        findViewById<TextView>(R.id.goods_ding_price_tv).text =
                                            "定金¥${result.data.orderAmount}"
                                        findViewById<TextView>(R.id.goods_zong_price_tv).text =
                                            "¥${result.data.price}"
                                    }
                                }
                            }

                            //咨询数量
                            findViewById<TextView>(R.id.goods_price_tv).text =
                                "${result.data.countConsult}"
                            //点赞数量
                            findViewById<TextView>(R.id.tv_isLike_num).text =
                                "${result.data.likes}"
                            //编号
                            findViewById<TextView>(R.id.inventory_tv_order_no).text =
                                "${result.data.id}"
                            //判断点赞状态
                            if (result.data.isLikes == 0) {
                                findViewById<ImageView>(R.id.iv_isLike).setImageResource(R.mipmap.icon_heart_line)
                                findViewById<TextView>(R.id.tv_isLike_num).setTextColor(
                                    resources.getColor(
                                        R.color.gray66
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_isLike).setImageResource(R.mipmap.icon_heart_red)
                                findViewById<TextView>(R.id.tv_isLike_num).setTextColor(
                                    resources.getColor(
                                        R.color.tag_red
                                    )
                                )
                            }
                            //服务保障
                            findViewById<TextView>(R.id.day_place_tv).text =
                                "${result.data.serviceAssuranceDesc}"
                            //描述
                            findViewById<TextView>(R.id.goods_details_remark_tv).text =
                                "${result.data.label}"
                            //客服说明
                            findViewById<TextView>(R.id.goods_details_des_tv).text =
                                Html.fromHtml(result.data.customServiceTips)
                            //富文本content
                            findViewById<FrameLayout>(R.id.goods_details_url_tv).removeAllViews()
                            // A fresh WebView is made per response. It has JavaScript on, wide
                            // viewport with overview fit, no zoom controls, a large default font
                            // of 23 and a single-column layout.
                            val webView = WebView(this@CustomerDetailsActivity)
                            val settings = webView.settings
                            //支持js
                            settings.javaScriptEnabled = true;
                            //将图片调整到适合webview的大小
                            settings.useWideViewPort = true;
                            // 缩放至屏幕的大小
                            settings.loadWithOverviewMode = true;
                            //支持缩放，默认为true。是下面那个的前提。
                            settings.builtInZoomControls = false;
                            //设置WebView的字体大小
                            settings.textSize = WebSettings.TextSize.LARGEST;  //大字体显示
                            settings.defaultFontSize = 23;
                            //设置WebView的显示模式
                            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;// 单列显示
                            settings.displayZoomControls = false;//隐藏原生的缩放控件
                            //显示内容
                            webView.webViewClient = WebViewClient()
                            // The description is passed through HtmlUtils.getNewContent and loaded
                            // as UTF-8 HTML with no base URL and no history URL.
                            webView.loadDataWithBaseURL(
                                null,
                                "${
                                    HtmlUtils.getNewContent(
                                        result.data.description
                                    )
                                }",
                                "text/html",
                                "UTF-8",
                                null
                            )
                            //添加
                            findViewById<FrameLayout>(R.id.goods_details_url_tv).addView(webView)
                            //设置图片
                            if (result.data.picturesFileList.size > 0) {
                                result.data.picturesFileList.forEach {
                                    val bean = VideoBannerItem()
                                    bean.img_url = it.picture
                                    medioPicList.add(bean)
                                }
                            }
                            //是否开启购买和联系客服
                            if (result.data.isGenerated == 0) {
                                findViewById<TextView>(R.id.add_car_btn).setBackgroundResource(R.drawable.goods_top_gray_corners20)
                                findViewById<TextView>(R.id.add_car_btn).setTextColor(
                                    context.resources.getColor(
                                        R.color.white
                                    )
                                )
                                findViewById<TextView>(R.id.submit_btn).setBackgroundColor(
                                    context.resources.getColor(R.color.tag_red)
                                )
                                findViewById<TextView>(R.id.submit_btn).setTextColor(
                                    context.resources.getColor(
                                        R.color.white
                                    )
                                )
                            } else {
                                findViewById<TextView>(R.id.add_car_btn).setBackgroundResource(R.drawable.red_color_corner20)
                                findViewById<TextView>(R.id.add_car_btn).setTextColor(
                                    context.resources.getColor(
                                        R.color.white
                                    )
                                )
                                findViewById<TextView>(R.id.submit_btn).setBackgroundResource(R.drawable.line_red_corner8)
                                findViewById<TextView>(R.id.submit_btn).setTextColor(
                                    context.resources.getColor(
                                        R.color.tag_red
                                    )
                                )
                            }
                            // The banner is rebuilt with a new adapter on every successful load.
                            val pictureslist: List<StyleResponse.DataBean.PicturesFileListBean> =
                                result.data.picturesFileList
                            //轮播图数据填充
                            setBannerData(pictureslist)
                        }
                    }

                    // On failure only the refresh is stopped; the views keep the data from the
                    // previous load.
                    override fun failResult(failMsg: String) {
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                    }


                })
        }

    }

    /**
     * 初始化视图
     */
    fun initView() {
        //check-list
        couponAdapter = ShopDetailCoupAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.rv_home_icon).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_home_icon).adapter = couponAdapter
        //客服
        mAddNewProductAdapter = AddNewProductAdapter(arrayListOf(), this)
        findViewById<RecyclerView>(R.id.rv_benefits).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_benefits).adapter = mAddNewProductAdapter
        // getItem is asserted non-null with !!, so a position outside the adapter's data throws.
        mAddNewProductAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAddNewProductAdapter.getItem(position)!!
            when (view?.id) {
                R.id.send_code_getVerification -> {
                    // The item id is needed as relationId, so clicks before the first load are
                    // ignored.
                    if (!::mBean.isInitialized) return@setOnItemChildClickListener

                    val mHashMap = HashMap<String, Any>()
                    mHashMap["userId"] = item.userId
                    mHashMap["relationId"] = mBean.id

                    //进行接口访问
                    StarHttpMethod.apiInterface?.relationEditNum(mHashMap)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                            override fun successResult(t: BaseResponseModel) {
                                val info = ChatInfo()
                                info.type = V2TIMConversation.V2TIM_C2C
                                info.id = item.userId
                                info.chatName = item.nickName

                                //进行进入聊天页面
                                ClassicSearchUtils.startChatActivity(info)
                                //使他的计数增加
                                item.receptionNum = item.receptionNum + 1
                                mAddNewProductAdapter.notifyDataSetChanged()
                            }

                            override fun failResult(failMsg: String) {
                            }
                        })
                }
            }
        }
    }


    /**
     * Every branch reads mBean, so all of these clicks are ignored until the first item response
     * has arrived.
     */
    fun onclick(view: View) {
        if (!::mBean.isInitialized) return
        when (view.id) {
            R.id.tv_isLike, R.id.tv_isLike_num -> initLike()
            // Opens the summary screen with fixed source and type extras and the item id.
            R.id.tv_isLike_all -> {
                val intent =
                    Intent().putExtra("source", "作品详情").putExtra("type", "5")
                startVerifyActivity(
                    PreviewProductSummaryActivity::class.java,
                    intent.putExtra("id", mBean.id)
                )
            }
            //联系客服
            R.id.iv_isLike_all -> {
                // The support screen opens only when the activity was started with an "id" extra;
                // the id it passes is mBean.id.
                if (intent.getStringExtra("id") != null) {
                    val intent =
                        Intent().putExtra("source", "定制详情").putExtra("type", "1")
                    startVerifyActivity(
                        CallServiceActivity::class.java,
                        intent.putExtra("id", mBean.id)
                    )
                }
            }
            R.id.submit_btn -> {
                // With no generated link it only shows a message. Otherwise it asks the server
                // whether the link is effective: 1 opens the purchase list with detailId, any
                // other value shows a message, and a non-200 code does nothing.
                if (mBean.isGenerated == 0) {
                    MToastUtil.show(
                        getView(),
                        "购买链接不存在,去联系客服定制吧"
                    )
                } else {
                    // The "id" extra only gates the request; the request itself uses
                    // mBean.detailId.
                    intent.getStringExtra("id")?.let {
                            StarHttpMethod.apiInterface?.effective(mBean.detailId)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(object : BaseSmartSubscriber<IsBuyResponse>() {
                                    override fun successResult(result: IsBuyResponse) {
                                        if (result.code == "200") {
                                            if (result.data.effective == 1) {
                                                val intent =
                                                    Intent().putExtra("id", mBean.detailId)
                                                startVerifyActivity(
                                                    CustomPurchaseListActivity::class.java,
                                                    intent
                                                )
                                            } else {
                                                MToastUtil.show(
                                                    getView(),
                                                    "购买链接不存在，请联系客服."
                                                )
                                            }
                                        }
                                    }

                                    // Network or server failures are shown to the user as the
                                    // failure message text.
                                    override fun failResult(failMsg: String) {
                                        MToastUtil.show(
                                            getView(),
                                            failMsg.toString()
                                        )
                                    }

                                })
                    }

                }
            }
            // Copies the item id to the clipboard and echoes it in the message; an empty or null
            // id only shows a message.
            R.id.inventory_tv_order_copy -> {
                if (!TextUtils.isEmpty(mBean.id)) {
                    val clipboard =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setText(mBean.id)
                    MToastUtil.show(getView(), "复制成功,可粘贴复制的编号 ${mBean.id}")
                } else {
                    MToastUtil.show(getView(), "暂无编号")
                }
            }
        }
    }

    /**
     * Sends the like request for the current id. On code 200 it reloads everything through
     * initData instead of changing the heart locally, so the icon and the count come from the
     * server.
     */
    private fun initLike() {
        StarHttpMethod.apiInterface?.getStyleLike(mBean.id)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                override fun successResult(result: BaseResponseModel) {
                    if (result.code == "200") {
                        initData()
                    }
                }

                override fun failResult(failMsg: String) {
                    ToastUtil.makeText(
                        this@CustomerDetailsActivity,
                        failMsg
                    )
                }

            })

    }

    //组装轮播图来展示
    private fun setBannerData(bannerList: List<StyleResponse.DataBean.PicturesFileListBean>) {
        // Binds the banner to this activity's lifecycle and gives it a new adapter over the
        // response's pictures.
        findViewById<Banner<StyleResponse.DataBean.PicturesFileListBean, StyleBannerAdapter>>(R.id.goods_details_banner).addBannerLifecycleObserver(this)
        bannerAdapter = StyleBannerAdapter(context, bannerList)
        findViewById<Banner<StyleResponse.DataBean.PicturesFileListBean, StyleBannerAdapter>>(R.id.goods_details_banner).setAdapter(bannerAdapter)
        // The counter starts at "1/N" when pictures exist. With none it is INVISIBLE, which keeps
        // its space in the layout.
        if (bannerList.isNotEmpty()) {
            findViewById<TextView>(R.id.goods_indicator_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.goods_indicator_tv).text =
                String.format("%s/%s", "1", "" + bannerList.size)
        } else {
            findViewById<TextView>(R.id.goods_indicator_tv).visibility = View.INVISIBLE
        }
        findViewById<Banner<StyleResponse.DataBean.PicturesFileListBean, StyleBannerAdapter>>(R.id.goods_details_banner).addOnPageChangeListener(object :
            OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // position is zero-based, so selecting the third of 5 pictures shows "3/5".
            override fun onPageSelected(position: Int) {
                //更新数字
                findViewById<TextView>(R.id.goods_indicator_tv).text =
                    String.format("%s/%s", "" + (position + 1), "" + bannerList.size)
            }

            // Any change in scroll state calls Jzvd.goOnPlayOnPause, so a playing video is paused
            // when the user swipes.
            override fun onPageScrollStateChanged(state: Int) {
                Jzvd.goOnPlayOnPause()
            }

        })

        //点击banner查看详情
        findViewById<Banner<StyleResponse.DataBean.PicturesFileListBean, StyleBannerAdapter>>(R.id.goods_details_banner)
            .setOnBannerListener { data, position ->
                MedioVideoPicActivity.launchActivity(context, medioPicList, position)
            }
    }

    /**
     * 图片自适应屏幕
     * @param webView
     */
    private fun imgReset(webView: WebView) {
        // Injected JavaScript limits every img element to the page width and keeps its aspect
        // ratio with automatic height.
        val js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                "for(var i=0;i<objs.length;i++){" +
                "var img=objs[i];" +
                "img.style.maxWidth = '100%';img.style.height = 'auto';" +
                "}" +
                "})()"
        webView.loadUrl(js)
    }

    //初始化关联商品列表
    private fun initDetail() {
        // The "id" extra is sent as goodsIds. Unlike the other loaders this request is not guarded
        // by a null check on the extra.
        val mHashMap = HashMap<String, Any>()
        mHashMap["goodsIds"] = intent.getStringExtra("id")
        StarHttpMethod.apiInterface?.shopListForApp(mHashMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<ShopDetailCoupList>() {
                override fun successResult(result: ShopDetailCoupList) {
                    val code = result.code
                    // The code is compared case-sensitively with "200"; other codes and failures
                    // leave the coupon row as the layout set it.
                    if (code.equals("200", ignoreCase = false)) {
                        if (result.rows.size > 0) {
                            // The coupon row is shown only when rows exist; an empty result hides
                            // it.
                            findViewById<RelativeLayout>(R.id.rl_ling).visibility = View.VISIBLE
                            couponAdapter.setNewData(result.rows)
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_ling).visibility = View.GONE
                        }
                    }
                }

                override fun failResult(failMsg: String) {
                }

            })

    }

}
