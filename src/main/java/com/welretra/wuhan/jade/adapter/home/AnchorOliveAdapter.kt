/*
 * Renders daily room statistic rows into item_anchor_olive_item, filling four title fields from
 * the audience, gz, dz and chatHuman amounts. A tap anywhere on the row calls the constructor's
 * listener with that row's bean and an empty type string.
 */
package com.welretra.wuhan.jade.adapter.home

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.DayRoomListResponse

class AnchorOliveAdapter(data: List<DayRoomListResponse.DataBean>?,var listener: RechargeClickListener) :
    BaseQuickAdapter<DayRoomListResponse.DataBean, BaseViewHolder>(R.layout.item_anchor_olive_item, data) {
    override fun convert(helper: BaseViewHolder?, item: DayRoomListResponse.DataBean) {
        helper?.apply {
            setText(R.id.tv_star_card_title1, item.audienceAmount)
            setText(R.id.tv_star_card_title2, item.gzAmount)
            setText(R.id.tv_star_card_title3, item.dzAmount)
            setText(R.id.tv_star_card_title4, item.chatHumanAmount)

            val textView = getView<TextView>(R.id.tv_home_icon_name)
            // The click listener is replaced on every bind, so a recycled row always reports the
            // bean it currently shows.
            itemView.setOnClickListener(View.OnClickListener {
                listener.itemClick(item,"")
            })
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: DayRoomListResponse.DataBean,type:String)
    }
}
