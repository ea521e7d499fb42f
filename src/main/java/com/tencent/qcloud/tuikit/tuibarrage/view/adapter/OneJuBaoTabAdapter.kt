/*
 * Shows JubaoResponse.DataBean entries as tappable labels, with at most one row marked as
 * selected. convert sets each row's label and picks its background from mSelectedPos. A tap on a
 * different row moves mSelectedPos, rebinds the list and passes the item and its position to the
 * RechargeClickListener.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.adapter

import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.base.JubaoResponse
import com.tencent.qcloud.tuikit.tuibarrage.R

class OneJuBaoTabAdapter(
        data: List<JubaoResponse.DataBean>?,
        var listener: RechargeClickListener
) : BaseQuickAdapter<JubaoResponse.DataBean, BaseViewHolder>(R.layout.item_jubao_view, data) {
    /**
     * Adapter position of the selected row. The value -1 means none is selected, so every row
     * starts with the trans_top_corners10 background.
     */
    private var mSelectedPos = -1
    override fun convert(helper: BaseViewHolder?, item: JubaoResponse.DataBean) {
        if (helper != null) {
            val itemCTitleTv: TextView = helper.getView(R.id.item_c_title_tv)
            val itemCTitleRl: RelativeLayout = helper.getView(R.id.item_c_title_rv)

            itemCTitleTv.text = item.dictLabel

            // The background is chosen only at bind time, so a tap changes it only because the
            // click handler asks for a rebind.
            if (mSelectedPos == helper.adapterPosition) {
                itemCTitleRl.setBackgroundResource(R.drawable.line_dark_corner4)
            } else {
                itemCTitleRl.setBackgroundResource(R.drawable.trans_top_corners10)
            }

            itemCTitleTv.setOnClickListener {
                // Tapping the row that is already selected does nothing and does not call the
                // listener.
                if (mSelectedPos != helper.adapterPosition) {
                    if (mSelectedPos != -1)
                        notifyItemChanged(mSelectedPos, 0)
                    mSelectedPos = helper.adapterPosition
                    // The full rebind lets each row restyle itself from the new mSelectedPos. For
                    // example, moving from row 2 to row 5 clears row 2 and marks row 5.
                    notifyDataSetChanged()
                    listener.itemClick(item, helper.adapterPosition)
                }
            }
        }
    }

    /**
     * The type parameter receives the tapped row's adapter position.
     */
    interface RechargeClickListener {
        fun itemClick(bean: JubaoResponse.DataBean, type: Int)
    }
}
