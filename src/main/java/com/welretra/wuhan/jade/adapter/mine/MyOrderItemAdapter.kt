/*
 * Binds one group of an order's products, choosing between two layouts by productResource. Value 6
 * fills a fixed two-slot view from the first product's customize detail, material in the first
 * slot and pattern in the second, and hides the nested list; any other value hides the fixed view
 * and hands the group's products to a nested MyCopyOrderItemAdapter. Either way a tap reaches the
 * listener as the whole group with the type "详情", so the caller is not told which product was
 * tapped. The store-name title is filled but always hidden.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.OrderListResponse.RowsBean
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader
import android.view.View

class MyOrderItemAdapter(order: RowsBean, data: MutableList<RowsBean.CollectResultsBean>?, var listener: RechargeClickListener) : BaseQuickAdapter<RowsBean.CollectResultsBean, BaseViewHolder>(R.layout.item_copy_order_list_view, data) {

    interface RechargeClickListener {
        fun itemClick(bean: RowsBean.CollectResultsBean?, type: String)
    }
    /**
     * Only passed on to each nested MyCopyOrderItemAdapter.
     */
    private var order: RowsBean
    init {
        this.order = order
    }
    override fun convert(helper: BaseViewHolder?, item: RowsBean.CollectResultsBean) {
        if (helper == null)
            return
        var title = helper.getView<TextView>(R.id.item_store_name_tv)
        var layout = helper.getView<LinearLayout>(R.id.item_orderGoods_layout)
        title.setText(item.originName)
        title.visibility=View.GONE
         // This branch expects orderProducts and the material and pattern picturesFileList to hold
         // at least one entry each, because it reads element 0 without checking; an empty list
         // throws IndexOutOfBoundsException.
         if(item.productResource ==6){
            layout.visibility=View.VISIBLE
            helper.setVisible(R.id.item_order_goods_recyclerView, false)

            if (!TextUtil.isNull(item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.picturesFileList[0].picture)) {
                GlideLoader.getInstance().load(
                    mContext,
                    ImageUtils.getImageUrl(item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.picturesFileList[0].picture),
                    helper.getView<ImageView>(R.id.item_orderGoods_img)
                )
            }
            helper.setText(R.id.item_orderGoods_name_tv, item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.name)
            if (!TextUtils.isEmpty(item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.label)) {
                helper.setText(R.id.item_orderGoods_attr_tv, item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.label.toString())
            } else {
                helper.setText(R.id.item_orderGoods_attr_tv, "")
            }
            // Customized items show no price and a fixed quantity of one, "x1", in both slots.
            helper.setText(R.id.item_orderGoods_price_tv, "")
            helper.setText(R.id.item_refund_num_tv, "x" + 1)

            // In this branch only the fixed layout gets a tap handler; the nested list reports
            // taps through its own adapter below.
            layout.setOnClickListener {
                listener.itemClick(item, "详情")
            }
            if (!TextUtil.isNull(item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.picturesFileList[0].picture)) {
                GlideLoader.getInstance().load(
                    mContext,
                    ImageUtils.getImageUrl(item.orderProducts[0].goodsCustomizePurchaseDetail.patternItem.picturesFileList[0].picture),
                    helper.getView<ImageView>(R.id.item_orderGoods_img2)
                )
            }
            helper.setText(R.id.item_orderGoods_name_tv2, item.orderProducts[0].goodsCustomizePurchaseDetail.patternItem.name)
            if (!TextUtils.isEmpty(item.orderProducts[0].goodsCustomizePurchaseDetail.patternItem.label)) {
                helper.setText(R.id.item_orderGoods_attr_tv2, item.orderProducts[0].goodsCustomizePurchaseDetail.patternItem.label.toString())
            } else {
                helper.setText(R.id.item_orderGoods_attr_tv2, "")
            }
            helper.setText(R.id.item_orderGoods_price_tv2, "")
            helper.setText(R.id.item_refund_num_tv2, "x" + 1)
        }else{
            layout.visibility=View.GONE
             helper.setVisible(R.id.item_order_goods_recyclerView, true)
            var recyclerView= helper.getView<RecyclerView>(R.id.item_order_goods_recyclerView)
            // A new inner adapter and layout manager are built on every bind, so a recycled row
            // always lists this group's products; the inner callback ignores the product it is
            // given and forwards the outer group instead.
            var adapter1 = MyCopyOrderItemAdapter(order, item.orderProducts,object :MyCopyOrderItemAdapter.RechargeClickListener{
                override fun itemClick(bean: RowsBean.CollectResultsBean.OrderProductsBean, type: String) {
                    listener.itemClick(item, "详情")
                }
            })
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter1
        }
    }
}
