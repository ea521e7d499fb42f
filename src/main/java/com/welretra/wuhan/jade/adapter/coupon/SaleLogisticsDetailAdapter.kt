/*
 * Binds the logistics tracking entries of a return order as a vertical timeline, writing each
 * entry's time and content and hiding connector lines at the list's ends so the timeline looks
 * closed.
 */
package com.welretra.wuhan.jade.adapter.coupon

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse
import java.text.ParseException

class SaleLogisticsDetailAdapter(layoutResId: Int, data: List<SaleReturnDetailResponse.DataBean.OrderReturnInfoBean.ExpressBean>?) :
    BaseQuickAdapter<SaleReturnDetailResponse.DataBean.OrderReturnInfoBean.ExpressBean, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: SaleReturnDetailResponse.DataBean.OrderReturnInfoBean.ExpressBean) {
        //上分割线
        val lineTop = helper.getView<View>(R.id.line_top)
        //下分割线
        val lineBottom = helper.getView<View>(R.id.line_bottom)
        //中间分割线
        val lineDivider = helper.getView<View>(R.id.line_divider)
        // All three lines are made visible first, because a recycled holder may still carry lines
        // hidden for another position.
        lineTop.setVisibility(View.VISIBLE)
        lineBottom.setVisibility(View.VISIBLE)
        lineDivider.setVisibility(View.VISIBLE)
        // With three entries, position 0 hides the top line, position 2 hides the bottom line and
        // divider, and position 1 keeps all three; a single entry hides every line, and an empty
        // list runs neither branch.
        if (data.size > 1) {
            if (helper.adapterPosition == 0) {
                //第一个隐藏上分割线
                lineTop.setVisibility(View.INVISIBLE)
            }
            if (helper.adapterPosition == data.size - 1) {
                //最后一个隐藏
                lineBottom.setVisibility(View.INVISIBLE)
                lineDivider.setVisibility(View.INVISIBLE)
            }
        } else if (data.size > 0) {
            //只有一个，隐藏
            lineTop.setVisibility(View.INVISIBLE)
            lineBottom.setVisibility(View.INVISIBLE)
            lineDivider.setVisibility(View.INVISIBLE)
        }
        try {
            helper.setText(R.id.tv_time, item.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The content text is set outside the try block, so it is written even when setting the
        // time throws.
        helper.setText(R.id.tv_content, item.content)
    }
}
