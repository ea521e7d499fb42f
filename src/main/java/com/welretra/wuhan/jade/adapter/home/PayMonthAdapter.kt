/*
 * Single-choice list of payment options: each row shows a name and an icon, plus a check image
 * that reflects whether its position equals mSelectedPos. mSelectedPos starts at 0, so the first
 * option is checked and reported to listener as soon as it binds. Tapping the check image of
 * another row moves the selection, redraws the rows and reports the new choice. Taps elsewhere on
 * the row change nothing.
 */
package com.welretra.wuhan.jade.adapter.home

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.PayMonthRequest

class PayMonthAdapter : BaseQuickAdapter<PayMonthRequest, BaseViewHolder> {
    private var mSelectedPos: Int = 0
    var listener: RechargeClickListener

    interface RechargeClickListener {
        fun itemClick(baen: PayMonthRequest, mm: Int)
    }

    constructor(layoutResId: Int, data: MutableList<PayMonthRequest>, listener: RechargeClickListener) : super(layoutResId, data) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: PayMonthRequest) {
        val img_btn_check_sf = helper.getView<ImageView>(R.id.img_btn_check_sf)
        val tv_home_name = helper.getView<TextView>(R.id.ems_tv)
        val img_pay_img = helper.getView<ImageView>(R.id.img_pay_img)
        val pay_month_rl = helper.getView<RelativeLayout>(R.id.pay_month_rl)
        tv_home_name.text = item.payName.toString()
        img_pay_img.setBackgroundResource(item.photo_select)

        // Runs on every bind of the selected row, so the listener hears the current choice again
        // after each refresh.
        if (mSelectedPos == helper.adapterPosition) {
            listener.itemClick(item, helper.adapterPosition)
            img_btn_check_sf.setImageResource(R.mipmap.pay_check_iv)
        } else {
            img_btn_check_sf.setImageResource(R.mipmap.login_add_unselect)
        }

        img_btn_check_sf.setOnClickListener {
            // Taps on the option that is already selected are ignored.
            if (mSelectedPos != helper.adapterPosition) {
                //记录现在的position
                if(mSelectedPos!=RecyclerView.NO_POSITION){
                //这个是自定义的adapter继承BaseQuickAdapter的方法，能用position实现局部刷新，达到checkBox的单选效果
                    notifyItemChanged(mSelectedPos, 0)
                }
                // Example: with the selection at 0, a tap on row 2 flags row 0 for redraw and sets
                // mSelectedPos to 2. Every row then rebinds and row 2 gets pay_check_iv.
                mSelectedPos = helper.adapterPosition
                notifyDataSetChanged()
                listener.itemClick(item, helper.adapterPosition)
            }
        }
    }
}
