/*
 * Binds each top-level comment row: avatar, name, text, time and place, author badge and like
 * count. Tapping the like count posts a like request and, on success, flips the like state and
 * count in the view and on the item. A row whose item has a nonzero isSecondLevel fetches its
 * replies asynchronously, and a toggle then shows them in a nested list or collapses that list to
 * no rows. The nested list's tag holds the bound item, so responses that arrive after the row was
 * rebound are dropped.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

/**
 * Rows are inflated from item_content_video_comment. The listener is not called for top-level
 * rows; it only receives taps forwarded from expanded reply lists.
 */
class ContentCommentAdapter(data: MutableList<CommentListResponse.RowsBean>?, var listener: RechargeClickListener) : BaseQuickAdapter<CommentListResponse.RowsBean, BaseViewHolder>(R.layout.item_content_video_comment, data){

    /**
     * This adapter-wide flag is not read by the rows. Each row keeps its own expand state in the
     * tag of its reply toggle, which starts collapsed on every bind.
     */
    var isonCLick =0

    /**
     * For forwarded reply taps, bean is the reply and type carries the parent comment's id, not
     * the type string that the reply adapter passed.
     */
    interface RechargeClickListener {
        fun itemClick(bean: CommentListResponse.RowsBean,type:String)
    }

    /**
     * item is force-unwrapped, so a null item throws here. Any async callback checks that the row
     * still shows the same item before touching its views.
     */
    override fun convert(helper: BaseViewHolder?, item: CommentListResponse.RowsBean?) {
        helper?.apply {
            //用户头像
            val avatar = helper.getView<CircleImageView>(R.id.riv_avatar)
            if (!TextUtil.isNull(item!!.image)) {
                GlideLoader.getInstance().load(mContext, item.image, avatar, R.mipmap.avatar_default)
            } else {
                GlideLoader.getInstance().load(mContext, null, avatar, R.mipmap.avatar_default)
            }
            //用户名称
            helper.setText(R.id.tv_userName, item.userName)
            //评论内容
            helper.setText(R.id.tv_comment, item.comment)
            // substring(5,16) keeps characters 5 through 15 and needs at least 16 characters, or
            // it throws. For a value in yyyy-MM-dd HH:mm:ss form, this leaves MM-dd HH:mm.
            helper.setText(R.id.tv_content, item.updateTime.substring(5,16)+"  "+item.ipPlace)
            //点赞按钮
            val tv_collect = helper.getView<TextView>(R.id.item_content_praise_number_tv)
            // tvReply is the expand or collapse toggle for the replies.
            val tvReply = helper.getView<TextView>(com.tencent.qcloud.tuikit.tuigift.R.id.tv_public_shop)
            var tvAuthor = helper.getView<TextView>(R.id.tvAuthor)
            var yl_lever = helper.getView<LinearLayout>(R.id.yl_lever)
            tv_collect.text= MoneyUtils.getCommentNumber(item.likes)
            // The empty listener replaces any handler left from the row this recycled view showed
            // before, until this item's replies load.
            tvReply.setOnClickListener {
            }
            // The tag false marks the replies as collapsed. The toggle listener flips it between
            // true and false.
            tvReply.tag = false

            if (item.isAuthor == 1){
                tvAuthor.visibility = View.VISIBLE
            }else{
                tvAuthor.visibility = View.GONE
            }

            // BaseQuickAdapter sends taps on tv_huifu to the adapter's item-child click listener,
            // not to the listener given to this adapter.
            helper.addOnClickListener(R.id.tv_huifu)

            TextUtil.setCollectImg(mContext,tv_collect, item.isLike)
            tv_collect.text = "${MoneyUtils.getCommentNumber(item.likes)}"

            // These are per-bind copies. A successful tap toggles these copies and the view, and
            // writes them back to item so a rebind shows the current state.
            var islike = item.isLike
            var likes = item.likes
            // Each tap sends the same request, and the server response decides success. For
            // example, with isLike 0 and likes 5, a 200 response sets isLike 1 and likes 6. The
            // next successful tap sets them back to 0 and 5.
            tv_collect.setOnClickListener{
                val map = HashMap<String, Any>()
                map["contentId"] = item.id
                map["likeType"] = 2
                map["contentCategory"] = 1
                StarHttpMethod.apiInterface
                        ?.getLikes(map)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                            override fun successResult(result: DealResult) {
                                if (result.code == 200) {
                                    if (islike == 0){
                                        islike = 1
                                        TextUtil.setCollectImg(mContext, tv_collect, islike)
                                        likes =likes+1
                                        tv_collect.text = "${MoneyUtils.getCommentNumber(likes)}"
                                    }else{
                                        islike = 0
                                        TextUtil.setCollectImg(mContext, tv_collect, islike)
                                        likes =likes-1
                                        tv_collect.text = "${MoneyUtils.getCommentNumber(likes)}"
                                    }
                                    // These write-backs let a later rebind of this item show the
                                    // toggled state instead of the stale values.
                                    item.isLike = islike
                                    item.likes = likes
                                } else {
                                    // it is the tapped view, used here as the toast's context
                                    // source.
                                    MToastUtil.show(it, result.msg)
                                }
                            }

                            override fun failResult(failMsg: String) {
                                MToastUtil.show(it, failMsg)
                            }
                        })
            }

            val rvReplies = helper.getView<RecyclerView>(R.id.item_order_goods_recyclerView)
            // The tag links the list to the item being bound now. The reply callbacks compare
            // against it by identity, because the holder may be rebound to another comment before
            // the response arrives.
            rvReplies.tag = item
            // Clearing the adapter stops a recycled view from showing the previous row's replies
            // while the new request is pending.
            rvReplies.adapter = null


            if (item.isSecondLevel==0) {
                yl_lever.visibility = View.GONE
                rvReplies.visibility = View.GONE
            } else {
                yl_lever.visibility = View.VISIBLE
                //二级评论
                StarHttpMethod.apiInterface
                        ?.getCommentsList(item.id,2,1,item.contentId,1,100)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<CommentListResponse>() {
                            override fun successResult(result: CommentListResponse) {
                                // The response belongs to an item this view no longer shows, so
                                // applying it would overwrite another row.
                                if (rvReplies.tag !== item) return
                                // This response carries code as a string, unlike the integer code
                                // checked for the like request.
                                if (result.code == "200") {
                                    if (result.rows.size>0){
                                        rvReplies.visibility = View.VISIBLE
                                    if (result.rows.size > 0){
                                        yl_lever.visibility = View.VISIBLE
                                        // The label reads "expand N replies". For example, 3 rows
                                        // gives "展开 3 条回复".
                                        tvReply.text="展开 "+result.rows.size+" 条回复"
                                    }else{
                                        yl_lever.visibility = View.GONE
                                    }
                                    // Each row's result is captured in this closure, so toggling
                                    // needs no new request.
                                    tvReply.setOnClickListener{
                                        if (tvReply.tag != true){
                                            tvReply.tag = true
                                            tvReply.text=" 收起 "
                                            // The expanded state lists every fetched reply. A tap
                                            // on a reply is passed to this adapter's listener with
                                            // the parent comment's id.
                                            var  myAdapter = ContentCommentLever2Adapter(result.rows,object : ContentCommentLever2Adapter.RechargeClickListener {
                                                override fun itemClick(bean: CommentListResponse.RowsBean, type: String) {
                                                    listener.itemClick(bean,item.id)
                                                }
                                            })
                                            rvReplies.layoutManager = LinearLayoutManager(mContext)
                                            rvReplies.adapter = myAdapter

                                        }else {
                                            tvReply.tag = false
                                            tvReply.text="展开 "+result.rows.size+" 条回复"
                                            // take(0) yields an empty list, so collapsing replaces
                                            // the nested list with one that shows no rows.
                                            var  myAdapter = ContentCommentLeverAdapter(result.rows.take(0), object : ContentCommentLeverAdapter.RechargeClickListener {
                                                override fun itemClick(bean: CommentListResponse.RowsBean, type: String) {
                                                }
                                            })
                                            rvReplies.layoutManager = LinearLayoutManager(mContext)
                                            rvReplies.adapter = myAdapter

                                        }
                                    }
                                    }else{
                                        // An empty reply list hides the nested list.
                                        rvReplies.visibility = View.GONE
                                    }
                                }
                            }

                            // On failure the reply area of this row is hidden.
                            override fun failResult(failMsg: String) {
                                // The same identity guard applies to failures, so a late error
                                // cannot hide another row's reply area.
                                if (rvReplies.tag !== item) return
                                yl_lever.visibility = View.GONE
                                rvReplies.visibility = View.GONE
                            }
                        })
            }
        }
    }

}
