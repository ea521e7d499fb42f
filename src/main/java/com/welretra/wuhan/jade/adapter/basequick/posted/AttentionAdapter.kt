/*
 * Renders post feed rows of AttentionListResponse.RowsBean in the item_deal layout. Each bind
 * fills the author, time and source line, place, counts and title, and loads avatars and the cover
 * through GlideLoader. It then picks one of two content blocks: one_Lin for ordinary posts, or
 * two_Lin for a type 3 post with a livePreview, where submit_btn is styled by liveOn. After layout
 * measures the description, the text is folded to one line, and tv_more_tab expands it again.
 * Clicks on several child views are registered with the base adapter, so the host's child click
 * listener decides what they do.
 */
package com.welretra.wuhan.jade.adapter.basequick.posted

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

/**
 * Uses the same RowsBean model as FindAdapter, but a richer layout that has both a live block and
 * foldable text.
 */
class AttentionAdapter(data: MutableList<AttentionListResponse.RowsBean>) :BaseQuickAdapter<AttentionListResponse.RowsBean, BaseViewHolder>(R.layout.item_deal, data){
    override fun convert(helper: BaseViewHolder?, item: AttentionListResponse.RowsBean) {
        // The holder parameter is nullable in the base signature; a null holder leaves the row
        // unbound.
        if (helper == null) return
        helper.setText(R.id.profile_name_tv,item.nickName)
        // Joins timeStr and levelName into one line, for example timeStr "10:30" and levelName
        // "iOS" give "10:30｜来自iOS客户端".
        helper.setText(R.id.profile_address_tv, "${item.timeStr}｜来自${item.levelName}客户端")
        helper.setText(R.id.profile_position_tv, item.place.toString())
        helper.setText(R.id.text6, item.likes.toString())
        helper.setText(R.id.text7, item.comments.toString())
        helper.setText(R.id.profile_nick_tv,item.title)
        val profileDesTv =helper.getView<TextView>(R.id.profile_des_tv)
        val tvMoreTab= helper.getView<TextView>(R.id.tv_more_tab)
        val oneLin =helper.getView<LinearLayout>(R.id.one_Lin)
        val twoLin =helper.getView<LinearLayout>(R.id.two_Lin)
        val submitBtn = helper.getView<TextView>(R.id.submit_btn)
        // The same avatar URL feeds both the header image and the small image beside the title,
        // with avatar_default as the placeholder.
        if (!TextUtil.isNull(item.avatar)){
            GlideLoader.getInstance().load(mContext,item.avatar,helper.getView(R.id.profile_iv),R.mipmap.avatar_default)
            GlideLoader.getInstance().load(mContext,item.avatar,helper.getView(R.id.profile_nick_iv),R.mipmap.avatar_default)
        }
        // Only postType 3 with a non-null livePreview switches to two_Lin; every other case,
        // including type 3 without a preview, shows one_Lin, so exactly one block is visible after
        // each bind.
        if (item.postType==3) {
            if (item.livePreview != null) {
                oneLin.visibility=View.GONE
                twoLin.visibility=View.VISIBLE
                // The live cover is only requested when coverImg is non-empty.
                if (!TextUtils.isEmpty(item.livePreview.coverImg)) {
                    GlideLoader.getInstance().load(mContext, item.livePreview.coverImg, helper.getView(R.id.item_noification_img),R.mipmap.avatar_default)
                }

                // The live block reuses the post's title and context as its own heading and body.
                helper.setText(R.id.item_noification_title_tv, item.title)
                helper.setText(R.id.item_noification_content_tv, item.context)
                //直播状态：1、预告 2、直播中 3、直播结束 4、已过期
                when (item.livePreview.liveOn) {
                    1 -> {
                        // With liveOn 1, isPreview 1 means the booking is already made and gets
                        // the dark outline style; any other value shows the booking prompt on the
                        // attr_go background. Both branches use live_book_1 as the left icon.
                        if (item.livePreview.isPreview == 1) {
                            submitBtn.text = "已预约"
                            submitBtn.setBackgroundResource(R.drawable.line_dark_corner4)
                            submitBtn.setTextColor(mContext.getResources().getColor(R.color.white))
                            val drawable = getDrawable(mContext, R.mipmap.live_book_1)
                            //这一步必须要做,否则不会显示.
                            if (drawable != null) {
                                // setCompoundDrawables draws using the drawable's existing bounds,
                                // which start out empty, so the bounds are set to the drawable's
                                // minimum size first.
                                drawable.setBounds(
                                        0, 0, drawable.getMinimumWidth(), drawable.minimumHeight)
                                submitBtn.setCompoundDrawables(drawable, null, null, null)
                            }
                        } else {
                            submitBtn.text = "去预约"
                            submitBtn.setBackgroundResource(R.drawable.attr_go_corner5_seleced)
                            submitBtn.setTextColor(mContext.getResources().getColor(R.color.white))
                            val drawable = getDrawable(mContext, R.mipmap.live_book_1)
                            //这一步必须要做,否则不会显示.
                            if (drawable != null) {
                                drawable.setBounds(
                                        0, 0, drawable.getMinimumWidth(), drawable.minimumHeight)
                                submitBtn.setCompoundDrawables(drawable, null, null, null)
                            }
                        }
                    }
                    2 -> {
                        // Case 2 uses the gradient background and the live_book_6 icon and does
                        // not touch the text color.
                        submitBtn.text = "开播中"
                        submitBtn.setBackgroundResource(R.drawable.attr_gradient_corner4_seleced)
                        val drawable = getDrawable(mContext, R.mipmap.live_book_6)
                        //这一步必须要做,否则不会显示.
                        if (drawable != null) {
                            drawable.setBounds(
                                    0, 0, drawable.getMinimumWidth(), drawable.minimumHeight)
                            submitBtn.setCompoundDrawables(drawable, null, null, null)
                        }
                    }
                    3 -> {
                        submitBtn.setBackgroundResource(R.drawable.line_dark_corner4)
                        submitBtn.text = "直播结束"
                        submitBtn.setTextColor(mContext.getResources().getColor(R.color.white))
                        val drawable = getDrawable(mContext, R.mipmap.live_book_1)
                        //这一步必须要做,否则不会显示.
                        if (drawable != null) {
                            drawable.setBounds(
                                    0, 0, drawable.getMinimumWidth(), drawable.minimumHeight)
                            submitBtn.setCompoundDrawables(drawable, null, null, null)
                        }
                    }
                    // Cases 3 and 4 share the dark outline style and the live_book_1 icon and
                    // differ only in label. A liveOn outside 1 to 4 matches no branch and leaves
                    // the button as it was.
                    4 -> {
                        submitBtn.setBackgroundResource(R.drawable.line_dark_corner4)
                        submitBtn.text = "已过期"
                        submitBtn.setTextColor(mContext.getResources().getColor(R.color.white))
                        val drawable = getDrawable(mContext, R.mipmap.live_book_1)
                        //这一步必须要做,否则不会显示.
                        if (drawable != null) {
                            drawable.setBounds(
                                    0, 0, drawable.getMinimumWidth(), drawable.minimumHeight)
                            submitBtn.setCompoundDrawables(drawable, null, null, null)
                        }
                    }
                }

            } else {
                oneLin.visibility=View.VISIBLE
                twoLin.visibility=View.GONE
            }
        } else{
            oneLin.visibility=View.VISIBLE
            twoLin.visibility=View.GONE
        }
        //监听显示多少行
        profileDesTv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                profileDesTv.viewTreeObserver.removeOnPreDrawListener(this)
                Log.e("TextView 行数：", profileDesTv.lineCount.toString() + "")
                return false
            }
        })

        // 设置 文本 & 开始折叠
        profileDesTv.text = item.context.toString()
        // The text is first laid out with up to 10 lines so the next pre-draw pass can see how
        // many lines it really needs before folding.
        profileDesTv.maxLines = 10

        // 先判断 折叠部分 是否显示出来了，再显示 查看更多
        profileDesTv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                profileDesTv.viewTreeObserver.removeOnPreDrawListener(this)

                // For example, a description measured at 4 lines is cut to 1 line and the tab is
                // shown, while a one-line description keeps the 10-line limit and the tab is
                // hidden. The listener removes itself first, so the relayout caused by changing
                // maxLines does not repeat the check.
                if (profileDesTv.getLineCount() > 1) {
                    profileDesTv.maxLines = 1
                    tvMoreTab.visibility= View.VISIBLE
                } else {
                    tvMoreTab.visibility= View.GONE
                }

                return true
            }
        })

        // 查看更多点击事件
        tvMoreTab.setOnClickListener {
            profileDesTv.maxLines = 10
            tvMoreTab.visibility= View.GONE
        }

        // The cover is requested only when TextUtil.isNull reports a value, with glide_180_180 as
        // the placeholder.
        if (!TextUtil.isNull(item.coverPic)) {
            GlideLoader.getInstance().load(mContext,item.coverPic,helper.getView(R.id.topBanner),R.mipmap.glide_180_180)
        }
        //根据点赞与否，显示点赞图片
        val checkIv=helper.getView<ImageView>(R.id.check_iv)
        // isLike 0 shows the outline heart; any other value shows the red heart.
        if (item.isLike==0){
            checkIv.setImageResource(R.mipmap.icon_heart_line)
        }else{
            checkIv.setImageResource(R.mipmap.icon_heart_red)
        }

        // These ids are routed through the base adapter's child click mechanism, so the host's
        // listener tells them apart by view id and row position.
        helper.addOnClickListener(R.id.profile_iv)
        helper.addOnClickListener(R.id.share_iv)
        helper.addOnClickListener(R.id.text6)
        helper.addOnClickListener(R.id.text7)
        helper.addOnClickListener(R.id.swipeMenuLayout)
        helper.addOnClickListener(R.id.check_Yl)
        helper.addOnClickListener(R.id.submit_btn)
        val profileJinTv = helper.getView<TextView>(R.id.profile_jin_tv)
        // excellentPost 1 shows the profile_jin_tv badge, and below, postType 2 shows the video
        // marker; any other value hides each one.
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

    /**
     * Wraps ContextCompat.getDrawable, which may return null; the callers above skip the icon in
     * that case.
     */
    fun getDrawable(context: Context, resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }
}
