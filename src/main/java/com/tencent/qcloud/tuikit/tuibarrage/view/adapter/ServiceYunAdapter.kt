/*
 * Lists ShanGouServiceResponse.RowsBean entries and styles each one from its own isSelect flag
 * rather than from a position kept in the adapter. convert sets the label and styling and forwards
 * every tap to the listener with the holder's position. The adapter never changes isSelect or
 * calls notify, so a row's style changes only after the caller updates the items and rebinds.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.base.ShanGouServiceResponse
import com.tencent.qcloud.tuikit.tuibarrage.R

class ServiceYunAdapter(
        data: List<ShanGouServiceResponse.RowsBean>?,
        var listener: RechargeClickListener
) : BaseQuickAdapter<ShanGouServiceResponse.RowsBean, BaseViewHolder>(R.layout.item_coup_icon, data) {
    private var mSelectedPos = -1
    override fun convert(helper: BaseViewHolder?, item: ShanGouServiceResponse.RowsBean) {
        if (helper != null) {
            val tvHomeIconName: TextView = helper.getView(R.id.tv_home_icon_name)

            // When isSelect is false the row gets the main-color border and text; when it is true
            // the row gets the black border and the secondary text color.
            if (!item.isSelect) {
                helper.setBackgroundRes(R.id.ll_home_icon_item, R.drawable.line_main_corner15)
                tvHomeIconName.setTextColor(mContext.resources.getColor(R.color.main_color))
            } else {
                helper.setBackgroundRes(R.id.ll_home_icon_item, R.drawable.line_black_corner15)
                tvHomeIconName.setTextColor(mContext.resources.getColor(R.color.core_light_bg_secondary_text_color_light))
            }

            helper.setText(R.id.tv_home_icon_name, item.dictLabel.toString())

            // Every tap is reported, including repeated taps on the same row, and no local state
            // changes here.
            tvHomeIconName.setOnClickListener {

                listener.itemClick(item, helper.position)

            }
        }
    }

    /**
     * The type parameter receives helper.position at the time of the tap.
     */
    interface RechargeClickListener {
        fun itemClick(bean: ShanGouServiceResponse.RowsBean, type: Int)
    }
}
