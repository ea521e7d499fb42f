/*
 * Shows TakeFreightItem entries as tabs whose highlight comes from each item's isSelected flag.
 * The adapter keeps no selection of its own and sets no click listener here. To move the
 * highlight, the owner must update the flags and refresh the affected rows.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.util.Log
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.TakeFreightItem
import com.welretra.wuhan.jade.network.bean.CommentListResponse

class DoubleTabAdapter(data: List<TakeFreightItem>?, var listener: RechargeClickListener) : BaseQuickAdapter<TakeFreightItem, BaseViewHolder>(
    R.layout.item_rating_view, data) {


    override fun convert(helper: BaseViewHolder?, item: TakeFreightItem) {
        helper?.let {
            val item_c_title_tv = helper.getView<View>(R.id.item_c_title_tv) as TextView
            item_c_title_tv.text = item.address
            // Both branches set the background and the text colour because recycled holders keep
            // the styling of the row they last showed; a holder reused from a selected row would
            // otherwise stay orange with white text.
            if (item.isSelected){
                Log.e("=====notifyIds",item.address+"==="+item.address)
                helper.setBackgroundRes(R.id.item_c_title_tv,R.drawable.goods_top_orange_corners20)
                item_c_title_tv.setTextColor(mContext.resources.getColor(R.color.white))

            }else{
                helper.setBackgroundRes(R.id.item_c_title_tv,R.drawable.login_corners2)
                item_c_title_tv.setTextColor(mContext.resources.getColor(R.color.black))
            }
        }
    }


    interface RechargeClickListener {
        fun itemClick(bean: CommentListResponse.RowsBean , type:String)
    }
}
