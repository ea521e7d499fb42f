/*
 * Single-choice list of refusal reasons, each row showing its desc text and a check image.
 * mSelectedPos begins at 0, so the first reason is checked and passed to listener when it binds.
 * Tapping the check image of another row moves mSelectedPos, refreshes all rows and reports the
 * new reason with its position. Binding the selected row repeats the report, so the listener sees
 * the current choice after every refresh.
 */
package com.welretra.wuhan.jade.adapter.home

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.RefuseOrderResponse

class RefuseOrderAdapter : BaseQuickAdapter<RefuseOrderResponse.DataBean.JsonArrayBean, BaseViewHolder> {
    private var mSelectedPos: Int = 0
    var listener: RechargeClickListener

    interface RechargeClickListener {
        fun itemClick(baen: RefuseOrderResponse.DataBean.JsonArrayBean, mm: Int)
    }

    constructor(layoutResId: Int, data: MutableList<RefuseOrderResponse.DataBean.JsonArrayBean>, listener: RechargeClickListener) : super(layoutResId, data) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: RefuseOrderResponse.DataBean.JsonArrayBean) {
        val img_btn_check_sf = helper.getView<ImageView>(R.id.img_btn_check_sf)
        val tv_home_name = helper.getView<TextView>(R.id.ems_tv)
        val pay_month_rl = helper.getView<LinearLayout>(R.id.pay_month_rl)
        tv_home_name.text = item.desc.toString()

        if (mSelectedPos == helper.adapterPosition) {
            listener.itemClick(item, helper.adapterPosition)
            img_btn_check_sf.setImageResource(R.mipmap.pay_check_iv)
        } else {
            img_btn_check_sf.setImageResource(R.mipmap.login_add_unselect)
        }

        img_btn_check_sf.setOnClickListener {
            // Taps on the reason that is already checked are ignored.
            if (mSelectedPos != helper.adapterPosition) {
                //记录现在的position
                if(mSelectedPos!=RecyclerView.NO_POSITION){
                //这个是自定义的adapter继承BaseQuickAdapter的方法，能用position实现局部刷新，达到checkBox的单选效果
                    notifyItemChanged(mSelectedPos, 0)
                }
                // Example: with reason 0 checked, tapping reason 1 marks row 0 for redraw and
                // stores 1. Every row then rebinds, and reason 1 is handed to the listener with
                // position 1.
                mSelectedPos = helper.adapterPosition
                notifyDataSetChanged()
                listener.itemClick(item, helper.adapterPosition)
            }
        }
    }

}
