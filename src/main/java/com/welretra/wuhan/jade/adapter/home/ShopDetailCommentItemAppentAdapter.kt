/*
 * Same thumbnail binding as ShopDetailCommentItemAdapter, but for the pictures of a review's
 * follow-up comment. The URL goes through ImageUtils.getImageUrl. iv_home_icon is registered as a
 * child click so ShopDetailCommentAdapter can open the viewer at that position. Other taps on the
 * cell reach listener with an empty type.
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

class ShopDetailCommentItemAppentAdapter(mData: List<NewCommentListResponse.RowsBean.AppendCommentBean.PictureListBean>?,var listener:RechargeClickListener) :
    BaseQuickAdapter<NewCommentListResponse.RowsBean.AppendCommentBean.PictureListBean, BaseViewHolder>(R.layout.item_expert_icon,mData){


    override fun convert(helper: BaseViewHolder?, item: NewCommentListResponse.RowsBean.AppendCommentBean.PictureListBean) {
        helper?.run {
            var view = getView<RoundedImageView>(R.id.iv_home_icon)
            // When picture is empty no load is issued, so the view keeps the drawable it already
            // has.
            if (!TextUtils.isEmpty(item?.picture)){

                GlideLoader.getInstance().load(
                    mContext,
                    ImageUtils.getImageUrl(item?.picture),
                    view,
                    R.mipmap.glide_180_180
                )
            }
            addOnClickListener(R.id.iv_home_icon)

            itemView.setOnClickListener {
                listener.itemClick(item,"")
            }
        }
    }
    interface RechargeClickListener {
        fun itemClick(bean:NewCommentListResponse.RowsBean.AppendCommentBean.PictureListBean, type: String)
    }
}
