/*
 * Binds each top-level comment row to the item_content_video_lever_comment layout and handles its
 * reply and like taps. convert fills the avatar, names, comment text, time and place, author badge
 * and like state from a CommentListResponse.RowsBean. A reply tap goes to the
 * RechargeClickListener passed in. A like tap sends getLikes with contentCategory 1 on the IO
 * scheduler and, on the main thread, toggles the state and count only when the answer has code
 * 200. Other answers and failures show a toast instead.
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

class ContentCommentLeverAdapter(data: List<CommentListResponse.RowsBean>,
                                 var listener: RechargeClickListener) :
        BaseQuickAdapter<CommentListResponse.RowsBean, BaseViewHolder>(R.layout.item_content_video_lever_comment, data) {

    var islike: Int = 0

    /**
     * BaseQuickAdapter calls this per bind; with a null holder nothing is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: CommentListResponse.RowsBean?) {
        helper?.let {
            var riv_avatar = it.getView<CircleImageView>(R.id.riv_avatar)
            // A null item throws on this assertion. An empty image shows the default avatar.
            if (!TextUtil.isNull(item!!.image)) {
                //头像
                GlideLoader.getInstance().load(mContext, item.image, riv_avatar, R.mipmap.avatar_default)
            } else {
                GlideLoader.getInstance().load(mContext, null, riv_avatar, R.mipmap.avatar_default)
            }
            it.setText(R.id.tv_userToName, item.commentToName)
            it.setText(R.id.tv_userName,item.userName)
            it.setText(R.id.tv_comment,item.comment)
            // Takes the characters at index 5 to 15 of updateTime; fewer than 16 characters throws
            // StringIndexOutOfBoundsException.
            val s = item.updateTime.substring(5, 16)
            it.setText(R.id.tv_content,"$s  ${item.ipPlace}")
            //点赞
            var item_content_praise_number_tv = it.getView<TextView>(R.id.item_content_praise_number_tv)

            val tv_public_shop = it.getView<TextView>(R.id.tv_public_shop)
            var tvAuthor = it.getView<TextView>(R.id.tvAuthor)
            var tv_huifu = it.getView<TextView>(R.id.tv_huifu)
            var tv_userToName2 = it.getView<TextView>(R.id.tv_userToName)
            // The reply-target name is visible only for a non-empty commentToName.
            if (!TextUtils.isEmpty(item.commentToName)){
                tv_userToName2.setVisibility(View.VISIBLE)
            }else{
                tv_userToName2.setVisibility(View.GONE)
            }
            //回复
            tv_huifu.setOnClickListener {
                // Reply taps always send an empty type string with the row.
                listener.itemClick(item,"")
            }
            item_content_praise_number_tv.setText(MoneyUtils.getCommentNumber(item.likes))
            // Only isAuthor equal to 1 shows the author badge; any other value hides it.
            if(1 == item.isAuthor){
                tvAuthor.setVisibility(View.VISIBLE)
            }else{
                tvAuthor.setVisibility(View.GONE)
            }

            // This local shadows the islike field. The click handler toggles these captured
            // copies and writes them back to the item.
            var islike : Int = item.isLike
            var likeCount = item.likes

            // Drawn from the stored isLike, so after a successful toggle a rebind shows the new
            // icon.
            TextUtil.setCollectImg(mContext, item_content_praise_number_tv, item.isLike)

            item_content_praise_number_tv.setText(""+MoneyUtils.getCommentNumber(item.likes))
            //点赞
            item_content_praise_number_tv.setOnClickListener {
                // Request body: row id, likeType 2 and contentCategory 1, which is the value that
                // differs from the reply adapter's 2.
                val map = HashMap<String, Any>()
                map["contentId"] = item.id
                map["likeType"] = 2
                map["contentCategory"] = 1
                // A null apiInterface ends the safe-call chain, so the tap has no effect.
                StarHttpMethod.apiInterface?.getLikes(map)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                            override fun successResult(result: DealResult) {
                                if (result.code == 200) {
                                    // Zero turns into liked with the count plus one; any other
                                    // value turns into unliked with the count minus one. Starting
                                    // from likes 3 and isLike 0, a success shows 4, and the next
                                    // success shows 3.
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
                                    // Stored on the item so rebinding this row rereads the toggled
                                    // values.
                                    item.isLike = islike
                                    item.likes = likeCount
                                } else {
                                    // it refers to the clicked view from the click lambda, used as
                                    // the toast's context source.
                                    MToastUtil.show(it, result.msg)
                                }
                            }

                            // Reported failures only show a message; the like state stays
                            // unchanged.
                            override fun failResult(failMsg: String) {
                                MToastUtil.show(it, failMsg)
                            }

                        })
            }

        }
    }

    /**
     * Receives reply taps with the tapped row and a type string.
     */
    interface RechargeClickListener {
        fun itemClick(bean: CommentListResponse.RowsBean,type:String)
    }
}
