/*
 * Binds one row of a list of praise records: the praising user's avatar, nickname and time, an
 * optional comment line and a card for the liked post. BaseQuickAdapter calls convert for each row
 * it shows, and rows are recycled, so the comment line, post texts and video badge are set on both
 * branches. Taps on the post card are only registered here as child clicks; the handler is
 * whatever the adapter's owner attaches.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.GetPraiseListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

/**
 *
 * 赞过的item
 */
class GetLikeAdapter(data: MutableList<GetPraiseListResponse.RowsBean>) :
    BaseQuickAdapter<GetPraiseListResponse.RowsBean, BaseViewHolder>(R.layout.item_get_like, data) {
    override fun convert(helper: BaseViewHolder?, item: GetPraiseListResponse.RowsBean) {
        if (helper == null) return
        if (!TextUtil.isNull(item.avatar)) {
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.avatar),
                helper.getView<ImageView>(R.id.course_img),
                R.mipmap.avatar_default
            )
        }
        val commentDes = helper.getView<TextView>(R.id.tv_comment_user_des)
        helper.setText(R.id.tv_user_lable, item.nickName)
        helper.setText(R.id.tv_user_name, item.timeStr)
        // The comment line is hidden both when there is no comment object and when its text is
        // empty; otherwise it reads nickname, colon, comment, so "nick" and "hello" give
        // "nick:hello".
        if (item.contentComments != null) {
            if (TextUtils.isEmpty(item.contentComments.comment)) {
                commentDes.visibility = View.GONE
            } else {
                commentDes.visibility = View.VISIBLE
                helper.setText(R.id.tv_comment_user_des, item.nickName + ":" + item.contentComments.comment)
            }
        } else {
            commentDes.visibility = View.GONE
        }
        if (item.contentPosts != null) {
            if (!TextUtils.isEmpty(item.contentPosts.coverPic)) {
                GlideLoader.getInstance().load(
                    mContext, ImageUtils.getImageUrl(item.contentPosts.coverPic),
                    helper.getView<ImageView>(R.id.comment_iv),
                    R.mipmap.glide_180_180
                )
            }
            helper.setText(R.id.tv_comment_user, item.contentPosts.title)
            helper.setText(R.id.tv_comment_des, item.contentPosts.context)
        } else {
            helper.setText(R.id.tv_comment_user, "")
            helper.setText(R.id.tv_comment_des, "")
            GlideLoader.getInstance().load(mContext, null, helper.getView<ImageView>(R.id.comment_iv), R.mipmap.glide_180_180)
        }
        helper.addOnClickListener(R.id.card_shop_view)
        val videoType = helper.getView<ImageView>(R.id.iv_video_type)
        // postType 2 shows the video badge; any other value hides it.
        if (item.postType == 2) {
            videoType.visibility = View.VISIBLE
        } else {
            videoType.visibility = View.GONE
        }
    }
}
