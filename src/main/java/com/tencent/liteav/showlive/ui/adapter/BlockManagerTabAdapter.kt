/*
 * Binds a list of blocked or muted users into showlive_block_gag_recycler and passes taps to a
 * RechargeClickListener. BaseQuickAdapter calls convert for each visible row. convert fills in the
 * name, signature and avatar, then sets two click handlers that hand the row's bean and the
 * holder's current position to the listener.
 */
package com.tencent.liteav.showlive.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.ImageLoader
import com.tencent.liteav.basic.base.BlockGagListResponse
import com.tencent.liteav.showlive.R

class BlockManagerTabAdapter(
    data: List<BlockGagListResponse.RowsBean>?,
    listener: BlockManagerTabAdapter.RechargeClickListener
) : BaseQuickAdapter<BlockGagListResponse.RowsBean, BaseViewHolder>(
    R.layout.showlive_block_gag_recycler,
    data) {

    var listener: BlockManagerTabAdapter.RechargeClickListener

    init {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: BlockGagListResponse.RowsBean) {
        if (helper != null) {
            // The blacklist nickname is used when it is non-empty; otherwise the mute nickname is
            // shown, even if that one is empty too.
            if (!TextUtils.isEmpty(item.blacklistUserNickName)) {
                helper.setText(R.id.tv_item_name, item.blacklistUserNickName)
            } else {
                helper.setText(R.id.tv_item_name, item.muteUserNickName)
            }
            // An empty or null signature is replaced by a fixed placeholder line, so the
            // description is not left blank.
            if (TextUtils.isEmpty(item.personalSignature)) {
                helper.setText(R.id.tv_item_des, "这个人很懒什么也没有留下")
            } else {
                helper.setText(R.id.tv_item_des, item.personalSignature)
            }

            //头像
            ImageLoader.loadImage(mContext, helper.getView<ImageView>(R.id.iv_item_avatar), item.avatar, R.drawable.picture_icon_data_error)
            val tvItemValue = helper.getView<TextView>(R.id.tv_item_value)
            // The value view sends 0 and the whole row sends 1 as the third argument.
            // layoutPosition is read when tapped, not when bound, so it follows moves made since
            // the bind.
            tvItemValue.setOnClickListener({ v ->
                listener.itemClick(item, helper.layoutPosition, 0)
            })
            helper.itemView.setOnClickListener({ v ->
                listener.itemClick(item, helper.layoutPosition, 1)
            })
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: BlockGagListResponse.RowsBean, type: Int, onclick: Int)
    }
}
