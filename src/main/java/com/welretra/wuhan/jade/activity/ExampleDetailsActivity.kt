/*
 * Shows the detail screen for one example item whose id arrives as the "id" intent extra. onCreate
 * builds the related-rows list and then starts two independent requests. getExampleDetail fills
 * the prices, like state, schedule, payment label, rich-text tips, an HTML description in a fresh
 * WebView, the picture banner and a team-member strip; relation fills the list with at most two
 * rows. The detail payload is kept in mBean, which the share button, like toggle, service, summary
 * and chat-count actions all read, so each of them returns early until one detail load has
 * succeeded. Liking re-runs the whole detail load, and a failed or data-less detail load closes
 * the screen.
 */
package com.welretra.wuhan.jade.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.Intent
import android.text.Html
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.ExampleBannerAdapter
import com.welretra.wuhan.jade.adapter.basequick.AddNewProductAdapter
import com.welretra.wuhan.jade.adapter.ding.ExampleTabAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.ChooseProductDialog
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.entity.ChooseProductItem
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.CallServiceResponse
import com.welretra.wuhan.jade.network.bean.CommodityProjectItemBean
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.welretra.wuhan.jade.network.bean.ExampleDetailResponse
import com.welretra.wuhan.jade.network.bean.ShopDetailResponse
import com.welretra.wuhan.jade.utils.HtmlUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.SpannableDetailUtils
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExampleDetailsActivity : BaseActivity() {

    /**
     * Created in initView before any request can return. initService replaces its rows, and the
     * item-child click handler increments a row's receptionNum in place.
     */
    lateinit var mAddNewProductAdapter: AddNewProductAdapter

    /**
     * Latest non-null detail payload, replaced on every successful reload; its id is the
     * relationId for chat counting and the target of likes, service and summary screens.
     */
    private lateinit var mBean: ExampleDetailResponse.DataBean

    var goods_id = ""

    private lateinit var bannerAdapter: ExampleBannerAdapter

    /**
     * Rebuilt on each detail load from picturesFileList in the same order the banner receives, so
     * a tapped banner index i points at the matching entry here when MedioVideoPicActivity opens.
     */
    var medioPicList = arrayListOf<VideoBannerItem>()

    val mHashMap: HashMap<String, Any> = HashMap()
    var bannerList = arrayListOf<ShopDetailResponse.DataBean>()

    private var shareDialog: ShareDialog? = null

    val data: ArrayList<CommodityProjectItemBean<Any>> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_example_details_layout)
        setTitleName("")

        // The share button reads mBean, which is set only after the first detail response with
        // non-null data; tapping it earlier does nothing.
        setRightButton(R.mipmap.point_share_logo) {
            if (!::mBean.isInitialized) return@setRightButton
            object : ChooseProductDialog(context, mBean) {
                override fun onAffirm(clientsID: ChooseProductItem) {
                }
            }.show()
        }

        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        // initView must run before initService and initData so the adapter exists when either
        // response lands; touching the lateinit adapter earlier would throw.
        initView()

        initData()
        initRefresh()
        initService()
    }

    /**
     * Loads related rows for the same id and keeps only the first two, e.g. five returned rows
     * show two. A missing id extra or a null apiInterface skips the request silently, and a
     * failure leaves the list empty.
     */
    private fun initService() {
        intent.getStringExtra("id")?.let {

            StarHttpMethod.apiInterface?.relation(it)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<CallServiceResponse>() {
                    override fun successResult(result: CallServiceResponse) {
                        if (result.code == "200" ) {

                            mAddNewProductAdapter.setNewData(result.rows.take(2))
                        }
                    }

                    override fun failResult(failMsg: String) {

                    }
                })
        }

    }

    /**
     * Load-more is switched off on the layout, so pull-to-refresh is the path that reloads the
     * detail here.
     */
    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {
            initData()
            // The refresh is finished when the response or the failure arrives.
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener {
            val startTime = System.currentTimeMillis()
            initData()
            val time = (System.currentTimeMillis() - startTime).toInt()
            it.finishLoadMore(if (time > 1000) time else 1000)
        }
    }

    /**
     * Fetches the detail and repaints every detail view from it, so it serves as the first load
     * and as the reload after a refresh or a like. The refresh spinner is stopped first on both
     * the success and failure paths.
     */
    private fun initData() {
        intent.getStringExtra("id")?.let {
            StarHttpMethod.apiInterface?.getExampleDetail(it)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<ExampleDetailResponse>() {
                override fun successResult(result: ExampleDetailResponse) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                    // A code other than "200" only stops the refresh: the old content stays on
                    // screen and the activity stays open.
                    if (result.code == "200" ) {
                        if(result.data!=null){
                            // Clearing before refilling keeps repeated reloads from appending
                            // duplicates; medioPicList is refilled below from the new pictures.
                            bannerList.clear()
                            medioPicList.clear()
                            mBean = result.data
                            findViewById<TextView>(R.id.goods_yuan_price_tv).text =
                                "¥" + result.data.price
                            findViewById<TextView>(R.id.goods_details_prices_tv).text =
                                result.data.name.toString()
                            findViewById<TextView>(R.id.goods_price_tv).text =
                                SpannableDetailUtils.getSpannableStringBuilder(context, "示例坊已为${result.data.countServices}名客户提供定制服务", 22)
                            findViewById<TextView>(R.id.tv_isLike_num).text =
                                result.data.likes.toString()
                            findViewById<TextView>(R.id.day_time_tv).text =
                                "${result.data.startTime}至${result.data.limitTime}"
                            // chargeType 0 and 1 pick two fixed labels; any other value, e.g. 2 or
                            // -1, falls to the third label.
                            when (result.data.chargeType) {
                                0 -> findViewById<TextView>(R.id.day_pay_tv).text = "全款"
                                1 -> findViewById<TextView>(R.id.day_pay_tv).text = "定金+尾款"
                                else -> findViewById<TextView>(R.id.day_pay_tv).text = "其他"
                            }
                            // isLikes acts as a flag: exactly 0 gives the outline heart and grey
                            // count, any other value gives the red heart and red count.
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
                            //富文本内容
                            findViewById<TextView>(R.id.goods_details_des_tv).text = Html.fromHtml(result.data.customServiceTips)
                            //详情富文本
                            findViewById<FrameLayout>(R.id.goods_details_url_tv).removeAllViews()
                            // The container is emptied and a new WebView built on every load, so a
                            // reload shows one description view rather than stacking them.
                            val webDetail = WebView(this@ExampleDetailsActivity);

                            // Wide viewport with overview mode scales the page to the view width,
                            // and SINGLE_COLUMN layout narrows content to that width; JavaScript
                            // is enabled for the loaded HTML.
                            webDetail.settings.apply {
                                javaScriptEnabled = true
                                useWideViewPort = true //自适应屏幕
                                loadWithOverviewMode = true
                                builtInZoomControls = false //缩放控件
                                textSize = WebSettings.TextSize.LARGEST
                                defaultFontSize = 23
                                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                                displayZoomControls = false
                            }
                            // A plain WebViewClient makes link clicks load inside this WebView
                            // instead of being handed to another app.
                            webDetail.webViewClient = WebViewClient()

                            // The description goes in as an HTML string with a null base URL, so
                            // relative links or image paths in it have no page address to resolve
                            // against.
                            webDetail.loadDataWithBaseURL(null, "${HtmlUtils.getNewContent(result.data.description)}", "text/html", "UTF-8", null)
                            findViewById<FrameLayout>(R.id.goods_details_url_tv).addView(webDetail)
                            if (result.data.picturesFileList.size > 0) {
                                for (medioItem in result.data.picturesFileList) {
                                    medioPicList.add(
                                        VideoBannerItem().apply {
                                            img_url = medioItem.picture
                                        })
                                }
                            }
                            // The banner gets the raw picture list, while medioPicList carries the
                            // same pictures as VideoBannerItem entries for the full-screen viewer.
                            setBannerData(result.data.picturesFileList)

                            // Team members go into a horizontal strip; its click callback is
                            // empty, so tapping a member does nothing on this screen.
                            val examTabAdapter = ExampleTabAdapter(result.data.teamMembers, object :
                                ExampleTabAdapter.RechargeClickListener {
                                override fun itemClick(bean: CustomerAnListResponse.RowsBean.TeamMembersBean?, type: String?) {

                                }
                            })
                            findViewById<RecyclerView>(R.id.rv_hot).setLayoutManager(LinearLayoutManager(this@ExampleDetailsActivity, LinearLayoutManager.HORIZONTAL, false))
                            findViewById<RecyclerView>(R.id.rv_hot).setAdapter(examTabAdapter)
                        }else{
                            // A "200" response without data is handled like a failure: a toast,
                            // then the screen closes.
                            MToastUtil.show(getView(), "出错啦")
                            finish()
                        }
                    }
                }

                // Any failed detail request, including one started by pull-to-refresh or by a
                // successful like, closes the activity after the toast.
                override fun failResult(failMsg: String) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                    MToastUtil.show(getView(), "出错啦")
                    finish()
                }
            })
        }
    }

    fun initView() {

        mAddNewProductAdapter = AddNewProductAdapter(arrayListOf(),this)
        findViewById<RecyclerView>(R.id.rv_benefits).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_benefits).adapter = mAddNewProductAdapter
        // getItem with !! expects the position to map to a row; only the send_code_getVerification
        // child has an action.
        mAddNewProductAdapter.setOnItemChildClickListener { adapter, view, position ->


            val item = mAddNewProductAdapter.getItem(position)!!

            when (view?.id) {

                R.id.send_code_getVerification -> {

                    var hashMap: HashMap<String, Any> = hashMapOf()
                    hashMap["userId"] = item.userId
                    // The tap is ignored until mBean is loaded, because the related list can arrive
                    // before the detail.
                    if (!::mBean.isInitialized) return@setOnItemChildClickListener
                    hashMap["relationId"] = mBean.id

                    // Reports the contact with userId and relationId first; the chat opens only on
                    // success, so a failed report leaves the count unchanged and no chat opens.
                    StarHttpMethod.apiInterface?.relationEditNum(hashMap)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                            override fun successResult(t: BaseResponseModel) {

                                // A one-to-one conversation (V2TIM_C2C) addressed to the row's
                                // userId and titled with its nickName.
                                val info = ChatInfo().apply {
                                    this.type = V2TIMConversation.V2TIM_C2C

                                    this.id =item.userId  // 设置对方的 UserID
                                    this.chatName =item.nickName
                                }

                                ClassicSearchUtils.startChatActivity(info)

                                // The count is raised locally, e.g. 4 becomes 5, and the whole
                                // list redrawn; it is not fetched again, since initService runs
                                // only from onCreate.
                                item.receptionNum = item.receptionNum+1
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
     * Every branch reads mBean, so the guard drops all taps before the first successful detail
     * load. The heart icon and the count text trigger the same like request.
     */
    fun onclick(view: View) {
        if (!::mBean.isInitialized) return
        when (view.id) {
            R.id.iv_isLike -> {
                initLike()
            }
            R.id.tv_isLike_num -> {
                initLike()
            }
            R.id.iv_QR_code -> {
                object : ChooseProductDialog(context, mBean) {
                    override fun onAffirm(clientsID: ChooseProductItem) {
                    }
                }.show()
            }
            // Opens CallServiceActivity through startVerifyActivity, with source, type "3" and the
            // example id as extras on the intent.
            R.id.iv_serve -> {
                startVerifyActivity(
                    CallServiceActivity::class.java,
                    intent.putExtra("source", "案例详情").putExtra("type", "3")
                        .putExtra("id", mBean.id)
                )

            }
            // Opens PreviewProductSummaryActivity with a fresh Intent carrying source, type "5"
            // and the example id.
            R.id.tv_isLike_all ->{
                startVerifyActivity(
                    PreviewProductSummaryActivity::class.java,
                    Intent().putExtra("source", "作品详情").putExtra("type", "5").putExtra("id", mBean.id)
                )
            }
        }
    }

    /**
     * Sends a like for mBean.id and, on a "200" reply, reloads the whole detail, so the heart icon
     * and count come from the server rather than being toggled locally. A failure only shows the
     * server message and changes nothing else.
     */
    private fun initLike() {
        StarHttpMethod.apiInterface?.getExampleLike(mBean.id)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                override fun successResult(result: BaseResponseModel) {
                    if (result.code == "200") {
                        initData()
                    }
                }

                override fun failResult(failMsg: String) {
                    ToastUtil.makeText(this@ExampleDetailsActivity, failMsg)

                }

            })
    }

    /*
    * banner图数据
    * */
    @SuppressLint("SetTextI18n")
    private fun setBannerData(pictureList: List<ExampleDetailResponse.DataBean.PicturesFileListBean>) {

        // Registers this activity as the banner's lifecycle owner so the banner follows the
        // screen's lifecycle events.
        findViewById<com.youth.banner.Banner<ExampleDetailResponse.DataBean.PicturesFileListBean, ExampleBannerAdapter>>(R.id.goods_details_banner).addBannerLifecycleObserver(this);//添加生命周期观察者
        bannerAdapter = ExampleBannerAdapter(context, pictureList)
        findViewById<com.youth.banner.Banner<ExampleDetailResponse.DataBean.PicturesFileListBean, ExampleBannerAdapter>>(R.id.goods_details_banner)
            .setAdapter(bannerAdapter)
        // An empty list hides the indicator with INVISIBLE, so it keeps its space; otherwise it
        // starts on page one, e.g. "1/4" for four pictures.
        if (pictureList.isEmpty()) {
            findViewById<TextView>(R.id.goods_indicator_tv).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.goods_indicator_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.goods_indicator_tv).text =
                String.format("%s/%s", "1", "" + pictureList.size)
        }

        findViewById<com.youth.banner.Banner<ExampleDetailResponse.DataBean.PicturesFileListBean, ExampleBannerAdapter>>(R.id.goods_details_banner).addOnPageChangeListener(object :
            com.youth.banner.listener.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Runs on every scroll-state change, so the Jzvd player is called whenever a swipe
                // starts or settles, not only when a new page is chosen.
                Jzvd.goOnPlayOnPause()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // position is zero-based, so selecting the third of four pictures shows "3/4".
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.goods_indicator_tv).text =
                    String.format("%s/%s", "${position + 1}", "" + pictureList.size)
            }
        })

        // The tapped index i opens the full-screen viewer at the same position in medioPicList.
        findViewById<com.youth.banner.Banner<ExampleDetailResponse.DataBean.PicturesFileListBean, ExampleBannerAdapter>>(R.id.goods_details_banner).setOnBannerListener { _, i ->
            MedioVideoPicActivity.launchActivity(context, medioPicList, i)
        }
    }



    /**
     * 适配Html网页
     */
    private fun imgReset(webView: WebView) {
        webView.loadUrl(
            "javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img');" +
                    "for(var i=0;i<objs.length;i++)" +
                    "{" +
                    "var img=objs[i];" +
                    "img.style.maxWidth = '100%';img.style.height = 'auto';" +
                    "}" +
                    "})()"
        )

    }

    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

}
