/*
 * Fills item_expert_icon cells from theme list rows, showing the first picture of each row. The
 * image is made a child-click target, so taps are handled through the item-child click listener by
 * position.
 */
package com.welretra.wuhan.jade.adapter.ding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.MoreThemsListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class ExpertAdapter(data: MutableList<MoreThemsListResponse.RowsBean>?) : BaseQuickAdapter<MoreThemsListResponse.RowsBean, BaseViewHolder>(R.layout.item_expert_icon, data) {
    override fun convert(helper: BaseViewHolder?, item: MoreThemsListResponse.RowsBean) {
        if (helper!=null){
            val roundedImageView = helper.getView<RoundedImageView>(R.id.iv_home_icon)
            // Only index 0 is loaded, and an empty picturesFileList skips the load call entirely.
            if (item.picturesFileList.size>0){
                GlideLoader.getInstance().load(mContext,ImageUtils.getImageUrl(item.picturesFileList.get(0).picture),roundedImageView,R.mipmap.glide_180_180)
            }
            helper.addOnClickListener(R.id.iv_home_icon)
        }

    }

}
