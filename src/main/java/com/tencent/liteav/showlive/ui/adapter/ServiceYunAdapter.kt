/*
 * Shows service options as chips whose highlight comes from each item's isSelect flag, not from a
 * position held by the adapter. A tap only forwards the item and its position. The caller must
 * change isSelect and notify the adapter to repaint, and several chips may be highlighted at once.
 */
package com.tencent.liteav.showlive.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.base.ShanGouServiceResponse
import com.tencent.liteav.showlive.R

class ServiceYunAdapter(data: MutableList<out ShanGouServiceResponse.RowsBean>?,  var listener: RechargeClickListener
) : BaseQuickAdapter<ShanGouServiceResponse.RowsBean, BaseViewHolder>(R.layout.item_coup_icon, data) {
    private var mSelectedPos = -1

    override fun convert(helper: BaseViewHolder?, item: ShanGouServiceResponse.RowsBean) {
        helper ?: return
        val textView=helper.getView<TextView>(R.id.tv_home_icon_name)
        // The flag is read on every bind, so after the caller flips it, a notify for that row is
        // enough to repaint it.
        if (item.isSelect) {//选择
            helper.setBackgroundRes(R.id.ll_home_icon_item, R.drawable.line_main_corner15)
            textView.setTextColor(mContext.resources.getColor(R.color.main_color))
        } else {//非选择
            helper.setBackgroundRes(R.id.ll_home_icon_item, R.drawable.line_black_corner15)
            textView.setTextColor(mContext.resources.getColor(R.color.tuibeauty_color_gray))
        }
        helper.setText(R.id.tv_home_icon_name, item.dictLabel.toString())
        textView.setOnClickListener {
            // No flag change or redraw happens here; the listener owns the selection update.
            listener.itemClick(item, helper.position)
        }
    }
    interface RechargeClickListener {
        fun itemClick(bean: ShanGouServiceResponse.RowsBean, type: Int)
    }
}
