/*
 * Fills item_expert_detail_icon cells with the material pictures of a generated detail, binding
 * like CustomPurchaseAdapter but reading Constants.detailMlabel and detailMdescription. These are
 * read at bind time, so every cell shows the same label and description. Cells bound before the
 * constants change keep the old text until rebound.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.network.bean.GeneraterResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class MaterialItemAdapter(data: MutableList<GeneraterResponse.DataBean.DetailBean.MaterialItemBean.PicturesFileListBeanX>?) : BaseQuickAdapter<GeneraterResponse.DataBean.DetailBean.MaterialItemBean.PicturesFileListBeanX, BaseViewHolder>(R.layout.item_expert_detail_icon, data) {
    override fun convert(helper: BaseViewHolder?, item: GeneraterResponse.DataBean.DetailBean.MaterialItemBean.PicturesFileListBeanX) {
        if (helper!=null){
            val roundedImageView = helper.getView<RoundedImageView>(R.id.iv_home_icon)
            GlideLoader.getInstance().load(mContext,ImageUtils.getImageUrl(item.picture),roundedImageView,R.mipmap.glide_180_180)
            val item_time_content_iv = helper.getView<TextView>(R.id.item_time_content_iv)
            // Same gradient background and caption as the material badge in CustomPurchaseAdapter.
            item_time_content_iv.setBackgroundResource(R.drawable.attr_gradient_corner10)
            helper.setText(R.id.item_time_content_iv, "材料")
            helper.setText(R.id.item_noification_title_tv, Constants.detailMlabel)
            helper.setText(R.id.text7, Constants.detailMdescription)
            // Image taps are delivered to the item-child click listener along with the row
            // position.
            helper.addOnClickListener(R.id.iv_home_icon)

        }
    }

}
