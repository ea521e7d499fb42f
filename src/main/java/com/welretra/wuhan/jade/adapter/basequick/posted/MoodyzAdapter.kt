/*
 * Binds AttentionListResponse rows to item_moodyz: each bind loads the row's avatar into topBanner
 * with glide_180_180 as placeholder and registers the swipe menu layout as a child-click target
 * for the host.
 */
package com.welretra.wuhan.jade.adapter.basequick.posted

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class MoodyzAdapter (data: MutableList<AttentionListResponse.RowsBean>?) :
    BaseQuickAdapter<AttentionListResponse.RowsBean, BaseViewHolder>(
        R.layout.item_moodyz, data) {

    override fun convert(helper: BaseViewHolder?, item: AttentionListResponse.RowsBean) {

        helper?.let {
            // Whatever TextUtil.isNull rejects loads null instead of the URL, with the same
            // placeholder.
            if (!TextUtil.isNull(item.avatar)){
                GlideLoader.getInstance().load(mContext,item.avatar,helper.getView(R.id.topBanner),R.mipmap.glide_180_180)
            } else {
                GlideLoader.getInstance().load(mContext, null, helper.getView(R.id.topBanner), R.mipmap.glide_180_180)
            }

            helper.addOnClickListener(R.id.swipeMenuLayout)
        }
    }
}
