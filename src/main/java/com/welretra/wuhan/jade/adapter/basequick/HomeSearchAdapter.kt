/*
 * Binds a search result row from NewPeopleResponse.RowsBean: the first picture in goodsInfoExtend,
 * its discount, and its new-customer price prefixed with a yuan sign.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.NewPeopleResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class HomeSearchAdapter(data: List<NewPeopleResponse.RowsBean>?) :
    BaseQuickAdapter<NewPeopleResponse.RowsBean, BaseViewHolder>(R.layout.item_home_search, data) {
    override fun convert(helper: BaseViewHolder?, item: NewPeopleResponse.RowsBean?) {
        helper?.run {
            val rvLabel=getView<TextView>(R.id.rv_label)

            GlideLoader.getInstance()
                .load(mContext, ImageUtils.getImageUrl( item?.goodsInfoExtend?.pictureList?.get(0)?.picture), getView<ImageView>(
                    R.id.item_goods_img))

            setText(R.id.item_goods_position,item?.goodsInfoExtend?.discount.toString())

            setText(R.id.item_orderGoods_des_tv,"￥"+item?.goodsInfoExtend?.newCustomerPrice)

            // These ids route taps on content_Yl and rv_label to the adapter's item-child click
            // listener, where the host tells the two apart by view id.
            addOnClickListener(R.id.content_Yl)
            addOnClickListener(R.id.rv_label)

        }
    }
}
