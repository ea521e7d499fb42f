/*
 * Binds SystemNotifyResponse.RowsBean rows to item_notification_view, filling the cover image,
 * host name, report time and note. The slot under the title is blanked, and the content slot
 * always carries a fixed detail label.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.SystemNotifyResponse
import com.fenrilio.helper.glide.GlideLoader

/**
 *消息列表
 **/

class MessageListAdapter(data: MutableList<SystemNotifyResponse.RowsBean>) :
    BaseQuickAdapter<SystemNotifyResponse.RowsBean, BaseViewHolder>(
        R.layout.item_notification_view, data) {

    override fun convert(helper: BaseViewHolder?, item: SystemNotifyResponse.RowsBean) {
        helper?.apply {
            val imgView = getView<RoundedImageView>(R.id.item_noification_img)

            // An empty or null coverImg shows the placeholder.
            if (!TextUtils.isEmpty(item.coverImg)) {
                GlideLoader.getInstance()
                    .load(mContext, item.coverImg, imgView, R.mipmap.glide_180_180)
            } else {
                GlideLoader.getInstance().load(mContext, null, imgView, R.mipmap.glide_180_180)
            }
            setText(R.id.tv_demo_follow, item.hostName)
            setText(R.id.tv_time, item.reportTime)
            setText(R.id.item_noification_title_tv, item.showNote)
            // Set to empty on every bind so a recycled row never keeps text from the item it
            // showed before.
            setText(R.id.item_noification_time_tv, "")
            setText(R.id.item_noification_content_tv, "查看详情")
        }
    }
}
