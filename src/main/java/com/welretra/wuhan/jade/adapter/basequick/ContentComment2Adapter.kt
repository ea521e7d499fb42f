/*
 * Binds each top-level comment to a row showing avatar, name, text, time and place, like count and
 * an author tag, and wires a like toggle and a reply-list toggle. The like toggle sends a request
 * and, on success, flips the row's like state and count and writes both back to the item. Rows
 * with second-level replies fetch up to 100 of them on every bind. The holder's reply bar is
 * tagged with the comment id so that late responses for a recycled view are dropped. Clicks on a
 * reply in the expanded list reach the listener passed to the constructor.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.util.Log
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
 * The row layout is fixed, and the data list may be null, which BaseQuickAdapter accepts.
 */
class ContentComment2Adapter(
    data: MutableList<CommentListResponse.RowsBean>?,
    listener: RechargeClickListener,

    ) :
    BaseQuickAdapter<CommentListResponse.RowsBean, BaseViewHolder>(
        R.layout.item_content_video_comment,
        data
    ) {
    /**
     * Receives clicks only from the expanded second-level reply list, never from the top-level row
     * itself.
     */
    var listener: ContentComment2Adapter.RechargeClickListener
    /**
     * Starting value of each row's own expand flag: 1 means the next tap expands, 0 means it
     * collapses. Expanding one row does not change what a tap does in others.
     */
    var isonCLick = 1

    init {
        this.listener = listener
    }

    /**
     * Runs for every bind, including recycled holders, so each view's text, visibility, listener
     * and adapter is set again here to clear values left by the previous row.
     */
    override fun convert(helper: BaseViewHolder?, item: CommentListResponse.RowsBean?) {
        if (helper != null) {
            val riv_avatar = helper.getView<CircleImageView>(R.id.riv_avatar)
            // The item is assumed non-null; a null item throws here. An empty image shows the
            // default avatar.
            if (!TextUtil.isNull(item!!.image))
                GlideLoader.getInstance()
                    .load(mContext, item.image, riv_avatar, R.mipmap.avatar_default)
            else GlideLoader.getInstance().load(mContext, null, riv_avatar, R.mipmap.avatar_default)
            helper.setText(R.id.tv_userName, item.userName)
            helper.setText(R.id.tv_desc, item.comment)

            val updateTime = item.updateTime
            // Takes characters 5 through 15 of updateTime; if it has the form yyyy-MM-dd HH:mm:ss
            // this leaves MM-dd HH:mm. A string shorter than 16 characters throws here.
            val substring = updateTime.substring(5, 16)
            helper.setText(R.id.tv_content, substring + "  " + item.ipPlace)

            val item_content_praise_number_tv =
                helper.getView<TextView>(R.id.item_content_praise_number_tv)
            val tv_public_shop = helper.getView<TextView>(R.id.tv_public_shop)
            val tvAuthor = helper.getView<TextView>(R.id.tvAuthor)
            val yl_lever = helper.getView<LinearLayout>(R.id.yl_lever)

            item_content_praise_number_tv.text = MoneyUtils.getCommentNumber(item.likes)
            // The no-op listener replaces any toggle left on a recycled view, so the button does
            // nothing until a successful reply fetch installs a new one.
            tv_public_shop.setOnClickListener(View.OnClickListener {


            })

            // Only the value 1 shows the author tag; any other value hides it.
            if (1 == item.isAuthor) {
                tvAuthor.visibility = View.VISIBLE
            } else {
                tvAuthor.visibility = View.GONE
            }


            //回复
            helper.addOnClickListener(R.id.tv_huifu)

            TextUtil.setCollectImg(mContext, item_content_praise_number_tv, item.isLike)
            item_content_praise_number_tv.setText(
                MoneyUtils.getCommentNumber(item.likes).toString() + ""
            )
            // These are copies captured by the like listener below. A successful toggle writes
            // them back to the item, so a rebind shows the current isLike and likes.
            var isLike = item.isLike
            var likes = item.likes
            // Each tap sends one toggle request; the server result decides whether the local state
            // flips.
            item_content_praise_number_tv.setOnClickListener { view ->
                val map: HashMap<String, Any> = HashMap()
                map["contentId"] = item.id
                map["likeType"] = 2
                map["contentCategory"] = 2
                // If apiInterface is null, the chain short-circuits and the tap does nothing.
                StarHttpMethod.apiInterface?.getLikes(map)
                    ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                        protected override fun successResult(result: DealResult) {

                            // Here code is compared as a number, while the reply list below
                            // compares it as the string "200".
                            if (result.code == 200) {

                                // A value of 0 turns the like on and adds one to the count, so 5
                                // likes become 6. Any other value turns it off and subtracts one,
                                // so 5 become 4.
                                if (isLike == 0) {
                                    isLike = 1
                                    Log.e("=======00000---", item.isLike.toString() + "")
                                    TextUtil.setCollectImg(
                                        mContext,
                                        item_content_praise_number_tv,
                                        isLike
                                    )
                                    item_content_praise_number_tv.setText(
                                        MoneyUtils.getCommentNumber(++likes)
                                            .toString() + ""
                                    )
                                } else {
                                    Log.e("=======00000+++", item.isLike.toString() + "")
                                    isLike = 0
                                    TextUtil.setCollectImg(
                                        mContext,
                                        item_content_praise_number_tv,
                                        isLike
                                    )
                                    item_content_praise_number_tv.setText(
                                        MoneyUtils.getCommentNumber(--likes)
                                            .toString() + ""
                                    )
                                }
                                // Storing back into the item keeps later binds, and the next tap
                                // on this view, in step with what is shown.
                                item.isLike = isLike
                                item.likes = likes
                                Log.e("=======00000", item.isLike.toString() + "")
                                Log.e("=======00001", item.likes.toString() + "")
                                Log.e("=======00002", isLike.toString() + "")
                                Log.e("=======00003", likes.toString() + "")
                            } else {
                                // A non-200 response leaves the icon, the count and the item
                                // unchanged.
                                MToastUtil.show(view, result.msg)
                            }
                        }

                        protected override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
            }


            val rvReplies = helper.getView<RecyclerView>(R.id.item_order_goods_recyclerView)
            // The tag is checked in both callbacks below so that a response that arrives after the
            // holder has been rebound to another comment is ignored.
            yl_lever.tag = item.id
            // Clearing the adapter hides replies from the previous row until this row's fetch
            // succeeds and is expanded.
            rvReplies.adapter = null

            //查询子回复列表信息
            if (item.isSecondLevel == 0) {
                yl_lever.setVisibility(View.GONE)
                rvReplies.setVisibility(View.GONE)
            } else {
                // The reply bar is shown before the request, and it stays shown if the request
                // returns no rows. Only the list is hidden then.
                yl_lever.setVisibility(View.VISIBLE)

                StarHttpMethod.apiInterface
                    ?.getCommentsList(item.id, 2, 2, item.contentId, 1, 100)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<CommentListResponse>() {
                        override fun successResult(result: CommentListResponse) {
                            // The rebound holder now belongs to another comment, so this result
                            // must not touch its views.
                            if (yl_lever.tag != item.id) return

                            if (result.code == "200") {
                                if (result.rows.size > 0) {

                                    rvReplies.setVisibility(View.VISIBLE)
                                    if (result.rows.size > 0) {

                                        yl_lever.setVisibility(View.VISIBLE)

                                        // With three rows, the label shows the expand text with 3
                                        // in it.
                                        tv_public_shop.setText("展开 " + result.rows.size + " 条回复")
                                    } else {
                                        yl_lever.setVisibility(View.GONE)
                                    }

                                    // The local copy shadows the field, so each fetched row
                                    // toggles its own flag, starting from the field's current
                                    // value.
                                    var isonCLick = isonCLick
                                    // The listener captures result.rows, so expanding and
                                    // collapsing reuse the fetched rows without a new request.
                                    tv_public_shop.setOnClickListener {
                                        if (isonCLick == 1) {
                                            isonCLick = 0
                                            tv_public_shop.setText(" 收起 ")

                                            // Expanding shows every fetched reply. A reply click
                                            // passes the parent comment's id as the type argument
                                            // to the outer listener.
                                            val adapter = ContentCommentLever2Adapter(
                                                result.rows,
                                                object : ContentCommentLever2Adapter.RechargeClickListener {
                                                    override fun itemClick(
                                                        bean: CommentListResponse.RowsBean,
                                                        type: String
                                                    ) {
                                                        listener.itemClick(bean, item.id)
                                                    }
                                                })
                                            rvReplies.layoutManager = LinearLayoutManager(mContext)
                                            rvReplies.adapter = adapter

                                        } else {
                                            isonCLick = 1
                                            tv_public_shop.setText("展开 " + result.rows.size + " 条回复")

                                            // take(0) gives an empty list, so collapsing keeps the
                                            // list visible but with no rows. Clicks do nothing
                                            // here.
                                            val adapter = ContentCommentLeverAdapter(
                                                result.rows.take(0),
                                                object : ContentCommentLeverAdapter.RechargeClickListener {
                                                    override fun itemClick(
                                                        bean: CommentListResponse.RowsBean,
                                                        type: String
                                                    ) {
                                                    }
                                                })
                                            rvReplies.layoutManager = LinearLayoutManager(mContext)
                                            rvReplies.adapter = adapter
                                        }


                                    }

                                } else {
                                    // A 200 response with no rows hides only the list. A non-200
                                    // code changes nothing, so the bar keeps its earlier state.
                                    rvReplies.setVisibility(View.GONE)
                                }
                            }
                        }

                        // A failed fetch hides both the reply bar and the list, unlike an empty
                        // result.
                        protected override fun failResult(failMsg: String) {
                            if (yl_lever.tag != item.id) return
                            yl_lever.setVisibility(View.GONE)
                            rvReplies.setVisibility(View.GONE)
                        }
                    })
            }


        }
    }


    /**
     * Implemented by the owner of this adapter. For reply clicks, type carries the id of the
     * parent comment.
     */
    interface RechargeClickListener {
        fun itemClick(bean: CommentListResponse.RowsBean, type: String)
    }
}
