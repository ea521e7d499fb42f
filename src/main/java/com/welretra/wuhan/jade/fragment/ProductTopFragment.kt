/*
 * Builds a product home screen out of several separate network lists: a banner carousel, a grid of
 * category icons, a horizontal list of new-user goods and a row of promotion plans. All four
 * requests go out together from getListData, both when the view is first created and on
 * pull-to-refresh, and each reply fills its own adapter on the main thread. Picking a plan starts
 * a one-second countdown and loads that plan's goods into a further list. Taps on goods,
 * categories or the join button first check the saved token and post MyLoginEvent(7) when it is
 * empty; this fragment also listens for MyLoginEvent and reloads everything once a token is
 * present.
 */
package com.welretra.wuhan.jade.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.DDMainActivity
import com.welretra.wuhan.jade.activity.MedioVideoPicActivity
import com.welretra.wuhan.jade.activity.ShopDetailsActivity
import com.welretra.wuhan.jade.adapter.basequick.FeedbackTabAdapter
import com.welretra.wuhan.jade.adapter.basequick.HomeSearchAdapter
import com.welretra.wuhan.jade.adapter.basequick.InventoryCheersListAdapter
import com.welretra.wuhan.jade.adapter.ding.CustomerBannerAdapter
import com.welretra.wuhan.jade.adapter.home.ShopIndexListAdapter
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.BannerListResponse
import com.welretra.wuhan.jade.network.bean.CategaryListResponse
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.NewPeopleResponse
import com.welretra.wuhan.jade.network.bean.NewPlanResponse
import com.welretra.wuhan.jade.network.bean.ShopPlanResponseList
import com.welretra.wuhan.jade.utils.DateTimeUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProductTopFragment : AppV4Fragment(), View.OnClickListener{
    private lateinit var bannerAdapter: CustomerBannerAdapter
    lateinit var mListAdapter: HomeSearchAdapter
    private lateinit var homeIconAdapter: ShopIndexListAdapter
    lateinit var mInventoryCheersListAdapter: InventoryCheersListAdapter

    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private var emptyView: View? = null
    /**
     * Shared request map, reused by initShopClass and the add-to-cart tap; each caller clears it
     * first and passes a HashMap copy to the API, so a later clear cannot change a request already
     * handed off.
     */
    private val mHashMap: HashMap<String, Any> = HashMap()
    private var current = 1
    private lateinit var mFeedbackTabAdapter: FeedbackTabAdapter
    /**
     * One VideoBannerItem per banner picture, in the same order as the banner adapter's data, so a
     * banner position indexes straight into this list when the viewer is launched.
     */
    var medioPicList: ArrayList<VideoBannerItem> = ArrayList()
    /**
     * Holds the running plan countdown so that it can be cancelled when another plan is picked or
     * the fragment is destroyed.
     */
    private var limitDisposable: Disposable? = null

    override fun layoutId(): Int {
        return R.layout.fragment_product_top
    }

    /**
     * Registration is guarded because registering the same subscriber twice with EventBus throws;
     * it is undone in onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initView must run first: it creates the adapters that the request callbacks and
        // initListener use, and touching a lateinit adapter before that throws.
        initView()
        getListData(true, 0)
        initListener()
    }

    /**
     * Fires the banner, category, new-user goods and plan requests at once, with no ordering
     * between their replies; the two parameters do not change what is sent.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        initBanner()
        initShopClass()
        initNewPeople()
        initTabListener()
    }

    private fun initShopClass() {
        // Reset before filling so that keys left over from an add-to-cart request (goodsId,
        // useChannel) are not sent with the category query.
        mHashMap.clear()
        current = 1
        mHashMap["pageNum"] = 1
        mHashMap["parentId"] = 0
        mHashMap["pageSize"] = 10
        mHashMap["isFilterAll"] = 0

        StarHttpMethod.apiInterface
            ?.getCategoryList(HashMap(mHashMap))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<CategaryListResponse>() {
                override fun successResult(result: CategaryListResponse) {
                    // Replies with any code other than "200", and failures, leave the grid as it
                    // was.
                    if (result.code == "200") {
                        homeIconAdapter.setNewData(result.rows)
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    private fun initNewPeople() {
        StarHttpMethod.apiInterface
            ?.newuUserGoods()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<NewPeopleResponse>() {
                override fun successResult(result: NewPeopleResponse) {
                    // The reply can arrive after the fragment's view is gone; requireView would
                    // then throw, so the callback stops here.
                    if (this@ProductTopFragment.view == null) return
                    // This reply, not the others, is what closes the pull-to-refresh header, on
                    // success here and on failure below.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    if (result.code == "200") {
                        // With no rows the whole section and its title are hidden; with rows, the
                        // first row's promotionDesc is used as the section title.
                        if (result.rows.size>0){
                            requireView().findViewById<TextView>(R.id.tv_Product_Name).text= result.rows[0].promotionDesc
                            requireView().findViewById<TextView>(R.id.tv_Product_Name).isVisible= true
                            requireView().findViewById<LinearLayout>(R.id.one_Lin_3).isVisible= true
                            mListAdapter.setNewData(result.rows)
                        }else{
                            requireView().findViewById<LinearLayout>(R.id.one_Lin_3).isVisible= false
                            requireView().findViewById<TextView>(R.id.tv_Product_Name).isVisible= false
                        }
                    }
                }

                override fun failResult(failMsg: String) {
                    // Uses the nullable view lookup because the view may already be destroyed when
                    // the error arrives.
                    view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
                }
            })
    }

    //获取库存欢乐推广
    private fun getPromotionDesc(planId: String) {
        // Loads the goods of one promotion plan; the id comes from the plan tapped in the plan
        // row.
        StarHttpMethod.apiInterface
            ?.getInfoForApp(planId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<ShopPlanResponseList>() {
                override fun successResult(result: ShopPlanResponseList) {
                    if (this@ProductTopFragment.view == null) return
                    if (result.code == "200") {
                        // Fills the plan description and replaces the plan goods list together, so
                        // both always show the same plan.
                        requireView().findViewById<TextView>(R.id.promotionDesc).text=result.data.promotionDesc
                        mInventoryCheersListAdapter.setNewData(result.data.goodsInfoList)
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        // The empty-state view is inflated without a parent and its text set here; nothing in this
        // class attaches it to an adapter.
        emptyView = layoutInflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.noData)
        emptyImg = emptyView?.findViewById(R.id.iv_no_data)
        emptyTv?.setText(resources.getString(R.string.no_product_portfolio))
        mListAdapter = HomeSearchAdapter(ArrayList())

        requireView().findViewById<RecyclerView>(R.id.base_recyclerView)!!.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        requireView().findViewById<RecyclerView>(R.id.base_recyclerView)!!.adapter = mListAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // The requests are asynchronous; the refresh header closes when the product list
            // (newuUserGoods) reply or failure arrives.
            getListData(false, 0)
        }

        // Load-more is disabled just above, so this only matters if it is enabled again.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            // The requests are asynchronous, so the measured time covers only sending them and is
            // normally far below a second; the delay passed to finishLoadMore is then raised to
            // 1000 ms.
            var time = (System.currentTimeMillis() - startTime).toInt()
            if (time <= 1000) {
                time = 1000
            }
            it.finishLoadMore(time)
        }

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            var rowsBean = adapter.getItem(position) as NewPeopleResponse.RowsBean
            when (view.id) {
                R.id.content_Yl ->{
                    // A logged-out tap posts MyLoginEvent(7) instead of opening the goods detail;
                    // type "2" marks new-user goods for ShopDetailsActivity.
                    if(TextUtils.isEmpty(BaseApplication.basePreferences.getToken())){
                        EventBus.getDefault().post(MyLoginEvent(7))

                    }else{
                        startVerifyActivity(
                            ShopDetailsActivity::class.java, Intent()
                                .putExtra("id",rowsBean.goodsInfoExtend.id)
                                .putExtra("type", "2")
                        )
                    }

                }
                R.id.rv_label -> {//加入购物车
                    if(TextUtils.isEmpty(BaseApplication.basePreferences.getToken())){
                        EventBus.getDefault().post(MyLoginEvent(7))
                        return@setOnItemChildClickListener
                    }
                    mHashMap.clear()
                    mHashMap["goodsId"] = rowsBean.goodsInfoExtend.id
                    mHashMap["useChannel"] = 1
                    // Toasts anchor on the tapped child view; on success a toast appears only when
                    // the code is "200", while any failure shows the failure message.
                    StarHttpMethod.apiInterface
                        ?.postShoppingItem(HashMap(mHashMap))
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse>() {
                            override fun successResult(result: ContentDetailResponse) {
                                if(result.code=="200"){
                                    MToastUtil.show(view, "加入购物车成功")
                                }
                            }

                            override fun failResult(failMsg: String) {
                                MToastUtil.show(view, failMsg)
                            }
                        })
                }
            }
        }

        homeIconAdapter = ShopIndexListAdapter(ArrayList(),
            object : ShopIndexListAdapter.RechargeClickListener {
                // The int the adapter passes as type is what DDMainActivity gets as its "id"
                // extra, as a string; the bean is not used.
                override fun itemClick(bean: CategaryListResponse.RowsBean, type: Int) {
                    if(TextUtils.isEmpty(BaseApplication.basePreferences.getToken())){
                        EventBus.getDefault().post(MyLoginEvent(7))
                        return
                    }
                    startVerifyActivity(
                        DDMainActivity::class.java,
                        Intent().putExtra("id", type.toString())
                    )
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rv_home_icon).layoutManager =
            GridLayoutManager(context,     4, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_home_icon).adapter = homeIconAdapter

        mInventoryCheersListAdapter = InventoryCheersListAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.kkknj)!!.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.kkknj)!!.adapter = mInventoryCheersListAdapter

        // Handled in onClick, which opens DDMainActivity without extras for a logged-in user.
        requireView().findViewById<LinearLayout>(R.id.join_in)!!.setOnClickListener(this)

//计划
        mFeedbackTabAdapter = FeedbackTabAdapter(
            ArrayList(),
            object : FeedbackTabAdapter.RechargeClickListener {
                override fun itemClick(bean: NewPlanResponse.DataBean, type: Int) {
                    // Stops the previous plan's timer so that two countdowns never write to the
                    // same TextView.
                    if(limitDisposable!=null){
                        limitDisposable!!.dispose()
                    }
                    //设置倒计时
                    setLitmitCutdownTime(bean.deadline / 1000,requireView().findViewById<TextView>(R.id.login_again_to_getVerification))
                    getPromotionDesc(bean.id)
                }
            })

        requireView().findViewById<RecyclerView>(R.id.plan_recyclerView)!!.layoutManager =
            LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        requireView().findViewById<RecyclerView>(R.id.plan_recyclerView)!!.adapter = mFeedbackTabAdapter
    }
    override fun onClick(v: View?) {
        var id = v?.id
        when (id) {
            R.id.join_in ->{
                if(!TextUtils.isEmpty(BaseApplication.basePreferences.getToken())){
                    startVerifyActivity(
                        DDMainActivity::class.java
                    )
                }else{
                    EventBus.getDefault().post(MyLoginEvent(7))
                }
            }
        }
    }
    private fun initListener() {
        mInventoryCheersListAdapter.setOnItemChildClickListener { adapter, view, position ->
            var rowsBean = adapter.getItem(position) as ShopPlanResponseList.DataBean.GoodsInfoListBean
            when (view.id) {
                R.id.ll_inventory_cheers-> {//库存欢乐
                    if(TextUtils.isEmpty(BaseApplication.basePreferences.getToken())){
                        EventBus.getDefault().post(MyLoginEvent(7))
                        return@setOnItemChildClickListener
                    }
                    startVerifyActivity(
                        ShopDetailsActivity::class.java, Intent()
                            .putExtra("id",rowsBean.id)
                            .putExtra("type", "3")
                    )
                }
            }
        }
    }

    //获取首页轮播数据
    @SuppressLint("CheckResult")
    private fun initBanner() {
        // A local map shadows the shared field, so this request never clears or alters the map
        // that initShopClass or the cart tap are using.
        val mHashMap: HashMap<String, Any> = HashMap()
        mHashMap["adType"] = 3
        StarHttpMethod.apiInterface
            ?.queryListByCondition(mHashMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<BannerListResponse>() {
                override fun successResult(result: BannerListResponse) {
                    if (this@ProductTopFragment.view == null) return
                    // Only the first row's picture list is shown; an empty row list or a non-"200"
                    // code leaves the current banner in place.
                    if (result.code == "200" && result.rows.size > 0) {
                        Log.e("===1111", result.rows.get(0).pictureList.firstOrNull()?.picture ?: "")
                        // Cleared right before setBannerData rebuilds it, so a refresh does not
                        // append a second copy of the pictures.
                        medioPicList.clear()
                        setBannerData(result.rows.get(0).pictureList)
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    //设置banner数据
    private fun setBannerData(banner: List<BannerListResponse.RowsBean.PictureListBean>) {
        // Builds the viewer list from the same list handed to the banner adapter, keeping
        // positions aligned, e.g. picture 2 of the banner opens the viewer at medioPicList[2].
        if (!banner.isEmpty()) {
            banner.forEach {
                val videoBannerItem = VideoBannerItem()
                videoBannerItem.img_url = it.picture
                medioPicList.add(videoBannerItem)
            }
        }

        bannerAdapter = CustomerBannerAdapter(context, banner)
        // Lets the banner library follow the view lifecycle for its autoplay; a new adapter and
        // indicator are set on every successful reply.
        requireView().findViewById<Banner<Any, BannerAdapter<Any, *>>>(R.id.topBanner).addBannerLifecycleObserver(viewLifecycleOwner)
        requireView().findViewById<Banner<Any, BannerAdapter<Any, *>>>(R.id.topBanner).setIndicator(RectangleIndicator(activity))
        requireView().findViewById<Banner<Any, BannerAdapter<Any, *>>>(R.id.topBanner).setAdapter(bannerAdapter as BannerAdapter<Any, *>)
        //点击
        requireView().findViewById<Banner<Any, BannerAdapter<Any, *>>>(R.id.topBanner).setOnBannerListener(OnBannerListener<Any> { data, position ->
            MedioVideoPicActivity.launchActivity(
                context,
                medioPicList,
                position
            )
        })
    }
    private fun initTabListener() {
        StarHttpMethod.apiInterface
            ?.promotionplanList()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<NewPlanResponse>() {
                override fun successResult(result: NewPlanResponse) {
                    if (this@ProductTopFragment.view == null) return
                    if (result.code == "200") {
                        // The plan section is shown only when the reply has at least one plan, and
                        // hidden when data is null or empty.
                        if(result.data!=null && result.data.size > 0){
                            mFeedbackTabAdapter.setNewData(result.getData())
                            requireView().findViewById<LinearLayout>(R.id.one_Lin_2).isVisible= true
                        }else{
                            requireView().findViewById<LinearLayout>(R.id.one_Lin_2).isVisible=false
                            }

                        Log.e("======", result.code.toString())
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }
    //设置抢价的限时购剩余时间
    private fun setLitmitCutdownTime(countTime: Long, countdownView: TextView) {
        // intervalRange emits 0 through countTime, one per second starting at once, and the label
        // shows countTime minus the tick. With countTime 5 it shows 5, 4, 3, 2, 1; at the tick
        // that shows 1 the subscription is disposed, so the final tick is never delivered and 0 is
        // never displayed.
        if (countTime>0){
            limitDisposable = Flowable.intervalRange(
                0,
                countTime + 1,
                0,
                1,
                TimeUnit.SECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    DateTimeUtils.setShopSecond(
                        activity,
                        countTime - it,
                        countdownView
                    )
                    if (countTime - it == 1L) {
                        Log.e("倒计时-结束", "------------")
                        limitDisposable?.dispose()
                    }
                }
                .doOnComplete { }
                .subscribe()
        }
    }

    @Subscribe
    fun getAddressEvent(event: MyLoginEvent) {
        // Any login event triggers a full reload once a token is saved, so lists that depend on
        // the user refresh after login.
        if (!TextUtil.isNull(BaseApplication.basePreferences.getToken())) {
            getListData(true, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the EventBus subscriber and stops the countdown, so that neither one writes
        // to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
        limitDisposable?.dispose()
    }
}
