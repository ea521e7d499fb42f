/*
 * Shows string tabs and reports the tapped text and its position to the RechargeClickListener.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R

class ConServiceTabAdapter(data: List<String>?, var listener: RechargeClickListener) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_conn_service_tab_view, data) {

    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.let {
            val item_c_title_tv = helper.getView<View>(R.id.item_c_title_tv) as TextView
            item_c_title_tv.text = item
            item_c_title_tv.setOnClickListener {
                // helper.position is read at tap time, so the reported index is the holder's
                // position at that moment, and only taps on the title text trigger it.
                listener.itemClick(item,helper.position )
            }
        }
    }


    interface RechargeClickListener {
        fun itemClick(bean: String, type: Int )
    }
}
