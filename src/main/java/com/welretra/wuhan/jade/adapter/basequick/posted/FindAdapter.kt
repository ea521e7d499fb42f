/*
 * Binds the same RowsBean model as AttentionAdapter into item_find cards that show author, like
 * count, title, avatar and cover. Heart, pinned, featured and video markers are toggled per item.
 * Unlike AttentionAdapter, there is no live block or text folding, and both image loads are always
 * issued.
 */
package com.welretra.wuhan.jade.adapter.basequick.posted

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class FindAdapter(data: MutableList<AttentionListResponse.RowsBean>) :BaseQuickAdapter<AttentionListResponse.RowsBean, BaseViewHolder>(R.layout.item_find, data){
    override fun convert(helper: BaseViewHolder?, item: AttentionListResponse.RowsBean) {
        if (helper == null) return
        helper.setText(R.id.profile_name_tv,item.nickName)
        helper.setText(R.id.text6,item.likes.toString())
        helper.setText(R.id.profile_des_tv,item.title)
        if (!TextUtil.isNull(item.avatar)){
            GlideLoader.getInstance().load(mContext,item.avatar,helper.getView(R.id.profile_iv),R.mipmap.glide_180_180)
        }else{
            // An empty avatar still goes through the loader, with null as the source and the same
            // glide_180_180 placeholder.
            GlideLoader.getInstance().load(mContext,null,helper.getView(R.id.profile_iv),R.mipmap.glide_180_180)
        }
        // The cover has no isNull check, so coverPic is passed to the loader as it stands.
        GlideLoader.getInstance().load(mContext,item.coverPic,helper.getView(R.id.topBanner),R.mipmap.glide_180_180)
        val checkIv=helper.getView<ImageView>(R.id.check_iv)
        if (item.isLike==0){
            checkIv.setImageResource(R.mipmap.icon_heart_line)
        }else{
            checkIv.setImageResource(R.mipmap.icon_heart_red)
        }

        // Only these four child ids are routed to the host's child click listener; this layout has
        // no share, comment or live button.
        helper.addOnClickListener(R.id.profile_iv)
        helper.addOnClickListener(R.id.text6)
        helper.addOnClickListener(R.id.swipeMenuLayout)
        helper.addOnClickListener(R.id.check_Yl)
        val itemGoodsPosition= helper.getView<TextView>(R.id.item_goods_position)
        // topping 1 shows the item_goods_position marker and other values hide it. The featured
        // badge and video marker below follow the same rules as in AttentionAdapter.
        if (item.topping==1){
            itemGoodsPosition.visibility =View.VISIBLE
        }else{
            itemGoodsPosition.visibility =View.GONE
        }
        val profileJinTv = helper.getView<TextView>(R.id.profile_jin_tv)
        if (item.excellentPost==1){
            profileJinTv.visibility = View.VISIBLE
        }else{
            profileJinTv.visibility = View.GONE
        }
        val ivVideoType= helper.getView<ImageView>(R.id.iv_video_type)
        if (item.postType==2){
            ivVideoType.visibility = View.VISIBLE
        }else{
            ivVideoType.visibility = View.GONE
        }
    }
}
