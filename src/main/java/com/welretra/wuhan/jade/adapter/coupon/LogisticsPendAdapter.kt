/*
 * Builds a vertical timeline of the express entries of a return, one row for each entry with its
 * time and content. Each bind makes the connector lines visible and then hides them at the ends.
 * The first row has no upper line, the last row has no lower line or divider, and a single entry
 * has none at all. Row 0 gets the red dot and main-color time; every later row gets a gray dot and
 * gray time.
 */
package com.welretra.wuhan.jade.adapter.coupon

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse
import java.text.ParseException

class LogisticsPendAdapter(layoutResId: Int, data: List<SaleReturnDetailResponse.DataBean.OrderReturnInfoBean.ExpressBean>?) : BaseQuickAdapter<SaleReturnDetailResponse.DataBean.OrderReturnInfoBean.ExpressBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SaleReturnDetailResponse.DataBean.OrderReturnInfoBean.ExpressBean) {
        // 时间轴的上下连线、分割线和圆点
        val barViewTop = helper.getView<View>(R.id.line_top)
        val barViewBottom = helper.getView<View>(R.id.line_bottom)
        val barDividerbom = helper.getView<View>(R.id.line_divider)
        val barOvalLine = helper.getView<View>(R.id.oval_main_red_line)
        val tvTime = helper.getView<TextView>(R.id.tv_time)

        // These resets must come before the checks because a recycled row may keep INVISIBLE from
        // an end position.
        barViewTop.visibility = View.VISIBLE
        barViewBottom.visibility = View.VISIBLE
        barDividerbom.visibility = View.VISIBLE
        // 多于一条数据时
        if (data.size > 1) {
            // 如果当前position是第一个，barViewTop隐藏
            if (helper.adapterPosition == 0) {
                // Example with 4 entries: row 0 hides its top line, row 3 hides its bottom line
                // and divider, and rows 1 and 2 keep all three.
                barViewTop.visibility = View.INVISIBLE
            }
            // 如果当前position是最后一个，barViewBottom隐藏
            if (helper.adapterPosition == data.size - 1) {
                barViewBottom.visibility = View.INVISIBLE
                barDividerbom.visibility = View.INVISIBLE
            }
            // 只有一条数据时，上下的视图都不显示
        } else if (data.size > 0) {
            barViewTop.visibility = View.INVISIBLE
            barViewBottom.visibility = View.INVISIBLE
            barDividerbom.visibility = View.INVISIBLE
        }

        // Highlighting goes by position 0, so the order of the list decides which entry stands
        // out.
        if (helper.adapterPosition == 0) {
            barOvalLine.setBackgroundResource(R.drawable.oval_main_red_line)
            tvTime.setTextColor(mContext.resources.getColor(R.color.main_color))
        } else {
            barOvalLine.setBackgroundResource(R.drawable.oval_add_gray)
            tvTime.setTextColor(mContext.resources.getColor(R.color.gray66))
        }
        try {
            helper.setText(R.id.tv_time, item.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }


        helper.setText(R.id.tv_details, item.content)
    }

}
