/*
 * Binds each ShopDetailCoupList row to item_coup_icon by writing the row's name, converted with
 * toString, into tv_home_icon_name; nothing else in the row is read and no clicks are registered.
 */
package com.welretra.wuhan.jade.adapter.basequick.posted

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ShopDetailCoupList

/**
 *商家优惠券
 */
class ShopDetailCoupAdapter (data: MutableList<ShopDetailCoupList.RowsBean>?) :
    BaseQuickAdapter<ShopDetailCoupList.RowsBean, BaseViewHolder>(
        R.layout.item_coup_icon, data) {

    override fun convert(helper: BaseViewHolder?, item: ShopDetailCoupList.RowsBean) {
        helper?.let {
            val tv_home_icon_name = helper.getView<TextView>(R.id.tv_home_icon_name)

            helper.setText(R.id.tv_home_icon_name, item.name.toString())
        }
    }
}
