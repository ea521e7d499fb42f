/*
 * Loads a banner and two lists from the network into one screen, and sends taps on them to other
 * activities. onViewCreated registers with EventBus and builds the views and listeners. onResume,
 * pull-to-refresh and any MyLoginEvent call initData, which starts three independent requests
 * whose replies arrive on the main thread. Only the banner reply switches between the empty-state
 * frame and the content, and only it ends the refresh. Most taps first check for a stored token;
 * when it is empty they post MyLoginEvent(7) instead of opening a screen, and this fragment
 * receives that event too and reloads.
 */
package com.welretra.wuhan.jade.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ExampleDetailsActivity
import com.welretra.wuhan.jade.activity.MedioVideoPicActivity
import com.welretra.wuhan.jade.activity.MoreThemsActivity
import com.welretra.wuhan.jade.activity.WebActivity
import com.welretra.wuhan.jade.activity.WorksListActivity
import com.welretra.wuhan.jade.activity.mine.ArtisanCaseListActivity
import com.welretra.wuhan.jade.adapter.basequick.HomeContentListAdapter
import com.welretra.wuhan.jade.adapter.ding.CustomMadeAdapter
import com.welretra.wuhan.jade.adapter.ding.CustomerBannerAdapter
import com.welretra.wuhan.jade.adapter.home.CustomerHorAdapter
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.BannerListResponse
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.welretra.wuhan.jade.network.bean.JewelleryListResponse
import com.welretra.wuhan.jade.utils.ConverUtils
import com.welretra.wuhan.jade.utils.PropertyUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.fenrilio.helper.fragment.AppV4Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements View.OnClickListener so that one onClick handles the four header views registered in
 * initListener.
 */
class CustomMadeFragment : AppV4Fragment(), View.OnClickListener {

    private lateinit var homeIconAdapter: CustomMadeAdapter
    private lateinit var customerHorAdapter: CustomerHorAdapter
    private lateinit var bannerAdapter: CustomerBannerAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    lateinit var mListAdapter: HomeContentListAdapter
    var stauts = 1
    /**
     * Holds one VideoBannerItem per banner picture, in banner order, so a banner position points
     * to the same picture here when the viewer opens; it is cleared before each refill.
     */
    var medioPicList: ArrayList<VideoBannerItem> =
        ArrayList<VideoBannerItem>()

    /**
     * Registration happens here, once the view exists, and unregistration happens in onDestroyView. A
     * login event can therefore call initData, which reads the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // initView must finish before initData runs, because the adapters that initData fills are
        // lateinit; onResume comes after onViewCreated, so the first load finds them set.
        initView()
        initListener()
    }

    /**
     * Requests the banner rows and ends the pull-to-refresh on success and on failure, so this
     * request alone decides when the refresh indicator stops.
     */
    private fun initBanner() {
        val params: HashMap<String, Any> = HashMap()
        params["adType"] = 6
        StarHttpMethod.apiInterface
            ?.queryListByCondition(params)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<BannerListResponse>() {
                override fun successResult(result: BannerListResponse) {
                    // The reply can arrive after the view is destroyed, for example when the user
                    // leaves during a request; without this check requireView would throw
                    // IllegalStateException.
                    if (view == null) return
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    // Only a 200 code with at least one row rebuilds the banner, and only the
                    // first row's pictures are used; a non-200 or empty reply leaves the banner
                    // and the visibility of both panels unchanged.
                    if (result.code == "200" && result.rows.size > 0) {
                        Log.e(
                            "===1111",
                            result.rows[0].pictureList.firstOrNull()?.picture ?: ""
                        )
                        // Clearing first keeps medioPicList aligned with the new banner; since
                        // initData runs on every resume, appending alone would add the same
                        // pictures again each time.
                        medioPicList.clear()
                        setBannerData(result.rows[0].pictureList)
                        requireView().findViewById<FrameLayout>(R.id.empty_data_framelayout)
                            .setVisibility(View.GONE)
                        requireView().findViewById<LinearLayout>(R.id.ll_content)
                            .setVisibility(View.VISIBLE)
                    }
                }

                override fun failResult(failMsg: String) {
                    if (view == null) return
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    // A failure message containing this marker text shows the empty-state frame
                    // with a login prompt and hides the content; any other failure shows the
                    // content with whatever it already held.
                    if (failMsg.contains("令牌")) {
                        requireView().findViewById<FrameLayout>(R.id.empty_data_framelayout)
                            .setVisibility(
                                View.VISIBLE
                            )
                        requireView().findViewById<ImageView>(R.id.empty_data_message_img)
                            .setImageResource(R.mipmap.lfile_emptyimg)
                        requireView().findViewById<LinearLayout>(R.id.ll_content)
                            .setVisibility(View.GONE)
                        requireView().findViewById<TextView>(R.id.empty_data_message_tv)
                            .setText("登录开启匠艺传奇")
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.empty_data_framelayout)
                            .setVisibility(View.GONE)
                        requireView().findViewById<LinearLayout>(R.id.ll_content)
                            .setVisibility(View.VISIBLE)
                    }
                }
            })
    }

    private fun initData() {
        initBanner()
        // This request and the next one run independently of the banner request; neither checks
        // the view, ends the refresh or reacts to failure, so a failed call keeps the previous
        // rows.
        StarHttpMethod.apiInterface
            ?.getJewellery()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<JewelleryListResponse>() {
                override fun successResult(result: JewelleryListResponse) {
                    if (result.code == "200") {
                        // setNewData replaces the adapter's rows instead of appending, so repeated
                        // loads do not duplicate items.
                        homeIconAdapter.setNewData(result.rows)
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
        StarHttpMethod.apiInterface
            ?.getExampleList(10)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<CustomerAnListResponse>() {
                override fun successResult(result: CustomerAnListResponse) {
                    if (result.code == "200") {
                        customerHorAdapter.setNewData(result.rows)
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    private fun initView() {
        ConverUtils.setStatusBarHeight(
            requireView().findViewById(R.id.v_status_bar),
            PropertyUtils.getStatusBarHeight(activity)
        )
        emptyView =
            LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<View>(R.id.empty_data_message_tv) as TextView?
        emptyImg = emptyView?.findViewById<View>(R.id.empty_data_message_img) as ImageView?
        homeIconAdapter = CustomMadeAdapter(ArrayList())
        // Two columns laid out vertically, so items fill row by row.
        requireView().findViewById<RecyclerView>(R.id.rv_home_icon)
            .setLayoutManager(
                GridLayoutManager(
                    context,
                    2,
                    GridLayoutManager.VERTICAL,
                    false
                )
            )
        requireView().findViewById<RecyclerView>(R.id.rv_home_icon)
            .setAdapter(homeIconAdapter)
        customerHorAdapter = CustomerHorAdapter(
            ArrayList(),
            object : CustomerHorAdapter.RechargeClickListener {
                // Opens the details screen with the tapped row's id only when a token is stored;
                // otherwise it asks for login through the event bus.
                override fun itemClick(bean: CustomerAnListResponse.RowsBean, type: String) {
                    if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                        startVerifyActivity(
                            ExampleDetailsActivity::class.java,
                            Intent().putExtra("id", bean.id)
                        )
                    } else {
                        EventBus.getDefault().post(MyLoginEvent(7))
                    }
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rv_bottom_icon)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.rv_bottom_icon)
            .setAdapter(customerHorAdapter)

        homeIconAdapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>?, view1: View?, i: Int ->
            val bean = homeIconAdapter.getItem(i)!!
            if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                // Both id and type are put as strings, so the receiving activity has to read them
                // as string extras.
                startVerifyActivity(
                    MoreThemsActivity::class.java,
                    Intent().putExtra("id", bean.id.toString())
                        .putExtra("type", bean.type.toString() + "")
                )
            } else {
                EventBus.getDefault().post(MyLoginEvent(7))
            }
        }
    }

    /**
     * 设置轮播数据
     * @param banner 轮播数据
     */
    private fun setBannerData(banner: List<BannerListResponse.RowsBean.PictureListBean>) {
        // Each picture becomes a VideoBannerItem that carries only its picture URL, appended in
        // order; an empty list adds nothing, but the banner adapter is still replaced below.
        if (banner.size > 0) {
            for (bean in banner) {
                val medioPic: VideoBannerItem =
                    VideoBannerItem()
                medioPic.img_url = bean.picture
                medioPicList.add(medioPic)
            }
        }
        // A new adapter is built on every successful load, so the banner shows the latest picture
        // list.
        bannerAdapter = CustomerBannerAdapter(context, banner)
        requireView().findViewById<Banner<BannerListResponse.RowsBean.PictureListBean, CustomerBannerAdapter>>(R.id.topBanner)
            .addBannerLifecycleObserver(viewLifecycleOwner)
        requireView().findViewById<Banner<BannerListResponse.RowsBean.PictureListBean, CustomerBannerAdapter>>(R.id.topBanner)
            .setIndicator(RectangleIndicator(activity))
        requireView().findViewById<Banner<BannerListResponse.RowsBean.PictureListBean, CustomerBannerAdapter>>(R.id.topBanner).setAdapter(bannerAdapter)
        requireView().findViewById<Banner<BannerListResponse.RowsBean.PictureListBean, CustomerBannerAdapter>>(R.id.topBanner)
            .setOnBannerListener { data, position ->
                val bannerDetailsBean = banner[position]
                // The viewer gets the whole medioPicList and the tapped position. This lines up
                // because the list was rebuilt from the same pictures in the same order: tapping
                // the third banner page passes position 2 and the third picture.
                MedioVideoPicActivity.launchActivity(context, medioPicList, position)
            }
    }

    private fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.des_title_tv).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.zhu_title_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.yi_title_tv).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.details_title_tv).setOnClickListener(this)
        // Load-more is turned off, so only pull-to-refresh starts a reload through this layout.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener { refreshLayout ->
                initData()
                // The requests answer later on the main thread; the banner reply or failure
                // finishes the refresh.
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener { refreshLayout ->
                val begin = System.currentTimeMillis()
                initData()
                // initData only subscribes and returns quickly, so the load-more indicator closes
                // after at least 1000 ms: 5 ms elapsed gives finishLoadMore(1000), while 1500 ms
                // gives finishLoadMore(1500).
                val delay = (System.currentTimeMillis() - begin).toInt()
                refreshLayout.finishLoadMore(if (delay <= 1000) 1000 else delay)
            }
    }

    /**
     * Three of the header views open their screens only when a token is stored and otherwise post
     * MyLoginEvent(7); the description view opens a web page with no login check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.yi_title_tv -> {
                if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                    startVerifyActivity(ArtisanCaseListActivity::class.java)
                } else {
                    EventBus.getDefault().post(
                        MyLoginEvent(7)
                    )
                }
            }
            R.id.des_title_tv -> {
                if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                    startVerifyActivity(WorksListActivity::class.java)
                } else {
                    EventBus.getDefault().post(
                        MyLoginEvent(7)
                    )
                }
            }
            R.id.zhu_title_tv -> {
                if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                    startVerifyActivity(MoreThemsActivity::class.java)
                } else {
                    EventBus.getDefault().post(
                        MyLoginEvent(7)
                    )
                }
            }
            R.id.details_title_tv -> {
                // Opens a fixed page under a fixed title in WebActivity.
                WebActivity.launchActivity(
                    context,
                    "珠宝定制介绍",
                    "https://mall.example/gateway-api/goods-api/static/note/jewelryNote.html"
                )
            }
        }
    }


    override fun layoutId(): Int {
        return R.layout.fragment_customer_made_layout
    }

    override fun onResume() {
        super.onResume()
        // Reloads all three sections each time the fragment resumes, for example when the user
        // comes back from a detail screen.
        initData()
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated. Events stop reaching a
        // fragment without a view, and a recreated view can register again without EventBus
        // rejecting a second registration.
        super.onDestroyView()
        // 关闭事件
        EventBus.getDefault().unregister(this)
    }

    /**
     * With the default posting thread mode this runs on the thread that posted the event. Every
     * MyLoginEvent, whatever its value, reloads the data, including the ones this fragment posts
     * itself when a tap finds no token.
     */
    @Subscribe
    fun getAddressEvent(event: MyLoginEvent) {
        initData()
    }
}
