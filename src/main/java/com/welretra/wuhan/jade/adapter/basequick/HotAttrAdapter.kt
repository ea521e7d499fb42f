/*
 * Shows each hot-search word as a row and reports a tap anywhere on the row to the
 * RechargeClickListener passed in.
 */
package com.welretra.wuhan.jade.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.HotListResponse

class HotAttrAdapter (data: List<HotListResponse.RowsBean>?,
                      var listener: RechargeClickListener) :
    BaseQuickAdapter<HotListResponse.RowsBean, BaseViewHolder>(R.layout.item_hot_attr_good, data) {
    override fun convert(helper: BaseViewHolder?, item: HotListResponse.RowsBean) {
        helper?.run {
            setText(R.id.item_attr_tv,item.word.toString())

            helper.itemView.setOnClickListener {
                // The type argument is always the literal "onclick", so implementers receive the
                // tapped bean together with that fixed tag.
                listener.itemClick(item,"onclick")
            }

        }

    }

    interface RechargeClickListener{
        fun itemClick(bean: HotListResponse.RowsBean, type: String)
    }
}
