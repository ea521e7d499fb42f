/*
 * Lists block words as tappable text and hands the tapped row's bean back to the
 * RechargeClickListener passed in.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.BlockWordsListResponse

class BlockWordsTabAdapter(data: List<BlockWordsListResponse.RowsBean>, var listener: RechargeClickListener) : BaseQuickAdapter<BlockWordsListResponse.RowsBean, BaseViewHolder>(
    R.layout.show_item_manager_view, data) {


    override fun convert(helper: BaseViewHolder?, item: BlockWordsListResponse.RowsBean) {
        helper?.let {
            val item_c_title_tv = helper.getView<View>(R.id.item_c_title_tv) as TextView
            item_c_title_tv.text = item.blockWords
            // The listener sits on the title TextView rather than on the whole item, so only taps
            // on the text report; this adapter always passes an empty string as the second
            // argument.
            item_c_title_tv.setOnClickListener {
                listener.itemClick(item,"")
            }
        }
    }


    interface RechargeClickListener {
        fun itemClick(bean: BlockWordsListResponse.RowsBean, type:String)
    }
}
