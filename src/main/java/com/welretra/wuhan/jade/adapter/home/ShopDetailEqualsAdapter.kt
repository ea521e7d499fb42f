/*
 * Binds a list of goods rows to cards that show an image, a name and a price. Each row's
 * displayDiscountType picks the badge and which price is the headline one. Card taps go to the
 * caller's RechargeClickListener, and the adapter keeps no state beyond that listener.
 */
package com.welretra.wuhan.jade.adapter.home

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.EqualsListResponse
import com.fenrilio.helper.glide.GlideLoader

class ShopDetailEqualsAdapter(data: List<EqualsListResponse.RowsBean>?, var listener: ShopDetailEqualsAdapter.RechargeClickListener)
    : BaseQuickAdapter<EqualsListResponse.RowsBean, BaseViewHolder>(R.layout.item_shop_good_equals,data) {
    /**
     * Binds one goods card. Only the first picture is loaded; an empty pictureList loads an
     * empty path.
     */
    override fun convert(helper: BaseViewHolder?, item: EqualsListResponse.RowsBean) {
        // BaseQuickAdapter types the holder as nullable; with a null holder nothing is bound for
        // that row.
        if (null != helper){
            GlideLoader.getInstance().load(mContext,item.pictureList.firstOrNull()?.picture ?: "",helper.getView(R.id.topBanner), R.mipmap.glide_180_180)
            helper.setText(R.id.profile_des_tv,item.goodsName)
            var mTvTop: TextView = helper.getView(R.id.item_goods_cu_tv)
            //标记 0无 1原先  2新用户   3限时活动
            var mImgSign: ImageView = helper.getView(R.id.item_goods_position)
            // Type 2 shows newCustomerPrice as the main price and type 3 shows promotionPrice,
            // each with currentPrice struck through in the second view. Any other value hides the
            // badge, shows only currentPrice and clears the second view. For example, type 3 with
            // promotionPrice 99 and currentPrice 129 shows ¥99 and a struck ¥129.
            when(item.displayDiscountType){
                2->{
                    mImgSign.visibility = View.VISIBLE
                    mImgSign.setBackgroundResource(R.mipmap.new_people_adbg)
                    helper.setText(R.id.profile_prices_tv,"\u00A5"+item.newCustomerPrice)
                    helper.setText(R.id.item_goods_cu_tv,"\u00A5"+item.currentPrice)
                    mTvTop.paintFlags = mTvTop.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                3->{
                    mImgSign.visibility = View.VISIBLE
                    mImgSign.setBackgroundResource(R.mipmap.new_time_class)
                    helper.setText(R.id.profile_prices_tv,"\u00A5"+item.promotionPrice)
                    helper.setText(R.id.item_goods_cu_tv,"\u00A5"+item.currentPrice)
                    mTvTop.paintFlags = mTvTop.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                else ->{
                    mImgSign.visibility = View.GONE
                    helper.setText(R.id.profile_prices_tv,"\u00A5"+item.currentPrice)
                    helper.setText(R.id.item_goods_cu_tv,"")
                }
            }
            // The whole card is the tap target, and the type argument passed to the listener is
            // always an empty string here.
            helper.itemView.setOnClickListener{
                listener.itemClick(item,"")
            }
        }
    }

    /**
     * Callers receive the tapped row's bean; this adapter passes no meaningful type value.
     */
    interface RechargeClickListener{
        fun itemClick(bean: EqualsListResponse.RowsBean, type:String)
    }
}
