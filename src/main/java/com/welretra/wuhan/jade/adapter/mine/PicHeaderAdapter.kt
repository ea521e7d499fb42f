/*
 * Shows banner pictures from VideoBannerItem.img_url, one image per row, and leaves tap handling
 * to whoever registers the adapter's child-click listener.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class PicHeaderAdapter(data: List<VideoBannerItem>) : BaseQuickAdapter<VideoBannerItem, BaseViewHolder>(R.layout.item_update_advert, data) {
    override fun convert(helper: BaseViewHolder?, item: VideoBannerItem) {
        helper?.let {
            // Blank URLs show the default image.
            if (!TextUtil.isNull(item.img_url)) {
                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.img_url),
                        helper.getView<ImageView>(R.id.iv_home_icon), R.mipmap.avatar_default)
            } else {
                // Even for a blank URL the ImageView goes through the loader with avatar_default,
                // instead of keeping the picture from the row it showed before it was recycled.
                GlideLoader.getInstance().load(mContext, null, helper.getView<ImageView>(R.id.iv_home_icon), R.mipmap.avatar_default)
            }
            // Registers iv_home_icon as a child view, so taps reach BaseQuickAdapter's
            // OnItemChildClickListener together with the position.
            helper.addOnClickListener(R.id.iv_home_icon)
        }
    }
}
