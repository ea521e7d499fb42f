/*
 * Binds goods rows of item_shop_all_view with name, specifications, a price chosen by discount
 * type with a matching badge, and the first picture. Unlike RightDateAdapter, discount prices here
 * carry the yen sign, and an empty discount price falls back to a zero price. This adapter has no
 * stock or attribute handling. Clicks on the cart icon and the content view go to the child-click
 * listener the caller sets on the adapter.
 */
package com.welretra.wuhan.jade.adapter.home

import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ShopSecondListResponse
import com.fenrilio.helper.glide.GlideLoader

class ShopAllListAdapter(data: MutableList<ShopSecondListResponse.RowsBean>?) : BaseQuickAdapter<ShopSecondListResponse.RowsBean, BaseViewHolder>(R.layout.item_shop_all_view, data) {
    override fun convert(helper: BaseViewHolder?, item: ShopSecondListResponse.RowsBean) {
        if (helper != null) {
            helper!!.setText(R.id.item_goods_name_tv, item.goodsName)
            helper!!.setText(R.id.item_goods_attr_tv, item.specifications.toString() + "")
            helper!!.setText(R.id.item_goods_price_tv, "\u00A5" + item.currentPrice)
            val ivPosition = helper!!.getView<ImageView>(R.id.item_goods_position)
            val tvCuMoney = helper!!.getView<TextView>(R.id.item_goods_cu_tv)
            // Type 2 uses the new-customer price and type 3 the promotion price, each with the
            // current price struck through beside it. Any other type hides the badge and shows
            // only the current price.
            when (item.displayDiscountType) {
                2 -> {
                    ivPosition.setVisibility(View.VISIBLE)
                    ivPosition.setBackgroundResource(R.mipmap.new_people_adbg)
                    // TextUtils.isEmpty is true for null or empty, so a missing new-customer price
                    // shows as ¥0.0.
                    if (!TextUtils.isEmpty(item.newCustomerPrice)){
                        Log.e("=====","\u00A5"+item.newCustomerPrice)
                        helper!!.setText(R.id.item_goods_price_tv, "\u00A5"+ item.newCustomerPrice.toString() + "")
                    } else {
                        helper!!.setText(R.id.item_goods_price_tv, "\u00A50.0")
                    }
                    helper!!.setText(R.id.item_goods_cu_tv, "\u00A5" + item.currentPrice)
                    tvCuMoney.paintFlags = tvCuMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                3 -> {
                    ivPosition.setVisibility(View.VISIBLE)
                    ivPosition.setBackgroundResource(R.mipmap.new_time_class)
                    if (!TextUtils.isEmpty(item.promotionPrice)){
                        Log.e("=====","\u00A5"+item.promotionPrice)

                        // Example: promotionPrice "59.9" with currentPrice 99 shows ¥59.9 as the
                        // price and a struck-through ¥99 in the original-price view.
                        helper!!.setText(R.id.item_goods_price_tv, "\u00A5"+ item.promotionPrice.toString())
                    }
                    else {
                        helper!!.setText(R.id.item_goods_price_tv, "\u00A50.0")

                    }
                    helper!!.setText(R.id.item_goods_cu_tv, "\u00A5" + item.currentPrice)
                    tvCuMoney.paintFlags = tvCuMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                else -> {
                    ivPosition.setVisibility(View.GONE)
                    helper!!.setText(R.id.item_goods_price_tv, "\u00A5"+ item.currentPrice.toString() + "")
                    // Emptying the original-price text is how the non-discount case leaves it
                    // blank.
                    helper!!.setText(R.id.item_goods_cu_tv, "")
                }
            }
            // Only the first picture is loaded, and a null or empty list shows the placeholder.
            if (item.pictureList != null && item.pictureList!!.size > 0) {
                GlideLoader.getInstance().load(mContext, item.pictureList!!.get(0).picture, helper!!.getView<ImageView>(R.id.item_goods_img), R.mipmap.glide_180_180)
            } else {
                GlideLoader.getInstance().load(mContext, null, helper!!.getView<ImageView>(R.id.item_goods_img), R.mipmap.glide_180_180)
            }
            helper!!.addOnClickListener(R.id.item_goods_add_car_img)
            helper!!.addOnClickListener(R.id.content)
        }
    }
}
