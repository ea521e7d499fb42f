/*
 * Binds ranked topic rows to item_search_hot_dialog with the same "#" name, position-based rank
 * badge and hot icon as SearchHotAdapter, but without the text color change. It adds a MyCheckView
 * checkbox that mirrors isSelect. convert only reads isSelect, so a toggle must update the row's
 * isSelect and rebind it for the checkbox to follow.
 */
package com.welretra.wuhan.jade.adapter.basequick.posted

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CommentListResponse
import com.welretra.wuhan.jade.view.MyCheckView

/**
 *弹窗搜索进来的热门主题
 */
class SearchHotDialogAdapter(data: MutableList<CommentListResponse.RowsBean>?) :
    BaseQuickAdapter<CommentListResponse.RowsBean, BaseViewHolder>(
        R.layout.item_search_hot_dialog, data
    ) {

    override fun convert(helper: BaseViewHolder?, item: CommentListResponse.RowsBean) {
        helper?.let {
            val iv_home_icon = it.getView<ImageView>(R.id.iv_home_icon)
            val tv_positon = it.getView<TextView>(R.id.tv_positon)
            helper.setText(R.id.tv_home_icon_name, "#" + item.topicName)
            // Positions 0 to 2 read "Top1" to "Top3" on the purple badge; position 5 reads "  6  "
            // on the black-purple one.
            if (it.adapterPosition > 2) {
                tv_positon.setBackgroundResource(R.drawable.line_black_purple_corner14)
                helper.setText(R.id.tv_positon, "  "+(it.adapterPosition+1)+"  ")
                if (item.hot > 0) {//是热门
                    iv_home_icon.visibility = View.VISIBLE
                } else {
                    iv_home_icon.visibility = View.GONE
                }
            } else {
                tv_positon.setBackgroundResource(R.drawable.line_purple_corner14)
                helper.setText(R.id.tv_positon, "Top"+(it.adapterPosition+1))
                if (item.hot > 0) {//是热门
                    iv_home_icon.visibility = View.VISIBLE
                } else {
                    iv_home_icon.visibility = View.GONE
                }
            }
            // Set on every bind, since the reused holder may still show another row's check state.
            val item_car_goods_checkbox = helper.getView<MyCheckView>(R.id.item_car_goods_checkbox)
            item_car_goods_checkbox.setCheck(item.isSelect)
        }
    }
}
