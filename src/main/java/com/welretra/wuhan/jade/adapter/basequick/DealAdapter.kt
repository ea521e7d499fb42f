/*
 * Binds followed-host rows from IndexAttentionResponse to the item_calendar layout: avatar, host
 * name, a fixed waiting message, and the follow icon and labels. Taps on the row container,
 * attention button and avatar are registered as child clicks, so they reach the adapter's item
 * child click listener rather than being handled here.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.IndexAttentionResponse
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class DealAdapter( numList: List<IndexAttentionResponse.RowsBean>) :
        BaseQuickAdapter<IndexAttentionResponse.RowsBean, BaseViewHolder>(R.layout.item_calendar, numList) {

    override fun convert(helper: BaseViewHolder?, item: IndexAttentionResponse.RowsBean) {
        helper?.let {

            // The avatar loads only when non-empty; otherwise this bind leaves the image view
            // untouched.
            if (!TextUtil.isNull(item.avatar)) {
                //头像
                GlideLoader.getInstance().load(mContext, item.avatar, helper.getView(R.id.iv_icon), R.mipmap.avatar_default)
            }

            //设置名称
            it.setText(R.id.profile_name_tv,item.hostName )
            //设置文字
            it.setText(R.id.tv_time,"直播稍后开始，敬请期待！" )
            //是否关注
            val iv_isAcInc = it.getView<ImageView>(R.id.check_iv)
            // Only follow equal to 0 shows the not-followed icon and 关注 labels; any other value
            // shows the followed state.
            if (item.follow == 0){
                iv_isAcInc.setImageResource(R.mipmap.no_attention)
                it.setText(R.id.tv_user_lable,"关注")
                it.setText(R.id.tv_attention,"关注")
            }else{
                iv_isAcInc.setImageResource(R.mipmap.pay_check_iv)
                it.setText(R.id.tv_user_lable,"已关注")
                it.setText(R.id.tv_attention,"已关注")
            }
// 添加子控件的点击事件
            helper.addOnClickListener(R.id.ll_compare_list)
            helper.addOnClickListener(R.id.iv_tv_attention_video)
            helper.addOnClickListener(R.id.iv_icon)

        }
    }

}
