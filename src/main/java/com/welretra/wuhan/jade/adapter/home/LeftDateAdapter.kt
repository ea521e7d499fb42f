/*
 * Shows a list of category names in which one row, tracked by checkedPosition, is drawn as checked
 * with a visible line, black text and a white background. Binding the checked row reports it
 * through listener.itemClick with its adapter position. That way the caller learns the initial
 * selection as soon as row 0 binds. A tap on another row moves checkedPosition, refreshes the list
 * and reports the new row.
 */
package com.welretra.wuhan.jade.adapter.home

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ChildrenListResponse

class LeftDateAdapter : BaseQuickAdapter<ChildrenListResponse.RowsBean, BaseViewHolder> {
    /**
     * Adapter position of the checked row. It starts at 0, so the first category is selected by
     * default.
     */
    var checkedPosition = 0
    var listener: RechargeClickListener

    interface RechargeClickListener {
        fun itemClick(bean: ChildrenListResponse.RowsBean, type: Int)
    }

    constructor(data: MutableList<ChildrenListResponse.RowsBean>, position: Int, listener: RechargeClickListener) :
            super(R.layout.item_shop_class, data) {
        this.listener=listener
    }

    override fun convert(helper: BaseViewHolder?, item: ChildrenListResponse.RowsBean) {
        if (helper != null) {
            val tv_home_name = helper.getView<TextView>(R.id.tv_sort)
            val ll_home_icon_item = helper.getView<LinearLayout>(R.id.ll_home_icon_item)
            val iv_home_line = helper.getView<ImageView>(R.id.iv_home_line)
            helper.setText(R.id.tv_sort,item.categoryName)
            Log.e("=========",checkedPosition.toString()+"========aa======"+helper.getAdapterPosition())
            if(checkedPosition==helper.getAdapterPosition()){
                iv_home_line.visibility=View.VISIBLE
                tv_home_name.setTextColor(mContext.getResources().getColor(R.color.black))
                ll_home_icon_item.setBackgroundResource(R.color.white)
                // Fires on every bind of the checked row, including rebinds after
                // notifyDataSetChanged, so a single tap can reach the listener twice.
                listener.itemClick(item,helper.getAdapterPosition())
            }else{
                iv_home_line.visibility=View.GONE
                tv_home_name.setTextColor(mContext.getResources().getColor(R.color.gray66))
                ll_home_icon_item.setBackgroundResource(R.drawable.check_bg_white)
            }





            helper.itemView.setOnClickListener {
                // A tap on the row that is already checked does nothing.
                if (checkedPosition != helper.getAdapterPosition()) {
                    //记录现在的position
                    if(checkedPosition!=RecyclerView.NO_POSITION){
                        //这个是自定义的adapter继承BaseQuickAdapter的方法，能用position实现局部刷新，达到checkBox的单选效果
                        notifyItemChanged(checkedPosition, 0)
                    }
                    // Example: with row 0 checked, tapping row 3 marks row 0 for redraw and stores
                    // 3 here. Every row then rebinds so row 3 gets the highlight, and row 3 is
                    // reported.
                    checkedPosition=helper.getAdapterPosition()
                    notifyDataSetChanged()
                    listener.itemClick(item,helper.getAdapterPosition())
                }
            }


        }
    }
}
