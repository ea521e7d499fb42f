/*
 * Shows report-reason tabs as a single-choice list: mSelectedPos holds the one chosen adapter
 * position, convert paints that row with the dark-outline background and every other row with the
 * transparent one, and a title tap moves the selection, redraws the list and reports the choice to
 * the listener.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.JubaoResponse

class JuBaoTabAdapter(data: MutableList<out JubaoResponse.DataBean>?, var listener: RechargeClickListener) : BaseQuickAdapter<JubaoResponse.DataBean, BaseViewHolder>(R.layout.item_jubao_view, data) {
    interface RechargeClickListener {
        fun itemClick(bean: JubaoResponse.DataBean?, type: Int)
    }

    /**
     * NO_POSITION at start, so no row is highlighted until the first tap.
     */
    private var mSelectedPos = RecyclerView.NO_POSITION
    override fun convert(helper: BaseViewHolder?, item: JubaoResponse.DataBean) {
        if (helper == null)
            return
        var title = helper.getView<TextView>(R.id.item_c_title_tv)
        var layout = helper.getView<RelativeLayout>(R.id.item_c_title_rv)
        title.setText(item.dictLabel)
        if (mSelectedPos == helper.adapterPosition) {
            layout.setBackgroundResource(R.drawable.line_dark_corner4)
        } else {
            layout.setBackgroundResource(R.drawable.trans_top_corners10)
        }
        title.setOnClickListener {
            // Tapping the row already selected does nothing, so there is no deselect; with row 2
            // selected, tapping row 5 repaints both rows and calls itemClick with position 5.
            if (mSelectedPos != helper.adapterPosition) {
                if (mSelectedPos != RecyclerView.NO_POSITION) {
                    notifyItemChanged(mSelectedPos, 0)
                }
                mSelectedPos = helper.adapterPosition
                notifyDataSetChanged()
                listener.itemClick(item, helper.adapterPosition)
            }
        }
    }
}
