/*
 * Binds each returned goods entry of a sale-return detail into item_sale_order_view, showing its
 * picture, name, category, quantity and paid amount. The bind sets no click handling, so the rows
 * are display-only.
 */
package com.welretra.wuhan.jade.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class SaleOrderAdapter(data: MutableList<SaleReturnDetailResponse.DataBean.RefundGoodsBean>?,
                       var listener: RechargeClickListener) : BaseQuickAdapter<SaleReturnDetailResponse.DataBean.RefundGoodsBean, BaseViewHolder>(R.layout.item_sale_order_view, data) {
    override fun convert(helper: BaseViewHolder?, item: SaleReturnDetailResponse.DataBean.RefundGoodsBean) {
        if (helper != null) {
            val picView = helper.getView<RoundedImageView>(R.id.item_my_invite_avatar)
            // The picture path goes through ImageUtils.getImageUrl before loading, and
            // glide_180_180 is shown as the placeholder.
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.productPic), picView, R.mipmap.glide_180_180)
            helper.setText(R.id.item_orderGoods_name_tv, item.productName)
            helper.setText(R.id.item_orderGoods_attr_tv, item.productCategory)
            // A quantity of 2 shows as x2; on the next line the amount gets a fixed label and a
            // yen-sign prefix.
            helper.setText(R.id.item_refund_num_tv, "x" + item.quantity)
            helper.setText(R.id.item_orderGoods_price_tv, "\u5B9E\u4ED8\u6B3E \u00A5" + item.actualPayAmount)
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean, type: String)
    }
}
