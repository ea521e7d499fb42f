/*
 * Lists a product's attributes as name and chosen-value pairs, one row per GoodsAttributesBean,
 * with no click handling.
 */
package com.welretra.wuhan.jade.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ShopDetailResponse

class ShopTypeAdapter(data: List<ShopDetailResponse.DataBean.GoodsAttributesBean>?) : BaseQuickAdapter<ShopDetailResponse.DataBean.GoodsAttributesBean, BaseViewHolder>(
    R.layout.item_shop_type_view, data) {
    override fun convert(helper: BaseViewHolder?, item: ShopDetailResponse.DataBean.GoodsAttributesBean) {
        helper?.let {
            helper.setText(R.id.item_goods_name_tv,item.attributeName)
            // The value is converted to a string before setText, so it is always shown as text
            // whatever its type.
            helper.setText(R.id.item_goods_attr_tv,item.radioValue.value.toString())
        }
    }
}
