/*
 * Binds payment options to rows showing a name and an icon. A tap on the pay_month_rl container is
 * forwarded to listener with the item and its adapter position; no selected state is drawn.
 */
package com.welretra.wuhan.jade.adapter.home

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.PayMonthRequest

class OLiveMoreAdapter : BaseQuickAdapter<PayMonthRequest, BaseViewHolder> {
    private var mSelectedPos: Int = 0
    var listener: RechargeClickListener

    interface RechargeClickListener {
        fun itemClick(baen: PayMonthRequest, mm: Int)
    }

    constructor(layoutResId: Int, data: MutableList<PayMonthRequest>, listener: RechargeClickListener) : super(layoutResId, data) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: PayMonthRequest) {
        val tv_home_name = helper.getView<TextView>(R.id.ems_tv)
        val img_pay_img = helper.getView<ImageView>(R.id.img_pay_img)
        val pay_month_rl = helper.getView<LinearLayout>(R.id.pay_month_rl)
        tv_home_name.text = item.payName.toString()
        // photo_select is used directly as a drawable resource id for the icon background.
        img_pay_img.setBackgroundResource(item.photo_select)

        pay_month_rl.setOnClickListener {
            // The position is read at tap time, so it reflects moves since binding, and it is
            // RecyclerView.NO_POSITION if the holder has no adapter position.
            listener.itemClick(item, helper.adapterPosition)
        }

    }

}
