/*
 * Binds selectable coupon plan rows: the plan name, a text combining the item count and remark,
 * and a check image chosen from item.isSelected. Nothing here changes isSelected. A row click only
 * passes the item and its position to the listener. The image changes only when isSelected changes
 * and the row is bound again.
 */
package com.welretra.wuhan.jade.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ShopPlanResponse
import com.welretra.wuhan.jade.view.MyCheckView

class GiveCouponAdapter(data: MutableList<ShopPlanResponse.RowsBean>?, var listener: RechargeClickListener): BaseQuickAdapter<ShopPlanResponse.RowsBean, BaseViewHolder>(R.layout.dialog_item_give_coupon, data) {
    override fun convert(helper: BaseViewHolder?, item: ShopPlanResponse.RowsBean) {
        helper?.let {
            it.setText(R.id.tv_userTitle, item.planName)
            it.setText(R.id.tv_userName, "商品" +item.num+"   备注"+item.remark)

            val selectIV = it.getView<MyCheckView>(R.id.cb_give_coupon)

            if (item.isSelected){
                selectIV.setImageResource(R.mipmap.img_return_check)
            }else{
                selectIV.setImageResource(R.mipmap.img_return_uncheck)
            }

            helper.itemView.setOnClickListener {
                // layoutPosition is read when the click happens, so it reflects the row's current
                // place in the layout.
                listener.itemClick(item, helper.layoutPosition)
            }
        }
    }



    fun interface RechargeClickListener {
        fun itemClick(bean: ShopPlanResponse.RowsBean, type: Int)
    }
}
