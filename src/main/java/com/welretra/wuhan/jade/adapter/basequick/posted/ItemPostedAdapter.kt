/*
 * Binds topic rows to item_posted_icon: each row shows its topicName, a hot icon when hot is
 * positive, and a selected or unselected look chosen from isSelect. convert only reads isSelect,
 * so changing the selection needs the row's isSelect updated and the row rebound.
 */
package com.welretra.wuhan.jade.adapter.basequick.posted

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CommentListResponse

/**
 *热门
 */
class ItemPostedAdapter (data: MutableList<CommentListResponse.RowsBean>?) :
    BaseQuickAdapter<CommentListResponse.RowsBean, BaseViewHolder>(
        R.layout.item_posted_icon, data) {

    override fun convert(helper: BaseViewHolder?, item: CommentListResponse.RowsBean) {
        helper?.let {
            val iv_home_icon = helper.getView<ImageView>(R.id.iv_home_icon)
            val tv_home_icon_name = helper.getView<TextView>(R.id.tv_home_icon_name)
            if (item.hot>0){//是热门
                iv_home_icon.visibility= View.VISIBLE

            }else{
                iv_home_icon.visibility= View.GONE
            }

            // Selected rows get the re_tag15 background with white text, others the right_bottem15
            // background with tag_red text; both branches set both, since the holder is reused.
            if (item.isSelect){
                Log.e("=====notifyIds",item.id.toString()+"==="+item.topicName.toString())
                helper.setBackgroundRes(R.id.ll_home_icon_item,R.drawable.line_main_corner_re_tag15)
                tv_home_icon_name.setTextColor(mContext.getResources().getColor(R.color.white))
            }else{
                helper.setBackgroundRes(R.id.ll_home_icon_item,R.drawable.line_main_corner_right_bottem15)
                tv_home_icon_name.setTextColor(mContext.getResources().getColor(R.color.tag_red))
            }
            helper.setText(R.id.tv_home_icon_name, item.topicName.toString())
        }
    }
}
