/*
 * Binds return orders. Each row shows the order number, a nested product list, the refund amount
 * and status text, then sets up its two action buttons and a description line from
 * orderReturnInfo.status. A tap on a product, on the row or on the details button reports the
 * row's bean with type 详情, and the second button reports 退货. Every report also passes the
 * description TextView so the caller can write to it. Because rows are recycled, each bind must
 * overwrite what the previous item set on these views.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.SaleReturnResponse
import com.welretra.wuhan.jade.utils.DateTimeUtils

class SaleReturnAdapter(data: List<SaleReturnResponse.RowsBean>, var listener: RechargeClickListener) : BaseQuickAdapter<SaleReturnResponse.RowsBean, BaseViewHolder>(R.layout.item_sale_order_list_view, data) {
    override fun convert(helper: BaseViewHolder?, item: SaleReturnResponse.RowsBean) {
        helper?.let {
            val tv_detailStatus = helper.getView<TextView>(R.id.tv_detailStatus)
            val tv_musicStatus = helper.getView<TextView>(R.id.tv_musicStatus)
            val item_orderGoods_des_tv = helper.getView<TextView>(R.id.item_orderGoods_des_tv)
            val tv_stauts_type = helper.getView<TextView>(R.id.tv_stauts_type)
            val tv_detailPay = helper.getView<TextView>(R.id.tv_detailPay)
            helper.setText(R.id.item_store_name_tv, "订单号:" + item.orderNo)

            // A row without products has its nested adapter removed, since a recycled row would
            // otherwise keep listing the previous order's products. With products, a new
            // SaleReturnItemAdapter and layout manager are attached on every bind.
            if (item.orderReturnInfo.orderProducts != null && item.orderReturnInfo.orderProducts.size > 0) {
                val orderGoodsRecyclerView = helper.getView<RecyclerView>(R.id.item_order_goods_recyclerView)
                val orderGoodsAdapter = SaleReturnItemAdapter(item.orderReturnInfo.orderProducts, object : SaleReturnItemAdapter.RechargeClickListener {
                    override fun itemClick(bean: SaleReturnResponse.RowsBean.OrderReturnInfoBean.OrderProductsBean, type: String) {
                        // The tapped product bean is ignored, and the outer row's item is reported
                        // instead, the same as a tap on the row itself.
                        listener.itemClick(item, "详情", item_orderGoods_des_tv)
                    }
                })
                orderGoodsRecyclerView.layoutManager = LinearLayoutManager(mContext)
                orderGoodsRecyclerView.adapter = orderGoodsAdapter
            } else {
                helper.getView<RecyclerView>(R.id.item_order_goods_recyclerView).adapter = null
            }
            // content_Yl is wired only through the adapter's child-click listener. The two buttons
            // are registered there too, and they also get the direct listeners set below.
            helper.addOnClickListener(R.id.tv_detailStatus)
            helper.addOnClickListener(R.id.tv_musicStatus)
            helper.addOnClickListener(R.id.content_Yl)
            tv_detailStatus.setOnClickListener {
                listener.itemClick(item, "详情", item_orderGoods_des_tv)
            }

            tv_musicStatus.setOnClickListener {
                listener.itemClick(item, "退货", item_orderGoods_des_tv)
            }

            helper.itemView.setOnClickListener {
                listener.itemClick(item, "详情", item_orderGoods_des_tv)
            }
            tv_stauts_type.setText("${item.processStatusDesc.toString()}")
            tv_detailPay.setText("退款：¥${item.orderReturnInfo.refundAmount}")
            // This reset comes before the when because status 50 hides this button, and a recycled
            // row would otherwise keep it hidden for other statuses.
            tv_detailStatus.visibility = View.VISIBLE
            // Statuses outside 1–4 and 50–53 fall into the empty else, so the second button and
            // the description keep whatever the previous binding left on them.
            when (item.orderReturnInfo.status) {

                // Statuses 1, 2 and 3 show the cancel-refund button and pass restAutoLimit with
                // the description view to DateTimeUtils. Status 2 uses setMaiSecond and statuses 1
                // and 3 use setTuiSecond, so status 3, for example, shows both buttons and goes to
                // setTuiSecond.
                1, 2, 3 -> {
                    tv_detailStatus.setText("查看详情")
                    tv_detailStatus.setTextColor(mContext.resources.getColor(R.color.tag_red))
                    tv_detailStatus.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    tv_musicStatus.visibility = View.VISIBLE
                    tv_musicStatus.setText("取消退款")
                    tv_musicStatus.setTextColor(mContext.resources.getColor(R.color.gray66))
                    tv_musicStatus.setBackgroundResource(R.drawable.login_corners2)
                    if (item.orderReturnInfo.status == 2) {
                        DateTimeUtils.setMaiSecond(item.restAutoLimit, item_orderGoods_des_tv)
                    } else {
                        DateTimeUtils.setTuiSecond(item.restAutoLimit, item_orderGoods_des_tv)
                    }
                }
                4 -> {//退款成功
                    tv_detailStatus.setText("查看详情")
                    tv_detailStatus.setTextColor(mContext.resources.getColor(R.color.tag_red))
                    tv_detailStatus.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    tv_musicStatus.visibility = View.GONE
                    item_orderGoods_des_tv.setText("退款成功 ¥${item.orderReturnInfo.refundAmount}已退回至您的原支付账户")

                }

                // Status 50 hides both buttons and leaves only currentStatusDesc in the
                // description line.
                50 -> {
                    tv_detailStatus.visibility = View.GONE
                    tv_musicStatus.visibility = View.GONE
                    item_orderGoods_des_tv.setText("${item.orderReturnInfo.currentStatusDesc.toString()}")

                }
                // Statuses 51 and 52 set the cancel button's text and style but keep the button
                // hidden, and they show currentStatusDesc in tag_red.
                51, 52 -> {
                    tv_detailStatus.setText("查看详情")
                    tv_detailStatus.setTextColor(mContext.resources.getColor(R.color.tag_red))
                    tv_detailStatus.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    tv_musicStatus.visibility = View.GONE
                    tv_musicStatus.setText("取消退款")
                    tv_musicStatus.setTextColor(mContext.resources.getColor(R.color.gray66))
                    tv_musicStatus.setBackgroundResource(R.drawable.login_corners2)
                    item_orderGoods_des_tv.setText("${item.orderReturnInfo.currentStatusDesc.toString()}")
                    item_orderGoods_des_tv.setTextColor(mContext.resources.getColor(R.color.tag_red))

                }
                // Status 53 matches 51 and 52, except that it leaves the hidden second button's
                // text and style untouched.
                53 -> {
                    tv_detailStatus.setText("查看详情")
                    tv_detailStatus.setTextColor(mContext.resources.getColor(R.color.tag_red))
                    tv_detailStatus.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    tv_musicStatus.visibility = View.GONE
                    item_orderGoods_des_tv.setText("${item.orderReturnInfo.currentStatusDesc.toString()}")
                    item_orderGoods_des_tv.setTextColor(mContext.resources.getColor(R.color.tag_red))
                }
                else -> {
                }
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: SaleReturnResponse.RowsBean, type: String, text: TextView)
    }
}
