/*
 * Binds one order row in an order list. It shows the first collect result's avatar, name and
 * badge, nests a goods list, prints the total, freight and deposit split, and then sets the action
 * buttons by numeric status. Every tap goes to the single RechargeClickListener with the order, a
 * type string and the holder's position at tap time. For buttons, the type string is the button's
 * current label, so the listener tells actions apart by their label text. Rows are recycled, so
 * each bind resets the text and visibility of the views it touches, and the server's statusDesc
 * replaces the status label at the end.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.OrderListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

/**
 * The listener is a public var that the click lambdas read at tap time, so reassigning it also
 * affects rows that are already bound.
 */
class MyOrderTabAdapter(
    data: MutableList<OrderListResponse.RowsBean>?,
    var listener: MyOrderTabAdapter.RechargeClickListener
) :
    BaseQuickAdapter<OrderListResponse.RowsBean, BaseViewHolder>(
        R.layout.item_order_list_view,
        data
    ) {

    interface RechargeClickListener {
        /**
         * type is either the fixed "详情" or a button's trimmed label, and pos is the holder's
         * layout position at the moment of the tap.
         */
        fun itemClick(bean: OrderListResponse.RowsBean, type: String, pos: Int)
    }

    override fun convert(helper: BaseViewHolder?, item: OrderListResponse.RowsBean) {

        helper?.let {
            val payDintv = helper.getView<TextView>(R.id.item_order_pay_ding_tv)
            val updateAddressTv = helper.getView<TextView>(R.id.item_order_update_Address_tv)
            val logisticsTv = helper.getView<TextView>(R.id.item_logistics_tv)
            val addCartTv = helper.getView<TextView>(R.id.item_addcart_tv)
            val orderGoodsDesTv = helper.getView<TextView>(R.id.item_orderGoods_des_tv)

            val img = helper.getView<RoundedImageView>(R.id.personal_avatar_img)
            val tv_olive_alone = helper.getView<TextView>(R.id.profile_olive_tv)
            // The avatar, store name and badge all come only from the first collect result.
            if (!TextUtils.isEmpty(item.collectResults.get(0).originAvatar)) {
                GlideLoader.getInstance().load(
                    mContext,
                    ImageUtils.getImageUrl(item.collectResults.get(0).originAvatar),
                    helper.getView<ImageView>(R.id.personal_avatar_img),
                    R.mipmap.hx_logo
                )
            }else{
                // Loading an empty URL with the placeholder makes a recycled row show the default
                // logo instead of the previous order's avatar.
                GlideLoader.getInstance().load(
                    mContext,
                    "",
                    helper.getView<ImageView>(R.id.personal_avatar_img),
                    R.mipmap.hx_logo
                )
            }
            // A productResource of 2, 3 or 4 shows the profile_olive_tv badge, and any other value
            // hides it.
            if (item.collectResults.get(0).productResource == 2 || item.collectResults.get(0).productResource == 3|| item.collectResults.get(0).productResource == 4) {
                tv_olive_alone.visibility = View.VISIBLE
            } else {
                tv_olive_alone.visibility = View.GONE
            }
            helper.setText(R.id.item_store_name_tv, item.collectResults.get(0).originName.toString())
            if (item.collectResults != null && item.collectResults.size > 0) {
                val itemRecyclerView =
                    helper.getView<RecyclerView>(R.id.item_order_goods_recyclerView)
                // A new inner adapter is built on every bind. Any tap inside it is reported upward
                // as "详情" with the whole order, and the inner bean and type are dropped.
                var adapter = MyOrderItemAdapter(
                    item,
                    item.collectResults,
                    object :
                        MyOrderItemAdapter.RechargeClickListener {
                        override fun itemClick(
                            bean: OrderListResponse.RowsBean.CollectResultsBean?,
                            type: String
                        ) {
                            // helper.layoutPosition is read when the tap happens, so the position
                            // reflects any moves since the row was bound.
                            listener.itemClick(
                                item,
                                "详情",
                                helper.layoutPosition
                            )
                        }
                    })
                itemRecyclerView.layoutManager = LinearLayoutManager(mContext)
                itemRecyclerView.adapter = adapter
            }

            val statusTv = helper.getView<TextView>(R.id.item_order_satus_tv)
            val totalTv = helper.getView<TextView>(R.id.item_order_total_price_tv)
            val deliverAmountTv = helper.getView<TextView>(R.id.freight_tv)
            var tvCancelOrder = helper.getView<Button>(R.id.tv_cancelOrder)
            // The cancel button starts hidden on each bind. Only the "more" listeners set in
            // statuses 0, 3, 4 and 5 reveal it again.
            tvCancelOrder.visibility = View.GONE
            // This is an exact string compare. "0.00" hides the freight label, while "12.00" shows
            // "(含运费¥12.00)". Any other spelling of zero, such as "0", is also shown.
            if (!item.deliverAmount.equals("0.00")) {
                deliverAmountTv.setText("(含运费¥" + item.deliverAmount + ")")
                deliverAmountTv.visibility = View.VISIBLE
            } else {
                deliverAmountTv.visibility = View.GONE
            }
            totalTv.setText("¥" + item.orderAmount)
            // setGone(id, true) makes the view visible. For payType 1 with deposit 100 and rest
            // 900, it reads "定金¥100+尾款¥900". For other pay types, the view is hidden and its text
            // emptied.
            if (item.payType == 1) {
                helper.setGone(R.id.item_orderGoods_price_tv, true)
                helper.setText(
                    R.id.item_orderGoods_price_tv,
                    "定金¥${item.depositAmount}+尾款¥${item.originRestAmount}"
                )
            } else {
                helper.setGone(R.id.item_orderGoods_price_tv, false)
                helper.setText(R.id.item_orderGoods_price_tv, "")
            }
            // These ids are reported through the base adapter's item-child click mechanism rather
            // than through RechargeClickListener.
            helper.addOnClickListener(R.id.content_Yl)
            helper.addOnClickListener(R.id.tv_cancelOrder)
            helper.addOnClickListener(R.id.item_order_goods_recyclerView)
            // Each button sends its label as read at tap time, so the type depends on the text
            // that the status switch below assigns.
            payDintv.setOnClickListener {
                listener.itemClick(item, payDintv.text.toString().trim(), helper.layoutPosition)
            }
            updateAddressTv.setOnClickListener {
                listener.itemClick(
                    item,
                    updateAddressTv.text.toString().trim(),
                    helper.layoutPosition
                )
            }
            logisticsTv.setOnClickListener {
                listener.itemClick(item, logisticsTv.text.toString().trim(), helper.layoutPosition)
            }

            addCartTv.setOnClickListener {
                listener.itemClick(item, addCartTv.text.toString().trim(), helper.layoutPosition)
            }

            tvCancelOrder.setOnClickListener {
                listener.itemClick(item, tvCancelOrder.text.toString().trim(), helper.layoutPosition)
            }
            var more = helper.getView<TextView>(R.id.item_more_tv)
            // Status codes 0 to 9 choose labels and visibility. For any other status, the buttons
            // keep whatever this recycled view was last given, apart from the resets made above.
            when (item.status) {
                0 -> {
                    statusTv.text = "待付款"
                    // payType 1 orders start with a deposit ("支付定金"), and all others resume full
                    // payment ("继续支付").
                    if (item.payType == 1) {
                        payDintv.text = "支付定金"
                    } else {
                        payDintv.text = "继续支付"
                    }
                    more.visibility = View.VISIBLE
                    tvCancelOrder.text = "取消订单"
                    payDintv.visibility = View.VISIBLE
                    payDintv.setTextColor(mContext.resources.getColor(R.color.tag_red))
                    payDintv.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    updateAddressTv.setText("修改地址")
                    updateAddressTv.visibility = View.VISIBLE
                    logisticsTv.visibility = View.GONE
                    addCartTv.visibility = View.GONE
                    // Tapping "more" only reveals the cancel button. The tap on the cancel button
                    // itself then sends "取消订单".
                    more.setOnClickListener {
                        tvCancelOrder.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    statusTv.setText("买家已付款，等待发货")
                    payDintv.visibility = View.GONE
                    updateAddressTv.setText("修改地址")
                    updateAddressTv.setTextColor(mContext.resources.getColor(R.color.tag_red))
                    updateAddressTv.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    updateAddressTv.visibility = View.VISIBLE
                    addCartTv.visibility = View.GONE
                    more.visibility = View.GONE
                    Log.e("=====", item.payWay.toString() + "===" + item.checkStatus)
                    // For payWay 3, the shipping reminder shows only once checkStatus is 1. Every
                    // other payWay always shows it.
                    if (item.payWay == 3) {
                        if (item.checkStatus == 1) {
                            logisticsTv.text = "催发货"
                            logisticsTv.visibility = View.VISIBLE
                        } else {
                            logisticsTv.text = "催发货"
                            logisticsTv.visibility = View.GONE
                        }
                    } else {
                        logisticsTv.text = "催发货"
                        logisticsTv.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    statusTv.text = "待收货"
                    payDintv.setText("确认收货")
                    payDintv.visibility = View.VISIBLE
                    payDintv.setTextColor(mContext.resources.getColor(R.color.tag_red))
                    payDintv.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    updateAddressTv.visibility = View.GONE
                    logisticsTv.visibility = View.VISIBLE
                    logisticsTv.text = "查看物流"
                    addCartTv.visibility = View.GONE
                    more.visibility = View.GONE
                }
                3 -> {
                    statusTv.setText("交易成功")
                    payDintv.setText("去评价")
                    payDintv.visibility = View.VISIBLE
                    payDintv.setTextColor(mContext.resources.getColor(R.color.tag_red))
                    payDintv.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    updateAddressTv.visibility = View.GONE
                    logisticsTv.visibility = View.VISIBLE
                    logisticsTv.text = "查看物流"

                    addCartTv.visibility = View.VISIBLE
                    addCartTv.text = "加入购物车"
                    more.visibility = View.VISIBLE
                    tvCancelOrder.setText("删除订单")
                    // Order types 3 and 4 hide the add-to-cart button.
                    if (item.orderType == 3 || item.orderType == 4) {
                        payDintv.visibility = View.GONE
                        addCartTv.visibility = View.GONE
                    }

                    // This runs after the orderType check, so the pay button ends hidden for every
                    // status 3 order, whatever its label.
                    payDintv.visibility = View.GONE
                    more.setOnClickListener {
                        tvCancelOrder.visibility = View.VISIBLE
                    }
                }
                4 -> {
                    statusTv.setText("交易关闭")
                    payDintv.visibility = View.GONE
                    updateAddressTv.visibility = View.GONE
                    // The label is set here while the view stays hidden.
                    updateAddressTv.setText("删除订单")
                    logisticsTv.visibility = View.GONE
                    addCartTv.visibility = View.GONE
                    more.visibility = View.VISIBLE
                    tvCancelOrder.setText("删除订单")
                    more.setOnClickListener {
                        tvCancelOrder.visibility = View.VISIBLE
                    }
                }
                5 -> {
                    statusTv.setText("无效订单")
                    payDintv.visibility = View.GONE
                    updateAddressTv.visibility = View.GONE
                    updateAddressTv.setText("删除订单")
                    logisticsTv.visibility = View.GONE
                    addCartTv.visibility = View.GONE
                    // INVISIBLE keeps the button's layout space until "more" makes it visible.
                    tvCancelOrder.visibility = View.INVISIBLE
                    more.visibility = View.VISIBLE
                    tvCancelOrder.setText("删除订单")
                    more.setOnClickListener {
                        tvCancelOrder.visibility = View.VISIBLE
                    }
                }
                6 -> {
                    statusTv.setText("退款中")
                    payDintv.visibility = View.GONE
                    updateAddressTv.visibility = View.GONE
                    updateAddressTv.setText("删除订单")
                    logisticsTv.visibility = View.GONE
                    addCartTv.visibility = View.GONE
                    tvCancelOrder.visibility = View.INVISIBLE
                    more.visibility = View.GONE
                }
                7 -> {
                    statusTv.setText("已退款")
                    payDintv.visibility = View.GONE
                    updateAddressTv.visibility = View.GONE
                    updateAddressTv.setText("删除订单")
                    logisticsTv.visibility = View.GONE
                    addCartTv.visibility = View.GONE
                    tvCancelOrder.visibility = View.INVISIBLE
                    more.visibility = View.GONE
                }
                8 -> {
                    // Status 8 hides both the cancel button and "more", and no "more" listener is
                    // set here.
                    tvCancelOrder.visibility = View.INVISIBLE
                    more.visibility = View.GONE
                    statusTv.text = "待付款"
                    // Paying the balance ("支付尾款") is offered only when checkStatus is 1.
                    // Otherwise, the pay button is hidden.
                    if (item.checkStatus == 1) {
                        payDintv.text = "支付尾款"
                        payDintv.visibility = View.VISIBLE
                        payDintv.setTextColor(mContext.resources.getColor(R.color.tag_red))
                        payDintv.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    }else{
                        payDintv.visibility = View.GONE
                    }

                    updateAddressTv.setText("修改地址")
                    updateAddressTv.visibility = View.VISIBLE
                    logisticsTv.visibility = View.GONE
                    addCartTv.visibility = View.GONE
                }
                9 -> {
                    statusTv.setText("银行卡已支付待审核")
                    payDintv.visibility = View.VISIBLE
                    // In this status the pay button carries the "修改地址" label, so its tap sends the
                    // same type as the address button does in other statuses.
                    payDintv.setText("修改地址")
                    more.visibility = View.GONE
                    payDintv.setTextColor(mContext.resources.getColor(R.color.tag_red))
                    payDintv.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    updateAddressTv.visibility = View.GONE
                    logisticsTv.visibility = View.GONE
                    addCartTv.visibility = View.GONE
                }
            }
            // This overwrites every status label set above with the server's text, so the
            // hard-coded labels in the switch are never the ones shown.
            statusTv.text = item.statusDesc
            // A non-empty checkFailDesc is shown under the goods. Otherwise the line is hidden, so
            // recycled rows do not keep old text.
            if (!TextUtils.isEmpty(item.checkFailDesc)) {
                orderGoodsDesTv.text = item.checkFailDesc
                orderGoodsDesTv.visibility = View.VISIBLE
            } else {
                orderGoodsDesTv.visibility = View.GONE
            }
        }
    }

}
