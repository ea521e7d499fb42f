/*
 * Renders each returned product of a sale-return order as one goods row. The picture is loaded
 * through GlideLoader only when TextUtil.isNull reports a value. Then the name, category, paid
 * amount and quantity are written as text, and a tap anywhere on the row goes to the listener
 * given to the constructor.
 */
package com.welretra.wuhan.jade.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.SaleReturnResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class SaleReturnItemAdapter(
    data: MutableList<SaleReturnResponse.RowsBean.OrderReturnInfoBean.OrderProductsBean>?,
    var listener: RechargeClickListener,
) :
    BaseQuickAdapter<SaleReturnResponse.RowsBean.OrderReturnInfoBean.OrderProductsBean, BaseViewHolder>(
        R.layout.item_order_goods_item_view,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: SaleReturnResponse.RowsBean.OrderReturnInfoBean.OrderProductsBean) {
        helper?.apply {


            // A missing picture leaves the image view as it is; no load is issued.
            if (!TextUtil.isNull(item.productPic)) {
                GlideLoader.getInstance().load(
                    mContext,
                    ImageUtils.getImageUrl(item.productPic),
                    getView(R.id.item_orderGoods_img)
                )
            }

            setText(R.id.item_orderGoods_name_tv, item.productName)
            setText(R.id.item_orderGoods_attr_tv, item.productCategory.toString())
            // A paid amount of 12.5 and a quantity of 3 show as "实付¥12.5" and "x3".
            setText(R.id.item_orderGoods_price_tv, "实付¥" + item.actualPayAmount)

            setText(R.id.item_refund_num_tv, "x" + item.quantity)


            itemView.setOnClickListener {
                // The type argument from this adapter is always an empty string.
                this@SaleReturnItemAdapter.listener.itemClick(item, "")
            }

        }


    }

    interface RechargeClickListener {

        fun itemClick(bean: SaleReturnResponse.RowsBean.OrderReturnInfoBean.OrderProductsBean, type: String)

    }


}
