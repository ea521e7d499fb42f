/*
 * Binds CustomerAnListResponse rows as tiles whose image, title, time range and duration text are
 * constants in convert, so every row looks the same. Only the click carries the row's bean to the
 * listener.
 */
package com.welretra.wuhan.jade.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class OLivePlayItemAdapter(data: List<CustomerAnListResponse.RowsBean>, var listener: RechargeClickListener) : BaseQuickAdapter<CustomerAnListResponse.RowsBean, BaseViewHolder>(R.layout.item_playback_item_view, data) {
    override fun convert(helper: BaseViewHolder?, item: CustomerAnListResponse.RowsBean) {
        helper?.let {

            val iconImg = helper.getView<RoundedImageView>(R.id.item_goods_img)
            // The image is requested through ImageUtils.getImageUrl with R.mipmap.glide_180_180 as
            // the fallback resource, and no field of item feeds it.
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(""),
                    iconImg, R.mipmap.glide_180_180)
            helper.setText(R.id.item_goods_name_tv, "双十二购购购gogogo")
            helper.setText(R.id.item_goods_price_tv, "场次（场）： 3:30~15:30")
            helper.setText(R.id.item_goods_position, "时长（min）： 45")

            // The whole row is the click target, and the type argument is always an empty string.
            helper.itemView.setOnClickListener {
                listener.itemClick(item, "")
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: CustomerAnListResponse.RowsBean, type: String)
    }
}
