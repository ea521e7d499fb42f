/*
 * Lists the time ranges of one date's entries and hands the tapped entry's bean to the listener.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.oLiveChangCIResponse

class OLivePlayDetailAdapter(data: List<oLiveChangCIResponse.DataBean.DetailsBean>, var listener: RechargeClickListener) : BaseQuickAdapter<oLiveChangCIResponse.DataBean.DetailsBean, BaseViewHolder>(R.layout.item_playback_detail_view, data) {
    override fun convert(helper: BaseViewHolder?, item: oLiveChangCIResponse.DataBean.DetailsBean) {
        helper?.let {
            // substring(11, 16) keeps characters 11 to 15, so for a time shaped yyyy-MM-dd
            // HH:mm:ss only HH:mm is shown, such as 14:30. An empty start or end time leaves its
            // side of the ~ blank.
            helper.setText(R.id.item_goods_name_tv, "   场次（场）： ${if (TextUtils.isEmpty(item.startTime)) "" else item.startTime.substring(11, 16)}" + "  ~  " + "${if (TextUtils.isEmpty(item.endTime)) "" else item.endTime.substring(11, 16)}")
            helper.itemView.setOnClickListener {
                listener.itemClick(item, "")
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: oLiveChangCIResponse.DataBean.DetailsBean, type: String)
    }
}
