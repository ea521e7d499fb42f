/*
 * Fills item_expert_detail_icon cells with the pictures of a purchase response's pattern item. It
 * follows the same bind steps as CustomPurchaseAdapter but uses the red badge background, the
 * pattern caption and the Plabel and Pdescription text.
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
 * Every picture shows the same title and description, read from Constants.Plabel and
 * Constants.Pdescription at bind time; rows bound earlier keep the old text until rebound.
 */
class CustomPurchaseStyleAdapter(data: MutableList<CustomPurchaseResponse.DataBean.PatternItemBean.PicturesFileListBean>?) : BaseQuickAdapter<CustomPurchaseResponse.DataBean.PatternItemBean.PicturesFileListBean, BaseViewHolder>(R.layout.item_expert_detail_icon, data) {
    override fun convert(helper: BaseViewHolder?, item: CustomPurchaseResponse.DataBean.PatternItemBean.PicturesFileListBean) {
        if (helper!=null){
            val roundedImageView = helper.getView<RoundedImageView>(R.id.iv_home_icon)
            GlideLoader.getInstance().load(mContext,ImageUtils.getImageUrl(item.picture),roundedImageView,R.mipmap.glide_180_180)
            val item_time_content_iv = helper.getView<TextView>(R.id.item_time_content_iv)
            // The badge style is set in code rather than taken from the layout, because the same
            // layout also serves the material adapters, which use a gradient background.
            item_time_content_iv.setBackgroundResource(R.drawable.red_color_corner20)
            helper.setText(R.id.item_time_content_iv, "样式")
            helper.setText(R.id.item_noification_title_tv, Constants.Plabel)
            helper.setText(R.id.text7, Constants.Pdescription)
            // Image taps reach the item-child click listener, which receives this adapter, the
            // tapped view and the row position.
            helper.addOnClickListener(R.id.iv_home_icon)
        }

    }

}
