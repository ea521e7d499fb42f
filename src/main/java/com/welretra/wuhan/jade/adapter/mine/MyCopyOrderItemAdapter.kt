/*
 * Binds one product line inside an order: picture, name, category, price and quantity. A tap
 * anywhere on the row becomes a listener call with that product and an empty type string.
 * MyOrderItemAdapter creates one of these for each group it shows as a nested list, passing the
 * order and the group's products.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.OrderListResponse.RowsBean
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class MyCopyOrderItemAdapter(order: RowsBean, data: MutableList<RowsBean.CollectResultsBean.OrderProductsBean>?, var listener: RechargeClickListener) : BaseQuickAdapter<RowsBean.CollectResultsBean.OrderProductsBean, BaseViewHolder>(R.layout.item_order_goods_item_view, data) {
    interface RechargeClickListener {
        fun itemClick(bean: RowsBean.CollectResultsBean.OrderProductsBean, type: String)
    }
    private var order: RowsBean
    init {
        this.order = order
    }

    override fun convert(helper: BaseViewHolder?, item: RowsBean.CollectResultsBean.OrderProductsBean) {
        if (helper == null)
            return
        // A blank productPic clears the view.
        if (!TextUtil.isNull(item.productPic)) {
            GlideLoader.getInstance().load(
                mContext,
                ImageUtils.getImageUrl(item.productPic),
                helper.getView<ImageView>(R.id.item_orderGoods_img)
            )
        } else {
            GlideLoader.getInstance().load(mContext, null, helper.getView<ImageView>(R.id.item_orderGoods_img))
        }

        helper.setText(R.id.item_orderGoods_name_tv, item.productName)
        // An empty category blanks the attribute text so a recycled row does not keep another
        // product's category.
        if (!TextUtils.isEmpty(item.productCategory)) {
            helper.setText(R.id.item_orderGoods_attr_tv, item.productCategory.toString())
        } else {
            helper.setText(R.id.item_orderGoods_attr_tv, "")
        }
        // Price and quantity are prefixed by string concatenation, so productPrice 12.5 and
        // quantity 3 give "¥12.5" and "x3".
        helper.setText(R.id.item_orderGoods_price_tv, "¥"+item.productPrice)
        helper.setText(R.id.item_refund_num_tv, "x" + item.quantity)

        helper.itemView.setOnClickListener {
            listener.itemClick(item, "")
        }
    }
}
