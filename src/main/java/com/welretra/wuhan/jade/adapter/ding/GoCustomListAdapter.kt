/*
 * Fills item_go_customer_view cells from a customer detail's works. Each cell gets the work's
 * name, and the content image loads the first file's picture, or null when there is none usable.
 */
package com.welretra.wuhan.jade.adapter.ding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.GoCustomerDetailResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class GoCustomListAdapter(data: MutableList<GoCustomerDetailResponse.DataBean.WorksBean>?, stauts: Int) : BaseQuickAdapter<GoCustomerDetailResponse.DataBean.WorksBean, BaseViewHolder>(R.layout.item_go_customer_view, data) {
    /**
     * Set once from the constructor's stauts argument and private, so only this class can read or
     * change it.
     */
    private var mSelectedPos = stauts
    override fun convert(helper: BaseViewHolder?, item: GoCustomerDetailResponse.DataBean.WorksBean) {
        if (helper!=null){
            helper.setText(R.id.item_content_title, item.name)
            // Loads only when a first file exists and TextUtil.isNull does not reject its picture;
            // otherwise the row shows the placeholder.
            if (item.fileList.size>0&&!TextUtil.isNull(item.fileList.get(0).picture)){
                // fileList is read without a null check, so every work must carry a non-null list;
                // the picture goes through ImageUtils.getImageUrl before loading.
                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.fileList.get(0).picture),helper.getView(R.id.item_content_img),R.mipmap.glide_180_180)
            } else {
                GlideLoader.getInstance().load(mContext, null, helper.getView(R.id.item_content_img), R.mipmap.glide_180_180)
            }
        }

    }

}
