/*
 * Binds order rows for rating on item_ratings. A row whose liveRecordId equals "0" gets only its
 * click registrations. Every other row is filled with an avatar, a star rating from payAmount and
 * a flow of four fixed tag labels. The row's image RecyclerView is also handed to the listener so
 * the caller fills it during binding.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.library.flowlayout.FlowLayoutManager
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.mine.MarkManagerTabAdapter
import com.welretra.wuhan.jade.network.bean.OrderListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.welretra.wuhan.jade.view.FlowRecyclerView
import com.fenrilio.helper.glide.GlideLoader

class RatingsListAdapter(data: MutableList<OrderListResponse.RowsBean>, listener: RechargeClickListener) :
    BaseQuickAdapter<OrderListResponse.RowsBean, BaseViewHolder>(R.layout.item_ratings, data) {

    var listener: RechargeClickListener
    /**
     * A single list shared by every bind: it is cleared and refilled with the same four tags each
     * time, and each tag adapter built in convert receives this same instance.
     */
    val tempString: MutableList<String> = mutableListOf()

    init {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: OrderListResponse.RowsBean) {
        // Rows whose liveRecordId is "0" skip all content binding and get only the two click
        // registrations at the end of convert.
        if(!item.liveRecordId.equals("0")) {
            tempString.clear()
            tempString.add("上身好看")
            tempString.add("性价比高")
            tempString.add("服务态度好")
            tempString.add("高品质")
            // The avatar is the first collectResults entry's, as in the order list.
            if (!TextUtil.isNull(item.collectResults?.firstOrNull()?.originAvatar)) {
                GlideLoader.getInstance()
                    .load(mContext, ImageUtils.getImageUrl(item.collectResults[0].originAvatar), helper.getView(R.id.item_ratings_img), R.mipmap.avatar_default)
            }
            val ratingsDescribe: RatingBar = helper.getView(R.id.professionalism_bar)
            // The rating comes from Utils.div(payAmount, 2, 1).
            ratingsDescribe.rating = Utils.div(item.payAmount.toFloat(), 2.toFloat(), 1)
            helper.apply {
                // Builds a fresh MarkManagerTabAdapter and FlowLayoutManager for bar_recyclerView
                // on every bind, both fed tempString; the tag click callback is empty, so tag taps
                // do nothing.
                if (data.size > 0) {
                    val tab: FlowRecyclerView = helper.getView(R.id.bar_recyclerView)
                    val adapter = MarkManagerTabAdapter(tempString,
                        object : MarkManagerTabAdapter.RechargeClickListener {
                            override fun itemClick(
                                bean: String?,
                                type: Int
                            ) {
                            }

                        })
                    tab.layoutManager = FlowLayoutManager()
                    tab.adapter = adapter
                }
                val layout = helper.getView<LinearLayout>(R.id.order_shou_view)
                val rv = helper.getView<RecyclerView>(R.id.img_recyclerView)
                // Called during binding, not on a tap, so the listener runs once for each bound
                // row and must fill img_recyclerView for that item.
                listener.itemClick(item,rv)

                helper.addOnClickListener(R.id.order_shou_view)
                helper.addOnClickListener(R.id.ll_evaluate)
            }
        }
        // Runs for every row, including liveRecordId "0" rows, so the evaluate and item taps
        // always reach the child-click listener.
        helper?.addOnClickListener(R.id.ll_evaluate)
        helper?.addOnClickListener(R.id.ll_item)
    }

    /**
     * Invoked from convert with the row's image RecyclerView as type, not from a click.
     */
    interface RechargeClickListener {
        fun itemClick(bean: OrderListResponse.RowsBean,type : RecyclerView)
    }
}
