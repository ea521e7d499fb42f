/*
 * Shows a ranked horizontal list of customer entries, each with its first picture, name and
 * payment type. The rank number comes from the row's adapter position, and only the first three
 * rows show a rank badge. Tapping a row passes the entry to the listener.
 */
package com.welretra.wuhan.jade.adapter.home

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class CustomerHorAdapter(data: MutableList<CustomerAnListResponse.RowsBean>?,
                         var listener: RechargeClickListener) :
        BaseQuickAdapter<CustomerAnListResponse.RowsBean, BaseViewHolder>(
                R.layout.item_customer_hor_view,data) {


    override fun convert(helper: BaseViewHolder?, item: CustomerAnListResponse.RowsBean) {
        helper?.also {
            var imgs : RoundedImageView = helper.getView(R.id.item_goods_img)
            var position : TextView = helper.getView(R.id.item_goods_position)
            // Only the first picture is loaded, and it goes through ImageUtils.getImageUrl before
            // loading.
            if (item.picturesFileList.size > 0){
                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.picturesFileList[0].picture),imgs,R.mipmap.glide_180_180)
            }
            helper.setText(R.id.item_content_title,item.name)
            var payType : TextView = helper.getView(R.id.item_content_pay)
            // chargeType 0 means full payment and 1 means deposit plus balance, and any other
            // value is labelled as other.
            when(item.chargeType){
                0 -> payType.text = "全款"
                1 -> payType.text = "定金+尾款"
                else -> payType.text = "其他"
            }

            // Ranks are 1-based: position 0 shows "1".
            helper.setText(R.id.item_goods_position,(helper.adapterPosition+1).toString())

            // 复用的条目可能被隐藏过
            position.visibility = View.VISIBLE
            // Positions 0 to 2 get their own badge background, and from position 3 onward the rank
            // view is hidden completely.
            when(helper.adapterPosition){
                0 -> position.background = mContext.getDrawable(R.mipmap.iv_search_position_1)
                1 -> position.background = mContext.getDrawable(R.mipmap.iv_search_position_2)
                2 -> position.background = mContext.getDrawable(R.mipmap.iv_search_position_3)
                else -> position.visibility =  View.GONE
            }

            helper.itemView.setOnClickListener {
                // Callers always receive an empty type string, so only the bean identifies the
                // tap.
                listener.itemClick(item,"")
            }

        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: CustomerAnListResponse.RowsBean, type: String)


    }

}
