/*
 * Binds live-stream bookings: preview and cover images, a title, a date and a clock time cut from
 * previewTime, a status button styled by liveOn, and a two-line weekday badge. The status button
 * is exposed as an item-child click, so the host decides what a tap does and the adapter only
 * renders.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.LiveBookResponse
import com.fenrilio.helper.glide.GlideLoader
import android.widget.TextView

/**
 * @description: 预约
 */
class LiveBookAdapter(data: List<LiveBookResponse.RowsBean>?) :  BaseQuickAdapter<LiveBookResponse.RowsBean, BaseViewHolder>(R.layout.item_live_book_view, data) {
    override fun convert(helper: BaseViewHolder?, item:LiveBookResponse.RowsBean) {
        helper?.run {
            var contentImg = getView<RoundedImageView>(R.id.item_noification_img)

            var personal_avatar= getView<RoundedImageView>(R.id.personal_avatar_img)

            var submitBtn= getView<TextView>(R.id.submit_btn)

            var timeContentTv=getView<TextView>(R.id.item_time_content_iv)

            GlideLoader.getInstance()
                .load(mContext, item.previewImage,contentImg,R.mipmap.glide_180_180)

            // The avatar is loaded only when coverImg is non-empty; otherwise it shows the placeholder.
            if (!TextUtils.isEmpty( item.coverImg)){
                GlideLoader.getInstance()
                    .load(mContext, item.coverImg,personal_avatar,R.mipmap.glide_180_180)
            } else {
                GlideLoader.getInstance().load(mContext, null, personal_avatar, R.mipmap.glide_180_180)
            }

            // The title is set only when liveRecordName is non-empty; otherwise it is cleared.
            if (!TextUtils.isEmpty( item.liveRecordName)){
                setText( R.id.text7,  item.liveRecordName.toString())
            } else {
                setText( R.id.text7, "")
            }

            // previewTime is sliced by position: characters 0–9 fill this date field and
            // characters 11–15 fill the time field below. It must therefore hold at least 16
            // characters, or substring throws.
            var time=item.previewTime.substring(0,10)
            setText( R.id.tv_Product_time, time)


            // liveOn values 1, 2 and 3 label the button not started, live and ended, with orange,
            // selected and gray backgrounds. Any other value falls to a gray expired state, and
            // the text is white in every case.
            when(item.liveOn){
                1->{
                    submitBtn.setBackgroundResource(R.drawable.goods_top_orange_corners20)
                    submitBtn.setTextColor(mContext.resources.getColor(R.color.white))
                    submitBtn.text=("未开始")
                }

                2->{
                    submitBtn.setBackgroundResource(R.drawable.attr_guoqo_corner5_seleced)
                    submitBtn.text=("直播中")
                    submitBtn.setTextColor(mContext.resources.getColor(R.color.white))
                }
                3->{
                    submitBtn.setBackgroundResource(R.drawable.goods_top_gray_corners30)
                    submitBtn.text=("直播结束")
                    submitBtn.setTextColor(mContext.resources.getColor(R.color.white))
                }

                else->{
                    submitBtn.setBackgroundResource(R.drawable.goods_top_gray_corners30)
                    submitBtn.text= "已过期"
                    submitBtn.setTextColor(mContext.resources.getColor(R.color.white))
                }
            }
            // Taps on the status button go to the adapter's item-child click listener, keyed by
            // submit_btn.
            addOnClickListener(R.id.submit_btn)

            GlideLoader.getInstance()
                .load(mContext,item.previewImage,contentImg,R.mipmap.glide_180_180)

            var time2=item.previewTime.substring(11,16)
            setText(R.id.item_noification_title_tv, time2)

            setText(R.id.item_noification_content_tv,item.previewContent)


            
            var day = item.dayOfWeekReplace

            // The first two characters of dayOfWeekReplace are stacked one per line, so "AB" shows
            // as A above B, and the string needs at least two characters.
            var d1=day.substring(0,1)
            var d2=day.substring(1,2)

            setText(R.id.item_time_content_iv,"${d1}\n${d2}")

        }
    }
}
