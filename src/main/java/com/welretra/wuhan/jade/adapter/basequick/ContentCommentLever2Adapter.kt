/*
 * Binds each comment row to the item_content_video_lever_comment layout and handles its reply and
 * like taps. convert fills the avatar, names, comment text, time and place, author badge and like
 * state from a CommentListResponse.RowsBean. A reply tap hands the row to the
 * RechargeClickListener given at construction. A like tap sends a getLikes request on the IO
 * scheduler and, back on the main thread, flips the row's like state and count only when the
 * server answers with code 200. Any other answer or a failure shows a toast and leaves the state
 * as it was.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CommentListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.MoneyUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ContentCommentLever2Adapter(data: List<CommentListResponse.RowsBean>,
                                  var listener: RechargeClickListener) :
        BaseQuickAdapter<CommentListResponse.RowsBean, BaseViewHolder>(R.layout.item_content_video_lever_comment, data) {

    /**
     * BaseQuickAdapter calls this for each bind; a null holder makes the whole call do nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: CommentListResponse.RowsBean?) {
        helper?.let {
            var riv_avatar = it.getView<CircleImageView>(R.id.riv_avatar)
            // item is asserted non-null, so a null row throws here. An empty image shows the
            // default avatar.
            if (!TextUtil.isNull(item!!.image)) {
                //头像
                GlideLoader.getInstance().load(mContext, item.image, riv_avatar, R.mipmap.avatar_default)
            } else {
                GlideLoader.getInstance().load(mContext, null, riv_avatar, R.mipmap.avatar_default)
            }
            it.setText(R.id.tv_userToName, item.commentToName)
            it.setText(R.id.tv_userName,item.userName)
            it.setText(R.id.tv_comment,item.comment)
            // Keeps the characters from index 5 up to index 15 of updateTime; a value shorter than
            // 16 characters throws StringIndexOutOfBoundsException.
            val s = item.updateTime.substring(5, 16)
            it.setText(R.id.tv_content,"$s  ${item.ipPlace}")

            //点赞
            var item_content_praise_number_tv = it.getView<TextView>(R.id.item_content_praise_number_tv)

            val tv_public_shop = it.getView<TextView>(R.id.tv_public_shop)
            val tvAuthor = it.getView<TextView>(R.id.tvAuthor)
            item_content_praise_number_tv.setText(MoneyUtils.getCommentNumber(item.likes))
            var tv_huifu = it.getView<TextView>(R.id.tv_huifu)
            var tv_userToName2 = it.getView<TextView>(R.id.tv_userToName)
            // The reply-target name shows only when commentToName is non-empty; null or empty
            // hides it.
            if (!TextUtils.isEmpty(item.commentToName)){
                tv_userToName2.setVisibility(View.VISIBLE)
            }else{
                tv_userToName2.setVisibility(View.GONE)
            }
            // Only an isAuthor of exactly 1 shows the author badge; every other value hides it.
            if(1 == item.isAuthor){
                tvAuthor.setVisibility(View.VISIBLE)
            }else{
                tvAuthor.setVisibility(View.GONE)
            }
            //回复
            tv_huifu.setOnClickListener {
                // The reply tap always passes an empty type string.
                listener.itemClick(item,"")
            }

            // The like handler captures these local copies, so toggles last while this row stays
            // bound. A successful toggle is also written back to item, so a rebind keeps the new
            // state.
            var islike : Int = item.isLike
            var likeCount = item.likes
            // The icon follows the stored isLike, so a rebind after a successful toggle shows the
            // written-back state.
            TextUtil.setCollectImg(mContext, item_content_praise_number_tv, item.isLike)
            item_content_praise_number_tv.setText(""+MoneyUtils.getCommentNumber(item.likes))

            //点赞
            item_content_praise_number_tv.setOnClickListener {
                // Request body: the row's id, likeType 2 and contentCategory 2; the top-level
                // comment adapter sends contentCategory 1.
                val map = HashMap<String, Any>()
                map["contentId"] = item.id
                map["likeType"] = 2
                map["contentCategory"] = 2
                // If apiInterface is null the safe-call chain stops, so the tap sends nothing and
                // changes nothing.
                StarHttpMethod.apiInterface?.getLikes(map)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                            override fun successResult(result: DealResult) {
                                if (result.code == 200) {
                                    // A zero state becomes liked and the count rises by one; any
                                    // other value becomes unliked and the count falls by one. With
                                    // likes 5 and isLike 0, one successful tap shows 6 and a
                                    // second shows 5 again.
                                    if(islike == 0){
                                        islike = 1
                                        TextUtil.setCollectImg(mContext, item_content_praise_number_tv, islike)
                                        likeCount += 1
                                        item_content_praise_number_tv.setText(""+ MoneyUtils.getCommentNumber(likeCount))
                                    }else{
                                        islike = 0
                                        TextUtil.setCollectImg(mContext, item_content_praise_number_tv, islike)
                                        likeCount -= 1
                                        item_content_praise_number_tv.setText(""+ MoneyUtils.getCommentNumber(likeCount))
                                    }
                                    // Written back so a later rebind of this row, which rereads
                                    // item, keeps the toggled state.
                                    item.isLike = islike
                                    item.likes = likeCount
                                } else {
                                    // Here it is the clicked view, the click lambda's parameter,
                                    // not the holder.
                                    MToastUtil.show(it, result.msg)
                                }
                            }

                            override fun failResult(failMsg: String) {
                                // Failures reported by BaseSmartSubscriber show their message
                                // without touching the like state.
                                MToastUtil.show(it, failMsg)
                            }

                        })
            }

        }
    }

    /**
     * Callback for reply taps, receiving the tapped row and a type string.
     */
    interface RechargeClickListener {
        fun itemClick(bean: CommentListResponse.RowsBean,type:String)
    }
}
