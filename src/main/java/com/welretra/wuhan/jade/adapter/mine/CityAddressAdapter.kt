/*
 * Lists regions with their audience count, one text pair per DataBean.
 */
package com.welretra.wuhan.jade.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.OliveAddressresponse

class CityAddressAdapter(data: List<OliveAddressresponse.DataBean>?) : BaseQuickAdapter<OliveAddressresponse.DataBean, BaseViewHolder>(
    R.layout.item_city_address_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: OliveAddressresponse.DataBean) {
        helper?.let {
            helper!!.setText(R.id.tv_head,item.userRegion)
            // The count is turned into a string because BaseViewHolder's setText also accepts an
            // Int as a string resource id, which would look up a resource instead of showing the
            // number.
            helper!!.setText(R.id.tv_head_num,item.countAudience.toString())
        }
    }
}
