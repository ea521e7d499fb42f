/*
 * Binds follower and following rows, and styles the follow button by a list mode fixed at
 * construction. The button, avatar and row container are registered as child clicks, so the host
 * handles them through the base adapter's item child click listener. An empty signature is
 * replaced by fixed fallback text. The avatar is loaded only when TextUtil.isNull reports a value.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.FanseResponse
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class FansFocusListAdapter(data: MutableList<FanseResponse.RowsBean>?, nn : Int): BaseQuickAdapter<FanseResponse.RowsBean, BaseViewHolder>(R.layout.item_fans_focus_view, data) {

    /**
     * Holds the mode passed in as nn. The value 2 selects the red fans styling, and any other
     * value selects the grey followed styling.
     */
    var isLike = 0

    init {
        isLike = nn
    }

    override fun convert(helper: BaseViewHolder?, item: FanseResponse.RowsBean) {
        helper?.let {
            it.addOnClickListener(R.id.iv_next)
            it.addOnClickListener(R.id.iv_user_head)
            it.addOnClickListener(R.id.FansFront_rl)

            it.setText(R.id.tv_user_lable, item.userName)
            if (!TextUtils.isEmpty(item.personalSignature)){
                it.setText(R.id.tv_user_name, item.personalSignature)
            }else{
                it.setText(R.id.tv_user_name, "这个人很懒什么也没有留下")
            }
            val nameBut = it.getView<TextView>(R.id.iv_next)

            if (!TextUtil.isNull(item.avatar)){
                GlideLoader.getInstance().load(mContext, item.avatar, helper.getView<ImageView>(R.id.iv_user_head), R.mipmap.glide_180_180)
            }


            // In mode 2 the label depends on twoWay: 1 shows the mutual-follow text, and any other
            // value shows the follow-back text.
            if (isLike == 2){
                nameBut.setBackgroundResource(R.drawable.line_color_corner20)
                nameBut.setTextColor(mContext.resources.getColor(R.color.tag_red))
                if (item.twoWay == 1){
                    nameBut.text = "互粉"
                }else{
                    nameBut.text = "回关"
                }
            }else{
                // Outside mode 2, both branches set the same text, background and colour, so
                // twoWay makes no visible difference here.
                if (item.twoWay == 1){
                    nameBut.text = "已关注"
                    nameBut.setBackgroundResource(R.drawable.shape_white_gray_stroke_corners25)
                    nameBut.setTextColor(mContext.resources.getColor(R.color.gray66))
                }else{
                    nameBut.text = "已关注"
                    nameBut.setBackgroundResource(R.drawable.shape_white_gray_stroke_corners25)
                    nameBut.setTextColor(mContext.resources.getColor(R.color.gray66))
                }

            }

        }
    }

}
