/*
 * Binds a grid or list of shop goods, showing each item's name, price and first picture, and
 * reports taps on the add-to-cart icon and the content area through the library's child-click
 * listener.
 */
package com.welretra.wuhan.jade.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CoupDetailResponse
import com.fenrilio.helper.glide.GlideLoader

/** 店铺列表 */
class CoupAllListAdapter(data: MutableList<CoupDetailResponse.DataBean>?) : BaseQuickAdapter<CoupDetailResponse.DataBean, BaseViewHolder>(R.layout.item_coup_shop_all_view, data) {
    override fun convert(helper: BaseViewHolder?, item: CoupDetailResponse.DataBean) {
        helper?.also {
            it.setText(R.id.item_goods_name_tv, item.goodsName)
            // The price is shown as its plain toString value, with no currency symbol or
            // formatting.
            it.setText(R.id.item_goods_attr_tv, item.price.toString())
            if (item.picturesFileList!=null && item.picturesFileList.size > 0){
                // The image loads only when the picture list is present and non-empty, and then
                // only the first entry is used.
                GlideLoader.getInstance().load(mContext,item.picturesFileList[0].picture,helper.getView(R.id.item_goods_img),R.mipmap.glide_180_180)
            }
            // Registering both ids routes their taps to the adapter's OnItemChildClickListener, so
            // the owner can tell add-to-cart apart from opening the item.
            it.addOnClickListener(R.id.item_goods_add_car_img)
            it.addOnClickListener(R.id.content)
        }
    }
}
