/*
 * Binds each ContentDataItem row: type 0 rows show a consultant avatar, a like count and a like
 * toggle, and type 1 rows show the app logo and an app-name label. convert copies the row position
 * and the adapter's isLike flag onto the item, then sets view visibility by type and loads the
 * first works image. For type 0 it wires the counter to MyCollectsPost or MyCollectsCanclePost,
 * depending on likeThis. The click listener and the network callback share the item and the
 * counter TextView. A successful reply therefore changes likeCount and likeThis on the item and
 * repaints that same view.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseDataResult
import com.welretra.wuhan.jade.conn.MyCollectsCanclePost
import com.welretra.wuhan.jade.conn.MyCollectsPost
import com.welretra.wuhan.jade.entity.ContentDataItem
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MoneyUtils
import com.welretra.wuhan.jade.utils.StringUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack

/**
 * @description: 资讯列表
 */
class HomeContentListAdapter(data: List<ContentDataItem>,
                             var isLike: Boolean) :
        BaseQuickAdapter<ContentDataItem, BaseViewHolder>(R.layout.item_content_view,data) {
    override fun convert(helper: BaseViewHolder?, item: ContentDataItem?) {
        helper?.run {
            // The bound adapter position and the adapter-wide isLike flag are written onto the
            // item, so any code that later holds the item can read where it was shown and in which
            // mode.
            item?.pos = layoutPosition
            item?.formLike = isLike
            if (item?.type == 0){//资讯
                // BaseViewHolder.setGone(id, false) hides the view and true shows it, so the
                // sponsored label is hidden for type 0 and shown for every other type.
                setGone(R.id.tv_sponsored,false)
            }else{//群组
                setGone(R.id.tv_sponsored,true)
            }
            //头像
            val avatarImg = getView<RoundedImageView>(R.id.item_content_avatar_img)
            //标题
            setText(R.id.item_content_title, item?.worksTitle)
            //图片
            val itemVideoImg = getView<RoundedImageView>(R.id.item_content_img)

            // The video tag appears only on type 0 rows whose worksSrc is not null according to
            // TextUtil.isNull.
            helper.setGone(R.id.item_video_tag_img,!TextUtil.isNull(item?.worksSrc) && item?.type == 0)
            if (!TextUtil.isNull(item?.worksImg)){
                // worksImg is turned into a list by StringUtils().toListString, and only the first
                // entry is loaded, with the 180×180 placeholder.
                val worksImg = StringUtils().toListString(item?.worksImg.toString())
                GlideLoader.getInstance().load(mContext, (worksImg as ArrayList<String>)[0] , itemVideoImg, R.mipmap.glide_180_180)
            }else{
                itemVideoImg.setImageResource(R.mipmap.glide_180_180)
            }
            //头像
            if (item?.type == 0){

                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.consultantImg) , avatarImg, R.mipmap.avatar_default)
            }else{
                avatarImg.setImageResource(R.mipmap.app_logo)
            }

            // The app-name label shows only for type 1 and the praise counter only for type 0, so
            // a row of any other type shows neither.
            setGone(R.id.item_content_app_name_tv,item?.type == 1)
            setGone(R.id.item_content_praise_number_tv,item?.type == 0)
            var praiseNumTv = getView<TextView>(R.id.item_content_praise_number_tv)
            if (item?.type == 0){
                praiseNumTv.text = MoneyUtils.getCommentNumber(item?.likeCount!!)

                // The listener is set again on every bind, so a recycled view always acts on the
                // item it currently shows. When likeThis is 0 it sends a like request, and any
                // other value sends a cancel request. Local state changes only after the server
                // answers with code 0.
                praiseNumTv.setOnClickListener(View.OnClickListener {
                    Utils.notFastClick()
                    if (item.likeThis == 0){
                        var post = MyCollectsPost(object : AsyCallBack<BaseDataResult>() {
                            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                                if (result.code == 0) {
                                    item.likeCount++
                                    item.likeThis = 1
                                    praiseNumTv.text = MoneyUtils.getCommentNumber(item.likeCount)
                                    TextUtil.setCollectImg(mContext, praiseNumTv, item.likeThis)
                                }
                            }
                        })
                        post.consultantId = item.consultantId
                        post.workesId = item.worksId.toString()
                        post.execute(true)
                    }else{
                        var post = MyCollectsCanclePost(object : AsyCallBack<BaseDataResult>() {
                            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                                if (result.code == 0) {
                                    // The count never goes below zero: 3 becomes 2, while 0 stays
                                    // 0.
                                    if (item.likeCount>0){
                                        item.likeCount--
                                    }else{
                                        item.likeCount = 0
                                    }

                                    item.likeThis = 0
                                    praiseNumTv.text = MoneyUtils.getCommentNumber(item.likeCount)
                                    TextUtil.setCollectImg(mContext, praiseNumTv, item.likeThis)
                                }
                            }
                        })
                        post.workesId = item.worksId.toString()
                        post.execute(true)
                    }
                })
                // Paints the like icon from the item's current likeThis when the row is bound,
                // before any click.
                TextUtil.setCollectImg(mContext, praiseNumTv, item.likeThis)
            }
        }
    }

}
