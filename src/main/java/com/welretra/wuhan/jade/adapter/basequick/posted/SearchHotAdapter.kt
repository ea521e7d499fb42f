/*
 * Binds ranked topic rows to item_search_hot: each row shows "#" plus topicName, a rank badge
 * built from its adapter position, and a hot icon with red text when hot is positive, black text
 * otherwise. The rank comes from adapterPosition, not from the item, so labels follow list order
 * and only change when rows are rebound.
 */
package com.welretra.wuhan.jade.adapter.basequick.posted

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CommentListResponse

/**
 *搜索进来的热门主题
 */
class SearchHotAdapter(data: MutableList<CommentListResponse.RowsBean>?) :
    BaseQuickAdapter<CommentListResponse.RowsBean, BaseViewHolder>(
        R.layout.item_search_hot, data
    ) {

    override fun convert(helper: BaseViewHolder?, item: CommentListResponse.RowsBean) {
        helper?.let {
            val iv_home_icon = it.getView<ImageView>(R.id.iv_home_icon)
            val tv_positon = it.getView<TextView>(R.id.tv_positon)
            val tv_home_icon_name = it.getView<TextView>(R.id.tv_home_icon_name)
            helper.setText(R.id.tv_home_icon_name, "#" + item.topicName)
            // Positions 0 to 2 get the line_purple_corner14 badge reading "Top1" to "Top3"; from
            // position 3 the badge uses line_black_purple_corner14 and the bare number padded with
            // two spaces each side, so position 3 shows "  4  ".
            if (it.adapterPosition > 2) {
                tv_positon.setBackgroundResource(R.drawable.line_black_purple_corner14)
                helper.setText(R.id.tv_positon, "  "+(it.adapterPosition+1)+"  ")
                // hot above zero shows the icon with FE3E25 text; zero or less hides it with black
                // text. The top-three branch repeats the same rule.
                if (item.hot > 0) {//是热门
                    iv_home_icon.visibility = View.VISIBLE
                    tv_home_icon_name.setTextColor(mContext.getResources().getColor(R.color.FE3E25))
                } else {
                    iv_home_icon.visibility = View.GONE
                    tv_home_icon_name.setTextColor(mContext.getResources().getColor(R.color.black))
                }
            } else {
                tv_positon.setBackgroundResource(R.drawable.line_purple_corner14)
                helper.setText(R.id.tv_positon, "Top"+(it.adapterPosition+1))
                if (item.hot > 0) {//是热门
                    iv_home_icon.visibility = View.VISIBLE
                    tv_home_icon_name.setTextColor(mContext.getResources().getColor(R.color.FE3E25))
                } else {
                    iv_home_icon.visibility = View.GONE
                    tv_home_icon_name.setTextColor(mContext.getResources().getColor(R.color.black))
                }
            }
        }
    }
}
