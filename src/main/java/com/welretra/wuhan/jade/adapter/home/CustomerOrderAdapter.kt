/*
 * Renders each works entry of a customer order as a row in item_confirm_customer_order_item. Each
 * row shows a work picture, an avatar, the title, the expert name, a price and a fixed quantity of
 * one. BaseQuickAdapter calls convert once per bound row. The row's adapter position decides
 * whether the price and quantity are shown, so only the first row carries them.
 */
package com.welretra.wuhan.jade.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.liteav.basic.base.AccountPricesResponse
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CustomerOrderResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class CustomerOrderAdapter : BaseQuickAdapter<CustomerOrderResponse.DataBean.EntityBean.WorksBean,
        BaseViewHolder> {
    /**
     * Set from the constructor and typed by the nested RechargeClickListener, which takes an order
     * product and a string type.
     */
    var listener: RechargeClickListener

    interface RechargeClickListener {
        fun itemClick(bean: AccountPricesResponse.DataBean.ProductResultBean.OrderProductsBean, type: String)
    }
    constructor(data: MutableList<CustomerOrderResponse.DataBean.EntityBean.WorksBean>, listener: RechargeClickListener) :
            super(R.layout.item_confirm_customer_order_item, data) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: CustomerOrderResponse.DataBean.EntityBean.WorksBean) {
        if (helper != null) {
            val roundView = helper.getView<RoundedImageView>(R.id.item_my_invite_avatar)
            // Only the first entry of fileList is drawn, so the list must hold at least one item.
            // Its picture path goes through ImageUtils.getImageUrl before loading, with
            // R.color.gray66 passed alongside.
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.fileList.get(0).picture), roundView, R.color.gray66)
            val roundView2 = helper.getView<RoundedImageView>(R.id.add_personal_avatar_img)
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.avatar), roundView2, R.color.gray66)
            helper.setText(R.id.item_c_title,item.name.toString())
            helper.setText(R.id.item_c_name,item.expertName.toString())
            helper.setText(R.id.item_c_price,"¥"+item.price.toString())
            // Quantity text is always "x1" and the count field always "1", whatever the works
            // entry holds.
            helper.setText(R.id.textView10,"x"+1)
            helper.setText(R.id.item_c_title_tv,"1")


            // Price and quantity stay visible only at adapter position 0. Holders are recycled, so
            // the else branch must hide them again on every other row.
            if(helper.adapterPosition==0){
                helper.setVisible(R.id.item_c_price,true)
                helper.setVisible(R.id.textView10,true)
            }else{
                helper.setVisible(R.id.item_c_price,false)
                helper.setVisible(R.id.textView10,false)
            }
        }
    }




}
