/*
 * Fills item_expert_detail_icon cells with the pictures of a purchase response's material item.
 * Each bind loads the picture, gives the badge the gradient background and the material caption,
 * and copies the shared label and description. CustomPurchaseStyleAdapter, MaterialItemAdapter and
 * PatternItemAdapter bind the same layout in the same steps. They differ only in item type, badge
 * background, caption and which Constants fields they read.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.network.bean.CustomPurchaseResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

/**
 * Every picture in the list shows the same title and description, read from Constants.Mlabel and
 * Constants.Mdescription at bind time; rows bound earlier keep the old text until rebound.
 */
class CustomPurchaseAdapter(data: MutableList<CustomPurchaseResponse.DataBean.MaterialItemBean.PicturesFileListBeanX>?) : BaseQuickAdapter<CustomPurchaseResponse.DataBean.MaterialItemBean.PicturesFileListBeanX, BaseViewHolder>(R.layout.item_expert_detail_icon, data) {
    override fun convert(helper: BaseViewHolder?, item: CustomPurchaseResponse.DataBean.MaterialItemBean.PicturesFileListBeanX) {
        if (helper!=null){
            val roundedImageView = helper.getView<RoundedImageView>(R.id.iv_home_icon)
            GlideLoader.getInstance().load(mContext,ImageUtils.getImageUrl(item.picture),roundedImageView,R.mipmap.glide_180_180)
            val item_time_content_iv = helper.getView<TextView>(R.id.item_time_content_iv)
            item_time_content_iv.setBackgroundResource(R.drawable.attr_gradient_corner10)
            helper.setText(R.id.item_time_content_iv, "材料")
            helper.setText(R.id.item_noification_title_tv, Constants.Mlabel)
            helper.setText(R.id.text7, Constants.Mdescription)
            // Image taps go to the item-child click listener, which receives this adapter, the
            // tapped view and the row position, and not to the item click listener.
            helper.addOnClickListener(R.id.iv_home_icon)

        }
    }

}
