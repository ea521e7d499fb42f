/*
 * Binds customer-service staff rows from CallServiceResponse.RowsBean: a round avatar, the
 * nickname, today's reception count and a personal signature. The image view with id
 * send_code_getVerification is registered as a child view so the host receives its taps. The
 * activity passed to the constructor is kept in a public property.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.app.Activity
import android.text.TextUtils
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

class PreviewProductSummaryListLeftAdapter(data: MutableList<CallServiceResponse.RowsBean>, activity: Activity) :
    BaseQuickAdapter<CallServiceResponse.RowsBean, BaseViewHolder>(R.layout.item_all_service_layout, data) {

    var activity : Activity = activity

    override fun convert(helper: BaseViewHolder?, item: CallServiceResponse.RowsBean) {
        helper?.apply {
            val img = getView<CircleImageView>(R.id.send_code_progressbar)
            val send_code_status_tv = getView<TextView>(R.id.send_code_status_tv)
            val tv_demo_view_holder = getView<TextView>(R.id.tv_demo_view_holder)
            val send_code_getVerification = getView<ImageView>(R.id.send_code_getVerification)
            val tv_demo_view_people = getView<TextView>(R.id.tv_demo_view_people)

            if (!TextUtil.isNull(item.avatar)) {
                // The avatar URL is first passed through ImageUtils.getImageUrl, and no
                // placeholder resource is given to this load call. Nothing is loaded when
                // TextUtil.isNull reports the avatar as empty.
                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.avatar), getView(R.id.send_code_progressbar))
            }
            addOnClickListener(R.id.send_code_getVerification)
            send_code_status_tv.text = item.nickName
            // The count is embedded in a fixed sentence, so receptionNum 5 shows "今日已接待5人次".
            tv_demo_view_holder.text = "今日已接待"+item.receptionNum+"人次"
            // An empty or null signature is replaced by fixed fallback text, so the line is never
            // blank.
            if (TextUtils.isEmpty(item.personalSignature)){
                tv_demo_view_people.text = "这个人很懒什么也没有留下"
            }else{
                tv_demo_view_people.text = item.personalSignature
            }
        }
    }

}
