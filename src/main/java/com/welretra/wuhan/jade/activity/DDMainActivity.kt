/*
 * Runs a three-level shop browser. Top categories load into a horizontal row, and picking one
 * fetches its child categories into the left column. Picking a child shows its pictures in a
 * banner and pages its goods into the right column. Every request goes through
 * StarHttpMethod.apiInterface on an io thread, delivers on the main thread, and clears and refills
 * the shared mHashMap before it is sent. Goods paging keeps its state in current, firstPageLoading
 * and generation, and every goods response reaches the single shared observer, which updates the
 * right column and the refresh layout. Right-column items can add to the cart or open a detail
 * screen, and helper methods animate a view from a window position toward the title's right
 * button.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.ShopClassBannerAdapter
import com.welretra.wuhan.jade.adapter.home.LeftDateAdapter
import com.welretra.wuhan.jade.adapter.home.RightDateAdapter
import com.welretra.wuhan.jade.adapter.home.ShopListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CategaryListResponse
import com.welretra.wuhan.jade.network.bean.ChildrenListResponse
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.ShopSecondListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.youth.banner.indicator.RectangleIndicator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.xx_layout.*

class DDMainActivity : BaseActivity() {

    private lateinit var leftAdapter: LeftDateAdapter
    private lateinit var homeIconAdapter: ShopListAdapter
    private lateinit var rightAdapter: RightDateAdapter
    private lateinit var bannerAdapter: ShopClassBannerAdapter

    private var animMaskLayout: ViewGroup? = null//动画层
    private var ball: ImageView? = null
    // Window coordinates [x, y] where the flying view starts; being lateinit, it must be assigned
    // before the handler receives message 0.
    private lateinit var startLocation: IntArray
    // Picture URLs of the chosen child category, rebuilt on every left-column click and handed to
    // the banner.
    private val fileList: MutableList<String> = ArrayList()
    // Request parameters shared by every call here; each request method clears it first so keys
    // from an earlier request are not sent again.
    private val mHashMap = HashMap<String, Any>()
    // Page number of the goods list; set to 1 for a first page, raised before each next page and
    // lowered again if that page fails in the same generation.
    private var current = 1
    // Grows with every type 0 product request; responses to requests made before it grew are ignored.
    private var generation = 0
    // True from the moment a first goods page is asked for until its response or failure arrives;
    // while true, load-more requests are dropped.
    private var firstPageLoading = false
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private var shopId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xx_layout)
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        setTitleName("")
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setTitleBackground(R.mipmap.shop_top_iv)
        setRightButtonText { startVerifyActivity(NewCartActivity::class.java) }
        setSearchShow()
        // A missing "id" extra gives 0, which is passed to the top-row adapter.
        shopId = intent.getStringExtra("id")?.toInt() ?: 0
        findViewById<LinearLayout>(R.id.title_search_layout).setOnClickListener { startVerifyActivity(SearchGoodActivity::class.java) }
        // One empty view, reused by the right column whenever it has no goods.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_img)
        findViewById<TextView>(R.id.title_serach_et).setHint("搜索宝贝名称或者关键词")

        //首页全部分类地址
        homeIconAdapter = ShopListAdapter(
            ArrayList(),
            shopId,
            object : ShopListAdapter.RechargeClickListener {
                override fun itemClick(bean: CategaryListResponse.RowsBean, type: Int) {
                    // Clicking a top category fetches its children for the left column.
                    initLeftData(bean, type)
                }
            })
        rv_home_icon.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_home_icon.adapter = homeIconAdapter
        leftAdapter = LeftDateAdapter(ArrayList(), 0, object : LeftDateAdapter.RechargeClickListener {
            override fun itemClick(bean: ChildrenListResponse.RowsBean, type: Int) {
                // Remember the child so that pull-to-refresh and load-more can request its goods
                // again.
                mBean = bean
                fileList.clear()
                if (!TextUtils.isEmpty(bean.picture1)) {
                    fileList.add(bean.picture1)
                }
                if (!TextUtils.isEmpty(bean.picture2)) {
                    fileList.add(bean.picture2)
                }
                // With no picture the banner keeps what it showed for the previously chosen child.
                if (fileList.size > 0) {
                    setBannerData(fileList)
                }

                // Type 0 restarts the goods list at page 1.
                initDataShop(0, bean.id)
            }
        })
        mRvLeft.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRvLeft.adapter = leftAdapter

        rightAdapter = RightDateAdapter(arrayListOf())
        mRvRight.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRvRight.adapter = rightAdapter

        shopping_Banner.addBannerLifecycleObserver(this) //添加生命周期观察者
            .setIndicator(RectangleIndicator(this))

    }

    private fun initListener() {
        smartRefreshLayout.setEnableLoadMore(false)
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener {

            // Before any child has been clicked there is nothing to reload, so the spinner is only
            // closed.
            if (!::mBean.isInitialized) {
                it.finishRefresh()
                return@setOnRefreshListener
            }
            initDataShop(0, mBean.id)
            // The refresh is finished when the response or the failure arrives.
        }
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener {

            val timer = System.currentTimeMillis()
            // Load-more is only enabled by a successful goods response, and every goods request
            // follows a click that set mBean, so mBean is initialized here.
            initDataShop(1, mBean.id)
            // The Long is turned into an Int that run receives as this, so inside run "it" is
            // still the refresh layout passed to the listener.
            timer.let {
                //结束刷新传入孩子防抖的参数
                it.toInt()
            }.run {
                // initDataShop only starts the request and returns, so this measures a few
                // milliseconds and the load-more spinner normally closes after the 1000 ms minimum
                // rather than when the page arrives.
                val finishTime = (System.currentTimeMillis() - timer).toInt()
                //1000 延迟动画加载时间 间防止重复刷新和加载
                if (finishTime <= 1000) {
                    it.finishLoadMore(1000)
                } else {
                    it.finishLoadMore(finishTime)
                }
            }
        }

        // Cart icon clicks post the item to the cart, content clicks open the detail screen with
        // the goods id and type "4", and any other child view does nothing.
        rightAdapter.setOnItemChildClickListener { adapter, view, position ->

            val bean = rightAdapter.getItem(position)!!
            when (view.id) {

                R.id.item_goods_add_car_img -> initShopCart(bean)

                R.id.content -> {
                    startVerifyActivity(ShopDetailsActivity::class.java,
                        Intent().putExtra("id", bean.id).putExtra("type", "4"))
                }
                else -> {

                }
            }
        }
    }

    private fun initShopCart(item: ShopSecondListResponse.RowsBean) {
        mHashMap.clear()
        mHashMap["goodsId"] = item.id
        StarHttpMethod.apiInterface?.postShoppingItem(mHashMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse>() {
                override fun successResult(result: ContentDetailResponse) {
                    // Any code other than "200" passes without a message.
                    if (result.code == "200") {
                        MToastUtil.show(view, "加入购物车成功")
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view, failMsg)
                }
            })
    }

    private fun initLeftData(bean: CategaryListResponse.RowsBean, type: Int) {
        mHashMap.clear()
        // Children are requested by the top category's id.
        mHashMap["parentId"] = bean.id
        StarHttpMethod.apiInterface?.getChildrenList(mHashMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<ChildrenListResponse>() {
                override fun successResult(result: ChildrenListResponse) {
                    if (result.code == "200") {
                        // An empty child list clears both columns and shows the empty view on the
                        // right; a non-empty one starts on its first child, whose row, once bound,
                        // asks for that child's goods.
                        if (result.rows.size > 0) {
                            data.clear()
                            data.addAll(result.rows)
                            // The highlight goes back to row 0 because a position from the
                            // previous parent's list may not exist in this one.
                            leftAdapter.checkedPosition = 0
                            leftAdapter.setNewData(result.rows)
                            leftAdapter.notifyDataSetChanged()
                        } else {
                            leftAdapter.setNewData(null)
                            rightAdapter.setNewData(null)
                            rightAdapter.setEmptyView(emptyView)
                        }
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view, failMsg)
                }
            })
    }

    private fun initData() {
        mHashMap.clear()
        // Top categories are the rows whose parent is 0; only the first 10 are asked for, and
        // nothing here asks for a further page.
        current = 1
        mHashMap["pageNum"] = 1
        mHashMap["parentId"] = 0
        mHashMap["pageSize"] = 10
        mHashMap["isFilterAll"] = 0
        StarHttpMethod.apiInterface?.getCategoryList(mHashMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<CategaryListResponse>() {
                override fun successResult(result: CategaryListResponse) {
                    if (result.code == "200") {
                        homeIconAdapter.setNewData(result.rows)
                    }
                }

                // A failure leaves the top row as it was and shows nothing.
                override fun failResult(failMsg: String) {
                }
            })
    }

    // Last child category clicked in the left column; it stays uninitialized until the first
    // click.
    private lateinit var mBean: ChildrenListResponse.RowsBean
    private val data = ArrayList<ChildrenListResponse.RowsBean>()


    // One subscriber handles every goods page, so which page a response belongs to is read from
    // current at delivery time.
    private val observer = object : BaseSmartSubscriber<ShopSecondListResponse>() {
        override fun successResult(result: ShopSecondListResponse) {
            firstPageLoading = false
            // Only the pull-to-refresh spinner is closed here; the load-more spinner closes
            // through the delay set in the load-more listener.
            smartRefreshLayout.finishRefresh()

            if (result.code == "200") {
                // This compares total with the rows loaded so far, this page included. For example,
                // total 25 after 20 rows on page 1 and 5 on page 2 turns load-more off, while a null
                // total leaves it on.
                val loaded = if (current == 1) result.rows.size else rightAdapter.data.size + result.rows.size
                if ((result.total?.toInt() ?: Int.MAX_VALUE) <= loaded) {
                    smartRefreshLayout.setEnableLoadMore(false)
                } else {
                    smartRefreshLayout.setEnableLoadMore(true)
                }

                // Page 1 replaces the list and shows the empty view when it has no rows, while any
                // later page is appended.
                if (current == 1) {
                    if (result.rows.size == 0) {
                        rightAdapter.setNewData(null)
                        rightAdapter.setEmptyView(emptyView)
                    } else {
                        rightAdapter.setNewData(result.rows)
                    }

                } else {

                    rightAdapter.addData(result.rows)

                }

            } else {
                // A non-200 code shows the server message and leaves the list as it was.
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            // A failure keeps goods already shown, and the empty view appears only when the column
            // has none.
            if (rightAdapter.data.size == 0) {
                rightAdapter.setNewData(null)
                rightAdapter.setEmptyView(emptyView)
            }
        }
    }

    // Requests one page of 20 goods in category categoryId: type 0 asks for page 1 to replace the
    // list, any other type asks for the next page to append.
    private fun initDataShop(type: Int, categoryId: String) {
        mHashMap.clear()
        mHashMap["categoryId2"] = categoryId
        mHashMap["pageSize"] = 20
        mHashMap["isSale"] = 0
        mHashMap["isDraft"] = 1
        mHashMap["productListSource"] = 4
        if (type == 0) {
            current = 1
            firstPageLoading = true
            // For example, clicking child A and then child B quickly gives generations 1 and 2;
            // A's reply arrives with gen 1 ≠ 2 and is dropped, so A's goods never overwrite B's.
            generation++
            mHashMap["pageNum"] = 1
            val gen = generation
            StarHttpMethod.apiInterface?.productListSourceForApp(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.filter { gen == generation }?.subscribe(observer)
        } else {
            // A next page asked for while page 1 is loading is dropped, so the page count cannot
            // run ahead of a list that is about to be reset.
            if (firstPageLoading) return
            // current 2 becomes 3 for this request and goes back to 2 on an error, so the next
            // load-more asks for page 3 again.
            current++
            mHashMap["pageNum"] = current
            val gen = generation
            StarHttpMethod.apiInterface?.productListSourceForApp(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { gen == generation }
                ?.doOnError { if (gen == generation) current-- }
                ?.subscribe(observer)
        }
    }


    /**
     * 设置引导图
     */
    private fun setBannerData(banner: List<String>) {

        // A new adapter is built for each list of pictures; the cast fixes the banner's generic
        // types to String items and this adapter so setAdapter accepts it.
        bannerAdapter = ShopClassBannerAdapter(context, banner)
        (shopping_Banner as com.youth.banner.Banner<String, ShopClassBannerAdapter>).setAdapter(bannerAdapter)

    }


    // Message 0 starts the flying animation for ball from startLocation; nothing happens while
    // ball is null.
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    ball?.let {
                        Log.e("=========", "----")
                        setAnim(it, startLocation)
                    }
                }
            }
        }
    }

    private fun setAnim(v: View, startLocation: IntArray) {
        animMaskLayout = null
        // Each call builds a fresh transparent overlay on the window's decor view and puts v in
        // it, positioned at startLocation by its margins.
        animMaskLayout = createAnimLayout()
        animMaskLayout!!.addView(v)
        val view = addViewToAnimLayout(animMaskLayout!!, v, startLocation)
        val endLocation = IntArray(2)
        findViewById<TextView>(R.id.base_title_right).getLocationInWindow(endLocation)
        // endX moves the view from its start x to x = 40 in the window, and endY moves it to the
        // top of the title's right button. For example, a start of (500, 900) with the button at y
        // 60 gives endX -460 and endY -840, ending at (40, 60).
        val endX = 0 - startLocation[0] + 40
        val endY = endLocation[1] - startLocation[1]
        val translateAnimationX = TranslateAnimation(0F, endX.toFloat(), 0F, 0F)
        translateAnimationX.interpolator = LinearInterpolator()
        translateAnimationX.repeatCount = 0
        translateAnimationX.fillAfter = true
        val translateAnimationY = TranslateAnimation(0F, 0F, 0F, endY.toFloat())
        // Linear motion in x combined with accelerating motion in y makes the path a curve rather
        // than a straight line.
        translateAnimationY.interpolator = AccelerateInterpolator()
        translateAnimationY.repeatCount = 0
        translateAnimationX.fillAfter = true
        val animationSet = AnimationSet(false)
        animationSet.fillAfter = false//true表示动画结束后不恢复到初始状态
        animationSet.addAnimation(translateAnimationY)
        animationSet.addAnimation(translateAnimationX)
        // The set's 800 ms duration is applied to both translations.
        animationSet.duration = 800
        view.startAnimation(animationSet)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // v is shown only once the animation starts and hidden again when it ends.
                v.visibility = View.VISIBLE

            }

            override fun onAnimationEnd(animation: Animation) {
                v.visibility = View.GONE
                animationSet.cancel()
                animation.cancel()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

    }

    /**
     * 创建动画层
     * @return
     */
    private fun createAnimLayout(): ViewGroup {
        // The overlay spans the whole decor view with a transparent background, so it covers the
        // screen without hiding what is under it.
        val rootView: ViewGroup = this.window.decorView as ViewGroup
        val animLayout = LinearLayout(this)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        animLayout.layoutParams = lp
        animLayout.id = Int.MAX_VALUE
        animLayout.setBackgroundResource(android.R.color.transparent)
        rootView.addView(animLayout)
        return animLayout
    }

    /**
     * 将要执行动画的view 添加到动画层
     * @param parent
     * @param view
     * @param location
     * @return
     */
    private fun addViewToAnimLayout(
        parent: ViewGroup,
        view: View,
        location: IntArray
    ): View {
        // The margins place the view's top-left corner at location inside the overlay, which fills
        // the window, so window coordinates from getLocationInWindow can be used as they are.
        val x = location[0]
        val y = location[1]
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.leftMargin = x
        lp.topMargin = y
        view.layoutParams = lp
        return view
    }
}
