/*
 * Binds goods to a ranked list of cards. Each card shows the first picture, the name, a fixed
 * price-area text and a 1-based rank number on a badge chosen by position. Card taps are forwarded
 * to the RechargeClickListener.
 */
package com.welretra.wuhan.jade.adapter.home

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.BillPostionResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class ShopGoodHorAdapter(
    data: MutableList<BillPostionResponse.RowsBean.GoodsListBean>?,
    var listener: ShopGoodHorAdapter.RechargeClickListener
) : BaseQuickAdapter<BillPostionResponse.RowsBean.GoodsListBean, BaseViewHolder>(
    R.layout.item_shop_goods_hor_view, data
) {
    override fun convert(
        helper: BaseViewHolder?,
        item: BillPostionResponse.RowsBean.GoodsListBean
    ) {
        // With a null holder nothing is bound for that row.
        if (null != helper) {
            var goodsImg: RoundedImageView = helper.getView(R.id.item_goods_img)
            var goodsLike: ImageView = helper.getView(R.id.iv_search_like)
            var goodsPosition: TextView = helper.getView(R.id.item_goods_position)
            //Glide加载商品图片
            GlideLoader.getInstance()
                .load(
                    mContext,
                    ImageUtils.getImageUrl(item.pictureList[0].picture),
                    goodsImg,
                    R.mipmap.glide_180_180
                )

            helper.setText(R.id.item_goods_name_tv, item.goodsName)
            // The price view gets the same fixed text for every item; none of the item's price
            // fields is read here.
            helper.setText(R.id.item_goods_price_tv, "1272" + "支持")
            // The rank is adapterPosition plus one, so the card at position 0 shows "1" and the
            // one at position 4 shows "5".
            helper.setText(R.id.item_goods_position, (helper.adapterPosition + 1).toString())

            // Positions 0, 1 and 2 get badges 1, 2 and 3. Position 3 and every later one reuse the
            // third badge, so from rank 4 onward only the number tells the cards apart.
            when (helper.adapterPosition) {
                0 -> {
                    goodsPosition.background = mContext.getDrawable(R.mipmap.iv_search_position_1)
                }
                1 -> {
                    goodsPosition.background = mContext.getDrawable(R.mipmap.iv_search_position_2)
                }
                2 -> {
                    goodsPosition.background = mContext.getDrawable(R.mipmap.iv_search_position_3)
                }
                else -> {
                    goodsPosition.background = mContext.getDrawable(R.mipmap.iv_search_position_3)
                }
            }
            // Taps anywhere on the card report the item with an empty type string.
            helper.itemView.setOnClickListener {
                listener.itemClick(item, "")
            }
        }
    }

    /**
     * Receives the tapped goods bean; the type argument carries no information from this adapter.
     */
    interface RechargeClickListener {
        fun itemClick(bean: BillPostionResponse.RowsBean.GoodsListBean, type: String)
    }
}
