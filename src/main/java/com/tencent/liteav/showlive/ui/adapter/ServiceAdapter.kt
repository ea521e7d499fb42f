/*
 * Shows service options as single-choice chips. The chosen chip gets a main-colour outline and
 * text, and the others a black outline and gray text. A tap moves mSelectedPos, redraws the rows
 * and then reports the item to the listener.
 */
package com.tencent.liteav.showlive.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.base.ShanGouServiceResponse
import com.tencent.liteav.showlive.R

class ServiceAdapter(data: MutableList<out ShanGouServiceResponse.RowsBean>?,  var listener: RechargeClickListener
) : BaseQuickAdapter<ShanGouServiceResponse.RowsBean, BaseViewHolder>(R.layout.item_coup_icon, data) {
    /**
     * Starts at 0, so the first row looks selected before any tap, but the listener is not called
     * for it.
     */
    private var mSelectedPos = 0

    override fun convert(helper: BaseViewHolder?, item: ShanGouServiceResponse.RowsBean) {
        helper ?: return
        val textView=helper.getView<TextView>(R.id.tv_home_icon_name)
        if (mSelectedPos == helper.adapterPosition) {//选择
            helper.setBackgroundRes(R.id.ll_home_icon_item, R.drawable.line_main_corner15)
            textView.setTextColor(mContext.resources.getColor(R.color.main_color))
        } else {//非选择
            helper.setBackgroundRes(R.id.ll_home_icon_item, R.drawable.line_black_corner15)
            textView.setTextColor(mContext.resources.getColor(R.color.tuibeauty_color_gray))
        }
        helper.setText(R.id.tv_home_icon_name, item.dictLabel.toString())
        // Only the label text takes taps, not the whole item container.
        textView.setOnClickListener {
            // A second tap on the selected chip is ignored.
            if (mSelectedPos != helper.adapterPosition) {
                if (mSelectedPos != -1) {
                    notifyItemChanged(mSelectedPos, 0)
                }
                mSelectedPos = helper.adapterPosition
                // For example, with row 0 selected, tapping row 3 refreshes row 0, stores 3 and
                // rebinds all rows so row 3 is highlighted, then reports (item, 3).
                notifyDataSetChanged()
                listener.itemClick(item, helper.adapterPosition)
            }
        }
    }
    /**
     * The Int argument carries the tapped adapter position.
     */
    interface RechargeClickListener {
        fun itemClick(bean: ShanGouServiceResponse.RowsBean, type: Int)
    }
}
