/*
 * Shows each keyword string from ShopDetailCommentAdapter's comma split as one item_tab_view cell,
 * writing it into item_c_title_tv. The adapter keeps a listener of its own interface type, but
 * convert attaches no click handling.
 */
package com.welretra.wuhan.jade.adapter.home

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ShopCommentResponse

class ShopDetailCommentTabAdapter(mData: List<String>?,var listener:RechargeClickListener) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tab_view,mData){


    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.run {
            var item_c_title_tv = getView<TextView>(R.id.item_c_title_tv)
            // Each bind overwrites the text, so a reused holder shows only its current keyword.
            item_c_title_tv.setText(item)
        }
    }
    interface RechargeClickListener {
        fun itemClick(bean:ShopCommentResponse.RowsBean.PictureListFilesBean, type: String)
    }
}
