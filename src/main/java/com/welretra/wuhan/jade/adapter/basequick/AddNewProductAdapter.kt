/*
 * Binds each service-staff row to item_service_layout, showing an avatar, a nickname and a count
 * of people received today. One child view is registered for clicks. Taps on it reach any
 * item-child click listener set on the adapter, together with the row position, so the screen can
 * act on that staff member.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CallServiceResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader
import de.hdodenhof.circleimageview.CircleImageView

class AddNewProductAdapter(data: List<CallServiceResponse.RowsBean>?, var activity: Activity) : BaseQuickAdapter<CallServiceResponse.RowsBean, BaseViewHolder>(R.layout.item_service_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: CallServiceResponse.RowsBean) {
        helper?.apply {
            val send_code_progressbar = getView<CircleImageView>(R.id.send_code_progressbar)
            val send_code_status_tv = getView<TextView>(R.id.send_code_status_tv)
            val tv_demo_view_holder = getView<TextView>(R.id.tv_demo_view_holder)
            val send_code_getVerification = getView<ImageView>(R.id.send_code_getVerification)
            // The avatar is turned into a full URL by ImageUtils and loaded through GlideLoader
            // into the circular image view only when TextUtil.isNull does not flag it.
            if (!TextUtil.isNull(item.avatar ))
                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.avatar ), getView(R.id.send_code_progressbar))
            send_code_status_tv.text = item.nickName
            // receptionNum is placed inside a fixed label, so a value of 5 shows the label with 5
            // in its middle.
            tv_demo_view_holder.text = "今日已接待${item.receptionNum}人次"
        // Taps on this view go to the adapter's item-child click listener instead of the row's
        // item click.
        addOnClickListener(R.id.send_code_getVerification)
        }
    }
}
