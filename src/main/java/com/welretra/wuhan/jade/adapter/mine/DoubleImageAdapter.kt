/*
 * Shows images from string paths in the item_expert_icon layout, each path resolved through
 * ImageUtils.getImageUrl, with taps left to the host.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class DoubleImageAdapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_expert_icon, data) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.let {
            val iv_home_icon = helper.getView<View>(R.id.iv_home_icon) as RoundedImageView
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item), iv_home_icon,R.mipmap.glide_180_180 )
            // Taps on the image reach the host through the adapter's OnItemChildClickListener,
            // keyed by the iv_home_icon id and the row position.
            helper!!.addOnClickListener(R.id.iv_home_icon)
        }
    }
}
