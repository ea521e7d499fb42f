/*
 * Binds the products of one order to rows showing a picture, category, name, quantity, price,
 * shipping time and a strip of service-assurance tags. It also sets one status button whose label
 * comes from the item's return status or, when there is no return, from its review status. Some
 * rules read order-wide fields (status, orderType, orderNo) from the shared
 * Constants.mOrderDetailList rather than from the item, so that object must hold the current order
 * while rows bind. A tap on the button branches on its label: review labels open a rating screen,
 * refund-result labels open the refund detail screen, and any other label sends a refund request
 * and, on success, opens the feedback screen. Row taps go to the RechargeClickListener.
 */
package com.welretra.wuhan.jade.adapter.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.PendingDetailActivity
import com.welretra.wuhan.jade.activity.RateConsultantActivity
import com.welretra.wuhan.jade.activity.RatingsListActivity
import com.welretra.wuhan.jade.activity.FeedBackActivity
import com.welretra.wuhan.jade.adapter.mine.ConServiceTabAdapter
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse
import com.welretra.wuhan.jade.network.bean.RefuseOrderResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShopDetailLastAdapter(
    data: MutableList<OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean>?,
    var listener: ShopDetailLastAdapter.RechargeClickListener
) : BaseQuickAdapter<OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean, BaseViewHolder>(
    R.layout.item_order_detail_invite_view, data
) {
    override fun convert(
        helper: BaseViewHolder?,
        item: OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean
    ) {
        // With a null holder the row is left unbound.
        if (null != helper) {
            val mTvPayStatus: TextView =
                helper.getView(R.id.item_order_pay_ding_tv)
            val mIvInvImg: RoundedImageView = helper.getView(R.id.item_my_invite_avatar)
            //服务保障
            val serviceRecyclerView: RecyclerView = helper.getView(R.id.bar_recyclerView)
            // The assurance text is split on "/" into one tag per part, so "A/B/C" gives three
            // horizontal tags, and tag taps do nothing. Without text the adapter is set to null,
            // so a recycled row does not keep the previous item's tags.
            if (!TextUtils.isEmpty(item.serviceAssuranceDesc) && item.serviceAssuranceDesc != "") {
                val serviceAssuranceDesc = item.serviceAssuranceDesc
                val split =
                    serviceAssuranceDesc!!.split("/")
                //商品标签
                val serviceTagAdapter = ConServiceTabAdapter(split,
                    object : ConServiceTabAdapter.RechargeClickListener {
                        override fun itemClick(bean: String, type: Int) {
                        }
                    })
                val layoutManager = LinearLayoutManager(mContext)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                serviceRecyclerView.layoutManager = layoutManager
                serviceRecyclerView.adapter = serviceTagAdapter
            } else {
                serviceRecyclerView.adapter = null
            }

            GlideLoader.getInstance()
                .load(mContext, ImageUtils.getImageUrl(item.productPic), mIvInvImg, R.color.gray66)
            helper.setText(R.id.item_my_invite_name, item.productCategory)
            //产品名称
            helper.setText(R.id.item_my_invite_des_tv, item.productName)
            //产品数量
            helper.setText(R.id.item_my_invite_shop_num_tv, "x${item.quantity}")
            //价格
            helper.setText(R.id.item_invite_prices_tv, "\u00A5" + "${item.productPrice}")
            // With no delivery time, the text view is cleared.
            if (!TextUtils.isEmpty(item.deliveryTimeStr)) {
                // The delivery time gets the 发货 suffix appended, so a value T is shown as "T发货".
                helper.setText(R.id.item_invite_fahuo_tv, "${item.deliveryTimeStr}发货")
            } else {
                helper.setText(R.id.item_invite_fahuo_tv, "")
            }
            helper.itemView.setOnClickListener {
                listener.itemClick(item, "")
            }
            //退货状态
            if (item.productResource != 6 && item!!.status != -1) {
                mTvPayStatus.visibility = View.VISIBLE
                when (item?.status) {
                    //0是待退货 1是退货中 2是待检验 3是质检通过 4质检拒绝 5成功
                    53 -> {
                        mTvPayStatus!!.text = "商家拒绝退款"
                        mTvPayStatus!!.isEnabled = true
                    }
                    50 -> {
                        mTvPayStatus!!.text = "商家拒绝退货"
                        mTvPayStatus!!.isEnabled = true
                    }
                    5 -> {
                        mTvPayStatus!!.text = "退款成功"
                        mTvPayStatus!!.isEnabled = true
                        mTvPayStatus!!.setTextColor(mContext.resources.getColor(R.color.tag_red))
                        mTvPayStatus!!.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    }
                    1 -> {
                        mTvPayStatus!!.text = "退款中"
                        mTvPayStatus!!.isEnabled = true
                        mTvPayStatus!!.setTextColor(mContext.resources.getColor(R.color.tag_red))
                        mTvPayStatus!!.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    }
                    0 -> {
                        mTvPayStatus!!.text = "退款"
                        mTvPayStatus!!.isEnabled = true
                        mTvPayStatus!!.setTextColor(mContext.resources.getColor(R.color.tag_red))
                        mTvPayStatus!!.setBackgroundResource(R.drawable.shape_line_red_corners20)
                    }
                    else -> mTvPayStatus.visibility = View.GONE
                }
            } else {
                //没有退货
                if (item?.productResource == 6) {
                    mTvPayStatus.visibility = View.GONE
                } else {
                    // A review button appears only when the shared order has status 3, this item
                    // has goodsType 0, and the order's orderType is 1 or 2. commentStatus 0 offers
                    // a first review and 1 a follow-up review. Any other value shows the completed
                    // label with the button disabled.
                    if (Constants.mOrderDetailList.status == 3 && item?.goodsType == 0 && (Constants.mOrderDetailList.orderType == 1 || Constants.mOrderDetailList.orderType == 2)) {
                        // 0 未评价 1评价       2 追评
                        when (item.commentStatus) {
                            0 -> {
                                mTvPayStatus.text = "去评价"
                                mTvPayStatus.isEnabled = true
                                mTvPayStatus.visibility = View.VISIBLE
                            }
                            1 -> {
                                mTvPayStatus.text = "追加评价"
                                mTvPayStatus.isEnabled = true
                                mTvPayStatus.visibility = View.VISIBLE
                            }
                            else -> {
                                mTvPayStatus.text = "追评完成"
                                mTvPayStatus.isEnabled = false
                                mTvPayStatus.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        mTvPayStatus.visibility = View.GONE
                    }


                }
            }
            // The handler dispatches on the button's current text rather than on the item's
            // fields, so the labels set above and the matches below must stay in step. For
            // example, "追评完成" contains neither "评价" nor any refund word, and the view is disabled
            // anyway. "退款" contains none of "退款成功", "退款中" or "拒绝", so it falls through to the
            // refund request.
            mTvPayStatus.setOnClickListener {
                if (mTvPayStatus.text.contains("评价")) {
                    // commentStatus 0 opens RatingsListActivity and 1 opens
                    // RateConsultantActivity, both with goodsId, the shared order's orderNo and
                    // the item's orderId; other values do nothing.
                    when (item.commentStatus) {
                        0 -> {
                            val intent = Intent()
                            intent.setClass(
                                mContext,
                                RatingsListActivity::class.java
                            )
                            intent.putExtra("goodsId", item?.productId)
                            intent.putExtra("orderNo", Constants.mOrderDetailList.orderNo)
                            intent.putExtra("orderId", item?.orderId)
                            mContext.startActivity(intent)
                        }
                        1 -> {
                            val intent = Intent()
                            intent.setClass(
                                mContext,
                                RateConsultantActivity::class.java
                            )
                            intent.putExtra("goodsId", item?.productId)
                            intent.putExtra("orderNo", Constants.mOrderDetailList.orderNo)
                            intent.putExtra("orderId", item?.orderId)
                            mContext.startActivity(intent)
                        }
                        else -> {

                        }
                    }
                } else if (mTvPayStatus?.text!!.contains("退款成功") || mTvPayStatus?.text!!.contains("退款中") || mTvPayStatus?.text!!.contains(
                        "拒绝"
                    )
                ) {
                    //退款详情
                    val intent = Intent()
                    intent.setClass(
                        mContext,
                        PendingDetailActivity::class.java
                    )
                    // The refund detail screen is keyed by the item's returnInfoId, not by its
                    // orderId.
                    intent.putExtra("id", item.returnInfoId)
                    mContext.startActivity(intent)
                } else {
                    //退款逻辑
                    val service = StarHttpMethod.apiInterface ?: return@setOnClickListener
                    val requestData = service.requestRefund(item.orderId)?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread()) ?: return@setOnClickListener
                    requestData
                        .subscribe(object : BaseSmartSubscriber<RefuseOrderResponse>() {
                            override fun successResult(result: RefuseOrderResponse) {
                                // code is compared with the string "200"; any other code ends with
                                // neither a screen nor a message.
                                if (result.code == "200") {
                                    val intent = Intent()
                                    intent.setClass(
                                        mContext,
                                        FeedBackActivity::class.java
                                    )
                                    // FeedBackActivity receives the shared order's status, not the
                                    // item's return status, along with the item's orderId.
                                    intent.putExtra("status", Constants.mOrderDetailList.status)
                                    intent.putExtra("orderId", item.orderId)
                                    mContext.startActivity(intent)
                                }
                            }

                            // A failed request shows its message in a short toast and starts no
                            // screen.
                            override fun failResult(failMsg: String) {
                                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show()
                            }

                        })
                }
            }

        }
    }

    /**
     * This adapter always passes an empty string as type, so callers can only use the bean.
     */
    interface RechargeClickListener {
        fun itemClick(bean: OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean, type: String)
    }
}
