/*
 * Binds one coupon row per list item, filling in the name, usage-channel label, price, threshold,
 * validity and status styling. Each row reads its fields from the nested memCouponInfo when that
 * object is present, and from the row itself otherwise. It then styles the card by status: a
 * present memCouponInfo picks the grey used or expired look, and an absent one keeps the red card.
 * The constructor stores a selected position and a RechargeClickListener. Clicks on the card and
 * its action text are registered on every bind, so the hosting screen receives them through the
 * adapter's child-click callback.
 */
package com.welretra.wuhan.jade.adapter.coupon

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CouponListResponse

/**
 * Rows come from the given mutable list, which is handed to BaseQuickAdapter and inflated from
 * item_coupons_my; nn seeds the selected position.
 */
class MyCouponAdapter(
    data: MutableList<CouponListResponse.RowsBean>?,
    nn: Int,
    listener: RechargeClickListener
) :
    BaseQuickAdapter<CouponListResponse.RowsBean, BaseViewHolder>(R.layout.item_coupons_my, data) {
    /**
     * Starts at -1 and is replaced by the constructor argument nn in init.
     */
    private var mSelectedPos: Int = -1
    /**
     * Has no initializer because the init block assigns it from the constructor argument during
     * construction.
     */
    var listener: RechargeClickListener

    /**
     * BaseQuickAdapter calls this for each bound position; when helper is null, nothing is written
     * to the row.
     */
    override fun convert(helper: BaseViewHolder?, item: CouponListResponse.RowsBean) {
        helper?.let {
            val red_top_corners10_yl = it.getView<RelativeLayout>(R.id.red_top_corners10_yl)
            val tv_couponName = it.getView<TextView>(R.id.tv_couponName)
            val tv_add_content = it.getView<TextView>(R.id.tv_add_content)
            val ll_stauts = it.getView<ImageView>(R.id.iv_stauts)
            val tv_couponInfodes = it.getView<TextView>(R.id.tv_couponInfodes)
            // Registers the whole card and the action text as child-click targets, so the owner
            // handles both through BaseQuickAdapter's item-child-click listener and tells them
            // apart by view id.
            it.addOnClickListener(R.id.content_Yl)
            it.addOnClickListener(R.id.tv_add_content)
            // Reset to hidden on every bind because holders are recycled; only the status 1 branch
            // and the fallback status branch below show it again, so a claim-limit line from an
            // earlier row cannot carry over into this one.
            tv_couponInfodes.visibility = View.GONE
            if (item.memCouponInfo != null) {
                it.setText(R.id.tv_couponName, item.memCouponInfo.name.toString())
                // goodsIds "0" selects the all-goods wording and any other value the partial-goods
                // wording; useChannel "0" and "1" pick single-channel labels, and every other
                // value, null included, falls to the combined label.
                if (item.memCouponInfo.goodsIds == "0") {
                    if (item.memCouponInfo.useChannel == "0") {
                        it.setText(R.id.tv_couponInfo, "微信小程序 ｜ 全部商品可用")
                    } else if (item.memCouponInfo.useChannel == "1") {
                        it.setText(R.id.tv_couponInfo, "APP定制 ｜ 全部商品可用")
                    } else {
                        it.setText(R.id.tv_couponInfo, "微信小程序 APP商城 ｜ 全部商品可用")
                    }
                } else {
                    if (item.memCouponInfo.useChannel == "0") {
                        it.setText(R.id.tv_couponInfo, "微信小程序 ｜ 部分商品可用")
                    } else if (item.memCouponInfo.useChannel == "1") {
                        it.setText(R.id.tv_couponInfo, "APP定制 ｜ 部分商品可用")
                    } else {
                        it.setText(R.id.tv_couponInfo, "微信小程序 APP商城 ｜ 部分商品可用")
                    }
                }
                // discountType 1 shows a cash amount unless discountAmt is set and not "0.0", in
                // which case it shows a rate; for example, discountAmt "8.5" with orderMoneyMin
                // "100" gives "8.5折" and "满100可用". Type 2 always shows a rate with a minimum item
                // count taken from num, and any other type shows the cash value.
                when (item.memCouponInfo.discountType) {
                    1 -> {
                        if (TextUtils.isEmpty(item.memCouponInfo.discountAmt)) {
                            it.setText(R.id.tv_Price, "¥" + item.memCouponInfo.value)
                            // In this branch only the exact string "0.0" counts as no threshold,
                            // so "0" or "0.00" are printed as a minimum spend.
                            if (item.memCouponInfo.orderMoneyMin == "0.0") {
                                it.setText(R.id.tv_Des, "无门槛")
                            } else {
                                it.setText(R.id.tv_Des, "满" + item.memCouponInfo.orderMoneyMin + "可用")
                            }
                        } else {
                            // A discountAmt of "0.0" falls back to the cash value, but unlike the
                            // empty case it always prints a minimum spend, even when orderMoneyMin
                            // is "0.0".
                            if (item.memCouponInfo.discountAmt == "0.0") {
                                it.setText(R.id.tv_Price, "¥" + item.memCouponInfo.value)
                                it.setText(R.id.tv_Des, "满" + item.memCouponInfo.orderMoneyMin + "可用")
                            } else {
                                it.setText(R.id.tv_Price, item.memCouponInfo.discountAmt + "折")
                                it.setText(R.id.tv_Des, "满" + item.memCouponInfo.orderMoneyMin + "可用")
                            }
                        }
                    }
                    2 -> {
                        it.setText(R.id.tv_Price, item.memCouponInfo.discountAmt + "折")
                        it.setText(R.id.tv_Des, "满" + item.memCouponInfo.num + "件可用")
                    }
                    else -> {
                        it.setText(R.id.tv_Price, "¥" + item.memCouponInfo.value)
                        if (item.memCouponInfo.orderMoneyMin == "0.0") {
                            it.setText(R.id.tv_Des, "无门槛")
                        } else {
                            it.setText(R.id.tv_Des, "满" + item.memCouponInfo.orderMoneyMin + "可用")
                        }
                    }
                }
                //时间
                if (item.memCouponInfo.usefulDay == 0) {
                    // usefulDay 0 means a fixed end date, shown as usefulExpireTime plus the
                    // expiry suffix; a positive count such as 7 reads as valid for 7 days after
                    // claiming.
                    it.setText(R.id.tv_Time, item.memCouponInfo.usefulExpireTime + "到期")
                } else {
                    it.setText(R.id.tv_Time, "领取" + item.memCouponInfo.usefulDay + "天内有效")
                }

            } else {
                // Without memCouponInfo the same fields come from the row itself; the channel
                // labels here differ in wording and spacing from the branch above.
                it.setText(R.id.tv_couponName, item.name.toString())
                if (item.goodsIds == "0") {
                    if (item.useChannel == "0") {
                        it.setText(R.id.tv_couponInfo, "微信小程序｜全部商品可用")
                    } else if (item.useChannel == "1") {
                        it.setText(R.id.tv_couponInfo, "APP｜全部商品可用")
                    } else {
                        it.setText(R.id.tv_couponInfo, "微信小程序 APP｜全部商品可用")
                    }
                } else {
                    if (item.useChannel == "0") {
                        it.setText(R.id.tv_couponInfo, "微信小程序｜部分商品可用")
                    } else if (item.useChannel == "1") {
                        it.setText(R.id.tv_couponInfo, "APP｜部分商品可用")
                    } else {
                        it.setText(R.id.tv_couponInfo, "微信小程序 APP｜部分商品可用")
                    }
                }
                //折扣类型 discountType
                it.setText(R.id.tv_Price, "¥" + item.value)
                // Follows the same price rules as the memCouponInfo branch, except that type 1
                // with an empty discountAmt also accepts "0.00" as no threshold.
                when (item.discountType) {
                    1 -> {
                        if (TextUtils.isEmpty(item.discountAmt)) {
                            it.setText(R.id.tv_Price, "¥" + item.value)
                            // Here the no-threshold check matches the exact strings "0.0" and "0.00".
                            if (item.orderMoneyMin == "0.0" || item.orderMoneyMin == "0.00") {
                                it.setText(R.id.tv_Des, "无门槛")
                            } else {
                                it.setText(R.id.tv_Des, "满" + item.orderMoneyMin + "可用")
                            }
                        } else {
                            if (item.discountAmt == "0.0") {
                                it.setText(R.id.tv_Price, "¥" + item.value)
                                it.setText(R.id.tv_Des, "满" + item.orderMoneyMin + "可用")
                            } else {
                                it.setText(R.id.tv_Price, item.discountAmt + "折")
                                it.setText(R.id.tv_Des, "满" + item.orderMoneyMin + "可用")
                            }
                        }
                    }
                    2 -> {
                        it.setText(R.id.tv_Price, item.discountAmt + "折")
                        it.setText(R.id.tv_Des, "满" + item.num + "件可用")
                    }
                    else -> {
                        it.setText(R.id.tv_Price, "¥" + item.value)
                        if (item.orderMoneyMin == "0.0") {
                            it.setText(R.id.tv_Des, "无门槛")
                        } else {
                            it.setText(R.id.tv_Des, "满" + item.orderMoneyMin + "可用")
                        }
                    }
                }
                //时间
                if (item.usefulDay == 0) {
                    it.setText(R.id.tv_Time, item.usefulExpireTime + "到期")
                } else {
                    it.setText(R.id.tv_Time, "领取" + item.usefulDay + "天内有效")
                }

            }
            //status 0-未使用 1-已使用 2-已过期
            when (item.status) {
                // Unused coupons keep the red card and the use-now label, with the stamp image
                // hidden.
                0 -> {
                    tv_add_content.text = "立即使用"
                    red_top_corners10_yl.setBackgroundResource(R.mipmap.right_coup_detail)
                    tv_couponName.setTextColor(mContext.resources.getColor(R.color.Cr_CA3521))
                    tv_add_content.setTextColor(mContext.resources.getColor(R.color.Cr_CA3521))
                    ll_stauts.visibility = View.GONE
                }
                1 -> {
                    // For used coupons, a row without memCouponInfo keeps the red styling and
                    // shows the receiveCountMax claim limit, while a row with memCouponInfo is
                    // greyed out and stamped with the used image.
                    if (item.memCouponInfo == null) {
                        tv_add_content.text = "已使用"
                        red_top_corners10_yl.setBackgroundResource(R.mipmap.right_coup_detail)
                        tv_couponName.setTextColor(mContext.resources.getColor(R.color.Cr_CA3521))
                        tv_add_content.setTextColor(mContext.resources.getColor(R.color.Cr_CA3521))
                        ll_stauts.visibility = View.GONE
                        tv_couponInfodes.visibility = View.VISIBLE
                        tv_couponInfodes.text = "限领取" + item.receiveCountMax + "张"
                    } else {
                        tv_add_content.text = "已使用"
                        red_top_corners10_yl.setBackgroundResource(R.drawable.gray_line_top_corners10)
                        tv_couponName.setTextColor(mContext.resources.getColor(R.color.Cr_C4C4C4))
                        tv_add_content.setTextColor(mContext.resources.getColor(R.color.Cr_C4C4C4))
                        ll_stauts.setBackgroundResource(R.mipmap.iv_shiyong)
                        ll_stauts.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    // Expired coupons follow the same split, a red card without memCouponInfo and
                    // a grey card with the expired stamp otherwise; the action text is forced
                    // visible in both cases.
                    if (item.memCouponInfo == null) {
                        tv_add_content.visibility = View.VISIBLE
                        red_top_corners10_yl.setBackgroundResource(R.mipmap.right_coup_detail)
                        tv_couponName.setTextColor(mContext.resources.getColor(R.color.Cr_CA3521))
                        tv_add_content.setTextColor(mContext.resources.getColor(R.color.Cr_CA3521))
                        ll_stauts.visibility = View.GONE
                        tv_add_content.text = "已过期"
                    } else {
                        tv_add_content.visibility = View.VISIBLE
                        red_top_corners10_yl.setBackgroundResource(R.drawable.gray_line_top_corners10)
                        tv_couponName.setTextColor(mContext.resources.getColor(R.color.Cr_C4C4C4))
                        tv_add_content.setTextColor(mContext.resources.getColor(R.color.Cr_C4C4C4))
                        ll_stauts.setBackgroundResource(R.mipmap.iv_guoqi)
                        ll_stauts.visibility = View.VISIBLE
                        tv_add_content.text = "已过期"
                    }
                }
                else -> {
                    // Any other status is treated as claimable: red card, claim-now label and the
                    // receiveCountMax limit shown.
                    tv_add_content.text = "立即领取"
                    red_top_corners10_yl.setBackgroundResource(R.mipmap.right_coup_detail)
                    tv_couponName.setTextColor(mContext.resources.getColor(R.color.Cr_CA3521))
                    tv_add_content.setTextColor(mContext.resources.getColor(R.color.Cr_CA3521))
                    ll_stauts.visibility = View.GONE
                    tv_couponInfodes.visibility = View.VISIBLE
                    tv_couponInfodes.text = "限领取" + item.receiveCountMax + "张"
                    //时间
                    if (item.usefulDay == 0) {
                        // Repeats the validity rule using the row's own fields, so for these rows
                        // tv_Time overrides any text set from memCouponInfo above.
                        it.setText(R.id.tv_Time, item.usefulExpireTime + "到期")
                    } else {
                        it.setText(R.id.tv_Time, "领取" + item.usefulDay + "天内有效")
                    }
                }

            }
        }
    }

    /**
     * Callback type that takes a coupon row and a type string; the instance passed in is stored in
     * listener.
     */
    interface RechargeClickListener {
        fun itemClick(bean: CouponListResponse.RowsBean, type: String)
    }

    /**
     * Runs after the property initializers above it, so the initial -1 of mSelectedPos is
     * overwritten by nn.
     */
    init {
        this.listener = listener
        this.mSelectedPos = nn
    }
}
