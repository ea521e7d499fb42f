/*
 * Binds each coupon detail entry into a product row: the goods name, the price with a yuan sign in
 * front, and the first picture loaded through GlideLoader with a placeholder image. The marker
 * image view is hidden on every bind.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CoupDetailResponse
import com.fenrilio.helper.glide.GlideLoader

class DraftProposalProductListAdapter(data: MutableList<CoupDetailResponse.DataBean>?): BaseQuickAdapter<CoupDetailResponse.DataBean, BaseViewHolder>(R.layout.item_shop_good_equals, data) {
    override fun convert(helper: BaseViewHolder?, item: CoupDetailResponse.DataBean) {
        helper?.let {
            it.setText(R.id.profile_des_tv, item.goodsName)
            it.setText(R.id.item_goods_cu_tv, "¥" + item.price)
            // A picture is loaded only when the list has at least one entry. With an empty list,
            // the image view is not touched during this bind.
            if (item.picturesFileList.size > 0) {
                GlideLoader.getInstance().load(mContext, item.picturesFileList?.get(0)?.picture, it.getView(R.id.topBanner),R.mipmap.glide_180_180 )
            }
            val likeIV = it.getView<View>(R.id.item_goods_position) as ImageView
            likeIV.setVisibility(View.GONE)
        }
    }

}
