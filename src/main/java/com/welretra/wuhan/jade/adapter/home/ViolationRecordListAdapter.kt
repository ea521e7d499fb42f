/*
 * Shows report records: the reporting user's avatar in a circular image, the nickname, a fixed
 * report-time label with the record's creation time, and the reason prefixed with a fixed label.
 * Rows are display only, and no click listeners are attached.
 */
package com.welretra.wuhan.jade.adapter.home

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ReportListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

import de.hdodenhof.circleimageview.CircleImageView

class ViolationRecordListAdapter(data: List<ReportListResponse.RowsBean>?) : BaseQuickAdapter<ReportListResponse.RowsBean, BaseViewHolder>(
    R.layout.item_violation_record_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: ReportListResponse.RowsBean) {
        helper?.let {
            val img_star_card_small = helper.getView<View>(R.id.img_star_card_small) as CircleImageView
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.userAvatar), img_star_card_small,R.mipmap.glide_180_180 )
            helper!!.setText(R.id.tv_star_card_title,item.nickName)
            helper!!.setText(R.id.tv_star_card_price,"举报时间")
            // createTime goes through toString so that setText receives text; tv_star_card_price
            // holds the label, while tv_operating holds the time itself.
            helper!!.setText(R.id.tv_operating,item.createTime.toString())
            helper!!.setText(R.id.tv_star_card_content,"举报内容："+ item.reportReason)
        }
    }

}
