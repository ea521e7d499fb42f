/*
 * Shows report reasons as single-choice rows. The chosen row's container gets a dark outlined
 * background and every other row a transparent one. mSelectedPos holds the chosen adapter
 * position, and a tap updates it and redraws the rows before the listener learns the choice.
 */
package com.tencent.liteav.showlive.ui.adapter

import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.base.JubaoResponse
import com.tencent.liteav.showlive.R

 class OneJuBaoTabAdapter(data: MutableList<out JubaoResponse.DataBean>?, var listener: RechargeClickListener) :
    BaseQuickAdapter<JubaoResponse.DataBean, BaseViewHolder>(R.layout.item_jubao_view, data) {
    /**
     * Stays -1 until the first tap, so no row starts highlighted.
     */
    private var mSelectedPos = -1

    override fun convert(helper: BaseViewHolder?, item: JubaoResponse.DataBean) {
       helper?.apply {
            getView<TextView>(R.id.item_c_title_tv).apply {
                val view1 = getView<RelativeLayout>(R.id.item_c_title_rv)
                text = item.dictLabel
                // Bind compares positions, so the highlight is repainted from mSelectedPos on
                // every rebind.
                if (mSelectedPos == helper.adapterPosition){
                    view1.setBackgroundResource(R.drawable.line_dark_corner4)
                }else{
                    view1.setBackgroundResource(R.drawable.trans_top_corners10)
                }
                setOnClickListener {
                    // Tapping the already chosen row does nothing and does not call the listener.
                    if (mSelectedPos != helper.adapterPosition) {
                        if (mSelectedPos != -1) {
                            notifyItemChanged(mSelectedPos, 0)
                        }
                        mSelectedPos = helper.adapterPosition
                        // Rebinds every row so both the old and new choice repaint. For example,
                        // starting from -1, tapping row 2 skips the single refresh, stores 2 and
                        // turns row 2 dark.
                        notifyDataSetChanged()
                        listener.itemClick(item, helper.adapterPosition)
                    }
                }
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: JubaoResponse.DataBean, type: Int)
    }
}
