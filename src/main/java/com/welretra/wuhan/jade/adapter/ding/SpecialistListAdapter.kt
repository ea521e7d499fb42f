/*
 * Binds expert rows into item_specialist_top with name, avatar, work years and skill. It registers
 * the content area and the go_more control as child click targets, which the host handles through
 * its item-child listener.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.GoodExpertListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class SpecialistListAdapter(data: List<GoodExpertListResponse.RowsBean>?) :
    BaseQuickAdapter<GoodExpertListResponse.RowsBean, BaseViewHolder>(R.layout.item_specialist_top, data) {
    override fun convert(helper: BaseViewHolder?, item: GoodExpertListResponse.RowsBean?) {
        helper?.apply {
            setText(R.id.tv_username, item?.name)
            // The avatar is loaded only when TextUtil.isNull reports a value; without one, nothing
            // is set on iv_Head here.
            if (!TextUtil.isNull(item?.avatar)) {
                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item?.avatar),getView(R.id.iv_Head),R.mipmap.glide_180_180);
            }
            if (!TextUtils.isEmpty(item?.workExperience)){
                // Every ".0" is stripped from the text form, so a workExperience of 3.0 shows as "
                // 3" followed by the year suffix.
                setText(R.id.tv_year_work,"  ${item?.workExperience.toString().replace(".0","")}年 ")
            }
            setText(R.id.tv_des_work,"${item?.skill}")
            addOnClickListener(R.id.content)
            addOnClickListener(R.id.go_more)
        }
    }
}
