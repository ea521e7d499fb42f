/*
 * Binds one order group on an order-detail screen: a seller header with avatar, nickname and a
 * service icon, followed by the group's products. The first product's productResource picks one of
 * two layouts. A value of 6 fills a fixed block of views from that product's customization detail.
 * Any other value hides that block and hands the whole product list to a nested
 * ShopDetailLastAdapter. Product taps from the nested list reach this adapter's listener with an
 * empty type, and the service icon starts CallServiceActivity directly.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.content.Intent
import android.text.TextUtils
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
import com.welretra.wuhan.jade.adapter.home.ShopDetailLastAdapter
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import com.fenrilio.helper.glide.GlideLoader

class ShopDetailItemAdapter(
    data: MutableList<OrderDetailResponse.DataBean.CollectResultsBean>?,
    stauts: Int,
    var listener: RechargeClickListener,
) :
    BaseQuickAdapter<OrderDetailResponse.DataBean.CollectResultsBean, BaseViewHolder>(
        R.layout.item_shop_detail_view,
        data
    ) {
    private var checkedPosition = stauts
    override fun convert(helper: BaseViewHolder?, item: OrderDetailResponse.DataBean.CollectResultsBean) {
        helper?.apply {
           // This view is shown or hidden by the group's own productResource, which is separate
           // from the product-level value checked later.
           val  line = getView<TextView>(R.id.profile_olive_tv)
            if (!TextUtils.isEmpty(item.originAvatar)) {
                GlideLoader.getInstance().load(
                    mContext,
                    ImageUtils.getImageUrl(item.originAvatar),
                    getView(R.id.profile_picture_image), R.mipmap.hx_logo
                )
            } else {
                // When there is no avatar, a load is still issued with an empty URL and the
                // hx_logo fallback instead of skipping the call.
                GlideLoader.getInstance()
                    .load(mContext, "", getView(R.id.profile_picture_image), R.mipmap.hx_logo)
            }
            // Values 2, 3 and 4 show the view; any other value, for example 1 or 6, hides it.
            if (item.productResource == 2 || item.productResource == 3 || item.productResource == 4) {
                line.visibility = View.VISIBLE
            }else{
                line.visibility = View.GONE
            }
            setText(R.id.profile_nick_tv, item.originName.toString())

            // A fresh listener is set on each bind, and the started screen gets a fixed "source"
            // extra of "订单详情".
            getView<ImageView>(R.id.tv_home_icon_name).setOnClickListener {
                val intent = Intent(mContext, CallServiceActivity::class.java)
                intent.putExtra("source", "订单详情")
                mContext.startActivity(intent)
            }

            // In the customization layout the one views describe the material item. avator_two and
            // name_two, plus status_thr, count_thr and title_thr, describe the pattern item.
            // avator_thr, name_thr, avator_four and name_four all show the product itself.
            val avator_one = getView<RoundedImageView>(R.id.item_my_invite_avatar)
            val name_one = getView<TextView>(R.id.item_invite_nickname_tv)
            val status_one = getView<TextView>(R.id.item_invite_status_tv)
            val count_one = getView<TextView>(R.id.item_invite_num_tv)
            val title_one = getView<TextView>(R.id.item_c_title_tv)


            val avator_two = getView<RoundedImageView>(R.id.item_my_invite_avatar2)
            val name_two = getView<TextView>(R.id.item_invite_nickname_tv2)

            val avator_thr = getView<RoundedImageView>(R.id.add_personal_avatar_img)
            val name_thr = getView<TextView>(R.id.item_invite_email_tv)
            val status_thr = getView<TextView>(R.id.item_invite_status_tv2)
            val count_thr = getView<TextView>(R.id.item_invite_num_tv2)
            val title_thr = getView<TextView>(R.id.item_c_title_tv2)


            val avator_four = getView<RoundedImageView>(R.id.add_personal_avatar_img2)
            val name_four = getView<TextView>(R.id.item_invite_email_tv2)


            val Yl_user_info = getView<LinearLayout>(R.id.Yl_user_info)


            // Only the first product is checked, so a group whose first product is customized is
            // drawn entirely from that product even if others follow.
            if (item.orderProducts[0].productResource == 6) {
                // 定制商品
                Yl_user_info.visibility = View.VISIBLE
                GlideLoader.getInstance()
                    .load(
                        mContext,
                        ImageUtils.getImageUrl(item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.firstPic),
                        avator_one,
                        R.mipmap.hx_logo
                    )
                name_one.text = item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.name
                // A productPrice of 99 shows as "¥99", and the count is fixed at "x1".
                status_one.text = "¥" + item.orderProducts[0].productPrice
                count_one.text = "x1"
                title_one.text = item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.serviceAssuranceDesc.toString()

                // The title set just above is kept only when the description is neither null nor
                // empty; an empty description hides the whole title view.
                if (!TextUtils.isEmpty(item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.serviceAssuranceDesc)) {
                    title_one.visibility = View.VISIBLE
                    title_one.text =
                        item.orderProducts[0].goodsCustomizePurchaseDetail.materialItem.serviceAssuranceDesc.toString()
                } else {
                    title_one.visibility = View.GONE
                }

                GlideLoader.getInstance().load(
                    mContext,
                    ImageUtils.getImageUrl(item.orderProducts[0].goodsCustomizePurchaseDetail.patternItem.firstPic),
                    avator_two,
                    R.mipmap.hx_logo
                )
                name_two.text = item.orderProducts[0].goodsCustomizePurchaseDetail.patternItem.name
                // The pattern row's price and count slots are cleared, so only the material row
                // shows a price.
                status_thr.text = ""
                count_thr.text = ""
                title_thr.text =
                    item.orderProducts[0].goodsCustomizePurchaseDetail.patternItem.serviceAssuranceDesc.toString()

                if (!TextUtils.isEmpty(item.orderProducts[0].goodsCustomizePurchaseDetail.patternItem.serviceAssuranceDesc)) {
                    title_thr.visibility = View.VISIBLE
                    title_thr.text =
                        item.orderProducts[0].goodsCustomizePurchaseDetail.patternItem.serviceAssuranceDesc.toString()
                } else {
                    title_thr.visibility = View.GONE
                }

                // The product picture and name go into two separate row slots, both taken from the
                // same first product.
                GlideLoader.getInstance()
                    .load(
                        mContext,
                        ImageUtils.getImageUrl(item.orderProducts[0].productPic),
                        avator_thr,
                        R.mipmap.hx_logo
                    )
                name_thr.text = item.orderProducts[0].productName

                GlideLoader.getInstance()
                    .load(
                        mContext,
                        ImageUtils.getImageUrl(item.orderProducts[0].productPic),
                        avator_four,
                        R.mipmap.hx_logo
                    )
                name_four.text = item.orderProducts[0].productName

                // An origin of 0 shows both product rows; any other value hides all four of their
                // views.
                if (item.orderProducts[0].goodsCustomizePurchaseDetail.origin == 0) {
                    avator_thr.visibility = View.VISIBLE
                    name_thr.visibility = View.VISIBLE
                    avator_four.visibility = View.VISIBLE
                    name_four.visibility = View.VISIBLE
                } else {
                    avator_thr.visibility = View.GONE
                    name_thr.visibility = View.GONE
                    avator_four.visibility = View.GONE
                    name_four.visibility = View.GONE

                }

            } else {
                Yl_user_info.visibility = View.GONE

                // A new ShopDetailLastAdapter and LinearLayoutManager are created and attached on
                // every bind of this row.
                if (item.orderProducts.size > 0) {
                    val rvlvOrder = getView<RecyclerView>(R.id.item_order_goods_recyclerView)

                    val adapter = ShopDetailLastAdapter(item.orderProducts,
                        object : ShopDetailLastAdapter.RechargeClickListener {
                            override fun itemClick(bean: OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean, type: String) {

                                // Whatever type the nested adapter reports is dropped and replaced
                                // by an empty string.
                                this@ShopDetailItemAdapter.listener.itemClick(bean, "")
                            }

                        })

                    rvlvOrder.layoutManager = LinearLayoutManager(mContext)
                    rvlvOrder.adapter = adapter

                }

            }

        }
    }

    interface RechargeClickListener {

        fun itemClick(bean: OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean, type: String)

    }
}
