/*
 * Shows video entries in item_pay_success_olive with a title, a cover image and an avatar. All
 * images are loaded through GlideLoader with R.mipmap.glide_180_180 passed alongside each URL.
 */
package com.welretra.wuhan.jade.adapter.home

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse
import com.fenrilio.helper.glide.GlideLoader

class PaySuccessOliveAdapter: BaseQuickAdapter<IndexVideoResponse.RowsBean, BaseViewHolder> {

    constructor(data: MutableList<IndexVideoResponse.RowsBean>) :
            super(R.layout.item_pay_success_olive, data) {

    }

    override fun convert(helper: BaseViewHolder?, item: IndexVideoResponse.RowsBean) {
        if (helper != null) {
            helper.setText(R.id.tv_sort,item.title)

            val roundView = helper.getView<RoundedImageView>(R.id.personal_avatar_img)
            val roundView2 = helper.getView<RoundedImageView>(R.id.personal_avatar)
            // TextUtils.isEmpty treats null and "" alike, so a missing cover falls back to the
            // avatar, which then appears in both image views.
            if(!TextUtils.isEmpty(item.coverImg)){
                GlideLoader.getInstance().load(mContext, item.coverImg, roundView, R.mipmap.glide_180_180)
            }else{
                GlideLoader.getInstance().load(mContext, item.avatar, roundView, R.mipmap.glide_180_180)
            }

            // The second image view always shows the avatar.
            GlideLoader.getInstance().load(mContext, item.avatar, roundView2, R.mipmap.glide_180_180)
        }
    }
}
