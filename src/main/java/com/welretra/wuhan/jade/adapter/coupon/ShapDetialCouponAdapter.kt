/*
 * Renders each coupon row of a shop's coupon list and lets the user claim it. For every row,
 * convert first wires the claim button to a receiveCoupon request for that row's id. It then
 * resets the fixed styling and fills in the quantity limit, validity, channel and scope text, face
 * value and threshold. The face value and threshold depend on discountType, discountAmt and
 * orderMoneyMin, and later setText calls on the same view replace earlier ones.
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
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.ShopDetailCoupList
import com.welretra.wuhan.jade.network.bean.ShoppingCarDataBean
import com.welretra.wuhan.jade.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

//优惠劵适配器
class ShapDetialCouponAdapter(data: MutableList<ShopDetailCoupList.RowsBean>?, var listener: RechargeClickListener) :
    BaseQuickAdapter<ShopDetailCoupList.RowsBean, BaseViewHolder>(R.layout.item_coupons_my, data) {

    /**
     * Runs on every bind, including when a recycled view is rebound, so each view it touches is
     * set again on every pass.
     */
    override fun convert(helper: BaseViewHolder?, item: ShopDetailCoupList.RowsBean) {
        if (helper == null) return
        val yl = helper.getView<RelativeLayout>(R.id.red_top_corners10_yl)
        val tvCouponName = helper.getView<TextView>(R.id.tv_couponName)
        val tvAddContent = helper.getView<TextView>(R.id.tv_add_content)//领取按钮
        val couponForBrid = helper.getView<ImageView>(R.id.iv_stauts)
        val couponInfodes = helper.getView<TextView>(R.id.tv_couponInfodes)
        // The listener is replaced on each bind and captures this row's item, so a recycled button
        // claims the coupon currently shown.
        tvAddContent.setOnClickListener {
            val map = HashMap<String, Any>()
            map["couponId"] = item!!.id
            // The request runs on the IO scheduler and its results arrive on the main thread,
            // where the callbacks show toasts; if apiInterface is null the chain is skipped and
            // the click does nothing.
            StarHttpMethod.apiInterface?.receiveCoupon(map)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<ShoppingCarDataBean>() {
                    override fun successResult(result: ShoppingCarDataBean) {
                        // Only a response code of exactly "200" shows the server message; any
                        // other code on the success path shows nothing.
                        if (result.code == "200") {
                            ToastUtil.makeText(mContext, result.msg)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        ToastUtil.makeText(mContext, failMsg)
                    }
                })
        }
        // The claimable styling is reset every time because a recycled view may still carry
        // another row's state.
        tvAddContent.text = "立即领取"
        yl.setBackgroundResource(R.mipmap.right_coup_detail)//背景样式
        tvCouponName.setTextColor(mContext.resources.getColor(R.color.black))
        tvAddContent.setTextColor(mContext.resources.getColor(R.color.Cr_CA3521))
        couponForBrid.visibility = View.GONE
        couponInfodes.visibility = View.VISIBLE
        couponInfodes.text = "限领取${item!!.receiveCountMax}张"
        // A usefulDay of 0 shows a fixed expiry; any other value counts days from claiming, e.g. 7
        // gives "领取7天内有效".
        if (item!!.usefulDay == 0) {
            helper.setText(R.id.tv_coupon_time, item!!.usefulExpireTime + "到期")
        } else {
            helper.setText(R.id.tv_coupon_time, "领取${item!!.usefulDay}天内有效")//领取XX天内有效
        }
        //优惠劵名称
        helper.setText(R.id.tv_couponName, item!!.name.toString())
        //满减描述
        if (item!!.goodsIds.equals("0")) {
            if ((item!!.useChannel.equals("0"))) {
                helper.setText(R.id.tv_couponInfo, "微信小程序｜全部商品可用")
            } else if ((item!!.useChannel.equals("1"))) {
                helper.setText(R.id.tv_couponInfo, "APP｜全部商品可用")
            } else
                helper.setText(R.id.tv_couponInfo, "微信小程序 APP｜全部商品可用")
        } else {
            if ((item!!.useChannel.equals("0"))) {
                helper.setText(R.id.tv_couponInfo, "微信小程序｜部分商品可用")
            } else if ((item!!.useChannel.equals("1"))) {
                helper.setText(R.id.tv_couponInfo, "APP｜部分商品可用")
            } else
                helper.setText(R.id.tv_couponInfo, "微信小程序 APP｜部分商品可用")
        }
        helper.setText(R.id.tv_coupon_parvlaue, "¥" + item!!.value)
        when (item!!.discountType) {
            1//满金额
            -> if (TextUtils.isEmpty(item!!.discountAmt)) {
                helper.setText(R.id.tv_coupon_parvlaue, "¥" + item!!.value)
                if (item!!.orderMoneyMin?.toDoubleOrNull() == 0.0) {
                    helper.setText(R.id.tv_Des, "无门槛")
                } else {
                    helper.setText(R.id.tv_Des, "满" + item!!.orderMoneyMin + "可用")
                }
            } else {
                // discountAmt is compared as text, so only the exact string "0.0" counts as no
                // rate; e.g. "8.5" shows "8.5折".
                if (item!!.discountAmt.equals("0.0")) {//满金额减的话 就是减价格逻辑
                    helper.setText(R.id.tv_coupon_parvlaue, "¥" + item!!.value)
                    helper.setText(R.id.tv_Des, "满" + item!!.orderMoneyMin + "可用")
                } else {
                    helper.setText(R.id.tv_coupon_parvlaue, item!!.discountAmt + "折")
                    helper.setText(R.id.tv_Des, "满" + item!!.orderMoneyMin + "可用")
                }
            }
            // Item-count coupons always show a rate, e.g. discountAmt "9" and num 2 give "9折" and
            // "满2件可用".
            2//满件数
            -> {
                helper.setText(R.id.tv_coupon_parvlaue, item!!.discountAmt + "折")
                helper.setText(R.id.tv_Des, "满" + item!!.num + "件可用")
            }
            else
            -> {
                // Any other type is shown as a fixed reduction, using the same zero-threshold test
                // as type 1.
                helper.setText(R.id.tv_coupon_parvlaue, "¥" + item!!.value)
                when {
                    item!!.orderMoneyMin?.toDoubleOrNull() == 0.0 -> helper.setText(R.id.tv_Des, "无门槛")
                    else -> {
                        helper.setText(R.id.tv_Des, "满" + item!!.orderMoneyMin + "可用")
                    }
                }
            }
        }
        if (item!!.usefulDay == 0) {//领取时间
            helper.setText(R.id.tv_coupon_time, item!!.usefulExpireTime + "到期")
        } else {
            helper.setText(R.id.tv_coupon_time, "领取${item!!.usefulDay}天内有效")//领取XX天内有效
        }
    }

    //自定义接口，用于回调按钮点击事件
    interface RechargeClickListener {
        fun itemClick(bean: ShopDetailCoupList.RowsBean?, type: String)
    }
}
