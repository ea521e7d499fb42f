/*
 * Shows a list of image paths as thumbnails, each turned into a URL by ImageUtils.getImageUrl,
 * with glide_180_180 as the fallback resource.
 */
package com.welretra.wuhan.jade.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class RefuseAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_refuse_icon, data) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.let {
            val iconImg = helper.getView<RoundedImageView>(R.id.iv_home_icon)
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item),
                    iconImg, R.mipmap.glide_180_180)
            // Taps on the thumbnail go to the adapter's item-child click listener, which receives
            // the position used to look up the path.
            helper.addOnClickListener(R.id.iv_home_icon)
        }
    }
}
