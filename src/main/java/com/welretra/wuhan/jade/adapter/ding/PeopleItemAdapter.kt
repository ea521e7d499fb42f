/*
 * Binds each advance-list row into item_people_item, showing a position number, the nickname, the
 * avatar and the holdInIntervalStr text. Taps on the message icon are only registered here; they
 * reach whichever item-child click listener the host screen sets on the adapter.
 */
package com.welretra.wuhan.jade.adapter.ding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.AdvanceListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class PeopleItemAdapter(data: List<AdvanceListResponse.RowsBean>?) :
    BaseQuickAdapter<AdvanceListResponse.RowsBean, BaseViewHolder>(R.layout.item_people_item, data) {
    override fun convert(helper: BaseViewHolder?, item: AdvanceListResponse.RowsBean?) {
        // The number shown is the holder's layoutPosition plus 4, so the first row displays "4 ".
        helper?.setText(R.id.iv_position,"${helper?.layoutPosition?.plus(4)} ")
        helper?.apply {
            setText(R.id.tv_username, item?.nickName)
            // When TextUtil.isNull reports no avatar, the default avatar resource is set directly;
            // otherwise Glide loads the URL built by ImageUtils and is given the same default
            // resource.
            if (!TextUtil.isNull(item?.avatar)) {
                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item?.avatar),getView(R.id.iv_Head),R.mipmap.avatar_default);
            } else {
                setImageResource(R.id.iv_Head, R.mipmap.avatar_default)
            }
            setText(R.id.tv_userDes,"${item?.holdInIntervalStr} ")
            addOnClickListener(R.id.iv_message)
        }
    }
}
