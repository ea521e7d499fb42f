/*
 * Lists plain strings as tappable tab titles and forwards each tap to the listener with the tapped
 * string and the holder's position read at tap time; it keeps no selection state of its own.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R

class MarkManagerTabAdapter(data: MutableList<String>?, var listener: RechargeClickListener) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_manager_view, data) {
    interface RechargeClickListener {
        fun itemClick(bean: String?, type: Int)
    }

    override fun convert(helper: BaseViewHolder?, item: String) {
        if (helper == null)
            return
        var title = helper.getView<TextView>(R.id.item_c_title_tv)
        title.setText(item)
        title.setOnClickListener {
            listener.itemClick(item, helper.position)
        }
    }
}
