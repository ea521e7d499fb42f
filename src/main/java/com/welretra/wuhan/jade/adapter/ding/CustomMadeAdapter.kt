/*
 * Fills item_custom_made_icon cells from jewellery list rows. Each bind loads the row's imageUrl
 * into the rounded icon with glide_180_180 passed to GlideLoader. It then picks the badge image
 * and caption from the holder's adapter position, not from the item.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.JewelleryListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class CustomMadeAdapter(data: MutableList<JewelleryListResponse.RowsBean>?) : BaseQuickAdapter<JewelleryListResponse.RowsBean, BaseViewHolder>(R.layout.item_custom_made_icon, data) {
    override fun convert(helper: BaseViewHolder?, item: JewelleryListResponse.RowsBean) {
        if (helper!=null){
            val roundedImageView = helper.getView<RoundedImageView>(R.id.iv_home_icon)
            val itemPosImg = helper.getView<ImageView>(R.id.item_pos_img)
            val item_pic_sort_tv = helper.getView<TextView>(R.id.tv_sort)
            GlideLoader.getInstance().load(mContext,ImageUtils.getImageUrl(item.imageUrl),roundedImageView,R.mipmap.glide_180_180)
            // Position 0 gets pos_1 and the first caption, and any other position, such as 2, gets
            // pos_2 and the second caption. adapterPosition counts header views, so adding a
            // header changes which row counts as first.
            if (helper.adapterPosition==0){
                itemPosImg.setImageResource(R.mipmap.pos_1)
                item_pic_sort_tv.text = "看料创题材"
            }else{
                itemPosImg.setImageResource(R.mipmap.pos_2)
                item_pic_sort_tv.text = "看题选材料"

            }

        }

    }

}
