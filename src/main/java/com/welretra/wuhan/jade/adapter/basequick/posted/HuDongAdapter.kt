/*
 * Binds each interaction row to the item_hu_dong layout: convert writes the nickname, the remark
 * joined to a shortened createTime, and the avatar and cover images. It then uses relationType to
 * pick the icon and to choose which panels show. Type 5 alone shows the comment panel and, from
 * commentChilds, either the first reply or a reply image. Four views are registered as child-click
 * targets, so the hosting screen handles their taps through the adapter's child click listener.
 */
package com.welretra.wuhan.jade.adapter.basequick.posted

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.HudongMessageResponse
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

/**
 *互动
 */
class HuDongAdapter (data: MutableList<HudongMessageResponse.RowsBean>?) :
    BaseQuickAdapter<HudongMessageResponse.RowsBean, BaseViewHolder>(
        R.layout.item_hu_dong, data) {

    /**
     * Holders are reused between rows, which is why every relationType branch sets the icon and
     * the visibility of the comment panel, cover panel and video type badge itself.
     */
    override fun convert(helper: BaseViewHolder?, item: HudongMessageResponse.RowsBean) {
        helper?.let {
            helper.setText(R.id.profile_name_tv, item.nickName)
            // Only the first 16 characters of createTime are shown, and substring throws
            // StringIndexOutOfBoundsException when createTime is shorter than that; a 19-character
            // value keeps characters 0 to 15 and drops the last 3.
            helper.setText(R.id.profile_address_tv, item.remark.toString() + "  " + item.createTime.substring(0,16))
            if (!TextUtil.isNull(item.avatar)){
                GlideLoader.getInstance().load(mContext,item.avatar,helper.getView(R.id.profile_iv),R.mipmap.avatar_default)
            }
            // Both branches hand video_pic to the loader; without a cover URL it gets null and no
            // placeholder argument.
            if (!TextUtil.isNull(item.coverPic)){
                GlideLoader.getInstance().load(mContext,item.coverPic,helper.getView(R.id.video_pic),R.mipmap.avatar_default)
            }else{
                GlideLoader.getInstance().load(mContext,null,helper.getView(R.id.video_pic))
            }

            val ivDel = helper.getView<ImageView>(R.id.iv_del)
            val commentInput:LinearLayout = helper.getView(R.id.comment_input)
            val relativeLayout:RelativeLayout = helper.getView(R.id.video_pic_lin)
            val ivVideoType = helper.getView<ImageView>(R.id.iv_video_type)
            val comment_child_input_tv = helper.getView<TextView>(R.id.comment_child_input_tv)
            val comment_input_image = helper.getView<TextView>(R.id.comment_input_image)
            // 1 hides the comment panel, cover panel and badge; 2 shows the cover with the badge;
            // 3, 4 and 6 show the cover without it, 6 with its own icon; 5 is the comment case.
            // Other values leave these views as last bound.
            when(item.relationType){
                1->{
                    ivDel.setImageResource(R.mipmap.message_2)
                    commentInput.visibility=View.GONE
                    relativeLayout.visibility=View.GONE
                    ivVideoType.visibility=View.GONE
                }
                2->{
                    ivDel.setImageResource(R.mipmap.message_1)
                    commentInput.visibility=View.GONE
                    relativeLayout.visibility=View.VISIBLE
                    ivVideoType.visibility=View.VISIBLE
                }
                3->{
                    ivDel.setImageResource(R.mipmap.message_1)
                    commentInput.visibility=View.GONE
                    relativeLayout.visibility=View.VISIBLE
                    ivVideoType.visibility=View.GONE
                }
                4->{
                    ivDel.setImageResource(R.mipmap.message_1)
                    commentInput.visibility=View.GONE
                    relativeLayout.visibility=View.VISIBLE
                    ivVideoType.visibility=View.GONE
                }
                5->{//评论
                    ivDel.setImageResource(R.mipmap.message_3)
                    commentInput.visibility=View.VISIBLE
                    helper.setText(R.id.comment_input_tv,item.comments.comment)
                    relativeLayout.visibility=View.VISIBLE
                    // coverType 1 shows the video type badge over the cover; any other value hides
                    // it.
                    if (item.coverType==1){
                        ivVideoType.visibility=View.VISIBLE
                    }else{
                        ivVideoType.visibility=View.GONE
                    }

                    // Only the first entry of commentChilds is shown, prefixed as a reply; with no
                    // entries, the reply image, itself a registered click target, shows instead.
                    if (item.commentChilds.size>0){
                        comment_child_input_tv.text = "回复：${item.commentChilds[0].comment}"
                        comment_child_input_tv.visibility=View.VISIBLE
                        comment_input_image.visibility=View.GONE
                    }else{
                        comment_input_image.visibility=View.VISIBLE
                        comment_child_input_tv.visibility=View.GONE
                    }
                }
                6->{
                    ivDel.setImageResource(R.mipmap.message_4)
                    commentInput.visibility=View.GONE
                    relativeLayout.visibility=View.VISIBLE
                    ivVideoType.visibility=View.GONE
                }

            }

            // Taps on these views reach the adapter's item child click listener, which tells them
            // apart by view id.
            helper.addOnClickListener(R.id.profile_iv)
            helper.addOnClickListener(R.id.video_pic_lin)
            helper.addOnClickListener(R.id.comment_input_image)
            helper.addOnClickListener(R.id.swipeMenuLayout)
        }
    }


    fun getDrawable(context: Context, resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }


}
