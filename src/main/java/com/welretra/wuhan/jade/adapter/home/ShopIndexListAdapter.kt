/*
 * Binds category rows that show an icon and a name, and forwards taps to the RechargeClickListener
 * given at construction. BaseQuickAdapter calls convert once per bound row. The click is reported
 * without changing any row's look.
 */
package com.welretra.wuhan.jade.adapter.home

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CategaryListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class ShopIndexListAdapter(data: List<CategaryListResponse.RowsBean>?,var listener: ShopIndexListAdapter.RechargeClickListener) : BaseQuickAdapter<CategaryListResponse.RowsBean, BaseViewHolder>(R.layout.item_shop_index_list_icon, data) {
    private var mSelectedPos: Int = 0
    override fun convert(helper: BaseViewHolder?, item: CategaryListResponse.RowsBean) {
        helper?.let {
            val iv_home_icon = helper.getView<View>(R.id.iv_home_icon) as ImageView
            // The image URL comes from ImageUtils.getImageUrl applied to picture1, and the
            // lfile_emptyimg mipmap is passed along with it to the loader.
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.picture1), iv_home_icon,R.mipmap.lfile_emptyimg )
            helper!!.setText(R.id.tv_home_icon_name,item.categoryName.toString())
            // adapterPosition is read when the tap happens, not at bind time, so the reported
            // index follows later inserts or removals; RecyclerView gives NO_POSITION (-1) while
            // the row is being removed.
            helper.itemView.setOnClickListener { view ->
                listener.itemClick(item,helper.adapterPosition)
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: CategaryListResponse.RowsBean, type: Int)
    }
}
