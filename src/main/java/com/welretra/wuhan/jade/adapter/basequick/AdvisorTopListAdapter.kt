/*
 * Shows one advisor per row in item_advisor_top: the name, a photo and a comprehensive score.
 * Every field is read through item?, so binding a null item does not throw.
 */
package com.welretra.wuhan.jade.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.AdvisorTopItem
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class AdvisorTopListAdapter(data: List<AdvisorTopItem>?) : BaseQuickAdapter<AdvisorTopItem, BaseViewHolder>(R.layout.item_advisor_top, data) {

    override fun convert(helper: BaseViewHolder?, item: AdvisorTopItem?) {
        helper?.apply {
            setText(R.id.tv_username, item?.consultantName)
            if (!TextUtil.isNull(item?.consultantImg))
                // The photo URL is built by ImageUtils and loaded with GlideLoader only when
                // TextUtil.isNull does not flag consultantImg.
                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item?.consultantImg), getView(R.id.item_advisor_top_img))
            // toString on a nullable value gives the text "null" when item or the score is null.
            setText(R.id.tv_grade, item?.consultantComprehensiveScore.toString())
        }
    }
}
