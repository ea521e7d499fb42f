/*
 * Binds one row per date from oLiveChangCIResponse, and each row holds its own nested list of that
 * date's entries, shown by OLivePlayDetailAdapter. A tap on an entry passes through the inner
 * adapter's listener to this adapter's listener, so callers only implement the outer
 * RechargeClickListener.
 */
package com.welretra.wuhan.jade.adapter.mine

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.oLiveChangCIResponse

class OLivePlayCIAdapter(data: List<oLiveChangCIResponse.DataBean>, var listener: RechargeClickListener) : BaseQuickAdapter<oLiveChangCIResponse.DataBean, BaseViewHolder>(R.layout.item_playback_first_item, data) {
    override fun convert(helper: BaseViewHolder?, item: oLiveChangCIResponse.DataBean) {
        helper?.let {
            it.setText(R.id.tv_home_icon_name, item.date.toString())
            // The check is on the outer adapter's data, not on item.details. A fresh detail
            // adapter and layout manager are attached on every bind, so a recycled row drops the
            // previous date's entries.
            if (data.size > 0) {
                val detailRecyclerView = helper.getView<RecyclerView>(R.id.rv_benefit)
                val detailAdapter = OLivePlayDetailAdapter(item.details, object : OLivePlayDetailAdapter.RechargeClickListener {
                    override fun itemClick(bean: oLiveChangCIResponse.DataBean.DetailsBean, type: String) {
                        listener.itemClick(bean, "")
                    }
                })
                detailRecyclerView.layoutManager = LinearLayoutManager(mContext)
                detailRecyclerView.adapter = detailAdapter
            }

        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: oLiveChangCIResponse.DataBean.DetailsBean, type: String)
    }
}
