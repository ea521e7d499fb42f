/*
 * Shows a row of tabs with one selected position, starting at 0, and tells the listener which tab
 * is selected. mSelectedPos holds the selection. mReportedPos remembers the last position already
 * passed to the listener, so binding does not repeat the callback. A click moves the selection,
 * redraws all rows and reports immediately. setNewData clears the marker, so the selected tab of a
 * new list is reported when it binds.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.NewPlanResponse

class FeedbackTabAdapter(data: MutableList<NewPlanResponse.DataBean>?, var listener: RechargeClickListener): BaseQuickAdapter<NewPlanResponse.DataBean, BaseViewHolder>(R.layout.item_feedback_tab_view, data) {
    // 当前选中的位置
    private var mSelectedPos = 0
    // 已通知过的选中位置
    private var mReportedPos = RecyclerView.NO_POSITION

    // New data reports the selected tab once again.
    override fun setNewData(data: List<NewPlanResponse.DataBean>?) {
        mReportedPos = RecyclerView.NO_POSITION
        super.setNewData(data)
    }

    override fun convert(helper: BaseViewHolder?, item: NewPlanResponse.DataBean) {



        helper?.let {
            val tab_name = it.getView<TextView>(R.id.item_tab_tv)
            tab_name.text = item.promotionName



            // The listener fires while the selected row binds, once per selected position.
            // Later rebinds of that row do not report it again.
            if (mSelectedPos == helper.adapterPosition) {
                tab_name.setTextColor(mContext.resources.getColor(R.color.white))
                tab_name.setBackgroundResource(R.drawable.goods_top_orange_corners20)
                // Example: after a click on position 3, mReportedPos is already 3. The rebind of
                // row 3 caused by notifyDataSetChanged then does not call itemClick a second time.
                if (mReportedPos != helper.adapterPosition) {
                    mReportedPos = helper.adapterPosition
                    listener.itemClick(item, helper.adapterPosition)
                }
            } else {
                tab_name.setTextColor(mContext.resources.getColor(R.color.black))
                tab_name.setBackgroundResource(R.color.transparent)
                tab_name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }



            //设置点击事件
            helper.itemView.setOnClickListener {
                // Clicking the row that is already selected does nothing. The lambda captures the
                // holder, so adapterPosition is read at click time, not at bind time.
                if (mSelectedPos != helper.adapterPosition) {
                    if (mSelectedPos != RecyclerView.NO_POSITION) {
                        //刷新之前选中的条目
                        notifyItemChanged(mSelectedPos, 0)
                    }
                    //重新设置新的索引
                    mSelectedPos = helper.adapterPosition
                    notifyDataSetChanged()
                    mReportedPos = helper.adapterPosition
                    listener.itemClick(item, helper.adapterPosition)

                }
            }
        }
    }


    fun interface RechargeClickListener {
        /**
         * type receives the adapter position of the item being selected.
         */
        fun itemClick(bean: NewPlanResponse.DataBean, type: Int)
    }
}
