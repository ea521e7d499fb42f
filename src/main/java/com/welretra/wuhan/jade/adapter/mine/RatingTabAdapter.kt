/*
 * Renders TakeFreightItem entries as address tags and styles each one by its isSelected flag. A
 * selected tag gets an orange background with white text, and any other tag gets the
 * login_corners2 background with black text.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.util.Log
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.TakeFreightItem
import com.welretra.wuhan.jade.network.bean.CommentListResponse

class RatingTabAdapter(data: List<TakeFreightItem>, var listener: RechargeClickListener) : BaseQuickAdapter<TakeFreightItem, BaseViewHolder>(R.layout.item_rating_view, data) {
    override fun convert(helper: BaseViewHolder?, item: TakeFreightItem) {
        helper?.let {
            val adddressTv = helper.getView<TextView>(R.id.item_c_title_tv)
            adddressTv.setText(item.address)

            // Both branches set background and text color because rows are recycled, and a tag
            // styled as selected must be reset when it shows an unselected item. A change to
            // isSelected only shows once the row is bound again, for example after
            // notifyDataSetChanged.
            if (item.isSelected) {
                Log.e("=====notifyIds", "${item.address}===${item.address}")
                helper.setBackgroundRes(R.id.item_c_title_tv, R.drawable.goods_top_orange_corners20)
                adddressTv.setTextColor(mContext.resources.getColor(R.color.white))
            } else {
                helper.setBackgroundRes(R.id.item_c_title_tv, R.drawable.login_corners2)
                adddressTv.setTextColor(mContext.resources.getColor(R.color.black))
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: CommentListResponse.RowsBean, type: String)
    }
}
