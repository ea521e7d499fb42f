/*
 * Binds each product row of a live-room list. convert first picks the price block from the
 * discount type, then the charge type. It then sets the name, rank, stock state and image, and
 * wires three click handlers. The buy button either opens an order screen found by class name, or
 * requests account prices and, on code "200", stores the data in Constants.accountListNew before
 * opening a confirm-order screen. The cart icon posts a shopping item, and a tap on the row goes
 * to the RechargeClickListener given to the constructor. getImageGetterInstance and descString
 * build HTML text with an inline drawable whose resource id travels as the img src.
 */
package com.tencent.liteav.showlive.ui.adapter

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.basic.ImageLoader
import com.tencent.liteav.basic.base.AccountPricesResponse
import com.tencent.liteav.basic.base.ContentDetailResponse
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber
import com.tencent.liteav.basic.base.OliveShopListResponse
import com.tencent.liteav.basic.base.OliveShopListResponse.RowsBean
import com.tencent.liteav.basic.base.StarHttpMethod
import com.tencent.liteav.showlive.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The rows list is handed to BaseQuickAdapter, which inflates show_broadcasting_room_view for
 * every row; listener receives taps on whole rows.
 */
class TabBroadcastingRoomAdapter(data: List<OliveShopListResponse.RowsBean>
, var listener: RechargeClickListener)
    : BaseQuickAdapter<RowsBean, BaseViewHolder>(R.layout.show_broadcasting_room_view, data) {

    /**
     * Runs for every bound row, and row views can come from an earlier row, so the code sets
     * texts, drawables and visibility on each call instead of relying on layout defaults.
     */
    override fun convert(helper: BaseViewHolder, item: RowsBean) {
        val tv_item_name = helper.getView<TextView>(R.id.tv_item_name)
        val item_goods_cu_tv = helper.getView<TextView>(R.id.item_goods_cu_tv)
        val item_goods_price_tv = helper.getView<TextView>(R.id.item_goods_price_tv)
        val item_des_price_tv = helper.getView<TextView>(R.id.item_des_price_tv)
        // Cleared first because only the deposit branch (chargeType 1) writes this label; every
        // other case leaves it empty.
        item_des_price_tv.text = ""

        // displayDiscountType picks the price layout: 2 and 4 show newCustomerPrice with the
        // newpeopleprices badge, 3 shows promotionPrice with the cuxiaoprices badge, and any other
        // value falls through to the charge-type logic.
        when (item.goodsInfo.displayDiscountType) {
            2 -> {
                //新客
                item_goods_price_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.newpeopleprices,
                    0,
                    0
                )
                helper.setText(
                    R.id.item_goods_price_tv,
                    "￥" + item.goodsInfo.newCustomerPrice
                )
                helper.setText(
                    R.id.item_goods_cu_tv, "原价" + "¥" +
                            item.goodsInfo.currentPrice
                )
                // The strike-through flag is added to the existing paint flags.
                item_goods_cu_tv.paint!!.flags = item_goods_cu_tv.paint!!.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            3 -> {
                //促销
                item_goods_price_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.cuxiaoprices,
                    0,
                    0
                )
                helper.setText(
                    R.id.item_goods_price_tv,
                    "￥" + item.goodsInfo.promotionPrice
                )
                helper.setText(
                    R.id.item_goods_cu_tv, "原价" + "¥" +
                            item.goodsInfo.currentPrice
                )
                item_goods_cu_tv.paint!!.flags = item_goods_cu_tv.paint!!.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            4 -> {
                //新人专享
                item_goods_price_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.newpeopleprices,
                    0,
                    0
                )
                helper.setText(
                    R.id.item_goods_price_tv,
                    "￥" + item.goodsInfo.newCustomerPrice
                )
                // Unlike type 2, the struck-through current price here has no leading
                // original-price label, only the currency sign.
                helper.setText(
                    R.id.item_goods_cu_tv, "¥" + item.goodsInfo.currentPrice
                )
                item_goods_cu_tv.paint!!.flags = item_goods_cu_tv.paint!!.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            else -> {
                // Removes any badge drawable the view kept from a discounted row bound earlier.
                item_goods_price_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                // chargeType 0 is a single payment: rows of type 2 or 3 show only currentPrice,
                // while other rows also show marketPrice struck through. For example, currentPrice
                // 99 and marketPrice 129 give ￥99 beside a struck ¥129.
                if (item.goodsInfo.chargeType == 0) {
                    when (item.type) {
                        2 -> {
                            helper.setText(
                                R.id.item_goods_price_tv, "￥" + item.goodsInfo.currentPrice
                            )
                            helper.setText(
                                R.id.item_goods_cu_tv, ""
                            )
                        }
                        3 -> {
                            helper.setText(
                                R.id.item_goods_price_tv, "￥" + item.goodsInfo.currentPrice
                            )
                            helper.setText(
                                R.id.item_goods_cu_tv, ""
                            )
                        }
                        else -> {
                            helper.setText(
                                R.id.item_goods_price_tv, "￥" + item.goodsInfo.currentPrice
                            )
                            helper.setText(
                                R.id.item_goods_cu_tv, "¥" + item.goodsInfo.marketPrice
                            )
                            item_goods_cu_tv.paint!!.flags = item_goods_cu_tv.paint!!.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
                } else if (item.goodsInfo.chargeType == 1) {
                    //定金加尾款
                    item_des_price_tv.text="定金¥"
                    // Deposit and remainder share one view after the label set just above. For
                    // example, depositAmount 50 and restAmount 150 read "50+尾款¥150". With a
                    // chargeType other than 0 or 1, neither price view is written in this branch.
                    helper.setText(
                        R.id.item_goods_price_tv, item.goodsInfo.depositAmount.toString() + "+尾款¥" + item.goodsInfo.restAmount
                    )
                    helper.setText(
                        R.id.item_goods_cu_tv, ""
                    )
                }
            }
        }


        val cb_product = helper.getView<CheckBox>(R.id.cb_product)
        // The layout's checkbox is hidden on every bind in this list.
        cb_product.visibility = View.GONE
        //商品规格
        helper.setText(
            R.id.item_orderGoods_attr_tv,
            item.goodsInfo.specifications
        )
        // Only the first picture is loaded, so pictureList must hold at least one entry. An empty
        // list throws here before the rest of the row is bound. picture_icon_data_error is the
        // fallback drawable.
        ImageLoader.loadImage(
            mContext,
            helper.getView(R.id.item_orderGoods_img),
            item.goodsInfo.pictureList[0].picture,
            R.drawable.picture_icon_data_error
        )

        val addToCartIcon = helper.getView<ImageView>(R.id.item_refund_status_iv)
        val buyButton = helper.getView<TextView>(R.id.item_refund_status_tv)
        val tv_des = helper.getView<TextView>(R.id.tv_des)
        val tv_item_dingzhi = helper.getView<TextView>(R.id.tv_item_dingzhi)
        val item_refund_status_type_new = helper.getView<TextView>(R.id.item_refund_status_type)
        val id_level = helper.getView<ImageView>(R.id.id_level)

        // A rank of 0 hides the badge. Any other value is shown with two spaces on each side, so
        // rank 3 reads "  3  ".
        if (item.goodsInfo.rank != 0) {
            helper.setText(
                R.id.item_refund_status_type,
                "  " + item.goodsInfo.rank + "  "
            )
            helper.setVisible(R.id.item_refund_status_type, true)
        } else {
            helper.setVisible(R.id.item_refund_status_type, false)
        }

        helper.setText(
            R.id.tv_item_name,
            item.goodsInfo.goodsName
        )


        // Defaults for every bind; the type and stock branches below override them where needed.
        buyButton.isEnabled = true
        buyButton.setText("去抢购")
        id_level.setVisibility(View.GONE)
        // Type 2 and type 3 rows get a tag text and no cart icon. Their buy button stays enabled
        // whatever the stock, because only other types look at stock.
        if (item.type == 2) {
            tv_des.setVisibility(View.GONE)
            tv_item_dingzhi.setVisibility(View.VISIBLE)
            tv_item_dingzhi.setText("定制")
            addToCartIcon.setVisibility(View.GONE)
        } else if (item.type == 3) {
            //闪购
            tv_item_dingzhi.setVisibility(View.VISIBLE)
            tv_item_dingzhi.setText("闪购")
            addToCartIcon.setVisibility(View.GONE)
            tv_des.setVisibility(View.GONE)
        } else {
            tv_item_dingzhi.setVisibility(View.GONE)

            // Stock 0 disables the buy button and the cart icon and shows the sold-out text and
            // the id_level image. Any non-zero stock, negative included, counts as available.
            if (item.goodsInfo.stock != 0) {
                buyButton.setBackgroundResource(R.color.main_color)
                buyButton.isEnabled = true
                buyButton.setText("去抢购")
                addToCartIcon.setVisibility(View.VISIBLE)
                addToCartIcon.setEnabled(true)
                tv_des.setVisibility(View.GONE)
                id_level.setVisibility(View.GONE)
            } else {
                buyButton.setBackgroundResource(R.color.main_color)
                buyButton.isEnabled = false
                buyButton.setText("已抢完")
                addToCartIcon.setVisibility(View.VISIBLE)
                addToCartIcon.setEnabled(false)
                tv_des.setVisibility(View.VISIBLE)
                tv_des.setText("已售罄")
                id_level.setVisibility(View.VISIBLE)
            }
        }

        // Set anew on each bind so the lambda captures this row's item. The branch follows
        // item.type, just as the tag labels above do.
        buyButton.setOnClickListener() {
            var map = HashMap<String, Any>()
            when (item.type) {
                2 -> {
                    val intent = Intent()
                    try {
                        // The target class is resolved by name at runtime. If it cannot be found
                        // or started, the exception is caught and printed and the tap has no
                        // visible effect.
                        var activity =
                            Class.forName("com.welretra.wuhan.jade.activity.CustomerOrderActivity")
                        intent.setClass(mContext, activity)
                        intent.putExtra("liveRecordId", item.liveRecordId)
                        intent.putExtra("id", item.goodsInfo.id)
                        mContext.startActivity(intent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // Type 3 and the default branch send the same body: goodsId, quantity 1,
                // useChannel 1 and liveRecordId. They differ only in the goodsSource extra, "3"
                // here and "2" in the else branch.
                3 -> {
                    map.put("goodsId", item.goodsInfo.id)
                    map.put("quantity", 1)
                    map.put("useChannel", 1)
                    map.put("liveRecordId", item.liveRecordId)
                    // The request runs on the io scheduler and its result arrives on the main
                    // thread, which the Toast and startActivity calls in the callbacks need. If
                    // apiInterface is null, the safe calls skip the request without any message.
                    StarHttpMethod.apiInterface?.getSingerOrList(map)?.subscribeOn(
                        Schedulers.io()
                    )
                        ?.observeOn(
                            AndroidSchedulers.mainThread()
                        )?.subscribe(
                            object : LiveBaseSmartSubscriber<AccountPricesResponse>() {
                                override fun successResult(bean: AccountPricesResponse) {
                                    if (bean.code == "200") {
                                        // The intent carries only liveRecordId and goodsSource, so
                                        // the price data goes through this shared static field. It
                                        // is written before the activity starts.
                                        Constants.accountListNew = bean.data
                                        try {
                                            val intent = Intent()
                                            var activity =
                                                Class.forName("com.welretra.wuhan.jade.activity.ConfirmOrderActivity")
                                            intent.putExtra("liveRecordId", item.liveRecordId)
                                            intent.putExtra("goodsSource", "3")
                                            intent.setClass(mContext, activity)
                                            mContext.startActivity(intent)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                    } else {
                                        // Any code other than the exact string "200" is reported
                                        // with this fixed error toast, and nothing opens.
                                        Toast.makeText(mContext, "下单出错了", Toast.LENGTH_SHORT).show()
                                    }
                                }

                                // The failure message from LiveBaseSmartSubscriber is shown
                                // unchanged.
                                override fun failResult(failMsg: String) {
                                    Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            })
                }
                else -> {
                    map.put("goodsId", item.goodsInfo.id)
                    map.put("quantity", 1)
                    map.put("useChannel", 1)
                    map.put("liveRecordId", item.liveRecordId)
                    StarHttpMethod.apiInterface?.getSingerOrList(map)?.subscribeOn(
                        Schedulers.io()
                    )
                        ?.observeOn(
                            AndroidSchedulers.mainThread()
                        )?.subscribe(
                            object : LiveBaseSmartSubscriber<AccountPricesResponse>() {
                                override fun successResult(bean: AccountPricesResponse) {
                                    if (bean.code == "200") {
                                        Constants.accountListNew = bean.data
                                        try {
                                            val intent = Intent()
                                            var activity =
                                                Class.forName("com.welretra.wuhan.jade.activity.ConfirmOrderActivity")
                                            intent.putExtra("liveRecordId", item.liveRecordId)
                                            // This is the same flow as the type 3 branch except
                                            // for this goodsSource value.
                                            intent.putExtra("goodsSource", "2")
                                            intent.setClass(mContext, activity)
                                            mContext.startActivity(intent)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                    } else {
                                        Toast.makeText(mContext, "下单出错了", Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            })
                }
            }
        }


        // Posts the item to the cart with liveRecordId sent as origin. On stock-0 rows the icon is
        // disabled, so Android does not deliver this click.
        addToCartIcon.setOnClickListener {
            var map = HashMap<String, Any>()
            map.put("goodsId", item.goodsInfo.id)
            map.put("origin", item.liveRecordId)
            map.put("useChannel", 1)
            StarHttpMethod.apiInterface?.postShoppingItem(map)?.subscribeOn(
                Schedulers.io()
            )
                ?.observeOn(
                    AndroidSchedulers.mainThread()
                )?.subscribe(
                    object : LiveBaseSmartSubscriber<ContentDetailResponse>() {
                        override fun successResult(bean: ContentDetailResponse) {
                            // A non-200 code shows nothing; only failResult reports a problem to
                            // the user.
                            if (bean.code == "200") {
                                Toast.makeText(mContext, "加入购物车成功", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun failResult(failMsg: String) {
                            Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show()
                        }
                    })
        }



        // The whole row forwards the item with the fixed type "detail"; no other handling happens
        // here.
        helper.itemView.setOnClickListener { //详情
            listener.itemClick(item, "detail")
        }

    }

    /**
     * Resolves img tags whose src is a decimal resource id, such as the strings descString builds.
     * A non-numeric src makes parseInt throw NumberFormatException.
     */
    fun getImageGetterInstance(): Html.ImageGetter {
        // source is a drawable resource id; scale it to 1.5x the button margin height
        return object : Html.ImageGetter {
            override fun getDrawable(source: String): Drawable {
                // The target height is derived from btn_margin_right in pixels. For example, a
                // 12px dimension gives an 18px height.
                val ajustHeight = (mContext.resources.getDimension(R.dimen.btn_margin_right) * 1.5).toInt()
                val ajustId = Integer.parseInt(source)
                val levelDrawable = mContext.resources.getDrawable(ajustId)
                // The width keeps the drawable's aspect ratio at the target height. For example, a
                // 30×20 drawable gives 1.5, so the width is 1.5 times ajustHeight. If the width
                // comes out as 0, the bounds fall back to the intrinsic width.
                val ajustWidth = (levelDrawable.intrinsicWidth.toFloat() / levelDrawable.intrinsicHeight * ajustHeight).toInt()
                levelDrawable.setBounds(
                    0,
                    0,
                    if (ajustWidth == 0) levelDrawable.intrinsicWidth else ajustWidth,
                    ajustHeight
                )
                return levelDrawable
            }
        }
    }

    /**
     * Puts an inline image before nn: type 2 picks new_people_adbg and any other type picks
     * new_time_class. The src is the resource id written as a decimal integer, which
     * getImageGetterInstance parses back.
     */
    private fun descString(nn: String, type: Int): String {
        if (type == 2) {
            return "<img src='" + R.drawable.new_people_adbg + "'/> " + nn
        }
        return "<img src='" + R.drawable.new_time_class + "'/> " + nn
    }

    /**
     * convert calls itemClick only with the type "detail", passing the row's RowsBean.
     */
    interface RechargeClickListener {   //点击事件
        fun itemClick(bean: RowsBean, type: String)
    }
}
