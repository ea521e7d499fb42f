/*
 * Shows one order's details, picked by the "order_id" intent extra. onCreate inflates a header
 * view for the consignee and a footer view for the order number, remark, total and logistics, then
 * wires both around a goods list in a pull-to-refresh RecyclerView. getDetailsData sends
 * detailsPost; its success callback fills the header and footer and attaches header, goods and
 * footer to the adapter, or shows the empty view when the server code is non-zero. onEnd then
 * closes the refresh indicator. Because goodItemAdapter and the views are assigned in onCreate,
 * the first request must not be sent before them.
 */
package com.welretra.wuhan.jade.activity.order

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.GoodsDetailsActivity
import com.welretra.wuhan.jade.adapter.basequick.MyOrderDetailsGoodItemAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.base.BaseDataResult
import com.welretra.wuhan.jade.conn.OrderCanclePost
import com.welretra.wuhan.jade.conn.OrderDeletePost
import com.welretra.wuhan.jade.conn.OrderDetailsPost
import com.welretra.wuhan.jade.conn.OrderTakPost
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.entity.OrderDetailsGoodsItemData
import com.welretra.wuhan.jade.eventbus.OrderDataEvent
import com.welretra.wuhan.jade.httpresult.OrderDetailsResult
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

class OrderDetailsActivity: BaseActivity(), View.OnClickListener {

    private var orderStaustTv: TextView? = null
    /**
     * A server code of 0 counts as success and any other code as failure, whose message becomes
     * the empty-view text. The callback uses goodItemAdapter, which is lateinit, so it relies on
     * onCreate having built the adapter before getDetailsData runs.
     */
    private val detailsPost: OrderDetailsPost = OrderDetailsPost(object : AsyCallBack<OrderDetailsResult>() {
        @SuppressLint("SetTextI18n")
        override fun onSuccess(toast: String, type: Int, result: OrderDetailsResult) {
            if (result.code == 0) {
                resultData = result.data
                // Any exception while filling the text views is caught and dropped, so the header,
                // goods and footer are still attached below.
                try {
                    resultData?.let {
                        // Fields are only overwritten when TextUtil.isNull says they have content,
                        // so a missing value leaves whatever text the view already held, for
                        // example from an earlier refresh.
                        if (!TextUtil.isNull(it.remark)) {
                            messageTv?.text = it.remark
                        }
                        setBottomShow(result.data.type)

                        // 物流
                        if (result.data.type > 1){
                            // Logistics appear only when type is above 1 and a tracking number
                            // exists. Type 2 with a number shows the row with number and delivery
                            // mode, type 2 without one hides it, and type 1 always hides it.
                            if (!TextUtil.isNull(result.data.orderCouriernumber)) {
                                logisticsLayout?.visibility = View.VISIBLE
                                logisticsTv?.text = result.data.orderCouriernumber
                                orderSendWayTv?.text = result.data.orderExpressmode
                            }else{
                                logisticsLayout?.visibility = View.GONE
                            }
                        }
                        else {
                            logisticsLayout?.visibility = View.GONE
                        }

                        if (!TextUtil.isNull(result.data.consigneeName)) {
                            usernameTv?.text = result.data.consigneeName
                        }
                        if (!TextUtil.isNull(result.data.consigneePhone)) {
                            phoneTv!!.text = result.data.consigneePhone
                        }
                        if (!TextUtil.isNull(result.data.consigneeAddress)) {
                            addressTv!!.text =  result.data.consigneeAddress
                        }

                        // The price string and the token label are joined with one space, so "120"
                        // becomes "120 " plus the resource text.
                        goodsTotalPriceTv!!.text = result.data.orderTotalprice + " " + context.resources.getString(R.string.Planet_Tokens2)
                        if (!TextUtil.isNull(result.data.orderNumber)) {
                            // Kept in the field as well as shown, because the copy button reads
                            // order_number.
                            order_number = result.data.orderNumber
                            orderNumberTv!!.text = order_number
                        }
                    }
                }catch (e: java.lang.Exception) {
                }

                // Header and footer are set again on every success, and setNewData replaces the
                // goods list rather than appending to it.
                goodItemAdapter.setHeaderView(headerView)
                goodItemAdapter.setNewData(result.data.orderDetails)
                goodItemAdapter.setFooterView(footerView)

            } else {
                // Clearing the data before setting emptyView lets the adapter show the empty
                // layout with the server's message.
                goodItemAdapter.setNewData(null)
                emptyTv!!.text = toast
                goodItemAdapter.emptyView = emptyView
            }
        }

        // Runs once the request ends, so the pull-to-refresh spinner stops whatever the result.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.order_details_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.order_details_smartRefreshLayout).finishLoadMore()
        }
    })

    private var status = 0
    private var order_id: String? = null
    /**
     * Starts as "", so pressing copy before the first successful load shows the no-number toast.
     */
    private var order_number: String? = ""
    /**
     * Holds the last successful payload, replaced on each refresh with code 0.
     */
    private var resultData: OrderDetailsResult.ResultData? = null

    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    private var headerView: View? = null
    private var footerView: View? = null

    /**
     * Created in onCreate before any request is sent, since the detailsPost callback dereferences
     * it.
     */
    private lateinit var goodItemAdapter: MyOrderDetailsGoodItemAdapter
    private var usernameTv: TextView? = null
    private var phoneTv: TextView? = null
    private var addressTv: TextView? = null
    private var addressImg: ImageView? = null
    private var orderNumberTv: TextView? = null
    private var copyTv: TextView? = null
    private var payTypeTv: TextView? = null
    private var messageTv: TextView? = null
    private var goodsTotalPriceTv: TextView? = null
    private var orderSendWayTv: TextView? = null
    private var logisticsTv: TextView? = null
    private var logisticsLayout: LinearLayout? = null

    /**
     * The toast shows the server message for any code. Only code 0 reloads details, posts
     * OrderDataEvent(1) so other screens can react, and closes this screen.
     */
    private val receiverPost = OrderTakPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            MToastUtil.show(view, baseDataResult.msg)
            if (baseDataResult.code == 0) {
                getDetailsData(false)
                EventBus.getDefault().post(OrderDataEvent(1))
                finish()
            }
        }
    })

    /**
     * Same pattern as receiverPost without the reload: on code 0 it broadcasts OrderDataEvent(1)
     * and finishes.
     */
    private val canclePost = OrderCanclePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            MToastUtil.show(view, baseDataResult.msg)
            if (baseDataResult.code == 0) {
                EventBus.getDefault().post(OrderDataEvent(1))
                finish()
            }
        }
    })

    /**
     * Identical handling to canclePost: message toast always, event and finish only on code 0.
     */
    private val deletePost = OrderDeletePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            MToastUtil.show(view, baseDataResult.msg)
            if (baseDataResult.code == 0) {
                EventBus.getDefault().post(OrderDataEvent(1))
                finish()
            }
        }
    })

    private var affirmDialog: AffirmDialog? = null
    private var phone: String? = null

    /**
     * Views are looked up from the inflated header and footer rather than the activity layout,
     * because the adapter displays them as list header and footer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details_layout)
        setTitleName(R.string.order_details)
        order_id = intent.getStringExtra("order_id")
        val inflater = LayoutInflater.from(context)

        // Inflated with no parent, so the adapter can attach it later as its empty view.
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyImg = emptyView?.findViewById<View>(R.id.empty_img) as ImageView?
        emptyTv = emptyView?.findViewById<View>(R.id.empty_tv) as TextView?

        headerView = View.inflate(context, R.layout.header_order_details_layout, null)
        // These header fields receive consignee name, phone and address from detailsPost.
        usernameTv = headerView?.findViewById(R.id.header_order_address_username_tv)
        addressImg = headerView?.findViewById(R.id.header_address_img)
        phoneTv = headerView?.findViewById(R.id.header_order_address_phone_tv)
        addressTv = headerView?.findViewById<View>(R.id.header_order_address_tv) as TextView?

        footerView = View.inflate(context, R.layout.footer_order_details_layout, null)
        // These footer fields receive order number, remark, total, delivery mode and tracking
        // number.
        orderNumberTv = footerView?.findViewById(R.id.footer_order_ordernumber_tv)
        copyTv = footerView?.findViewById(R.id.footer_ordernumber_copy_tv)
        payTypeTv = footerView?.findViewById(R.id.footer_order_paytype_tv)
        messageTv = footerView?.findViewById(R.id.footer_order_message_tv)
        goodsTotalPriceTv = footerView?.findViewById(R.id.footer_order_total_goods_price_tv)

        orderSendWayTv = footerView?.findViewById(R.id.footer_order_sendway_tv)
        logisticsLayout = footerView?.findViewById(R.id.footer_order_logistics_layout)
        logisticsTv = footerView?.findViewById<View>(R.id.footer_order_logistics_number_tv) as TextView?

        copyTv?.setOnClickListener { v ->
            if (!TextUtils.isEmpty(order_number)){
                // 得到剪贴板管理器
                val cmb =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the order number to the system clipboard through the plain-text property
                // of ClipboardManager.
                cmb.text = order_number
                MToastUtil.show(view, "复制成功: $order_number")
            }
            else {
                MToastUtil.show(view, "暂无订单编号")
            }
        }

        findViewById<RecyclerView>(R.id.order_details_recyclerView).layoutManager = LinearLayoutManager(context)
        goodItemAdapter = MyOrderDetailsGoodItemAdapter(ArrayList())
        // A child click opens GoodsDetailsActivity with the row's commodityId as "goods_id". If
        // getItem returns null for the position, the extra is null.
        goodItemAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            var item:OrderDetailsGoodsItemData? = goodItemAdapter.getItem(position)
            val intent = Intent()
            startVerifyActivity(GoodsDetailsActivity::class.java, intent.putExtra("goods_id", item?.commodityId))
        }
        findViewById<RecyclerView>(R.id.order_details_recyclerView).adapter = goodItemAdapter

        // Load-more is disabled because the order arrives in one response, and pull-to-refresh
        // reloads without the isShow flag.
        findViewById<SmartRefreshLayout>(R.id.order_details_smartRefreshLayout ).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.order_details_smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getDetailsData(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })
        // The first load passes true, while refreshes and the post-receipt reload pass false.
        getDetailsData(true)
    }

    /**
     * orderId must be set on the shared post object before execute, which passes isShow through.
     */
    private fun getDetailsData(isShow: Boolean) {
        detailsPost.orderId = order_id
        detailsPost.execute(isShow)
    }

    /**
     * Unregisters this activity from the default EventBus before the base teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    //订单状态 1 待发货 2 待收货 3 已完成
    fun statusString(status: Int): String {
        // Maps status 1, 2 and 3 to the pending-shipment, pending-receipt and completed strings.
        // Any other value gives an empty string.
        return when (status) {
            1 -> {
                context.resources.getString(R.string.will_send)
            }
            2 -> {
                context.resources.getString(R.string.will_get)
            }
            3 -> {
                context.resources.getString(R.string.orderCompleted)
            }
            else -> ""
        }
    }

    /**
     * Called with result.data.type on each successful detail load, before the logistics row is
     * decided.
     */
    fun setBottomShow(status: Int){

    }

    override fun onClick(v: View) {
        val id = v.id
        when(id){
        }
    }
}
