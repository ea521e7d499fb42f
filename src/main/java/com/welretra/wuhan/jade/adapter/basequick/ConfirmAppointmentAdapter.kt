/*
 * Shows each video row's title in item_confirm_appointment and sends taps on des_title_tvinfo to
 * the adapter's item-child click listener.
 */
package com.welretra.wuhan.jade.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse

class ConfirmAppointmentAdapter(data: MutableList<IndexVideoResponse.RowsBean>?) : BaseQuickAdapter<IndexVideoResponse.RowsBean, BaseViewHolder>(R.layout.item_confirm_appointment, data) {

    override fun convert(helper: BaseViewHolder?, item: IndexVideoResponse.RowsBean?) {
        helper?.apply {
            // A null item throws at item!!; a null title would show as the text "null".
            setText(R.id.tvConent, item!!.title.toString())
            addOnClickListener(R.id.des_title_tvinfo)

        }
    }
}
