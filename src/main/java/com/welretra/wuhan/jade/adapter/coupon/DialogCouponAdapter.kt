/*
 * Binds coupons into rows of a RecyclerView and lets the user pick at most one. Each bind fills
 * the row from the coupon: validity, channel and goods scope, amount or discount, and spending
 * threshold. A tap toggles the selection and refreshes all rows so the check icons follow it. It
 * then stores the position in Constants.onclickType and reports the coupon to the listener with 选中
 * or 未选中. The stored position is read when an adapter is built, so a new instance starts with the
 * last choice.
 */
package com.welretra.wuhan.jade.adapter.coupon

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.base.AccountPricesResponse
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.conn.Constants

class DialogCouponAdapter(data: MutableList<AccountPricesResponse.DataBean.MemCouponInfoListBean>?,
                          /**
                           * 监听接口
                           */
                          var listener: DialogCouponAdapter.RechargeClickListener) : BaseQuickAdapter<AccountPricesResponse.DataBean.MemCouponInfoListBean, BaseViewHolder>(R.layout.item_dialog_coupons_my, data) {
    /**
     * Adapter position of the chosen row, or -1 (RecyclerView.NO_POSITION) for none; it tracks an
     * index, not a coupon.
     */
    private var mSelectedPos = Constants.onclickType
    override fun convert(helper: BaseViewHolder?, item: AccountPricesResponse.DataBean.MemCouponInfoListBean) {
        if (helper != null) {
            val red_top_corners10: RelativeLayout = helper.getView(R.id.red_top_corners10_yl)
            val tvCouponName: TextView = helper.getView(R.id.tv_couponName)
            val iv_stauts: ImageView = helper.getView(R.id.iv_stauts)
            val tv_couponInfodes: TextView = helper.getView(R.id.tv_couponInfodes)
            val check_sf1 = helper.getView<ImageView>(R.id.img_btn_check_sf)
            // After notifyDataSetChanged every row is bound here again, so only the row at
            // mSelectedPos shows check_black.
            if (mSelectedPos == helper.adapterPosition) {
                check_sf1.setImageResource(R.mipmap.check_black)
            } else {
                check_sf1.setImageResource(R.mipmap.login_add_unselect)
            }
            // adapterPosition is read at tap time. Example: with row 0 chosen, tapping row 2
            // refreshes row 0, sets 2 and sends 选中; tapping row 2 again sets -1 and sends 未选中.
            helper!!.itemView.setOnClickListener { view ->
                if (mSelectedPos != helper.adapterPosition) {
                    // Skipped when nothing is chosen, since -1 is not a row.
                    if (mSelectedPos != RecyclerView.NO_POSITION) {
                        notifyItemChanged(mSelectedPos, 0)
                    }
                    mSelectedPos = helper.adapterPosition
                    notifyDataSetChanged()
                    Log.e("=======", "111")
                    // Stored before the listener runs, so the listener already sees the new
                    // position in Constants.
                    Constants.onclickType = mSelectedPos
                    listener.itemClick(item, "选中")

                } else {
                    mSelectedPos = RecyclerView.NO_POSITION
                    notifyDataSetChanged()
                    Log.e("=======", "lll")
                    // Here the listener runs before Constants.onclickType is reset, so it still
                    // reads the old position.
                    listener.itemClick(item, "未选中")
                    Constants.onclickType = RecyclerView.NO_POSITION


                }
            }


            // The styling is the same for every coupon; for example, receiveCountMax 3 shows
            // 限领取3张.
            red_top_corners10.setBackgroundResource(R.mipmap.right_coup_detail)
            tvCouponName.setTextColor(mContext.resources.getColor(R.color.black))
            iv_stauts.setVisibility(View.GONE)
            tv_couponInfodes.setVisibility(View.VISIBLE)
            tv_couponInfodes.setText("限领取" + item.receiveCountMax + "张")// 限领数量

            // Example: usefulDay 7 shows 领取7天内有效, while 0 shows usefulExpireTime followed by 到期.
            if (item.usefulDay == 0) {// 0-固定时间有效，其他-领取N天内有效
                helper.setText(R.id.tv_time, item.usefulExpireTime + "到期")
            } else {
                helper.setText(R.id.tv_time, "领取" + item.usefulDay + "天内有效")
            }
            helper.setText(R.id.tv_couponName, item.name.toString())
            // 优惠券适用商品,0-全部商品
            if (item.goodsIds.equals("0")) {
                // useChannel 0 or 1 picks one channel label, and any other value shows both; a
                // goodsIds other than 0 switches the wording to 部分商品.
                if (item.useChannel.equals("0")) {
                    helper.setText(R.id.tv_couponInfo, "微信小程序｜全部商品可用")
                } else if (item.useChannel.equals("1")) {
                    helper.setText(R.id.tv_couponInfo, "APP｜全部商品可用")
                } else {
                    helper.setText(R.id.tv_couponInfo, "微信小程序 APP｜全部商品可用")
                }
            } else {
                if (item.useChannel.equals("0")) {
                    helper.setText(R.id.tv_couponInfo, "微信小程序｜部分商品可用")
                } else if (item.useChannel.equals("1")) {
                    helper.setText(R.id.tv_couponInfo, "APP｜部分商品可用")
                } else {
                    helper.setText(R.id.tv_couponInfo, "微信小程序 APP｜部分商品可用")
                }
            }
            helper.setText(
                    R.id.tv_discount,
                    "¥" + item.value
            )
            // Every branch rewrites tv_discount, so the value set just above never stays.
            when (item.discountType) {
                //1-抵扣卷,2-折扣卷
                1 -> if (TextUtils.isEmpty(item.discountAmt)) {
                    // Type 1 without a discountAmt is an amount off: value 10 with orderMoneyMin
                    // 99.00 gives ¥10 and 满99.00可用.
                    helper.setText(
                            R.id.tv_discount,
                            "¥" + item.value
                    )
                    // This compares text, not numbers. "0.00" and the fallback branch's "0.0"
                    // both give 无门槛 here.
                    if (item.orderMoneyMin.equals("0.00") || item.orderMoneyMin.equals("0.0"))
                        helper.setText(R.id.tv_Des, "无门槛")
                    else
                        helper.setText(R.id.tv_Des, "满" + item.orderMoneyMin + "可用")
                } else if (item.discountAmt.equals("0.0")) {
                    helper.setText(
                            R.id.tv_discount,
                            "¥" + item.value
                    )
                    // This branch always writes 满…可用, so an orderMoneyMin of 0.00 reads 满0.00可用.
                    helper.setText(R.id.tv_Des, "满" + item.orderMoneyMin + "可用")
                } else {
                    // Any other discountAmt, such as 8.5, shows 8.5折 even though the type is 1.
                    helper.setText(
                            R.id.tv_discount,
                            item.discountAmt + "折"
                    )
                    helper.setText(R.id.tv_Des, "满" + item.orderMoneyMin + "可用")
                }
                2 -> {
                    helper.setText(
                            R.id.tv_discount,
                            item.discountAmt + "折"
                    )
                    // Type 2 counts items: discountAmt 9 and num 2 give 9折 and 满2件可用.
                    helper.setText(R.id.tv_Des, "满" + item.num + "件可用")
                }
                else -> {
                    helper.setText(
                            R.id.tv_discount,
                            "¥" + item.value
                    )
                    // Only the exact text 0.0 gives 无门槛 here; 0.00 reads 满0.00可用.
                    if (item.orderMoneyMin.equals("0.0"))
                        helper.setText(R.id.tv_Des, "无门槛")
                    else
                        helper.setText(R.id.tv_Des, "满" + item.orderMoneyMin + "可用")
                }
            }
            if (item.usefulDay == 0) {//usefulDay  0-固定时间有效，其他-领取N天内有效
                helper.setText(R.id.tv_time, item.usefulExpireTime + "到期")
            } else {
                helper.setText(R.id.tv_time, "领取" + item.usefulDay + "天内有效")
            }


        }

    }

    /**
     * type is 选中 when the tapped row became the selection and 未选中 when the selection was cleared.
     */
    interface RechargeClickListener {
        fun itemClick(item: AccountPricesResponse.DataBean.MemCouponInfoListBean, type: String)
    }

}
