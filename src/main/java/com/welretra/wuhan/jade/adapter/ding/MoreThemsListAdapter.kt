/*
 * Fills item_more_them_view cells from theme list rows with the name, description, like count,
 * price and first picture. A heart icon shows the like state, and a horizontal strip of label tabs
 * is built from the comma-separated label. The like and content areas are child-click targets, so
 * the item-child click listener handles both and tells them apart by view id.
 */
package com.welretra.wuhan.jade.adapter.ding

import android.text.TextUtils
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.MoreThemsListResponse
import com.welretra.wuhan.jade.network.bean.ShopCommentResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class MoreThemsListAdapter(data: MutableList<MoreThemsListResponse.RowsBean>?) : BaseQuickAdapter<MoreThemsListResponse.RowsBean, BaseViewHolder>(R.layout.item_more_them_view, data) {
    override fun convert(helper: BaseViewHolder?, item: MoreThemsListResponse.RowsBean) {
        if (helper!=null){
            helper.setText(R.id.item_content_title, item.name)
            helper.setText(R.id.item_prices_des, item.itemDescription)
            // likes is turned into a string and followed by the like suffix, so 12 becomes 12人喜欢.
            helper.setText(R.id.tv_like,item.likes.toString()+"人喜欢")
            helper.setText(R.id.item_prices_title, "¥"+item.price)
            if (item.picturesFileList.size>0){
                GlideLoader.getInstance().load(mContext,ImageUtils.getImageUrl(item.picturesFileList.get(0).picture),helper.getView(R.id.item_content_img),R.mipmap.glide_180_180)
            }else{
                GlideLoader.getInstance().load(mContext,null,helper.getView(R.id.item_content_img),R.mipmap.glide_180_180)
            }
            val checkIv = helper.getView<ImageView>(R.id.check_iv)
            // Only 0 shows the outline heart; any other value, such as 1, shows the red heart.
            if (item.isLikes == 0) {
                checkIv.setImageResource(R.mipmap.icon_heart_line)
            } else {
                checkIv.setImageResource(R.mipmap.icon_heart_red)
            }
            helper.addOnClickListener(R.id.check_Yl)
            helper.addOnClickListener(R.id.content)
            if (!TextUtils.isEmpty(item.label)){
                val label = item.label
                // split keeps empty parts, so a label of a,,b gives three tabs with an empty
                // middle one.
                val label_list = label.split(",")
                val artisan_tab_rv = helper.getView<RecyclerView>(R.id.rv_hot)
                // A new tab adapter with an empty listener is built on every bind, so tab taps do
                // nothing here.
                val rechargeTabAdapter = ThemsLableTabAdapter(label_list, object : ThemsLableTabAdapter.RechargeClickListener {
                    override fun itemClick(bean: ShopCommentResponse.RowsBean.PictureListFilesBean, type: String) {
                    }
                })
                artisan_tab_rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                artisan_tab_rv.adapter = rechargeTabAdapter
            } else {
                // Clearing the adapter keeps a recycled cell from showing the tabs of the row it
                // held before.
                helper.getView<RecyclerView>(R.id.rv_hot).adapter = null
            }

        }

    }

}
