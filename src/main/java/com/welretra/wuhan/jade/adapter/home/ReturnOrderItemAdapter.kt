/*
 * Binds each product of a return order into a row of item_return_order_view. The row shows the
 * picture, name, a fixed attribute label, paid amount, quantity and a check icon. A tap on a row
 * hands its product to the RechargeClickListener supplied by the caller, which owns the selection
 * state. The adapter only reads isSelect when a row is bound, so a change in selection appears
 * only after that row is rebound.
 */
package com.welretra.wuhan.jade.adapter.home

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.RefuseOrderResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class ReturnOrderItemAdapter(data: MutableList<RefuseOrderResponse.DataBean.CollectResultsBean.OrderProductsBean>?,
                             var listener: RechargeClickListener) : BaseQuickAdapter<RefuseOrderResponse.DataBean.CollectResultsBean.OrderProductsBean, BaseViewHolder>(R.layout.item_return_order_view, data) {
    override fun convert(helper: BaseViewHolder?, item: RefuseOrderResponse.DataBean.CollectResultsBean.OrderProductsBean) {
        if (helper != null) {
            val picView = helper.getView<RoundedImageView>(R.id.item_my_invite_avatar)
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.productPic), picView, R.mipmap.glide_180_180)
            helper.setText(R.id.item_orderGoods_name_tv, item.productName)
            helper.setText(R.id.item_orderGoods_attr_tv, " 7天鉴赏期 ")
            helper.setText(R.id.item_orderGoods_price_tv, "\u00A5" + item.actualPayAmount)
            helper.setText(R.id.item_refund_num_tv, "x" + item.quantity)
            // The listener is set again on every bind, so a recycled view always reports the
            // product it currently shows, and the type argument is always empty.
            helper.itemView.setOnClickListener { listener.itemClick(item, "") }
            val ivCheck = helper.getView<ImageView>(R.id.img_btn_check_sf)
            if (item.isSelect) {
                ivCheck.setImageResource(R.mipmap.pay_check_iv)
            } else {
                ivCheck.setImageResource(R.mipmap.login_add_unselect)
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: RefuseOrderResponse.DataBean.CollectResultsBean.OrderProductsBean, type: String)
    }
}
