/*
 * Fills one row per LiveBookResponse.RowsBean on item_live_book_manager_view, styling a status
 * button from liveOn and slicing date, time and weekday text out of fixed character positions of
 * the row's strings. The status button is registered as a child view on every bind. Taps on it
 * therefore go to the host's OnItemChildClickListener rather than to the row's item click.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.LiveBookResponse
import com.fenrilio.helper.glide.GlideLoader

/**
 *预约管理列表
 **/

class LiveBookManagerAdapter(data: MutableList<LiveBookResponse.RowsBean>) :
    BaseQuickAdapter<LiveBookResponse.RowsBean, BaseViewHolder>(
        R.layout.item_live_book_manager_view, data) {

    override fun convert(helper: BaseViewHolder?, item: LiveBookResponse.RowsBean) {
        helper?.apply {
            val photo = getView<RoundedImageView>(R.id.item_noification_img)
            val liveStatusBtn = getView<TextView>(R.id.submit_btn)
            val tvTime = getView<TextView>(R.id.item_time_content_iv)
            setText(R.id.text7, item?.liveRecordName.toString())
            // liveOn values 0 to 3 each set their own background, text colour and label. Any other
            // value, null included, falls to the else branch, which reuses the status-3 gray
            // background and white text with a different label.
            when (item?.liveOn){
                0 ->{
                    //待开播
                    liveStatusBtn.setBackgroundResource(R.drawable.attr_guoqo_corner5_seleced)
                    liveStatusBtn.setTextColor(mContext.resources.getColor(R.color.white))
                    liveStatusBtn.text = "待开播"
                }
                1 ->{
                    liveStatusBtn.setBackgroundResource(R.drawable.goods_top_orange_corners20)
                    liveStatusBtn.setTextColor(mContext.resources.getColor(R.color.main_color))
                    liveStatusBtn.text = "去开播"
                }
                2 ->{
                    liveStatusBtn.setBackgroundResource(R.drawable.line_color_corner20)
                    liveStatusBtn.text = "观看直播"
                    liveStatusBtn.setTextColor(mContext.resources.getColor(R.color.white))
                }
                3 ->{
                    liveStatusBtn.setBackgroundResource(R.drawable.goods_top_gray_corners30)
                    liveStatusBtn.text = "已结束"
                    liveStatusBtn.setTextColor(mContext.resources.getColor(R.color.white))
                }
                else ->{
                    liveStatusBtn.setBackgroundResource(R.drawable.goods_top_gray_corners30)
                    liveStatusBtn.text = "已过期"
                    liveStatusBtn.setTextColor(mContext.resources.getColor(R.color.white))
                }
            }
            // Registered on every bind, so a tap on the status button of any row is reported with
            // that row's position.
            addOnClickListener(R.id.submit_btn)
            GlideLoader.getInstance().load(mContext, item?.previewImage, photo, R.mipmap.glide_180_180)
            // Takes characters 0–9 of previewTime, so previewTime must hold at least 10
            // characters.
            setText(R.id.tv_demo_follow,item!!.previewTime.substring(0,10))
            // Takes characters 11–15, so previewTime must hold at least 16; character 10 is
            // skipped as a separator between the two parts.
            setText(R.id.item_noification_title_tv,item!!.previewTime.substring(11,16))
            setText(R.id.item_noification_content_tv, item?.previewContent)
            // Stacks the first and second characters of dayOfWeekReplace on two lines, so it needs
            // at least two characters; "ab" shows "a" above "b".
            setText(R.id.item_time_content_iv,item!!.dayOfWeekReplace.substring(0,1)+"\n"+item!!.dayOfWeekReplace.substring(1,2))
        }
    }
}
