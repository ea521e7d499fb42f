/*
 * Binds AttentionNewPeople.DataBean rows with avatar, nickname, city and a follow-state label.
 * Both the whole row and the label are registered as child views, so the host can tell the two
 * taps apart by view id.
 */
package com.welretra.wuhan.jade.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.AttentionNewPeople
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

/**
 *新增关注
 **/

class NewAttentionAdapter(data: MutableList<AttentionNewPeople.DataBean>) :
    BaseQuickAdapter<AttentionNewPeople.DataBean, BaseViewHolder>(R.layout.item_new_people, data) {

    override fun convert(helper: BaseViewHolder?, item: AttentionNewPeople.DataBean?) {
        if (helper != null) {
            // The load call is made only when TextUtil.isNull reports the avatar as present.
            if (!TextUtil.isNull(item?.avatar)) {
                GlideLoader.getInstance().load(mContext, item?.avatar, helper.getView(R.id.profile_iv), R.mipmap.hx_logo)
            }
            helper.setText(com.welretra.wuhan.jade.R.id.profile_name_tv, item?.nickName)
            helper.setText(com.welretra.wuhan.jade.R.id.item_address_tv, item?.cityPlace)
            // Only follow == 0 shows the not-followed label; any other value, or a null item,
            // shows the followed one.
            if (item?.follow == 0){
                // This id comes from the com.tencent.liteav.showlive R class rather than this
                // module's R, so item_new_people must hold a view with that id.
                helper.setText(com.tencent.liteav.showlive.R.id.tv_user_lable, "关注")
            }else{
                helper.setText(com.tencent.liteav.showlive.R.id.tv_user_lable, "已关注")
            }

            helper.addOnClickListener(com.welretra.wuhan.jade.R.id.content_Yl)
            helper.addOnClickListener(com.tencent.liteav.showlive.R.id.tv_user_lable)
        }
    }

}
