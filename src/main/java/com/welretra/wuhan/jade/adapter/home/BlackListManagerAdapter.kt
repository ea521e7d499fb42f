/*
 * Binds blocked or muted user rows from one bean type into item_blacklist_management_layout: name,
 * signature and avatar. It registers three child click targets (the value text, the avatar and the
 * content area) for the host's item-child listener.
 */
package com.welretra.wuhan.jade.adapter.home

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.ImageLoader
import com.tencent.liteav.basic.base.BlockGagListResponse
import com.welretra.wuhan.jade.R

class BlackListManagerAdapter(data: List<BlockGagListResponse.RowsBean>?) :
    BaseQuickAdapter<BlockGagListResponse.RowsBean, BaseViewHolder>(R.layout.item_blacklist_management_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: BlockGagListResponse.RowsBean) {
        helper?.apply {
            // blacklistUserNickName is shown when it is non-empty; otherwise muteUserNickName is
            // used, even if that is empty too.
            if (!TextUtils.isEmpty(item.blacklistUserNickName)) {
                setText(R.id.tv_item_name, item?.blacklistUserNickName)
            }else{
                setText(R.id.tv_item_name, item?.muteUserNickName)
            }
            // An empty or null signature falls back to a fixed placeholder sentence.
            if (TextUtils.isEmpty(item?.personalSignature)) {
                setText(R.id.tv_item_des, "这个人很懒什么也没有留下")
            } else {
                setText(R.id.tv_item_des, item.personalSignature)
            }
            val imageView: ImageView = getView(R.id.iv_item_avatar)

            // The avatar goes through ImageLoader with picture_icon_data_error passed as the
            // fallback resource.
            ImageLoader.loadImage(mContext, imageView, item.avatar, R.drawable.picture_icon_data_error)
            addOnClickListener(R.id.tv_item_value)
            addOnClickListener(R.id.iv_item_avatar)
            addOnClickListener(R.id.content)
        }

    }
}
