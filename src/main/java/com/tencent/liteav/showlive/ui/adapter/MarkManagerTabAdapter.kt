/*
 * Binds each string into one tab row's title and forwards taps on that title to the listener. The
 * adapter keeps no selection state.
 */
package com.tencent.liteav.showlive.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.showlive.R

class MarkManagerTabAdapter(data: MutableList<String>?, var listener: RechargeClickListener) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.show_item_manager_view, data) {

    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.apply {
            getView<TextView>(R.id.item_c_title_tv).apply {
                text = item
                setOnClickListener {
                    // The position is read from the holder at tap time, not at bind time, so it
                    // reflects any later shifts in the list.
                    listener.itemClick(item, helper.position)
                }
            }
        }
    }

    /**
     * The Int argument carries the tapped row's position.
     */
    interface RechargeClickListener {
        fun itemClick(bean: String, type: Int)
    }

}
