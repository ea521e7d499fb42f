/*
 * Binds each row of item_search_good_hor as a name plus a nested list of that row's goods. Each
 * bind creates a fresh ShopGoodHorAdapter on the row's inner RecyclerView. That adapter forwards
 * item clicks to this adapter's listener with an empty type, so the outer caller receives single
 * goods, not whole rows.
 */
package com.welretra.wuhan.jade.adapter.home

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.BillPostionResponse

class SearchGoodHorAdapter(data: MutableList<BillPostionResponse.RowsBean>?,
                           var listener: RechargeClickListener) : BaseQuickAdapter<BillPostionResponse.RowsBean, BaseViewHolder>(R.layout.item_search_good_hor, data) {
    override fun convert(helper: BaseViewHolder?, item: BillPostionResponse.RowsBean) {
        if (helper != null) {
            helper.setText(com.tencent.qcloud.tuikit.tuigift.R.id.tv_home_icon_name, item.name.toString() + "")
            Log.e("======",item.goodsList.size.toString())
            if (item.goodsList.size>0) {
                var rvClazz = helper.getView<RecyclerView>(R.id.rv_benefit)
                var shopAdapter=ShopGoodHorAdapter(item.goodsList,object :ShopGoodHorAdapter.RechargeClickListener{
                    override fun itemClick(bean: BillPostionResponse.RowsBean.GoodsListBean, type: String) {
                        listener.itemClick(bean,"")
                    }
                })
                // A LinearLayoutManager built with only a context lays the inner list out
                // vertically.
                rvClazz!!.layoutManager = LinearLayoutManager(mContext)
                rvClazz!!.adapter = shopAdapter
            } else {
                // Clearing the adapter keeps a recycled row from still showing the goods of the
                // row it held before.
                helper.getView<RecyclerView>(R.id.rv_benefit)?.adapter = null
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: BillPostionResponse.RowsBean.GoodsListBean, type: String)
    }
}
