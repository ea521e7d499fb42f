/*
 * Shows each audience-analysis entry in an item_watvh_people_olive row, with userHoldingStr as the
 * title and its value as text; the rows have no click handling.
 */
package com.welretra.wuhan.jade.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.AnchorCenterResponse

class WatchPeopleAdapter(data: MutableList<AnchorCenterResponse.DataBean.AnalysisResultBean>?) :
    BaseQuickAdapter<AnchorCenterResponse.DataBean.AnalysisResultBean, BaseViewHolder>(
        R.layout.item_watvh_people_olive,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: AnchorCenterResponse.DataBean.AnalysisResultBean) {

        helper?.setText(R.id.tv_people_title, item.userHoldingStr)
        // The value goes through toString, so a number 42 shows as "42".
        helper?.setText(R.id.tv_people_num, item.value.toString())


    }


}
