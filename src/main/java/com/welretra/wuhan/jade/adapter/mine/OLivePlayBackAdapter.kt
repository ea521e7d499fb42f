/*
 * Binds each playback row's name and fills its rv_benefit list with a new OLivePlayItemAdapter on
 * every bind. Taps in the inner list reach the outer listener with the tapped bean and an empty
 * type string.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse

class OLivePlayBackAdapter(data: MutableList<CustomerAnListResponse.RowsBean>?, var listener: RechargeClickListener) :
    BaseQuickAdapter<CustomerAnListResponse.RowsBean, BaseViewHolder>(R.layout.item_playback_item, data) {

    interface RechargeClickListener {
        fun itemClick(bean: CustomerAnListResponse.RowsBean, type:String)
    }

    override fun convert(helper: BaseViewHolder?, item: CustomerAnListResponse.RowsBean) {

        helper?.let {
            // The name view's id comes from the tuigift library's R class, not from this app's R.
            helper.setText(
                com.tencent.qcloud.tuikit.tuigift.R.id.tv_home_icon_name,
                item.name.toString()
            ) //设置名称
            // The inner list is set up only while this adapter holds at least one row, and it
            // receives this adapter's whole data list.
            if (data.size > 0) {
                val recyclerView = helper.getView<RecyclerView>(R.id.rv_benefit)
                var adapter = OLivePlayItemAdapter(data, object :
                    OLivePlayItemAdapter.RechargeClickListener {
                    override fun itemClick(bean: CustomerAnListResponse.RowsBean, type: String) {
                        // The inner type string is dropped, and "" is always sent upward.
                        listener.itemClick(bean, "")
                    }
                })
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                recyclerView.adapter = adapter
            }

        }
    }
}
