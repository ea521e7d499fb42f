/*
 * Shows a paged, searchable list of orders filtered by a status tab, and runs the actions each
 * order row offers: details, cancel, delete, confirm receipt, change address, add to cart, and
 * payment by Alipay, WeChat or bank transfer. Every list load goes through getListData, which
 * sends a page request with the search text, page number and status, and the shared observer
 * writes the returned rows into mListAdapter and turns load-more on or off. Tab changes, searches,
 * pull-to-refresh, onResume, EventBus events and finished payments all reload page 1. Row buttons
 * store the chosen order in order_id or address_order_id, and the confirmation dialogs, the
 * address event and productPay read those fields later.
 */
package com.welretra.wuhan.jade.activity.order

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.AddressListActivity
import com.welretra.wuhan.jade.activity.OrderDetailActivity
import com.welretra.wuhan.jade.activity.home.BankCardActivity
import com.welretra.wuhan.jade.adapter.mine.MyOrderTabAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.dialog.LoadingDialog
import com.welretra.wuhan.jade.dialog.PayMonthDialog
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.eventbus.OrderDataEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.AddressListResponse
import com.welretra.wuhan.jade.network.bean.BlockWordsListResponse
import com.welretra.wuhan.jade.network.bean.CreateOrderNoResponse
import com.welretra.wuhan.jade.network.bean.FinalPriceResponse
import com.welretra.wuhan.jade.network.bean.JubaoResponse
import com.welretra.wuhan.jade.network.bean.OrderListResponse
import com.welretra.wuhan.jade.network.bean.PayExtraModel
import com.welretra.wuhan.jade.network.bean.PayMonthRequest
import com.welretra.wuhan.jade.network.bean.PayResult
import com.welretra.wuhan.jade.network.bean.WeChatPayResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is registered with EventBus from onCreate until onDestroy. During that time it
 * receives OrderDataEvent, address rows and PayExtraModel events, including while it sits behind
 * another activity such as AddressListActivity.
 */
class MyOrderTabActivity : BaseActivity() {

    /**
     * Holds the most recent confirmation dialog. Each cancel, confirm or delete action replaces it
     * with a new instance.
     */
    private var affirmDialog: AffirmDialog? = null

    /**
     * Inflated once in initView without a parent. The adapter is given it as its empty view
     * whenever page 1 comes back with no rows, or a load fails while the list holds no rows.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    lateinit var mListAdapter: MyOrderTabAdapter

    /**
     * Sent as the status argument of every list request. It is -1 for the first tab and the tab
     * index minus one for every other tab.
     */
    private var status = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_tab_layout)
        // This registration is paired with the unregister in onDestroy, so the @Subscribe methods
        // below only run while the activity exists.
        EventBus.getDefault().register(this)

        setTitleName(context.resources.getString(R.string.orderList))
        // tab has to be read before initView runs, because initView derives both status and the
        // initially selected tab from it.
        tab = intent.getIntExtra("tab", 0);
        setSearchEditShow()
        findViewById<EditText>(R.id.et_search).hint = "快来搜索一下订单"
        // The service button opens CallServiceActivity, with a source extra naming this screen.
        setRightButton(R.mipmap.iv_service) {
            startVerifyActivity(CallServiceActivity::class.java,Intent().putExtra("source","我的订单"))
        }

        initView()
        // The first page is loaded with an empty search name and the status derived from the
        // starting tab.
        getListData(0)

        // Only the keyboard's search action triggers a reload. Every other editor action returns
        // false so the default handling still happens.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed keyword is kept in name and goes into every later request, including
                // tab switches and load-more, until another search replaces it. An empty box sends
                // an empty name.
                name = findViewById<EditText>(R.id.et_search).text.toString()
                name = name.trim()
                getListData(0)
                SoftKeyHideShow.HideShowSoftKey(this)
                return@setOnEditorActionListener true
            }
            false

        }

    }

    /**
     * The index of the starting tab, taken from the "tab" intent extra. It defaults to 0.
     */
    private var tab = 0

    private fun initView() {
        // For example, tab 0 gives status -1 and tab 3 gives status 2.
        status = if (tab == 0) -1 else tab - 1

        val titles: Array<String> =
                context.resources.getStringArray(R.array.my_order_titles)
        val mTabEntities = ArrayList<CustomTabEntity>()
        // One tab entry is created for each string in my_order_titles, so the number of tabs
        // follows that array.
        for (i in titles.indices) {
            mTabEntities.add(TabEntity(titles[i], 0, 0))
        }
        findViewById<CommonTabLayout>(R.id.order_tablayout).setTabData(mTabEntities)
        findViewById<CommonTabLayout>(R.id.order_tablayout).currentTab = tab

        findViewById<CommonTabLayout>(R.id.order_tablayout).setOnTabSelectListener(object :
                OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Uses the same mapping as initView: position 0 gives -1 and position 2 gives 1.
                // The page then restarts at 1 under the new filter.
                status = position - 1
                getListData(0)
            }

            // Tapping the tab that is already selected does not reload the list.
            override fun onTabReselect(position: Int) {}
        })

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_error)

        emptyTv?.text = "暂无订单"

        mListAdapter =
                MyOrderTabAdapter(ArrayList(), object : MyOrderTabAdapter.RechargeClickListener {
                    // The dispatch depends on type, the label of the tapped row button. A label
                    // that matches none of the branches below does nothing apart from updating
                    // order_id.
                    override fun itemClick(o: OrderListResponse.RowsBean, type: String, pos: Int) {
                        // order_id is set on every button click before the branch runs.
                        // confirmReceive and showPayMonthDialog read it later, so the last clicked
                        // order is the one they act on.
                        order_id = o.id
                        when (type) {
                            "详情" -> {
                                startVerifyActivity(
                                        OrderDetailActivity::class.java,
                                        Intent().putExtra("id", o.id)
                                )
                            }
                            "修改地址" -> {
                                // The address chosen there is applied by onAddressEvent to
                                // this order only.
                                address_order_id = o.id
                                startVerifyActivity(AddressListActivity::class.java, Intent().putExtra("isOrder", true))
                            }
                            "支付定金" -> {
                                // The deposit, continue and balance buttons all open the same
                                // payment chooser. productPay later picks orderNo or restPayNo
                                // from the row's status.
                                showPayMonthDialog(o)
                            }
                            "继续支付" -> {
                                showPayMonthDialog(o)
                            }
                            "支付尾款" -> {
                                showPayMonthDialog(o)
                            }
                            "取消订单" -> {
                                affirmDialog = object :
                                        AffirmDialog(this@MyOrderTabActivity, "确定取消订单吗？") {
                                    override fun onAffirm() {
                                        // Cancelling from this button reloads page 1 on success.
                                        // Cancelling from the tv_cancelOrder child view instead
                                        // patches the row in place.
                                        StarHttpMethod.apiInterface?.cancelOrder(o.id)
                                                ?.subscribeOn(Schedulers.io())
                                                ?.observeOn(AndroidSchedulers.mainThread())
                                                ?.subscribe(object : BaseSmartSubscriber<BlockWordsListResponse>() {
                                                    override fun successResult(t: BlockWordsListResponse) {
                                                        if (t.code == "200") {
                                                            getListData(0)
                                                            MToastUtil.show(
                                                                    getView(),
                                                                    "取消订单成功"
                                                            )
                                                        }
                                                    }

                                                    override fun failResult(failMsg: String) {
                                                        ToastUtil.makeText(
                                                                this@MyOrderTabActivity,
                                                                failMsg
                                                        )
                                                    }
                                                })
                                    }

                                    override fun onCancle() {
                                    }
                                }
                                if (!affirmDialog!!.isShowing)
                                    affirmDialog!!.show()
                            }
                            "确认收货" -> {

                                affirmDialog = object :
                                        AffirmDialog(this@MyOrderTabActivity, "确定收货吗？") {
                                    override fun onAffirm() {
                                        // On success, the order's status is set to 3 locally and
                                        // only row pos is redrawn; the list is not fetched again.
                                        // pos is the position the row had when it was tapped.
                                        StarHttpMethod.apiInterface?.confirmReceive(order_id)
                                                ?.subscribeOn(Schedulers.io())
                                                ?.observeOn(AndroidSchedulers.mainThread())
                                                ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                                                    override fun successResult(t: BaseResponseModel) {
                                                        if (t.code == "200") {
                                                            o.status = 3
                                                            mListAdapter.notifyItemChanged(pos)
                                                        }
                                                    }

                                                    override fun failResult(failMsg: String) {
                                                        ToastUtil.makeText(
                                                                this@MyOrderTabActivity,
                                                                failMsg
                                                        )
                                                    }
                                                })
                                    }

                                    override fun onCancle() {
                                    }
                                }
                                if (!affirmDialog!!.isShowing)
                                    affirmDialog!!.show()
                            }
                            "删除订单" -> {
                                affirmDialog = object :
                                        AffirmDialog(this@MyOrderTabActivity, "确定删除订单吗？") {
                                    override fun onAffirm() {
                                        StarHttpMethod.apiInterface?.deleteOrder(o.id)
                                                ?.subscribeOn(Schedulers.io())
                                                ?.observeOn(AndroidSchedulers.mainThread())
                                                ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                                                    override fun successResult(t: BaseResponseModel) {
                                                        if (t.code == "200") {
                                                            // A deleted order leaves the list, so page 1 is
                                                            // fetched again instead of the single row being
                                                            // patched.
                                                            getListData(0)
                                                            MToastUtil.show(getView(), "删除成功")
                                                        }
                                                    }

                                                    override fun failResult(failMsg: String) {
                                                        // On failure a fixed message is shown, not the
                                                        // failMsg text.
                                                        MToastUtil.show(getView(), "删除失败")
                                                    }
                                                })
                                    }

                                    override fun onCancle() {
                                    }
                                }
                                if (!affirmDialog!!.isShowing)
                                    affirmDialog!!.show()
                            }
                            "去评价" -> {
                                startVerifyActivity(
                                        OrderDetailActivity::class.java,
                                        Intent().putExtra("id", o.id)
                                )
                            }
                            "追加评价" -> {
                                startVerifyActivity(
                                        OrderDetailActivity::class.java,
                                        Intent().putExtra("id", o.id)
                                )
                            }
                            "加入购物车" -> {
                                // The server is given only the order id; the shown code passes no
                                // item list.
                                val map = HashMap<String, Any>()
                                map.put("orderId", o.id)
                                StarHttpMethod.apiInterface?.addForOrder(map)
                                        ?.subscribeOn(Schedulers.io())
                                        ?.observeOn(AndroidSchedulers.mainThread())
                                        ?.subscribe(object : BaseSmartSubscriber<FinalPriceResponse>() {
                                            override fun successResult(t: FinalPriceResponse) {
                                                if (t.code == "200") {
                                                    MToastUtil.show(getView(), "购物车添加成功")
                                                }
                                            }

                                            override fun failResult(failMsg: String) {
                                                MToastUtil.show(getView(), failMsg)
                                            }
                                        })

                            }
                            "催发货" -> {
                                // Shows a loading dialog, and after one second shows a success
                                // toast. This branch sends no request.
                                initLoadingView()
                            }
                            "查看物流" -> {
                                startVerifyActivity(
                                        OrderDetailActivity::class.java,
                                        Intent().putExtra("id", o.id)
                                )
                            }
                        }
                    }
                })
        // Child-view clicks are handled separately from the adapter's RechargeClickListener.
        // Clicks on the content area and on the goods list open the order detail screen.
        mListAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
            ) {
                // The position comes from the adapter's click, so the item must exist there. The
                // !! throws if getItem returns null.
                val bean = mListAdapter.getItem(position)!!
                when (view.id) {
                    R.id.content_Yl -> {
                        startVerifyActivity(OrderDetailActivity::class.java, Intent().putExtra("id", bean.id))
                    }
                    R.id.tv_cancelOrder -> {
                        affirmDialog =
                                    object :
                                            AffirmDialog(
                                                    this@MyOrderTabActivity,
                                                    "确定取消订单吗？"
                                            ) {
                                        override fun onAffirm() {
                                            StarHttpMethod.apiInterface?.cancelOrder(bean.id)
                                                    ?.subscribeOn(Schedulers.io())
                                                    ?.observeOn(AndroidSchedulers.mainThread())
                                                    ?.subscribe(object : BaseSmartSubscriber<BlockWordsListResponse>() {
                                                        override fun successResult(t: BlockWordsListResponse) {
                                                            if (t.code == "200") {
                                                                // Status 4 is written into the row and that single
                                                                // position is redrawn; page 1 is not fetched again.
                                                                bean.status = 4
                                                                mListAdapter.notifyItemChanged(position)
                                                            }
                                                        }

                                                        override fun failResult(failMsg: String) {
                                                            ToastUtil.makeText(
                                                                    this@MyOrderTabActivity,
                                                                    failMsg
                                                            )
                                                        }
                                                    })
                                        }

                                        override fun onCancle() {
                                        }
                                    }
                        if (!affirmDialog!!.isShowing)
                            affirmDialog!!.show()
                    }
                    R.id.item_order_goods_recyclerView -> {
                        startVerifyActivity(
                                OrderDetailActivity::class.java,
                                Intent().putExtra("id", bean.id)
                        )
                    }
                }
            }

        })
        // The list uses a vertical LinearLayoutManager, and the adapter built above is attached to
        // it.
        findViewById<RecyclerView>(R.id.order_recyclerView).layoutManager =
                LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.order_recyclerView).adapter = mListAdapter

        // Load-more starts disabled and is switched on by the observer only when the server
        // reports more rows than have been loaded so far.
        findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout)
                .setOnRefreshListener { refreshLayout ->
                    getListData(0)
                    // getListData only subscribes and returns; the observer finishes the refresh
                    // when the data or the failure arrives.
                }
        findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout)
                .setOnLoadMoreListener { refreshLayout ->
                    val startTime = System.currentTimeMillis()
                    getListData(1)
                    val time = (System.currentTimeMillis() - startTime).toInt()
                    refreshLayout.finishLoadMore(if (time > 1000) time else 1000)
                }

    }

    /**
     * Only an event of type 1 reloads here. onDataRefreshEvent receives the same event class and
     * reloads page 1 for every type.
     */
    @Subscribe
    fun getOrderEvent(o: OrderDataEvent) {

        when (o.type) {
            1 -> getListData(0)
        }

    }


    /**
     * The page number of the last request, starting at 1. getListData sets it, and the observer
     * compares it to decide between replacing and appending rows.
     */
    private var current = 1

    /**
     * True from the moment page 1 is requested until the observer reports success or failure.
     * While it is set, getListData(1) returns without sending anything.
     */
    private var firstPageLoading = false

    /**
     * The search keyword, which is empty until the first search.
     */
    private var name = ""

    fun getListData(type: Int) {
        // The page size is 10. Type 0 resets to page 1 and any other value moves to the next page
        // before the request is sent, unless page 1 is still pending.
        val row = 10
        if (type == 0) {
            current = 1
            firstPageLoading = true
            val page = current
            // page captures the number this request was sent for. The filter drops any response
            // whose page no longer equals current. For example, a page-3 load-more still pending
            // when a refresh resets current to 1 is discarded instead of being appended to the new
            // page 1.
            StarHttpMethod.apiInterface?.getOrderList(
                    name,
                    current,
                    row,
                    status
            )?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.filter { page == current }
                    ?.subscribe(observer)
        } else {
            // current is advanced before the response arrives. A failed load-more rolls it back in
            // failResult.
            if (firstPageLoading) return
            current++
            val page = current
            StarHttpMethod.apiInterface?.getOrderList(
                    name,
                    current,
                    row,
                    status
            )?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.filter { page == current }
                    ?.subscribe(observer)
        }
    }

    /**
     * A single observer instance receives the response of every list request, from both refresh
     * and load-more.
     */
    private val observer: BaseSmartSubscriber<OrderListResponse> =
            object : BaseSmartSubscriber<OrderListResponse>() {
                override fun successResult(t: OrderListResponse) {
                    // Clearing the flag here lets load-more requests go out again.
                    firstPageLoading = false
                    // finishRefresh runs on every response, including pages after 1, so a refresh
                    // spinner never stays open past a response.
                    findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).finishRefresh()
                    if (t.code == "200") {
                        // Load-more is turned off once the rows loaded so far, including this
                        // page, reach the server's total. For example, total 7 with 7 rows turns it
                        // off, and total 25 with 10 rows turns it on. A null total always leaves it on.
                        if (t.total != null && t.total!! <= (if (current == 1) 0 else mListAdapter.data.size) + t.rows.size) {
                            findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(
                                    false
                            )
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(
                                    true
                            )
                        }
                        // current tells how to place the rows. Page 1 replaces the list, and any
                        // later page is appended to the rows already shown.
                        if (current == 1) {
                            if (t.rows.size == 0) {
                                // When page 1 has no rows, the list is cleared so that the empty
                                // view with "暂无订单" appears.
                                mListAdapter.setNewData(null)
                                mListAdapter.setEmptyView(emptyView)
                            } else mListAdapter.setNewData(t.rows)
                        } else {
                            mListAdapter.addData(t.rows)
                        }
                    } else {
                        // A non-200 code only shows the server's msg. The rows and the load-more
                        // state stay as they were.
                        MToastUtil.show(getView(), t.msg)
                    }
                }

                override fun failResult(failMsg: String) {
                    firstPageLoading = false
                    // This undoes the early increment in getListData. For example, if a load-more
                    // for page 3 fails, current returns to 2 and the next load-more asks for page
                    // 3 again. A failed page 1 keeps current at 1.
                    if (current > 1) current--
                    findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).finishLoadMore()
                    // Existing rows stay visible after a failure. The empty view appears only when
                    // nothing was loaded.
                    if (mListAdapter.data.size == 0) {
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    }

                }
            }

    /**
     * Any OrderDataEvent reloads page 1, whatever its type.
     */
    @Subscribe
    fun onDataRefreshEvent(o: OrderDataEvent) {
        getListData(0)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    var letterType = 1 //支付类型 wx 2  阿里1

    /**
     * The id of the last address chosen through onAddressEvent. It is sent as addressId.
     */
    var mem_address_id = ""
    /**
     * Empty until the first row button is tapped. After that it always holds the id of the order
     * last tapped.
     */
    var order_id = ""
    /**
     * Set by 修改地址 and cleared in onResume. While it is empty, onAddressEvent ignores address rows.
     */
    var address_order_id = ""

    /**
     * Updates the address of address_order_id, the order whose 修改地址 this list opened; an
     * address chosen for another screen (an order's detail page) is left to that screen.
     */
    @Subscribe
    fun onAddressEvent(a: AddressListResponse.RowsBean) {
        // The event has to arrive before this activity's onResume clears address_order_id. If it
        // arrives later, it is ignored.
        if (address_order_id.isEmpty()) return
        mem_address_id = a.id

        val map = HashMap<String, Any>()
        // The request pairs the order id with the chosen address id. On success the list is not
        // reloaded, and only a toast confirms the change.
        map.put("id", address_order_id)
        map.put("addressId", mem_address_id)
        StarHttpMethod.apiInterface?.updateAddress(map)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<JubaoResponse>() {
                    override fun successResult(t: JubaoResponse) {
                        if (t.code == "200") {

                            MToastUtil.show(getView(), "修改地址成功")
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(getView(), failMsg)
                    }
                })
    }

    private fun confirmReceipt() {


    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Each call creates a new LoadingDialog and schedules delayRun to run after 1000 ms on
     * mHandler.
     */
    private fun initLoadingView() {
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
        mHandler.postDelayed(delayRun, 1000)
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the activity, which is the main
     * thread. delayRun can therefore touch views.
     */
    private val mHandler: Handler = Handler()
    /**
     * Shows the success toast and then closes the dialog created by the most recent
     * initLoadingView call.
     */
    private val delayRun = Runnable {
        MToastUtil.show(getView(), "催发货成功")
        if (loadingDialog != null)
            loadingDialog?.dismiss()
    }

    /**
     * Builds the list of payment options and opens PayMonthDialog. The choice made in the dialog
     * is passed to productPay together with order_id and the row that was tapped.
     */
    private fun showPayMonthDialog(bean: OrderListResponse.RowsBean) {

        val request = ArrayList<PayMonthRequest>()
        // Index i of the three arrays below describes one option. For example, index 1 is the
        // WeChat icon, "微信支付" and payType 2, so the arrays have to keep the same length and order.
        for (index in categoryTitleEnglish.indices) {
            val pay = PayMonthRequest()
            pay.photo_select = payPhoneSelect[index]
            pay.payName = categoryTitleChina[index]
            pay.payType = categoryTitleEnglish[index]
            request.add(pay)
        }

        payMonthDialog = object : PayMonthDialog(context, request) {
            override fun onAffirm(mm: Int) {

                // The value that PayMonthDialog passes to onAffirm becomes letterType. productPay
                // tests letterType for 3 and for 1, and sends every other value down the WeChat
                // branch.
                letterType = mm
                productPay(
                        order_id, bean
                )
            }
        }
        payMonthDialog?.show()
    }

    private var payMonthDialog: PayMonthDialog? = null
    /**
     * Icon, label and payType code for each option, in the same order as categoryTitleChina and
     * categoryTitleEnglish.
     */
    val payPhoneSelect = intArrayOf(
            R.mipmap.al_pay_iv,
            R.mipmap.wechat_pay_iv,
            R.mipmap.bank_pay_iv
    )
    /**
     * These are the payType codes stored into PayMonthRequest, which productPay compares against 3
     * and 1.
     */
    val categoryTitleEnglish = intArrayOf(1, 2, 3)

    val categoryTitleChina = arrayOf("支付宝", "微信支付", "(大额) 银行卡转账")

    /**
     * One request map shared by both online payment branches. It is cleared before each use so
     * every request starts from an empty map.
     */
    private val mHashMap = HashMap<String, Any>()

    /**
     * Routes a payment by letterType. Type 3 opens BankCardActivity, type 1 asks the server for an
     * Alipay order string and runs PayTask, and any other value asks the server for WeChat
     * parameters and sends a PayReq. In all three branches a row with status 8 pays against
     * restPayNo, and every other status pays against orderNo.
     */
    fun productPay(orderNo: String, bean: OrderListResponse.RowsBean) {


        if (letterType == 3) {
            Constants.COMMODITY_JOIN = 2

            // With status 8, restPayNo is passed as the id instead of orderNo. payAmount goes
            // along as prices in both cases.
            if (bean.status == 8) {
                startVerifyActivity(
                        BankCardActivity::class.java,
                        Intent().putExtra("id", bean.restPayNo)
                                .putExtra("prices", bean.payAmount)
                )
            } else {
                startVerifyActivity(
                        BankCardActivity::class.java,
                        Intent().putExtra("id", bean.orderNo)
                                .putExtra("prices", bean.payAmount)
                )
            }
        } else if (letterType == 1) {
            // The Alipay request carries amount, useChannel 1, the chosen order number and
            // payType, which is 1 here.
            mHashMap.clear()
            mHashMap["amount"] = bean.payAmount
            mHashMap["useChannel"] = 1

            if (bean.status == 8) {
                mHashMap.put("orderNo", bean.restPayNo)
            } else {
                mHashMap.put("orderNo", bean.orderNo)
            }

            mHashMap["payType"] = letterType
            StarHttpMethod.apiInterface?.aliPay(mHashMap)
                    ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<CreateOrderNoResponse>() {
                        override fun successResult(t: CreateOrderNoResponse) {
                            if (t.code == "200") {
                                // t.msg is passed to payV2 as the order string. payV2 blocks until
                                // the Alipay flow returns, so it runs on a new thread, and the
                                // result map is delivered on the main thread.
                                Observable.create(ObservableOnSubscribe<Map<String, String>> { emitter ->
                                    val alipay = PayTask(this@MyOrderTabActivity)
                                    emitter.onNext(alipay.payV2(t.msg, true))
                                })
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(object : DefaultObserver<Map<String, String>>() {
                                            override fun onComplete() {

                                            }

                                            override fun onError(e: Throwable) {

                                            }

                                            override fun onNext(t: Map<String, String>) {
                                                // The Alipay result is handled by a direct call, not
                                                // through EventBus.
                                                onMessageEvent(
                                                        PayResult(t)
                                                )
                                            }
                                        })
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(getView(), failMsg)
                        }

                    })
        } else {
            mHashMap.clear()
            mHashMap["amount"] = bean.payAmount

            if (bean.status == 8) {
                mHashMap.put("orderNo", bean.restPayNo)
            } else {
                mHashMap.put("orderNo", bean.orderNo)
            }

            mHashMap["useChannel"] = 1
            mHashMap["payType"] = letterType

            // The WeChat request carries the same keys as the Alipay one, with payType set to
            // letterType.
            StarHttpMethod.apiInterface?.wxPay(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<WeChatPayResponse>() {
                        override fun successResult(t: WeChatPayResponse) {
                            if (t.code == "200") {
                                Log.e("=======result", t.toString())

                                // Every PayReq field except packageValue is copied from the
                                // server's data. sendReq returns once the request is handed to
                                // WeChat, and no result is read here.
                                val msgApi: IWXAPI =
                                        WXAPIFactory.createWXAPI(this@MyOrderTabActivity, "WECHAT_APP_ID")
                                val req = PayReq()
                                req.appId = t.data.appId
                                req.partnerId = t.data.partnerid
                                req.prepayId = t.data.prepayid
                                req.packageValue = "Sign=WXPay"
                                req.nonceStr = t.data.nonceStr
                                req.timeStamp = t.data.timeStamp
                                req.sign =
                                        t.data.paySign

                                msgApi.sendReq(req)
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(getView(), failMsg)
                        }

                    })


        }

    }

    /**
     * Called directly with Alipay's result map. Codes 9000 and 6001 reload page 1, and the other
     * listed codes only show a toast.
     */
    fun onMessageEvent(payResult: PayResult) {
        /**
         * 对于支付结果ResultStatus，如果返回"9000"则是支付成功，如果返回"8000"则是支付正在处理中。
         */
        val resultStatus = payResult.resultStatus
        Log.e("======", "成功获取支付数据" + resultStatus);
        val model=PayExtraModel()
        when (resultStatus) {
            "9000" -> {
                MToastUtil.show(getView(), "支付成功")
                getListData(0)
            }
            "6001" -> {
                getListData(0)
            }
            "8000" -> {
                MToastUtil.show(getView(), "正在支付");
            }
            "5000" -> {
                MToastUtil.show(getView(), "重复请求")
            }
            "6002" -> {
                MToastUtil.show(getView(), "网络连接错误")
            }
            "6004" -> {
                MToastUtil.show(getView(), "支付结果未知（有可能已经支付成功）");
            }
            else -> {
                // An unlisted code posts a PayExtraModel with payStatus -1. This activity's own
                // weiXinPay receives it and reloads page 1.
                model.payStatus=-1
                EventBus.getDefault().post(model)
            }
        }
    }

    /**
     * Runs on the main thread for every PayExtraModel, including the one onMessageEvent posts, and
     * reloads page 1 whatever the payStatus is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weiXinPay(baseResp: PayExtraModel) {
        Log.e("======cc  dd", "成功获取支付数据" + baseResp.payStatus);
        getListData(0)
    }

    /**
     * Reloads page 1 every time the activity returns to the foreground, for example after
     * OrderDetailActivity or BankCardActivity closes. Back on the list, its 修改地址 is over.
     */
    override fun onResume() {
        super.onResume()
        address_order_id = ""
        // Runs after onCreate as well, so a fresh start also sends this page-1 request.
        getListData(0)
    }


}
