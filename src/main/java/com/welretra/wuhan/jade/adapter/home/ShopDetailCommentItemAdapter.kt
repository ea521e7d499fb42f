/*
 * Binds one thumbnail for each main-review picture inside the three-column grid of
 * ShopDetailCommentAdapter. The picture string is passed through ImageUtils.getImageUrl before
 * Glide loads it. iv_home_icon is registered as a child click, so the parent's item-child listener
 * receives the position, and a tap on the rest of the cell calls this adapter's own listener with
 * an empty type.
 */
package com.welretra.wuhan.jade.adapter.home

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.NewCommentListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class ShopDetailCommentItemAdapter(mData: List<NewCommentListResponse.RowsBean.PictureListBeanX>?,var listener:RechargeClickListener) :
    BaseQuickAdapter<NewCommentListResponse.RowsBean.PictureListBeanX, BaseViewHolder>(R.layout.item_expert_icon,mData){


    override fun convert(helper: BaseViewHolder?, item: NewCommentListResponse.RowsBean.PictureListBeanX) {
        helper?.run {
            var view = getView<RoundedImageView>(R.id.iv_home_icon)
            if (!TextUtils.isEmpty(item?.picture)){

                GlideLoader.getInstance().load(
                    mContext,
                    ImageUtils.getImageUrl(item?.picture),
                    view,
                    R.mipmap.glide_180_180
                )
            } else {
                // Loading null shows the placeholder and replaces any picture this recycled holder
                // showed before.
                GlideLoader.getInstance().load(mContext, null, view, R.mipmap.glide_180_180)
            }
            addOnClickListener(R.id.iv_home_icon)

            // Set again on every bind, replacing the old listener, so a reused cell reports its
            // current item.
            itemView.setOnClickListener {
                listener.itemClick(item,"")
            }
        }
    }
    interface RechargeClickListener {
        fun itemClick(bean:NewCommentListResponse.RowsBean.PictureListBeanX, type: String)
    }
}
