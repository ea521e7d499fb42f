/*
 * Draws one step of a return-process timeline per JsonArrayBean: the step name, its date and time
 * on two lines, a head dot and a connecting line. Both the dot and the line are red or gray
 * depending on isOperated, and the line is hidden on the final row.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse

class PendingDetailAdapter(data: MutableList<SaleReturnDetailResponse.DataBean.JsonArrayBean>) :
    BaseQuickAdapter<SaleReturnDetailResponse.DataBean.JsonArrayBean, BaseViewHolder>(R.layout.item_pending_detail, data) {

    override fun convert(helper: BaseViewHolder?, item: SaleReturnDetailResponse.DataBean.JsonArrayBean) {
        helper?.apply {
            val headImage = helper.getView<View>(R.id.img_head1)
            val lineTop = helper.getView<View>(R.id.line_top)
            setText(R.id.tv_item2, item.process)
            // date and time are joined with a line break, so they show on two lines in tv_item3.
            setText(R.id.tv_item3, item.date + "\n" + item.time)
            addOnClickListener(R.id.tv_item3)
            // Hides the line only on the final row: with 3 steps, positions 0 and 1 show it and
            // position 2 does not. INVISIBLE keeps its space so the row height stays the same.
            if (helper.adapterPosition == data.size - 1) {
                lineTop.visibility = View.INVISIBLE
            } else {
                lineTop.visibility = View.VISIBLE
            }
            // Only isOperated == 1 draws the red dot and line; any other value draws them gray.
            if (item.isOperated == 1) {
                headImage.setBackgroundResource(R.drawable.oval_main_red_line)
                lineTop.setBackgroundColor(mContext.resources.getColor(R.color.tag_red))
            } else {
                headImage.setBackgroundResource(R.drawable.oval_main_gray_line)
                lineTop.setBackgroundColor(mContext.resources.getColor(R.color.gray66))
            }
        }
    }
}
