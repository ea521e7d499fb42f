/*
 * Shows a list of label strings in item_lable_view, one per row, each in item_c_title_tv with a
 * rounded background drawable. The constructor also keeps a RechargeClickListener, whose callback
 * takes a comment picture bean and a type string.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ShopCommentResponse

class ThemsLableTabAdapter(data: List<String>?,var listener: RechargeClickListener) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_lable_view, data) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.apply {
            val textView = getView<TextView>(R.id.item_c_title_tv)
            textView.setText("$item")
            // Even and odd adapter positions both receive red_title_coners5.
            if (adapterPosition % 2 == 0) {
                textView.setBackgroundResource(R.drawable.red_title_coners5)
            } else {
                textView.setBackgroundResource(R.drawable.red_title_coners5)
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: ShopCommentResponse.RowsBean.PictureListFilesBean,type:String)
    }
}
