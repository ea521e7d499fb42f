/*
 * Binds goods rows of item_goods_view. Each row shows a price chosen by discount type, a list of
 * the goods attributes, and either an out-of-stock note or an add-to-cart icon depending on stock.
 * One StringBuilder field is shared by all binds and rebuilt for each row. Clicks on the cart icon
 * and the content view are not handled here; they reach whatever child-click listener the caller
 * sets on the adapter.
 */
package com.welretra.wuhan.jade.adapter.home

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ShopSecondListResponse
import com.fenrilio.helper.glide.GlideLoader

class RightDateAdapter(data: MutableList<ShopSecondListResponse.RowsBean>?) : BaseQuickAdapter<ShopSecondListResponse.RowsBean, BaseViewHolder>(R.layout.item_goods_view, data) {
    /**
     * Reused buffer for the attribute text; after the clear in convert it holds only the current
     * row's text.
     */
    private val attributesText = StringBuilder()
    override fun convert(helper: BaseViewHolder?, item: ShopSecondListResponse.RowsBean) {
        if (helper != null) {
            helper!!.setText(R.id.item_goods_name_tv, item.goodsName)
            helper!!.setText(R.id.item_goods_attr_tv, item.categoryName1.toString() + "")
            helper!!.setText(R.id.item_goods_price_tv, "\u00A5" + item.currentPrice)
            val ivPosition = helper!!.getView<ImageView>(R.id.item_goods_position)
            val tvCuMoney = helper!!.getView<TextView>(R.id.item_goods_cu_tv)
            val tvPrice = helper!!.getView<TextView>(R.id.item_des_price_tv)
            // Type 2 shows the new-customer price and type 3 the promotion price, each with the
            // current price struck through as the original; any other value shows the current
            // price alone. For example, type 3 with promotionPrice 59.9 and currentPrice 99 shows
            // 59.9 after the promotion label and 99 struck through.
            when (item.displayDiscountType) {
                2 -> {
                    ivPosition.setVisibility(View.VISIBLE)
                    tvPrice.setText("新客价￥")
                    ivPosition.setBackgroundResource(R.mipmap.img_num_1)
                    helper!!.setText(R.id.item_goods_price_tv, item.newCustomerPrice.toString() + "")
                    helper!!.setText(R.id.item_goods_cu_tv, "原价\u00A5" + item.currentPrice)
                    tvCuMoney.paintFlags = tvCuMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                3 -> {
                    ivPosition.setVisibility(View.VISIBLE)
                    ivPosition.setBackgroundResource(R.mipmap.img_num_2)
                    tvPrice.setText("促销价￥")
                    helper!!.setText(R.id.item_goods_price_tv, item.promotionPrice.toString() + "")
                    helper!!.setText(R.id.item_goods_cu_tv, "原价\u00A5" + item.currentPrice)
                    tvCuMoney.paintFlags = tvCuMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                else -> {
                    ivPosition.setVisibility(View.GONE)
                    tvPrice.setText("￥")
                    helper!!.setText(R.id.item_goods_price_tv, item.currentPrice.toString() + "")
                    helper!!.setText(R.id.item_goods_cu_tv, "")
                }
            }
            attributesText.clear()
            attributesText!!.setLength(0)
            // goodsAttributes must be non-null or the !! throws; an empty list gives -1, skips the
            // loop and leaves the text empty.
            val lastIndex = item.goodsAttributes!!.size - 1
            if (lastIndex >= 0) {
                for (index in 0..lastIndex) {
                    // Each attribute becomes one name:value line, so color=red and size=M give
                    // "color:red\nsize:M\n", with a trailing newline.
                    attributesText!!.append(item.goodsAttributes!!.get(index).attributeName).append(":").append(item.goodsAttributes!!.get(index).attributeValue).append("\n")
                }
            }
            // This replaces the category text set at the top of the method, so the attribute list
            // is what the row finally shows.
            helper!!.setText(R.id.item_goods_attr_tv, attributesText)
            val tvDes = helper!!.getView<TextView>(R.id.item_goods_price_des)
            val imgCai = helper!!.getView<ImageView>(R.id.item_goods_add_car_img)
            // Only a stock of exactly 0 counts as out of stock; any other value, negative
            // included, shows the cart icon.
            if (item.stock == 0) { //无库存
                tvDes.setVisibility(View.VISIBLE)
                imgCai.setVisibility(View.GONE)
            } else {
                tvDes.setVisibility(View.GONE)
                imgCai.setVisibility(View.VISIBLE)
            }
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
