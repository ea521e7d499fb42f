/*
 * Binds like and comment notifications (MessageNotifyResponse.DataBean) to item_notification_view.
 * It shows the goods picture, the note, the operate time with T turned into a space, and the show
 * note. The same two fixed slots are set as in the system-message list.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.MessageNotifyResponse
import com.fenrilio.helper.glide.GlideLoader

/**
 *点赞和点评列表
 **/

class NotificationListAdapter(data: MutableList<MessageNotifyResponse.DataBean>) :
    BaseQuickAdapter<MessageNotifyResponse.DataBean, BaseViewHolder>(
        R.layout.item_notification_view, data) {

    override fun convert(helper: BaseViewHolder?, item: MessageNotifyResponse.DataBean) {
        helper?.apply {
            val imgView = getView<RoundedImageView>(R.id.item_noification_img)

            GlideLoader.getInstance()
                .load(mContext, item.goodsPic, imgView, R.mipmap.glide_180_180)
            setText(R.id.tv_demo_follow, item.note)
            // tv_time is left untouched when operateDate is empty or null. Otherwise every "T"
            // becomes a space, so "aTb" shows as "a b".
            if (!TextUtils.isEmpty(item.operateDate)) {
                setText(R.id.tv_time, item.operateDate.replace("T", " "))
            }
            setText(R.id.item_noification_title_tv, item.showNote)
            // Cleared on each bind so recycled rows carry no earlier text.
            setText(R.id.item_noification_time_tv, "")
            setText(R.id.item_noification_content_tv, "查看详情")
        }
    }
}
