/*
 * Lists return orders grouped by origin. Each outer row shows an origin image and name and nests a
 * RecyclerView of that group's orderProducts, driven by ReturnOrderItemAdapter. The remark block,
 * the source label and its icon are hidden on every row. Products are selected inside the nested
 * list: its callback flips the product's isSelect flag and refreshes this outer adapter. The
 * rebind then builds a new nested adapter over the same product list, so the changed flag is
 * drawn.
 */
package com.welretra.wuhan.jade.adapter.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.RefuseOrderResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class ReturnOrderAdapter : BaseQuickAdapter<RefuseOrderResponse.DataBean.CollectResultsBean, BaseViewHolder> {
    var listener: RechargeClickListener

    interface RechargeClickListener {
        fun itemClick(bean: RefuseOrderResponse.DataBean.CollectResultsBean.OrderProductsBean, type: String)
    }

    constructor(data: MutableList<RefuseOrderResponse.DataBean.CollectResultsBean>, listener: RechargeClickListener) :
            super(R.layout.item_confirm_order_item, data) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: RefuseOrderResponse.DataBean.CollectResultsBean) {
        if (helper != null) {
            val ll_des_remark = helper.getView<LinearLayout>(R.id.ll_des_remark)
            ll_des_remark.visibility =View.GONE

            val roundView = helper.getView<RoundedImageView>(R.id.personal_avatar_img)
            // The image URL is derived from originName through ImageUtils.getImageUrl, with
            // R.mipmap.hx_logo passed alongside.
            GlideLoader.getInstance().load(
                mContext,
                ImageUtils.getImageUrl(item.originName),
                roundView,
                R.mipmap.hx_logo
            )

            // Reads the first product, so orderProducts must be non-empty. The value 6 picks the
            // "商城" label and anything else "直播间", although the label view is hidden just below.
            if(item.orderProducts[0].productResource == 6){
                helper.setText(R.id.profile_olive_tv,"商城")
            }else{
                helper.setText(R.id.profile_olive_tv,"直播间")
            }
            val tv_home_name = helper.getView<TextView>(R.id.profile_olive_tv)
            tv_home_name.visibility =View.GONE
            val img_yuan_jian = helper.getView<ImageView>(R.id.tv_home_icon_name)
            img_yuan_jian.visibility = View.GONE

            helper.setText(R.id.profile_nick_tv,item.originName.toString())

            // This tests the outer adapter's list, not item.orderProducts.
            if(data.size>0){
                //商品
                val rv_benefit = helper.getView<RecyclerView>(R.id.rv_benefit)
                // A new nested adapter is created on each bind, so no state kept inside it
                // survives a refresh. Selection lives in each product's isSelect field instead.
                val lAdapter = ReturnOrderItemAdapter(item.orderProducts, object :
                    ReturnOrderItemAdapter.RechargeClickListener {
                    override fun itemClick(
                        bean: RefuseOrderResponse.DataBean.CollectResultsBean.OrderProductsBean,
                        type: String
                    ) {
                        // Flips the flag in place on the product bean, which is the same object
                        // held in the outer item's orderProducts.
                        if(bean.isSelect){
                            bean.isSelect = false
                        }else{
                            bean.isSelect = true
                        }

                        // Refreshes the whole outer list, rebinding every group and rebuilding
                        // each nested adapter.
                        notifyDataSetChanged()
                    }

                })
                // The layout manager and adapter are set again on every bind because the nested
                // view may belong to a recycled row.
                rv_benefit.setLayoutManager(LinearLayoutManager(mContext))
                rv_benefit.setAdapter(lAdapter)

            }


        }
    }


}
