/*
 * Binds each goods entry of a shop plan as a card with its name, assurance text, promotion price,
 * discount amount and first picture. Card taps go through item-child clicks.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ShopPlanResponseList
import com.fenrilio.helper.glide.GlideLoader

class InventoryCheersListAdapter(data: List<ShopPlanResponseList.DataBean.GoodsInfoListBean>?) :
        BaseQuickAdapter<ShopPlanResponseList.DataBean.GoodsInfoListBean, BaseViewHolder>(
                R.layout.item_inventory_cheers,
                data
        ) {
    override fun convert(helper: BaseViewHolder?, item: ShopPlanResponseList.DataBean.GoodsInfoListBean) {
        helper?.run {
            val planePicture = getView<RoundedImageView>(R.id.riv_planePicture)
            val inventoryCheers = getView<LinearLayout>(R.id.ll_inventory_cheers)
            setText(R.id.tv_planeName, item.goodsName + " ")
            setText(R.id.tv_cheer, item.serviceAssuranceDesc.toString())
            // replace removes every ".00", so whole amounts read short: "99.00" becomes "99",
            // while "99.50" stays unchanged.
            setText(R.id.tv_planePrices, item.promotionPrice.replace(".00","") + " ")
            // The newline puts the ¥-prefixed discount amount on a second line under the "直降"
            // label.
            setText(R.id.tv_planeScape, "直降\n¥" + item.promotionDiscountAmount.replace(".00",""))
            GlideLoader.getInstance().load(mContext, item.pictureList[0].picture, planePicture, R.drawable.oval_gray2)
            addOnClickListener(R.id.ll_inventory_cheers)

        }
    }
}
