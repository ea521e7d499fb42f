/*
 * Shows one work's detail screen, fetched by the "id" intent extra, and wires up its like, share,
 * chat and navigation actions. initData requests the detail and fills the title, author avatar,
 * like state, HTML tips, a freshly built WebView for the description, and the image banner. It
 * also stores the result in mBean, which the click, like and chat handlers need before they act.
 * initService fills the list below with at most two related service people, and tapping one
 * records the contact and opens a one-to-one chat. Liking refetches the whole detail, so the heart
 * and count always come from the server.
 */
package com.welretra.wuhan.jade.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.WorksBannerAdapter
import com.welretra.wuhan.jade.adapter.basequick.AddNewProductAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.CallServiceResponse
import com.welretra.wuhan.jade.network.bean.CommodityProjectItemBean
import com.welretra.wuhan.jade.network.bean.ShopDetailResponse
import com.welretra.wuhan.jade.network.bean.WorksDetailResponse
import com.welretra.wuhan.jade.utils.HtmlUtils
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import com.youth.banner.listener.OnPageChangeListener
import com.fenrilio.helper.glide.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_works_details_layout.*

/**
 * 作品详情
 */
class WorksDetailsActivity : BaseActivity() {

    // Assigned only when a detail response has code "200"; every handler that reads it first
    // checks isInitialized, so taps before the first load do nothing.
    private lateinit var mBean: WorksDetailResponse.DataBean
    private lateinit var bannerAdapter: WorksBannerAdapter
    // Created in initView, which onCreate runs before initService, so the service list callback
    // always finds it set.
    lateinit var mAddNewProductAdapter: AddNewProductAdapter
    private var shareDialog: ShareDialog? = null
    var goods_id: String = ""
    // Holds one entry per file in the detail, in the same order as the banner pages, so a banner
    // position indexes the matching picture here.
    var medioPicList: ArrayList<VideoBannerItem> = java.util.ArrayList()

    val mHashMap = HashMap<String, Any>()

    var bannerList = ArrayList<ShopDetailResponse.DataBean>()

    val data = ArrayList<CommodityProjectItemBean<Any>>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(saveInstanceStatus: Bundle?) {
        super.onCreate(saveInstanceStatus)
        setContentView(R.layout.activity_works_details_layout)
        setTitleName("")
        setRightButton(R.mipmap.point_share_logo) {
            // A new dialog is built on each tap of the share button; onAffirm receives the chosen
            // target as nn.
            shareDialog = object : ShareDialog(context) {
                override fun onAffirm(nn: Int) {
                    val webpage = WXWebpageObject()
                    webpage.webpageUrl = "https://www.shop.example/h5/#/worksDetail?id=${intent.getStringExtra("id")}"
                    val msg = WXMediaMessage(webpage)
                    // The shown name and maker are empty until the detail has loaded; a fixed
                    // text stands in for them then.
                    msg.title = if (TextUtils.isEmpty(this@WorksDetailsActivity.goods_details_prices_tv.text)) {
                        UiUtils.getString(context, R.string.personalized_setting_2_remark)
                    } else this@WorksDetailsActivity.goods_details_prices_tv.text.toString()
                    msg.description = if (TextUtils.isEmpty(this@WorksDetailsActivity.goods_price_tv.text)) {
                        UiUtils.getString(context, R.string.personalized_setting_2_remark)
                    } else this@WorksDetailsActivity.goods_price_tv.text.toString()
                    val thumb = BitmapFactory.decodeResource(context.resources, R.mipmap.hx_logo)
                    // The app logo is scaled to a 150 by 150 bitmap before it is turned into the
                    // thumbnail bytes.
                    msg.thumbData = UiUtils.bmpToByteArray(Bitmap.createScaledBitmap(thumb, 150, 150, true), true)
                    val req = SendMessageToWX.Req()
                    req.message = msg
                    // 0 shares to a WeChat chat, any other value to the Moments timeline.
                    req.scene = if (nn == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                    BaseApplication.api.sendReq(req)
                    shareDialog?.dismiss()
                }
            }
            shareDialog!!.show()
        }
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        initView()
        initData()
        initRefresh()
        // initView runs before both requests, so the adapter and click listener exist when their
        // results arrive.
        initService()
    }

    private fun initService() {
        intent.getStringExtra("id")?.let {
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // so the adapter can be updated directly in successResult.
            StarHttpMethod.apiInterface?.relation(it)?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread()
            )
                ?.subscribe(object : BaseSmartSubscriber<CallServiceResponse>() {
                    override fun failResult(failMsg: String) {
                    }

                    override fun successResult(result: CallServiceResponse) {
                        if (result.code == "200") {
                            // Only the first two rows are shown; for example, a response with five
                            // rows fills the list with rows 0 and 1.
                            mAddNewProductAdapter.setNewData(result.rows.take(2))
                        }
                    }
                })
        }
    }

    private fun initRefresh() {
        base_smartRefreshLayout.setEnableLoadMore(false)  //禁用加载
        base_smartRefreshLayout.apply {
            //启用刷新
            setOnRefreshListener { reLayout ->
                initData()
                // initData's success and failure callbacks finish the refresh. With no "id" extra
                // no request is made.
                if (intent.getStringExtra("id") == null) reLayout.finishRefresh()
            }
            //启用加载
            setOnLoadMoreListener { reLayout ->
                val currentTimeMillis = System.currentTimeMillis()
                // initData only subscribes and returns, so the measured time covers the call, not
                // the response; finishLoadMore then gets the elapsed time or 1000 ms, whichever is
                // larger, so 40 ms elapsed gives 1000.
                initData()
                val i = (System.currentTimeMillis() - currentTimeMillis).toInt()
                reLayout.finishLoadMore(if (i > 1000) i else 1000)
            }
        }
    }

    private fun initData() {
        intent.getStringExtra("id")?.let {
            StarHttpMethod.apiInterface?.getWorksDetail(it)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<WorksDetailResponse>() {
                    override fun failResult(failMsg: String) {
                        // Both outcomes end the pull-to-refresh spinner, whether or not the
                        // response code is "200".
                        base_smartRefreshLayout.finishRefresh()
                    }

                    override fun successResult(result: WorksDetailResponse) {
                        base_smartRefreshLayout.finishRefresh()
                        if (result.code == "200") {
                            // Both lists are cleared before refilling, so a refresh or a reload
                            // after liking does not append duplicate banner pictures.
                            bannerList.clear()
                            medioPicList.clear()
                            mBean = result.data
                            goods_details_prices_tv.text = "${result.data.name}"
                            GlideLoader.getInstance().load(
                                this@WorksDetailsActivity,
                                ImageUtils.getImageUrl(result.data.avatar),
                                personal_avatar_img,
                                R.mipmap.glide_180_180
                            )
                            goods_price_tv.text = "${result.data.expertName}"
                            tv_isLike_num.text = "${result.data.likes}"
                            // An isLikes of 0 shows the outline heart with a grey count; any other
                            // value shows the red heart with a red count.
                            if (result.data.isLikes == 0) {
                                iv_isLike.setImageResource(R.mipmap.icon_heart_line)
                                tv_isLike_num.setTextColor(resources.getColor(R.color.gray66))
                            } else {
                                iv_isLike.setImageResource(R.mipmap.icon_heart_red)
                                tv_isLike_num.setTextColor(resources.getColor(R.color.tag_red))
                            }
                            day_place_tv.text = "${result.data.serviceAssuranceDesc}"
                            goods_details_des_tv.text =
                                Html.fromHtml(result.data.customServiceTips)
                            // The children are collected before removeAllViews so the old WebView
                            // can still be destroyed after it is detached; each load therefore
                            // leaves exactly one WebView in the container.
                            val oldViews = (0 until goods_details_url_tv.childCount).map { i -> goods_details_url_tv.getChildAt(i) }
                            goods_details_url_tv.removeAllViews()
                            oldViews.forEach { v -> (v as? WebView)?.destroy() }
                            val wv = WebView(this@WorksDetailsActivity)
                            // JavaScript, wide viewport and overview mode let the description page
                            // scale to the screen width, and the single column layout with the
                            // largest text size keeps it readable without zoom controls.
                            wv.settings.javaScriptEnabled = true
                            wv.getSettings().setUseWideViewPort(true);
                            wv.settings.loadWithOverviewMode = true
                            wv.settings.builtInZoomControls = false
                            wv.settings.textSize = WebSettings.TextSize.LARGEST
                            wv.settings.defaultFontSize = 23
                            wv.settings.layoutAlgorithm =
                                WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                            wv.settings.setDisplayZoomControls(false)
                            // Setting a plain WebViewClient keeps link navigation inside this
                            // WebView instead of handing it to an outside browser.
                            wv.webViewClient = WebViewClient()
                            // The description HTML is first passed through HtmlUtils.getNewContent
                            // and is loaded with no base URL, as UTF-8 text/html.
                            wv.loadDataWithBaseURL(null, HtmlUtils.getNewContent(result.data.description).toString() + "", "text/html", "UTF-8", null);
                            goods_details_url_tv.addView(wv)
                            // Only the picture of each file is copied; for three files,
                            // medioPicList gets three items whose positions match banner pages 0
                            // to 2.
                            if (result.data.fileList.size > 0) {
                                for (listBean in result.data.fileList) {
                                    val item = VideoBannerItem()
                                    item.img_url = listBean.picture
                                    medioPicList.add(item)
                                }
                            }
                            setBannerData(result.data.fileList)
                        }
                    }
                })
        }
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.M)
    fun initView() {
        mAddNewProductAdapter = AddNewProductAdapter(java.util.ArrayList(), this)
        rv_benefits.setLayoutManager(LinearLayoutManager(context))
        rv_benefits.setAdapter(mAddNewProductAdapter)
        // The handler acts only for the button with id send_code_getVerification and only after
        // the detail has loaded, because the request needs mBean.id as relationId.
        mAddNewProductAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAddNewProductAdapter.getItem(position)!!
            if (view?.id == R.id.send_code_getVerification && ::mBean.isInitialized) {
                val map = HashMap<String, Any>()
                map["userId"] = item.userId
                map["relationId"] = mBean.id
                StarHttpMethod.apiInterface?.relationEditNum(map)
                    ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                        override fun failResult(failMsg: String) {
                        }

                        // The chat opens only after the server accepts the count update, and the
                        // reception count is then raised by one locally instead of reloading the
                        // list.
                        override fun successResult(t: BaseResponseModel) {
                            val info = ChatInfo()
                            // The conversation is one-to-one, keyed by the tapped person's userId
                            // and titled with their nickname.
                            info.type = V2TIMConversation.V2TIM_C2C
                            info.id = item.userId
                            info.chatName = item.nickName
                            ClassicSearchUtils.startChatActivity(info)
                            item.receptionNum =
                                item.receptionNum + 1
                            mAddNewProductAdapter.notifyDataSetChanged()
                        }

                    })
            }
        }
    }

    fun onclick(view: View) {
        // Every branch that navigates sends mBean.id, so all taps are ignored until the detail has
        // loaded.
        if (!::mBean.isInitialized) return
        when (view.id) {
            //收藏
            R.id.tv_isLike -> {
                initLike()
            }
            R.id.iv_isLike -> {
                initLike()
            }
            //在线客服
            R.id.kf_tv -> {}
            // Both navigation branches send the same source label, type "5" and the work id, and
            // differ only in the target screen.
            R.id.tv_isLike_all->{val intent = Intent().putExtra("source", "作品详情").putExtra(
                "type",
                "5"
            )
                startVerifyActivity(PreviewProductSummaryActivity::class.java, intent.putExtra("id", mBean.id ))}
            //查看新进服务师
            R.id.service_nomsi_tv -> {
                val intent = Intent().putExtra("source", "作品详情").putExtra(
                    "type",
                    "5"
                )
                startVerifyActivity(CallServiceActivity::class.java, intent.putExtra("id", mBean.id ))
            }
        }
    }

    private fun initLike() {
        if (!::mBean.isInitialized) return
        // The response body is not read for like data; on code "200" initData refetches the
        // detail, which redraws the heart and count, and a failure shows the server message as a
        // toast.
        StarHttpMethod.apiInterface?.getWorksLikeDetail(mBean.id)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                override fun failResult(failMsg: String) {
                    ToastUtil.makeText(this@WorksDetailsActivity, failMsg)
                }

                override fun successResult(result: BaseResponseModel) {
                    if (result.code == "200") {
                        initData()
                    }
                }
            })
    }

    /**
     * 初始化Banner
     *
     * @param fileList 商品Banner数据集合
     */
    private fun setBannerData(fileList: List<WorksDetailResponse.DataBean.FileListBean>) {
        // setBannerData is called on every successful load with the new file list, and each call
        // gives the banner a new adapter.
        goods_details_banner.addBannerLifecycleObserver(this)
        bannerAdapter = WorksBannerAdapter(context, fileList)
        (goods_details_banner as com.youth.banner.Banner<WorksDetailResponse.DataBean.FileListBean, WorksBannerAdapter>).setAdapter(bannerAdapter)
        // The indicator starts at page one out of the total, for example "1/3" for three files,
        // and is hidden but keeps its space when the list is empty.
        if (fileList.isNotEmpty()) {
            goods_indicator_tv.setVisibility(View.VISIBLE)
            goods_indicator_tv.text = String.format("%s/%s", "${1}", "" + fileList.size)
        } else goods_indicator_tv.setVisibility(
            View.INVISIBLE
        )
        goods_details_banner.addOnPageChangeListener(object : OnPageChangeListener {

            override fun onPageScrolled(position: Int, v: Float, i1: Int) {}

            // Positions are zero-based, so page index 2 of 3 is shown as "3/3".
            override fun onPageSelected(position: Int) {
                goods_indicator_tv.text =
                    String.format("%s/%s", "${position + 1}", "" + fileList.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Any swipe of the banner pauses a playing Jzvd video so it does not keep playing
                // on a page that is off screen.
                Jzvd.goOnPlayOnPause()
            }
        })
        // The tapped position opens the viewer on the same index in medioPicList, which
        // setBannerData's caller filled in banner order.
        goods_details_banner.setOnBannerListener { data, position ->
            MedioVideoPicActivity.launchActivity(context, medioPicList, position)
        }
    }


    /**
     * fill the  image to the webview
     */
    private fun imgReset(webView: WebView) {
        // The injected script sets every img element in the loaded page to a max width of 100% and
        // an automatic height, so wide images shrink to fit the WebView.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img');for(var i=0;i<objs.length;i++){var img=objs[i];img.style.maxWidth = '100%';img.style.height = 'auto';}})()")
    }
}
