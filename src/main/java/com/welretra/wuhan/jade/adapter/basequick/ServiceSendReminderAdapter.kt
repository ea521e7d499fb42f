/*
 * Shows ServiceSendReminderItem rows in item_service_send_reminder, each with a check box that
 * mirrors the item's selection flag.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.ServiceSendReminderItem

class ServiceSendReminderAdapter : BaseQuickAdapter<ServiceSendReminderItem, BaseViewHolder> {
    constructor(data: MutableList<ServiceSendReminderItem>) : super(R.layout.item_service_send_reminder, data)
    override fun convert(helper: BaseViewHolder?, item: ServiceSendReminderItem) {
        if (helper != null) {
            val cb = helper.getView<CheckBox>(R.id.cb_service_send_reminder)
            // Each bind sets the box from isSelected, so a reused holder shows the current item's
            // state rather than the state of the row it last displayed.
            cb.isChecked = item.isSelected

        }
    }

}
