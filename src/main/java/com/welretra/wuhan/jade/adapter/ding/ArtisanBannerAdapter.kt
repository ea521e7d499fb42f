/*
 * Shows a row of rounded picture thumbnails, loading each picture through GlideLoader, and labels
 * the first three positions. Tapping a thumbnail passes that picture to the listener given at
 * construction.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.fenrilio.helper.glide.GlideLoader

class ArtisanBannerAdapter(
    data: MutableList<CustomerAnListResponse.RowsBean.PicturesFileListBean>?,
    var listener: RechargeClickListener
) :
    BaseQuickAdapter<CustomerAnListResponse.RowsBean.PicturesFileListBean, BaseViewHolder>(
        R.layout.item_left_made_icon,
        data
    ) {

    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: CustomerAnListResponse.RowsBean.PicturesFileListBean) {
        if (helper == null) return
        val ivBanner = helper?.getView<RoundedImageView>(R.id.personal_avatar_img)
        val tv_title = helper?.getView<TextView>(R.id.tv_content)
        // The 180×180 mipmap is passed to the loader as the placeholder image.
        GlideLoader.getInstance().load(mContext, item?.picture, ivBanner, R.mipmap.glide_180_180)
        helper?.itemView?.setOnClickListener {
            listener.itemClick(item, "")
        }
        // The caption is made visible first because a recycled view may have been hidden by the
        // else branch at another position.
        tv_title?.setVisibility(View.VISIBLE)
        // Labels depend on position, not content: positions 0, 1 and 2 get fixed captions, and any
        // other position, e.g. 3, hides the caption.
        when (helper?.getAdapterPosition()) {
            0 -> tv_title?.setText("材料")
            1 -> tv_title?.setText("成品")
            2 -> tv_title?.setText("样式")
            else -> tv_title?.setVisibility(View.GONE)
        }
    }

    //自定义接口，用于回调按钮点击事件
    interface RechargeClickListener {
        fun itemClick(bean: CustomerAnListResponse.RowsBean.PicturesFileListBean?, type: String)
    }

    fun setmOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        mOnItemClickListener = listener
    }

    //自定义接口，用于回调条目点击事件
    interface OnRecyclerViewItemClickListener {
        fun onItemClick(view: View, data: String)
    }
}
