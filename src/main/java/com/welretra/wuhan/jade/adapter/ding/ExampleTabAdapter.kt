/*
 * Fills item_artisan_tab_view cells from a detail response's team members, showing each member's
 * workRole as the title. The avatar is loaded with avatar_default as the image resource passed to
 * GlideLoader. A RechargeClickListener is taken at construction and kept in a public property.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.welretra.wuhan.jade.network.bean.ExampleDetailResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class ExampleTabAdapter(data: List<ExampleDetailResponse.DataBean.TeamMembersBean>?, listener: RechargeClickListener) : BaseQuickAdapter<ExampleDetailResponse.DataBean.TeamMembersBean, BaseViewHolder>(R.layout.item_artisan_tab_view, data) {
    var listener: RechargeClickListener
    override fun convert(helper: BaseViewHolder?, item: ExampleDetailResponse.DataBean.TeamMembersBean) {
        if (helper!=null){
            val people_Yl = helper.getView<RelativeLayout>(R.id.people_Yl)
            helper.setText(R.id.item_c_title_tv,item.workRole)
            GlideLoader.getInstance().load(mContext,ImageUtils.getImageUrl(item.avatar),helper.getView(R.id.iv_home_icon),R.mipmap.avatar_default)
        }
    }

    /**
     * Implementers receive a CustomerAnListResponse team member rather than this adapter's item
     * type, and both arguments may be null.
     */
    interface RechargeClickListener {
        fun itemClick(bean: CustomerAnListResponse.RowsBean.TeamMembersBean?, type: String?)
    }

    init {
        this.listener = listener
    }
}
