/*
 * Binds each artisan case row: name, date range, duration, price and payment type, plus a carousel
 * and a nested list of team members. Filling the carousel is left to the listener, which receives
 * the row's Banner on every bind. Tapping the carousel opens ExampleDetailsActivity for the case
 * id.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ExampleDetailsActivity
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.youth.banner.Banner

class ArtisanCaseListAdapter(
    data: MutableList<CustomerAnListResponse.RowsBean>, content_recyclerView: RecyclerView,
    var listener: RechargeClickListener
) :
    BaseQuickAdapter<CustomerAnListResponse.RowsBean, BaseViewHolder>(R.layout.item_artisan_case, data) {

    override fun convert(helper: BaseViewHolder?, item: CustomerAnListResponse.RowsBean) {
        if (helper == null) return
        helper?.setText(R.id.item_content_title, item!!.name)
        helper?.setText(R.id.item_content_time, item.startTime + "至" + item.limitTime)
        // Example: a duration of 5 shows "用时5天".
        helper?.setText(R.id.item_content_day, "用时" + item.duration + "天")
        helper?.setText(R.id.item_content_prices, "案例价格\n¥" + item.price)
        val mCarouselCase = helper.getView<View>(R.id.horizontal_recycler_view) as Banner<*, *>
        val payTypeTv = helper.getView<TextView>(R.id.item_content_pay)
        // Called on every bind, so the listener may be asked to fill the same Banner again each
        // time a row is recycled.
        listener.itemClick(item, mCarouselCase, mContext)
        // The case id goes into the "id" extra, which the opened screen reads.
        mCarouselCase.setOnClickListener {
            val intent = Intent(mContext, ExampleDetailsActivity::class.java)
            intent.putExtra("id", item.id)
            mContext.startActivity(intent)
        }
        //0:"全款" 1:"定金+尾款" 其他:"其他"
        when (item.chargeType) {
            0 //全款
            -> payTypeTv?.setText("全款")
            1 //定金+尾款
            -> payTypeTv?.setText("定金+尾款")
            else -> payTypeTv?.setText("其他")
        }


        // A new ArtisanTabAdapter with a listener that does nothing is built on every bind. With
        // no members the adapter is cleared, so a recycled row does not keep another case's
        // members.
        if (item.teamMembers.size > 0) {
            val tabRec = helper.getView<RecyclerView>(R.id.rv_hot)
            val artisanTabAdapter = ArtisanTabAdapter(item.teamMembers, object :
                ArtisanTabAdapter.RechargeClickListener {
                override fun itemClick(
                    bean: CustomerAnListResponse.RowsBean.TeamMembersBean,
                    type: String
                ) {

                }
            })
            tabRec.layoutManager = LinearLayoutManager(mContext)
            tabRec.adapter = artisanTabAdapter
        } else {
            helper.getView<RecyclerView>(R.id.rv_hot).adapter = null
        }

    }

    //自定义接口，用于回调按钮点击事件
    interface RechargeClickListener {
        fun itemClick(
            bean: CustomerAnListResponse.RowsBean?,
            type: Banner<*, *>,
            mContext: Context
        )
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
