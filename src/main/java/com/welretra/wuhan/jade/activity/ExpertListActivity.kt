/*
 * Shows one customization order, fetched by the "id" extra, in one of two layouts. If no quote
 * exists yet, it shows two searchable horizontal grids of material and style themes; otherwise it
 * shows the order's material and pattern pictures with price and payment type. initDetail chooses
 * the layout, and pull-to-refresh re-runs it. initData1 and initData2 fill the two grids using the
 * query text in style1 and style2, with results handled by the shared observer and observer2
 * objects. mBean exists only after a successful detail response, so anything reading it must run
 * after that. onclick dispatches clicks by view id.
 */
package com.welretra.wuhan.jade.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.FavouriteProductsAdapter
import com.welretra.wuhan.jade.adapter.ding.ExpertAdapter
import com.welretra.wuhan.jade.adapter.ding.MaterialItemAdapter
import com.welretra.wuhan.jade.adapter.ding.PatternItemAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.GeneraterResponse
import com.welretra.wuhan.jade.network.bean.MoreThemsListResponse
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow
import com.welretra.wuhan.jade.wxapi.CallServiceActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExpertListActivity : BaseActivity() {

    /**
     * Request parameters for the detail call; initDetail clears it first so keys from earlier
     * calls never linger.
     */
    val mHashMap = HashMap<String, Any>()
    /**
     * Banner items holding one picture URL each, rebuilt from scratch by both the detail response
     * and the material grid response, so whichever of these responses arrives last decides the
     * contents.
     */
    var medioPicList = ArrayList<VideoBannerItem>()
    /**
     * Same as medioPicList but for style/pattern pictures, written by the detail response and
     * observer2.
     */
    var stylePicList = ArrayList<VideoBannerItem>()
    lateinit var mListAdapter: FavouriteProductsAdapter
    /**
     * Empty placeholder attached to styleAdapter when the style search returns no rows.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private var emptyTv2: TextView? = null
    private var emptyImg2: ImageView? = null
    private var emptyView2: View? = null
    /**
     * Assigned only in a successful detail response; reading it earlier throws
     * UninitializedPropertyAccessException, which is why the submit branch of onclick checks
     * isInitialized first.
     */
    private lateinit var mBean: GeneraterResponse.DataBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expert_products_list)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setTitleName(R.string.perfect_Products)
        // Fetches the user info on each tap: a 200 response with a customerIdExpert opens a
        // one-to-one chat with that id, otherwise the general service screen; non-200 codes and
        // failures do nothing visible.
        setRightButton(R.mipmap.iv_service) { //右侧按钮
            StarHttpMethod.apiInterface?.getInfo()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                        override fun successResult(result: UserInfoResponse) {
                            if (result.code == "200") {
                                if (!TextUtils.isEmpty(result.customerIdExpert)) {
                                    val info = ChatInfo()
                                    info.type = V2TIMConversation.V2TIM_C2C
                                    info.id = result.customerIdExpert
                                    info.chatName = ""
                                    ClassicSearchUtils.startChatActivity(info)
                                } else {
                                    //未分配专家的客户 联系一般客服
                                    startVerifyActivity(CallServiceActivity::class.java, Intent().putExtra("source", "专家定制"))
                                }
                            }
                        }

                        override fun failResult(failMsg: String) {
                        }
                    })

        }
        // Inflated with a null parent so the adapter can attach it later through setEmptyView.
        val inflater = LayoutInflater.from(context)
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_empty)
        emptyImg = emptyView?.findViewById(R.id.iv_empty)
        emptyTv?.text = "暂无数据"

        // A second empty view is inflated because a View can have only one parent. materialAdapter
        // gets emptyView2 and styleAdapter gets emptyView.
        emptyView2 = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv2 = emptyView2?.findViewById(R.id.tv_empty)
        emptyImg2 = emptyView2?.findViewById(R.id.iv_empty)
        emptyTv2?.text = "暂无数据"

        // All adapters must be created before any request is sent, because the responses call into
        // lateinit adapters; initDetail may call initData1 and initData2 again.
        initRefresh()
        initDetailView()
        initNoDetailView()
        initDetail()
        initData1()
        initData2()
    }

    /**
     * Requests the order detail by the "id" extra with useChannel 1; both outcomes end the
     * pull-to-refresh animation.
     */
    private fun initDetail() {
        mHashMap.clear()
        mHashMap["originId"] = intent.getStringExtra("id")
        mHashMap["useChannel"] = 1
        StarHttpMethod.apiInterface?.getCustomizeOrderDetail(mHashMap)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<GeneraterResponse>() {
                    override fun successResult(result: GeneraterResponse) {
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                        if (result.code == "200") {
                            mBean = result.data
                            // isGenerated 0 means no quote yet: the grids are refetched, search
                            // bars and "view all" links shown, and the price areas tell the user
                            // to contact service.
                            if (result.data.isGenerated == 0) {//未生成报价单
                                initData1()
                                initData2()
                                findViewById<TextView>(R.id.prices_des_tv).text = "请联系客服确认需求及价格"
                                findViewById<TextView>(R.id.add_car_btn).text = "请联系客服确认需求及价格"
                                findViewById<LinearLayout>(R.id.materials_search_yl).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.materials_all_tv).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.style_search_yl).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.style_all_tv).visibility = View.VISIBLE

                                // The left add_car_btn becomes the solid red button and submit_btn
                                // turns transparent; the quoted branch below swaps these styles.
                                findViewById<TextView>(R.id.add_car_btn).setTextColor(context.getResources().getColor(R.color.white))
                                findViewById<TextView>(R.id.submit_btn).setTextColor(context.getResources().getColor(R.color.white))
                                findViewById<TextView>(R.id.add_car_btn).setBackgroundResource(R.drawable.red_line_left_corners10)
                                findViewById<TextView>(R.id.submit_btn).setBackgroundResource(R.color.transparent)
                                findViewById<LinearLayout>(R.id.tv_content_detail_back).setBackgroundResource(R.drawable.gray_corner10_bg)

                                // Exactly one pair of RecyclerViews is visible at a time: the
                                // searchable grids here, the order's picture lists in the other
                                // branch.
                                findViewById<RecyclerView>(R.id.rv_home_icon).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.rv_young_products).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.rv_home_icon2).visibility = View.GONE
                                findViewById<RecyclerView>(R.id.rv_young_products2).visibility = View.GONE

                                findViewById<TextView>(R.id.goods_price_tv).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.change_yang).visibility = View.VISIBLE

                            } else {
                                // Quoted order: hide the searchable grids and show the order's own
                                // material and pattern pictures.
                                findViewById<RecyclerView>(R.id.rv_home_icon2).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.rv_young_products2).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.rv_home_icon).visibility = View.GONE
                                findViewById<RecyclerView>(R.id.rv_young_products).visibility = View.GONE

                                // Labels and descriptions are stored in global fields of
                                // Constants, shared state outside this activity.
                                Constants.detailMlabel = result.data.detail.materialItem.label
                                Constants.detailMdescription = result.data.detail.materialItem.itemDescription
                                Constants.detailPlabel = result.data.detail.patternItem.label
                                Constants.detailPdescription = result.data.detail.patternItem.itemDescription
                                Log.e("===========", result.data.detail.materialItem.picturesFileList.size.toString())
                                Log.e("===========", result.data.detail.patternItem.picturesFileList.size.toString())
                                // Filling these adapters only here, after mBean is set, means
                                // their click listeners can read mBean safely.
                                materialItemAdapter.setNewData(result.data.detail.materialItem.picturesFileList)
                                patternItemAdapter.setNewData(result.data.detail.patternItem.picturesFileList)
                                findViewById<TextView>(R.id.goods_price_tv).visibility = View.GONE
                                findViewById<TextView>(R.id.change_yang).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.materials_search_yl).visibility = View.GONE
                                findViewById<TextView>(R.id.materials_all_tv).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.style_search_yl).visibility = View.GONE
                                findViewById<TextView>(R.id.style_all_tv).visibility = View.GONE

                                // Set before the when and again in branches 1 and 0; for any other
                                // chargeType only this line sets the price.
                                findViewById<TextView>(R.id.prices_des_tv).text = "¥" + result.data.detail.totalPrice

                                findViewById<TextView>(R.id.add_car_btn).setTextColor(context.getResources().getColor(R.color.tag_red))
                                findViewById<TextView>(R.id.submit_btn).setTextColor(context.getResources().getColor(R.color.white))
                                findViewById<TextView>(R.id.add_car_btn).setBackgroundResource(R.color.transparent)
                                findViewById<TextView>(R.id.submit_btn).setBackgroundResource(R.drawable.red_line_right_corners10)
                                findViewById<LinearLayout>(R.id.tv_content_detail_back).setBackgroundResource(R.drawable.line_main_white_corner10)

                                // Example: chargeType 1, totalPrice 3000, depositAmount 500 gives
                                // "¥3000" and "定金 ¥500"; chargeType 0 shows the total on both;
                                // other values only change pay_type_tv and leave add_car_btn text
                                // as it was.
                                when (result.data.detail.chargeType) {
                                    1 -> {
                                        findViewById<TextView>(R.id.pay_type_tv).text = "定金+尾款"
                                        findViewById<TextView>(R.id.prices_des_tv).text = "¥" + result.data.detail.totalPrice
                                        findViewById<TextView>(R.id.add_car_btn).text = "定金 ¥" + result.data.detail.depositAmount
                                    }
                                    0 -> {
                                        findViewById<TextView>(R.id.pay_type_tv).text = "全款"
                                        findViewById<TextView>(R.id.prices_des_tv).text = "¥" + result.data.detail.totalPrice
                                        findViewById<TextView>(R.id.add_car_btn).text = "总价 ¥" + result.data.detail.totalPrice
                                    }
                                    else -> {
                                        findViewById<TextView>(R.id.pay_type_tv).text = "其他"
                                    }
                                }

                                // Rebuilds both banner lists from every picture of the order's
                                // material and pattern items, keeping their order.
                                medioPicList.clear()
                                stylePicList.clear()
                                if (result.data.detail.materialItem.picturesFileList.size > 0) {
                                    for (x in result.data.detail.materialItem.picturesFileList) {
                                        val item = VideoBannerItem()
                                        item.img_url = x.picture
                                        medioPicList.add(item)
                                    }
                                }
                                if (result.data.detail.patternItem.picturesFileList.size > 0) {
                                    for (x in result.data.detail.patternItem.picturesFileList) {
                                        val item = VideoBannerItem()
                                        item.img_url = x.picture
                                        stylePicList.add(item)
                                    }
                                }
                            }
                        }
                    }

                    // Failure also ends the refresh animation, so the indicator never stays
                    // spinning.
                    override fun failResult(failMsg: String) {
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                        ToastUtil.makeText(this@ExpertListActivity, failMsg)
                    }

                })
    }

    private fun initRefresh() {
        // Load more is switched off, so only pull-down refresh re-runs initDetail.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false) //取消加载更多功能
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout: RefreshLayout ->
            //刷新商品列表数据
            initDetail()
            // The refresh indicator is closed when the detail response or the failure arrives.
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { reLayout: RefreshLayout ->
            val time: Long = System.currentTimeMillis()
            //刷新商品列表数据
            initDetail()
            // initDetail only subscribes and returns, so the elapsed time is small, e.g. 3 ms,
            // which is raised to 1000 so finishLoadMore waits at least one second.
            var allTime: Int = (System.currentTimeMillis() - time).toInt()
            if (allTime <= 1000) {
                allTime = 1000
            }
            reLayout.finishLoadMore(allTime)
        }
    }

    @SuppressLint("WrongConstant")
    private fun initData1() {
        // Fetches the material grid filtered by style1; the only other difference from initData2
        // is the last argument, 0 here and 1 there. Results go to observer.
        StarHttpMethod.apiInterface?.getGoodTwoThemsList(style1, 0, 1, 100, 0)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
    }

    @SuppressLint("WrongConstant")
    private fun initData2() {
        // Fetches the style grid filtered by style2; results go to observer2.
        StarHttpMethod.apiInterface?.getGoodTwoThemsList(style2, 0, 1, 100, 1)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer2)
    }

    private lateinit var materialAdapter: ExpertAdapter //材质
    private lateinit var styleAdapter: ExpertAdapter //风格
    /**
     * Sets up the grids shown before a quote exists; a horizontal GridLayoutManager with span 2
     * lays items out in two rows that scroll sideways.
     */
    private fun initNoDetailView() {
        materialAdapter = ExpertAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_home_icon).layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_home_icon).adapter = materialAdapter

        styleAdapter = ExpertAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_young_products).layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_young_products).adapter = styleAdapter

        // A child click opens the details of the tapped theme by its id; getItem returning null
        // would throw at the !! operator.
        materialAdapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val bean = materialAdapter.getItem(position)!!
            startVerifyActivity(CustomerDetailsActivity::class.java, Intent().putExtra("id", bean.id))
        }
        styleAdapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val bean = styleAdapter.getItem(position)!!
            startVerifyActivity(CustomerDetailsActivity::class.java, Intent().putExtra("id", bean.id))
        }
    }

    /**
     * Sets up the single-row picture lists shown for quoted orders, and wires the two search
     * fields.
     */
    private fun initDetailView() {
        materialItemAdapter = MaterialItemAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_home_icon2).layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_home_icon2).adapter = materialItemAdapter

        patternItemAdapter = PatternItemAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_young_products2).layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_young_products2).adapter = patternItemAdapter

        // Any picture click opens the order's material by mBean.detail.materialId, whatever the
        // position; mBean is set before this adapter gets data.
        materialItemAdapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            startVerifyActivity(CustomerDetailsActivity::class.java, Intent().putExtra("id", mBean.detail.materialId))
        }
        patternItemAdapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            startVerifyActivity(CustomerDetailsActivity::class.java, Intent().putExtra("id", mBean.detail.patternId))
        }
        // On the keyboard's search action the trimmed text becomes the new query, the grid
        // refetches, the keyboard hides, and true consumes the event; other actions pass through.
        findViewById<EditText>(R.id.materials_et).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    style1 = findViewById<EditText>(R.id.materials_et).text.toString().trim()
                    initData1()
                    SoftKeyHideShow.HideShowSoftKey(this)
                    true
                }
                else -> false
            }
        }

        findViewById<EditText>(R.id.materials_et).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Only fires a query when the field becomes empty, resetting style1 to "" and
            // reloading; typing text does not query until search is pressed.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length <= 0) {
                    style1 = s.toString().trim()
                    initData1()
                    SoftKeyHideShow.HideShowSoftKey(this@ExpertListActivity)
                }
            }
        })

        // Same keyboard search handling as materials_et, feeding style2 and initData2.
        findViewById<EditText>(R.id.style_et).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    style2 = findViewById<EditText>(R.id.style_et).text.toString().trim()
                    initData2()
                    SoftKeyHideShow.HideShowSoftKey(this)
                    true
                }
                else -> false
            }
        }
        findViewById<EditText>(R.id.style_et).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Clearing the style field resets style2 to "" and reloads the style grid.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length <= 0) {
                    style2 = s.toString().trim()
                    initData2()
                    SoftKeyHideShow.HideShowSoftKey(this@ExpertListActivity)
                }
            }

        })
    }

    private lateinit var materialItemAdapter: MaterialItemAdapter //材质
    private lateinit var patternItemAdapter: PatternItemAdapter //风格
    /**
     * One object handles every initData1 response. For code 200, zero rows clears the grid and
     * shows emptyView2; otherwise the rows are shown. Any other code, or a failure, shows a toast.
     */
    private val observer: BaseSmartSubscriber<MoreThemsListResponse> = object : BaseSmartSubscriber<MoreThemsListResponse>() {
        override fun successResult(result: MoreThemsListResponse) {
            if (result.code == "200") {
                val size = result.rows.size
                if (size == 0) {
                    materialAdapter.setNewData(null)
                    materialAdapter.setEmptyView(emptyView2)
                } else {
                    materialAdapter.setNewData(result.rows)
                }
                // Each row adds its first picture only, and rows without pictures are skipped;
                // e.g. 3 rows where one has no pictures yield 2 banner items.
                medioPicList.clear()
                if (result.rows.size > 0) {
                    for (bean in result.rows) {
                        val item = VideoBannerItem()
                        if (bean.picturesFileList.size > 0) {
                            item.img_url = bean.picturesFileList[0].picture
                            medioPicList.add(item)
                        }
                    }
                }
            } else {
                MToastUtil.show(getView(), result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            MToastUtil.show(getView(), failMsg)
        }
    }
    /**
     * Mirror of observer for the style grid, using styleAdapter, emptyView and stylePicList.
     */
    private val observer2: BaseSmartSubscriber<MoreThemsListResponse> = object : BaseSmartSubscriber<MoreThemsListResponse>() {
        override fun successResult(result: MoreThemsListResponse) {
            if (result.code == "200") {
                val size = result.rows.size
                if (size == 0) {
                    styleAdapter.setNewData(null)
                    styleAdapter.setEmptyView(emptyView)
                } else {
                    styleAdapter.setNewData(result.rows)
                }
                stylePicList.clear()
                if (result.rows.size > 0) {
                    for (bean in result.rows) {
                        if (bean.picturesFileList.size > 0) {
                            val item = VideoBannerItem()
                            item.img_url = bean.picturesFileList[0].picture
                            stylePicList.add(item)
                        }
                    }
                }
            } else {
                MToastUtil.show(getView(), result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            MToastUtil.show(getView(), failMsg)
        }
    }
    /**
     * Current search text for the material grid, set by search actions, the search button, or by
     * clearing the field to "".
     */
    var style1 = ""
    /**
     * Current search text for the style grid, kept the same way as style1.
     */
    var style2 = ""
    fun onclick(v: View) {
        // Read on every click whatever the view; toInt throws NumberFormatException if tv_number
        // does not hold an integer.
        var num = findViewById<TextView>(R.id.tv_number).text.toString().toInt()
        when (v.id) {
            // Search buttons behave like the keyboard search action: take the trimmed field text,
            // refetch, hide the keyboard.
            R.id.materials_tv -> {
                style1 = findViewById<EditText>(R.id.materials_et).text.toString().trim()
                initData1()
                SoftKeyHideShow.HideShowSoftKey(this)
            }
            R.id.style_tv -> {
                style2 = findViewById<EditText>(R.id.style_et).text.toString().trim()
                initData2()
                SoftKeyHideShow.HideShowSoftKey(this)
            }

            // Opens the full theme list with an empty id; type "1" is used for materials and "0"
            // for styles.
            R.id.materials_all_tv -> {
                startVerifyActivity(MoreThemsActivity::class.java, Intent().putExtra("id", "").putExtra("type", "1"))
            }
            R.id.style_all_tv -> {
                startVerifyActivity(MoreThemsActivity::class.java, Intent().putExtra("id", "").putExtra("type", "0"))
            }
            // The count never goes below 0; e.g. going from 1 to 0 swaps in the campaigns_reduce
            // icon, and tapping at 0 does nothing.
            R.id.iv_reduce -> {
                if (num != 0) {
                    num -= 1
                    findViewById<TextView>(R.id.tv_number).text = num.toString()
                    if (num == 0) {
                        findViewById<ImageView>(R.id.iv_reduce).setImageResource(R.mipmap.campaigns_reduce)
                    }
                }
            }
            // Always increments and sets the campaigns_reduce1 icon, so decrementing looks
            // available again after any increase.
            R.id.iv_add -> {
                findViewById<ImageView>(R.id.iv_reduce).setImageResource(R.mipmap.campaigns_reduce1)
                num += 1
                findViewById<TextView>(R.id.tv_number).text = num.toString()
            }
            R.id.Yl_pay_type -> {
            }
            R.id.Yl_coupon -> {

            }
            // Opens the order screen only for a loaded, quoted order; before the detail arrives or
            // while isGenerated is 0 the tap does nothing.
            R.id.submit_btn -> {
                if (::mBean.isInitialized && mBean.isGenerated != 0) {
                    startVerifyActivity(CustomerOrderActivity::class.java, Intent().putExtra("id", mBean.detail.id))
                }
            }
            // Opens the general service screen directly, without the expert check done by the
            // title's right button.
            R.id.iv_start_conn -> {//联系客服
                startVerifyActivity(CallServiceActivity::class.java, Intent().putExtra("source", "专家定制"))
            }
        }

    }
}
