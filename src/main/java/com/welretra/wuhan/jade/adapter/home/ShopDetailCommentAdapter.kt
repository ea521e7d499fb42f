/*
 * Binds one shop review row per NewCommentListResponse.RowsBean: avatar, name, time, text, a row
 * of star icons, and either a three-column picture grid or a video cover, chosen by
 * evaluateAttachType. Tapping a grid picture opens MedioVideoPicActivity with that row's pictures
 * turned into VideoBannerItem entries and the tapped position, while tapping a video cover calls
 * the listener given to the constructor. Comma-separated keywords become a horizontal tag list
 * through ShopDetailCommentTabAdapter. An optional follow-up comment repeats the text and media
 * logic with ShopDetailCommentItemAppentAdapter. Because holders are recycled, the text, star, tag
 * and media sections set their hidden state as well as their shown state on every bind.
 */
package com.welretra.wuhan.jade.adapter.home

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.MedioVideoPicActivity
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.bean.NewCommentListResponse
import com.welretra.wuhan.jade.network.bean.ShopCommentResponse
import com.welretra.wuhan.jade.utils.UiUtils
import com.fenrilio.helper.glide.GlideLoader

/**
 * listener receives the tapped row and the first pictureList entry's picture when a video cover is
 * tapped; the picture grids do not call it.
 */
class ShopDetailCommentAdapter(data: List<NewCommentListResponse.RowsBean>,var listener:RechargeClickListener) :
    BaseQuickAdapter<NewCommentListResponse.RowsBean, BaseViewHolder>(R.layout.item_shop_good_comment,data){

    /**
     * One list shared by all rows: it is cleared at the start of every bind and refilled with the
     * follow-up pictures of the row bound most recently, so per-row taps use rowAppendPicList
     * instead.
     */
    var appendPicList :  ArrayList<VideoBannerItem> =  ArrayList<VideoBannerItem>()
    /**
     * Called by BaseQuickAdapter for each position it binds; the run block is skipped when helper
     * is null, so nothing is bound then.
     */
    override fun convert(helper: BaseViewHolder?, item: NewCommentListResponse.RowsBean) {
        helper?.run {
            if (!TextUtils.isEmpty(item?.avatar)){
                GlideLoader.getInstance().load(
                    mContext,item?.avatar,
                    getView(R.id.img_header),
                    R.mipmap.avatar_default
                )
            }
            if (!TextUtils.isEmpty(item?.username)){
                setText(R.id.tv_user_lable,item?.username)
            }else{
                // The empty string clears the name left by the previous row bound to this recycled
                // holder.
                setText(R.id.tv_user_lable, "")
            }
            if (!TextUtils.isEmpty(item?.createTime)){
                setText(R.id.iv_next,item?.createTime)
            }else{
                setText(R.id.iv_next, "")
            }
            // In this library setVisible(false) makes the view INVISIBLE, so the empty comment
            // keeps its space; the follow-up text uses setGone further down instead.
            if (!TextUtils.isEmpty(item?.content)){
                setText(R.id.tv_user_comment,item?.content)
                setVisible(R.id.tv_user_comment, true)
            }else{
                setVisible(R.id.tv_user_comment, false)
            }
            if(!TextUtils.isEmpty(item?.appendDesc)){
                setText(R.id.tv_user_day,item?.appendDesc.toString())
                setVisible(R.id.tv_user_day, true)
            }else{
                setVisible(R.id.tv_user_day, false)
            }

            var liYt = getView<LinearLayout>(R.id.liYt_star)
            // Stars are rebuilt as plain ImageViews on every bind, and clearing first stops a
            // recycled holder from adding to the previous row's stars.
            liYt?.removeAllViews()
            if(item.star > 0){
                liYt?.removeAllViews()
                var starCount = item.star
                if (starCount > 0){
                    // For star = 3 this adds three filled icons, each with 1dp converted to pixels
                    // on both sides; a star of zero or less leaves the row empty.
                    for (index in 0 until starCount){
                        var imageView = ImageView(mContext)
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.marginStart = UiUtils.dip2px(mContext, 1f)
                        layoutParams.marginEnd= UiUtils.dip2px(mContext, 1f)
                        imageView.setLayoutParams(layoutParams)
                        imageView.setImageResource(R.mipmap.evaluate_start_on)
                        imageView.setBackgroundResource(R.color.transparent)
                        liYt?.addView(imageView)
                    }

                }
            }

            var rc_benefit = getView<RecyclerView>(R.id.rv_benefit)
            var rlBanner = getView<RelativeLayout>(R.id.rlBanner1)
            // Built fresh for each bind and captured by the click handler below, so taps in this
            // row open only this row's pictures.
            var medioPicList =  ArrayList<VideoBannerItem>()
            medioPicList.clear()
            // Type 1 means a picture grid; any other value, including zero, takes the video-cover
            // branch.
            if(item?.evaluateAttachType == 1){
                rlBanner.visibility = View.GONE
                rc_benefit.visibility = View.VISIBLE
                var pictures = item?.pictureList
                if (pictures != null && pictures.size > 0){
                    val adapter = ShopDetailCommentItemAdapter(item?.pictureList,object :ShopDetailCommentItemAdapter.RechargeClickListener{
                        override fun itemClick(bean: NewCommentListResponse.RowsBean.PictureListBeanX, type: String) {

                        }
                    })
                    // Three columns, so five pictures are laid out as a row of three and a row of
                    // two.
                    val gridLayoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
                    rc_benefit.layoutManager = gridLayoutManager
                    rc_benefit.adapter = adapter
                    // Fires when the iv_home_icon child registered by ShopDetailCommentItemAdapter
                    // is tapped. The position matches the index in medioPicList because both
                    // follow pictureList order, and the list is filled below before any tap can
                    // arrive.
                    adapter.setOnItemChildClickListener { _, _, position ->
                        MedioVideoPicActivity.launchActivity(mContext, medioPicList, position)
                    }
                    for (picture in pictures) {
                        var info = VideoBannerItem()
                        info.img_url = picture.picture
                        medioPicList.add(info)
                    }
                }
            }else{
                //视频
                rlBanner.visibility = View.VISIBLE
                rc_benefit.visibility = View.GONE
                // Without a cover URL the banner is hidden again, overriding the VISIBLE set just
                // above.
                if (!TextUtils.isEmpty(item?.cover)){
                    rlBanner.visibility = View.VISIBLE
                    GlideLoader.getInstance().load(
                        mContext,item?.cover,
                        getView(R.id.ivProgram),
                        R.mipmap.glide_180_180
                    )
                }else{
                    rlBanner.visibility = View.GONE
                }
                rlBanner.setOnClickListener {
                    // The first pictureList entry's picture is sent as the type argument. Without
                    // an entry the tap does nothing.
                    item?.pictureList?.firstOrNull()?.let { listener.itemClick(item, it.picture) }
                }
            }

            // split(",") turns "soft,warm" into two tags, each shown as one cell of the horizontal
            // list.
            if(!TextUtils.isEmpty(item?.evaluateKeyword) && item.evaluateKeyword != ""){
                val keyword = item.evaluateKeyword
                val arr = keyword.split(",")
                var rc_tab = getView<RecyclerView>(R.id.rv_hot)
                val adapterTab = ShopDetailCommentTabAdapter(arr,
                    object : ShopDetailCommentTabAdapter.RechargeClickListener {
                        override fun itemClick(
                            bean: ShopCommentResponse.RowsBean.PictureListFilesBean,
                            type: String
                        ) {
                        }
                    })
                val tagLayoutManager =
                    LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                rc_tab.layoutManager = tagLayoutManager
                rc_tab.adapter = adapterTab
            }else{
                // Dropping the adapter clears tags left on this recycled holder by an earlier row.
                getView<RecyclerView>(R.id.rv_hot).adapter = null
            }

            var rlBannerAppent = getView<RelativeLayout>(R.id.rlBanner)
            var rc_benefitAppent = getView<RecyclerView>(R.id.rv_append)
            appendPicList.clear()
            if(item?.appendComment != null){
                if(!TextUtils.isEmpty(item?.appendComment?.content)){
                    setText(R.id.tv_user_appent,item?.appendComment?.content)
                    setVisible(R.id.tv_user_appent, true)
                }else{
                    setVisible(R.id.tv_user_appent, false)
                }
                if(item?.appendComment?.evaluateAttachType == 1){
                    rlBannerAppent.visibility = View.GONE
                    rc_benefitAppent.visibility = View.VISIBLE
                    if (item.appendComment.pictureList != null && item.appendComment.pictureList.size > 0){
                        val adapter = ShopDetailCommentItemAppentAdapter(item.appendComment.pictureList,object :ShopDetailCommentItemAppentAdapter.RechargeClickListener{
                            override fun itemClick(
                                bean: NewCommentListResponse.RowsBean.AppendCommentBean.PictureListBean,
                                type: String
                            ) {
                            }
                        })
                        val gridLayoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
                        rc_benefitAppent.layoutManager = gridLayoutManager
                        rc_benefitAppent.adapter = adapter
                        // Local to this row, so its tap handler keeps this row's follow-up
                        // pictures after the next bind clears appendPicList.
                        val rowAppendPicList = ArrayList<VideoBannerItem>()
                        adapter.setOnItemChildClickListener { _, _, position ->
                            MedioVideoPicActivity.launchActivity(mContext, rowAppendPicList, position)
                        }
                        for (picture in item.appendComment.pictureList) {
                            var info = VideoBannerItem()
                            info.img_url = picture.picture
                            appendPicList.add(info)
                            rowAppendPicList.add(info)
                        }
                    }
                }else{
                    //视频
                    rlBannerAppent.visibility = View.VISIBLE
                    rc_benefitAppent.visibility = View.GONE
                    // Unlike the main review, a missing follow-up cover leaves the banner visible.
                    if (!TextUtils.isEmpty(item?.appendComment?.cover)){
                        GlideLoader.getInstance().load(
                            mContext,item?.appendComment?.cover,
                            getView(R.id.topBanner),
                            R.mipmap.glide_180_180
                        )
                    }

                    rlBannerAppent.setOnClickListener {
                        // As for the main review, the first follow-up pictureList entry's picture
                        // is sent as the type argument, and without an entry the tap does nothing.
                        item?.appendComment?.pictureList?.firstOrNull()?.let { listener.itemClick(item, it.picture) }
                    }
                }


            }else{
                // setGone with false hides the view as GONE, so the follow-up text takes no space
                // when there is no appendComment.
                setGone(R.id.tv_user_appent, false)
                rlBannerAppent.visibility = View.GONE
                rc_benefitAppent.visibility = View.GONE
            }

        }
    }


    /**
     * Implemented by the screen that creates this adapter; type carries a picture string taken
     * from pictureList.
     */
    interface RechargeClickListener {
        fun itemClick(bean:NewCommentListResponse.RowsBean, type: String)
    }


}
