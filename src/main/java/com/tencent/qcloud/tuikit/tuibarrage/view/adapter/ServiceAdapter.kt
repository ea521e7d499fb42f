/*
 * Lists ShanGouServiceResponse.RowsBean entries as labelled items and styles the row at
 * mSelectedPos as selected. convert sets the label and gives that row the main-color border and
 * text, and every other row the black border with secondary text. The tap handler moves the
 * selection, rebinds all rows and reports the tapped item and its position to the listener.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.base.ShanGouServiceResponse
import com.tencent.qcloud.tuikit.tuibarrage.R

class ServiceAdapter(
        data: List<ShanGouServiceResponse.RowsBean>?,
        var listener: RechargeClickListener
) : BaseQuickAdapter<ShanGouServiceResponse.RowsBean, BaseViewHolder>(R.layout.item_coup_icon, data) {
    /**
     * Starts at 0, so the first row is shown as selected before any tap.
     */
    private var mSelectedPos = 0
    override fun convert(helper: BaseViewHolder?, item: ShanGouServiceResponse.RowsBean) {
        if (helper != null) {
            val tvHomeIconName: TextView = helper.getView(R.id.tv_home_icon_name)

            // Styling depends only on this position check, so it has to be re-run through a rebind
            // whenever mSelectedPos changes.
            if (mSelectedPos == helper.adapterPosition) {
                helper.setBackgroundRes(R.id.ll_home_icon_item, R.drawable.line_main_corner15)
                tvHomeIconName.setTextColor(mContext.resources.getColor(R.color.main_color))

            } else {
                helper.setBackgroundRes(R.id.ll_home_icon_item, R.drawable.line_black_corner15)
                tvHomeIconName.setTextColor(mContext.resources.getColor(R.color.core_light_bg_secondary_text_color_light))

            }

            helper.setText(R.id.tv_home_icon_name, item.dictLabel.toString())

            tvHomeIconName.setOnClickListener {
                // Only a tap on a different row changes the selection and calls the listener. The
                // -1 check skips the notify call when no row is selected.
                if (mSelectedPos != helper.adapterPosition) {
                    if (mSelectedPos != -1)
                        notifyItemChanged(mSelectedPos, 0)
                    mSelectedPos = helper.adapterPosition
                    // The full rebind restyles every row from the new position. For example,
                    // tapping row 3 while row 0 is selected turns row 0 black and row 3 main
                    // color.
                    notifyDataSetChanged()
                    listener.itemClick(item, helper.adapterPosition)
                }
            }
        }
    }

    /**
     * The type parameter carries the tapped row's adapter position.
     */
    interface RechargeClickListener {
        fun itemClick(bean: ShanGouServiceResponse.RowsBean, type: Int)
    }
}
