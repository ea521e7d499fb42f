/*
 * Renders a live room's goods rows and sends add or delete requests straight from a row's action
 * button. convert picks a layout from the global Constants.isTabCart. Values 0 and 1 read data
 * from item.goodsInfo and show a flash-sale row (type 3) or a ranked product row. Any other value
 * reads price fields from the row itself and numbers it by position. Holders are recycled, so the
 * branches reset the visibility, text and state of the views they use. Tapping
 * item_refund_status_tv sends deleteBatch or addToLive, and BatchDeleteSubscriber or
 * AddToLiveSubscriber handles the reply.
 */
package com.tencent.liteav.showlive.ui.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.basic.ImageLoader
import com.tencent.liteav.basic.base.OliveShopListResponse
import com.tencent.liteav.basic.base.StarHttpMethod
import com.tencent.liteav.showlive.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BroadcastingRoomAdapter(
    data: List<OliveShopListResponse.RowsBean>?,
    listener: BroadcastingRoomAdapter.RechargeClickListener
) : BaseQuickAdapter<OliveShopListResponse.RowsBean, BaseViewHolder>(
    R.layout.tab_show_broadcasting_room_view,
    data) {

    /**
     * AddToLiveSubscriber and BatchDeleteSubscriber call this with the row's bean and "detail"
     * after a successful request. It is public and mutable, so it can be replaced after
     * construction.
     */
    var listener: BroadcastingRoomAdapter.RechargeClickListener

    init {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: OliveShopListResponse.RowsBean) {
        val itemRefundTimeTv = helper.getView<TextView>(R.id.item_refund_time_tv)
        val itemRefundOverTv = helper.getView<TextView>(R.id.item_refund_over_tv)
        val itemRefundStatusTv = helper.getView<TextView>(R.id.item_refund_status_tv)
        val productCheckBox = helper.getView<CheckBox>(R.id.cb_product)
        val idDingLin = helper.getView<LinearLayout>(R.id.item_ding_lin)
        val shanGouShanPing = helper.getView<LinearLayout>(R.id.shan_gou_shanping)
        val itemOrderGoodsLayout = helper.getView<LinearLayout>(R.id.item_orderGoods_layout)
        val itemRefundStatusType = helper.getView<TextView>(R.id.item_refund_status_type)
        val itemGoodsNewPeopleTv = helper.getView<TextView>(R.id.item_goods_new_people_tv)
        val itemGoodsCuTv = helper.getView<TextView>(R.id.item_goods_cu_tv)
        val itemOrderGoodsPriceTv = helper.getView<TextView>(R.id.item_orderGoods_price_tv)
        val idCurrentPrices = helper.getView<TextView>(R.id.id_current_prices)
        val flashRemarkTv = helper.getView<TextView>(R.id.flash_remark)

        // Or-ing keeps the existing paint flags and adds strike-through. The
        // original-price view is always drawn crossed out.
        idCurrentPrices.paint.flags = idCurrentPrices.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // Rows under isTabCart 0 or 1 keep their product in goodsInfo. For any other value the
        // same fields are read from the row directly, so a change to a price field has to be made
        // in both branches.
        if (Constants.isTabCart == 0 || Constants.isTabCart == 1) {
            // Only the first picture is shown. With an empty list a null load cancels any earlier
            // load on the recycled view and shows the error drawable.
            if (item.goodsInfo.pictureList.size > 0) {
                ImageLoader.loadImage(mContext,
                    helper.getView<ImageView>(R.id.item_orderGoods_img),
                    item.goodsInfo.pictureList[0].picture,
                    R.drawable.picture_icon_data_error)
            } else {
                ImageLoader.loadImage(mContext,
                    helper.getView<ImageView>(R.id.item_orderGoods_img),
                    null,
                    R.drawable.picture_icon_data_error)
            }
            // Type 3 gets the flash layout. INVISIBLE rather than GONE keeps the checkbox's space,
            // so the row's content does not shift sideways.
            if (item.type == 3) {
                //商品类型 3：闪购
                productCheckBox.visibility = View.INVISIBLE
                //序号部分
                itemRefundStatusType.text = "闪购"
                itemRefundStatusType.visibility = View.VISIBLE
                itemRefundStatusType.setBackgroundResource(R.drawable.orange_corners7)
                //时间部分
                shanGouShanPing.visibility = View.VISIBLE
                // The flash block and the ordinary price block share one slot: here
                // shan_gou_shanping is shown and item_orderGoods_layout hidden, and the other
                // branches set the opposite pair.
                itemOrderGoodsLayout.visibility = View.GONE
                helper.setText(R.id.tv_item_name, "" + item.goodsInfo.goodsName)
                helper.setText(R.id.shangou_refund_over_tv,
                    "¥" + item.goodsInfo.currentPrice)

                // Only goodsType 1 shows the extra row with a person's nickname, avatar and
                // optional remark; other goods types hide that whole row.
                if (item.goodsInfo.goodsType == 1) {
                    idDingLin.visibility = View.VISIBLE
                    helper.setText(R.id.item_ding_people_tv, "" + item.goodsInfo.nikeName)
                    ImageLoader.loadImage(mContext,
                        helper.getView<ImageView>(R.id.personal_avatar_img),
                        item.goodsInfo.userAvatar,
                        R.drawable.picture_icon_data_error)
                    if (!TextUtils.isEmpty(item.goodsInfo.flashRemark)) {
                        flashRemarkTv.visibility = View.VISIBLE
                        helper.setText(R.id.flash_remark,
                            " 备注：" + item.goodsInfo.flashRemark)
                    } else {
                        flashRemarkTv.visibility = View.GONE
                    }
                } else {
                    idDingLin.visibility = View.GONE
                }

                // State 0 disables item_refund_over_tv with a dark background; any other state
                // enables it with the orange one. The start-time text is the same in both cases
                // and only its color differs.
                if (item.state == 0) {
                    //0：禁用
                    itemRefundOverTv.isEnabled = false
                    itemRefundOverTv.setBackgroundResource(R.drawable.shape_1b1b1b_corners20)
                    //时间显示
                    helper.setText(R.id.item_refund_time_tv, "发起" + item.addTimeStr)
                    itemRefundTimeTv.setTextColor(mContext.resources.getColor(R.color.text_11))
                } else {
                    itemRefundOverTv.setBackgroundResource(R.drawable.ding_orange_corner20)
                    itemRefundOverTv.isEnabled = true
                    //时间显示
                    helper.setText(R.id.item_refund_time_tv, "发起" + item.addTimeStr)
                    itemRefundTimeTv.setTextColor(mContext.resources.getColor(R.color.FF7506))
                }
            } else {
                // Non-flash rows show the checkbox again, because a recycled holder may come from
                // a flash row that made it INVISIBLE.
                productCheckBox.visibility = View.VISIBLE
                helper.setText(R.id.tv_item_name, "" + item.goodsInfo.goodsName)
                //序号部分
                if (item.goodsInfo.rank == 0) {
                    // Rank 0 hides the badge. A nonzero rank is padded with two spaces on each
                    // side, so rank 7 shows "  7  ".
                    itemRefundStatusType.visibility = View.GONE
                } else {
                    itemRefundStatusType.visibility = View.VISIBLE
                    itemRefundStatusType.setBackgroundResource(R.drawable.limit_trans_bg1)
                    helper.setText(R.id.item_refund_status_type,
                        "  ${item.goodsInfo.rank}  ")
                }
                //时间部分
                itemRefundStatusTv.visibility = View.VISIBLE
                // In this layout the action button reads "下架" and is always enabled. What its tap
                // sends is decided later by isTabCart, not by this label.
                itemRefundStatusTv.text = "下架"
                itemRefundStatusTv.isEnabled = true
                itemRefundStatusTv.setBackgroundResource(R.drawable.limit_black_bg1)
                // Passing zero for all four drawables removes the import icon that a holder
                // recycled from the other layout would still carry.
                itemRefundStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    0,
                    0,
                    0)
                shanGouShanPing.visibility = View.GONE
                itemOrderGoodsLayout.visibility = View.VISIBLE

                //显示价格信息
                val displayDiscountType = item.goodsInfo.displayDiscountType
                // The discount type picks which price views appear. When the struck-through view
                // is shown, it holds "原价¥" plus currentPrice. For example, type 2 with
                // newCustomerPrice 9.9 and currentPrice 12 shows "¥9.9" next to a crossed-out
                // "原价¥12". Values outside 1 to 3, such as 0, show the new-customer and promotion
                // prices together.
                when (displayDiscountType) {
                    1 -> {
                        itemGoodsNewPeopleTv.visibility = View.GONE
                        itemGoodsCuTv.visibility = View.GONE
                        itemOrderGoodsPriceTv.visibility = View.VISIBLE
                        itemOrderGoodsPriceTv.text = "¥" + item.goodsInfo.currentPrice
                        itemOrderGoodsPriceTv.setTextColor(mContext.resources.getColor(R.color.black))
                        idCurrentPrices.visibility = View.GONE
                    }
                    2 -> {
                        itemGoodsNewPeopleTv.visibility = View.VISIBLE
                        itemGoodsNewPeopleTv.text = "¥" + item.goodsInfo.newCustomerPrice
                        itemGoodsCuTv.visibility = View.GONE
                        itemOrderGoodsPriceTv.visibility = View.GONE
                        itemOrderGoodsPriceTv.setTextColor(mContext.resources.getColor(R.color.black))
                        idCurrentPrices.visibility = View.VISIBLE
                        idCurrentPrices.text = "原价¥" + item.goodsInfo.currentPrice
                    }
                    3 -> {
                        itemGoodsNewPeopleTv.visibility = View.GONE
                        itemGoodsCuTv.text = "¥" + item.goodsInfo.promotionPrice
                        itemGoodsCuTv.visibility = View.VISIBLE
                        itemOrderGoodsPriceTv.visibility = View.GONE
                        itemOrderGoodsPriceTv.setTextColor(mContext.resources.getColor(R.color.black))
                        idCurrentPrices.visibility = View.VISIBLE
                        idCurrentPrices.text = "原价¥" + item.goodsInfo.currentPrice
                    }
                    else -> {
                        itemGoodsNewPeopleTv.visibility = View.VISIBLE
                        itemGoodsNewPeopleTv.text = "¥" + item.goodsInfo.newCustomerPrice
                        itemGoodsCuTv.visibility = View.VISIBLE
                        itemGoodsCuTv.text = "¥" + item.goodsInfo.promotionPrice
                        idCurrentPrices.visibility = View.VISIBLE
                        idCurrentPrices.text = "原价¥" + item.goodsInfo.currentPrice
                        itemOrderGoodsPriceTv.visibility = View.GONE
                        itemOrderGoodsPriceTv.setTextColor(mContext.resources.getColor(R.color.black))
                    }
                }
            }
        } else {
            // For isTabCart values other than 0 and 1, the row shows the checkbox, hides the flash
            // remark, uses the price block, and gets the "导入" action with its icon.
            productCheckBox.visibility = View.VISIBLE
            flashRemarkTv.visibility = View.GONE
            if (item.pictureList.size > 0) {
                ImageLoader.loadImage(mContext, helper.getView<ImageView>(R.id.item_orderGoods_img), item.pictureList[0].picture, R.drawable.picture_icon_data_error)
            } else {
                ImageLoader.loadImage(mContext, helper.getView<ImageView>(R.id.item_orderGoods_img), null, R.drawable.picture_icon_data_error)
            }
            helper.setText(R.id.tv_item_name, "" + item.goodsName)
            itemRefundStatusTv.visibility = View.VISIBLE
            itemRefundStatusTv.text = "导入"
            itemRefundStatusTv.isEnabled = true
            itemRefundStatusTv.setBackgroundResource(R.drawable.limit_black_bg1)
            itemRefundStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.daoru_img, 0, 0, 0)
            shanGouShanPing.visibility = View.GONE
            itemOrderGoodsLayout.visibility = View.VISIBLE
            itemRefundStatusType.visibility = View.VISIBLE
            itemRefundStatusType.setBackgroundResource(R.drawable.limit_trans_bg1)
            // The badge shows the adapter position plus one, so the fifth row (adapterPosition 4)
            // reads "  5  ". This is the RecyclerView position, so header views added to the
            // adapter would shift the numbers.
            helper.setText(R.id.item_refund_status_type, "  ${helper.adapterPosition + 1}  ")
            //displayDiscountType 1普通价格 2新客价格 3促销价格
            val displayDiscountType = item.displayDiscountType
            when (displayDiscountType) {
                1 -> {
                    itemGoodsNewPeopleTv.visibility = View.GONE
                    itemGoodsCuTv.visibility = View.GONE
                    itemOrderGoodsPriceTv.visibility = View.VISIBLE
                    itemOrderGoodsPriceTv.text = "¥" + item.currentPrice
                    itemOrderGoodsPriceTv.setTextColor(mContext.resources.getColor(R.color.main_color))
                    idCurrentPrices.visibility = View.GONE
                }
                2 -> {
                    itemGoodsNewPeopleTv.visibility = View.VISIBLE
                    itemGoodsNewPeopleTv.text = "¥" + item.newCustomerPrice
                    itemGoodsCuTv.visibility = View.GONE
                    itemOrderGoodsPriceTv.visibility = View.GONE
                    itemOrderGoodsPriceTv.setTextColor(mContext.resources.getColor(R.color.black))
                    idCurrentPrices.visibility = View.VISIBLE
                    idCurrentPrices.text = "原价¥" + item.currentPrice
                }
                3 -> {
                    itemGoodsNewPeopleTv.visibility = View.GONE
                    itemGoodsCuTv.text = "¥" + item.promotionPrice
                    itemGoodsCuTv.visibility = View.VISIBLE
                    itemOrderGoodsPriceTv.visibility = View.GONE
                    itemOrderGoodsPriceTv.setTextColor(mContext.resources.getColor(R.color.black))
                    idCurrentPrices.visibility = View.VISIBLE
                    idCurrentPrices.text = "原价¥" + item.currentPrice
                }
                else -> {
                    itemGoodsNewPeopleTv.visibility = View.VISIBLE
                    itemGoodsNewPeopleTv.text = "¥" + item.newCustomerPrice
                    itemGoodsCuTv.visibility = View.VISIBLE
                    itemGoodsCuTv.text = "¥" + item.promotionPrice
                    idCurrentPrices.visibility = View.VISIBLE
                    idCurrentPrices.text = "原价¥" + item.currentPrice
                    itemOrderGoodsPriceTv.visibility = View.GONE
                    itemOrderGoodsPriceTv.setTextColor(mContext.resources.getColor(R.color.black))
                }
            }
        }
        // The checked state comes from item.isSelected on every bind, so a recycled checkbox does
        // not keep another row's selection. This line does not change item.isSelected; taps on the
        // checkbox are reported through the child click below.
        productCheckBox.isChecked = item.isSelected
        // BaseQuickAdapter forwards clicks on these three ids to its item-child click listener,
        // which is set outside this class. The action button is not among them because it gets its
        // own listener below.
        helper.addOnClickListener(R.id.cb_product)
        helper.addOnClickListener(R.id.shop_goods_position)
        helper.addOnClickListener(R.id.item_refund_over_tv)

        // A new listener is set on every bind and replaces the old one, so the lambda captures
        // this row's current item and holder.
        itemRefundStatusTv.setOnClickListener { v ->
            if (Constants.isTabCart == 0) {
                val map = HashMap<String, Any>()
                map["liveRecordId"] = Constants.HouseId
                map["productIds"] = item.productId
                map["state"] = 0
                // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
                // delivers the reply on it, where the subscriber edits the adapter. If
                // apiInterface is null, the safe calls make the tap do nothing and show no
                // message.
                StarHttpMethod.apiInterface
                    ?.deleteBatch(map)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeOn(Schedulers.io())?.subscribe(BatchDeleteSubscriber(this, helper, item))
            } else {
                val map = HashMap<String, Any>()
                map["liveRecordId"] = Constants.HouseId
                // addToLive is keyed by item.id, while deleteBatch uses item.productId; both send
                // Constants.HouseId as liveRecordId.
                map["productIds"] = item.id
                map["type"] = 1
                StarHttpMethod.apiInterface
                    ?.addToLive(map)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeOn(Schedulers.io())?.subscribe(AddToLiveSubscriber(this, helper, item))
            }
        }
    }


    /**
     * type is a free-form string; the subscribers pass "detail" after a successful request.
     */
    interface RechargeClickListener {
        fun itemClick(bean: OliveShopListResponse.RowsBean, type: String)
    }


}
