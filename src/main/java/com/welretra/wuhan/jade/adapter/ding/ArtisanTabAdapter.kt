/*
 * Lists a case's team members, one row each with the member's work role and avatar. The avatar
 * path goes through ImageUtils.getImageUrl before GlideLoader loads it, with the default avatar as
 * placeholder.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class ArtisanTabAdapter(data: List<CustomerAnListResponse.RowsBean.TeamMembersBean?>?, var listener: RechargeClickListener) :
    BaseQuickAdapter<CustomerAnListResponse.RowsBean.TeamMembersBean, BaseViewHolder>(
        R.layout.item_artisan_tab_view,
        data as MutableList<CustomerAnListResponse.RowsBean.TeamMembersBean>?
    ) {

    override fun convert(helper: BaseViewHolder?, item: CustomerAnListResponse.RowsBean.TeamMembersBean) {
        if (helper == null) return
        // The title view id comes from the tuigift library's R class rather than this app's, and
        // it is looked up inside the item_artisan_tab_view row.
        helper?.setText(com.tencent.qcloud.tuikit.tuigift.R.id.item_c_title_tv, item!!.workRole)
        GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.avatar), helper?.getView<ImageView>(R.id.iv_home_icon), R.mipmap.avatar_default)
    }

    //自定义接口，用于回调按钮点击事件
    interface RechargeClickListener {
        fun itemClick(bean: CustomerAnListResponse.RowsBean.TeamMembersBean, type: String)
    }
}
