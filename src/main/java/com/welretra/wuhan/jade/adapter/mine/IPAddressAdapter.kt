/*
 * Binds one row of an IP-location list: the city name from the record, a percentage label and a
 * read-only seek bar.
 */
package com.welretra.wuhan.jade.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.OliveAddressresponse
import com.welretra.wuhan.jade.view.SeekBar

/**
 *IP属地
 */
class IPAddressAdapter(data: MutableList<OliveAddressresponse.DataBean>) :
    BaseQuickAdapter<OliveAddressresponse.DataBean, BaseViewHolder>(R.layout.item_ip_address_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: OliveAddressresponse.DataBean) {
        if (helper == null)
            return
        helper.setText(R.id.tv_head, item.city)
        helper.setText(R.id.tv_head_num,"60%")
        val  seekbar=helper.getView<SeekBar>(R.id.seekbar_progress)
        // Disabled so the bar only displays progress and cannot be dragged; the label text and
        // progress value set here are fixed rather than read from the record.
        seekbar.setEnabled(false)
        seekbar.setProgress(15)
    }
}
