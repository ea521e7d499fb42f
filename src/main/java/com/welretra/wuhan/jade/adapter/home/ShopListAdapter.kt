/*
 * Shows category tabs with one highlighted row, starting from the index passed as type, and
 * reports the selected category to the RechargeClickListener. mSelectedPos holds the highlighted
 * adapter position, and convert restyles each row from it. mInitialReported makes sure the
 * starting selection is reported at most once. A tap moves mSelectedPos and rebinds every row, so
 * the styles stay consistent without tracking individual holders.
 */
package com.welretra.wuhan.jade.adapter.home

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.CategaryListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.fenrilio.helper.glide.GlideLoader

class ShopListAdapter(data: List<CategaryListResponse.RowsBean>?, type: Int, var listener: ShopListAdapter.RechargeClickListener) : BaseQuickAdapter<CategaryListResponse.RowsBean, BaseViewHolder>(R.layout.item_shop_list_icon, data) {
    private var mSelectedPos: Int = type
    /**
     * Set true by the first report, whether that comes from binding the starting row or from a
     * tap; once it is true, binding never calls the listener again.
     */
    private var mInitialReported: Boolean = false
    override fun convert(helper: BaseViewHolder?, item: CategaryListResponse.RowsBean) {
        helper?.let {
            val iv_home_icon = helper.getView<View>(R.id.iv_home_icon) as ImageView
            val iv_check_icon = helper.getView<View>(R.id.check_iv) as ImageView
            val ll_home_icon_item = helper.getView<View>(R.id.ll_home_icon_item) as LinearLayout
            val tv_home_icon_name = helper.getView<View>(R.id.tv_home_icon_name) as TextView
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.picture1), iv_home_icon,R.mipmap.glide_180_180 )
            Log.e("========0","0")
            Log.e("========1",mSelectedPos.toString())
            helper!!.setText(R.id.tv_home_icon_name,item.categoryName.toString())
            // The first bind of the selected row also calls the listener, so the initial selection is
            // reported once when it is first laid out.
            if (mSelectedPos == helper.adapterPosition) {
                iv_check_icon.visibility = View.VISIBLE
                ll_home_icon_item.setBackgroundResource(R.drawable.shape_semicircle_white_20dp_top)
                if (!mInitialReported) {
                    mInitialReported = true
                    listener.itemClick(item,helper.adapterPosition)
                }
                tv_home_icon_name.setTextColor(mContext.resources.getColor(R.color.white))
             } else {
                iv_check_icon.visibility = View.GONE
                ll_home_icon_item.setBackgroundResource(R.drawable.shape_semicircle_red_20dp_bottom)
                tv_home_icon_name.setTextColor(mContext.resources.getColor(R.color.Cr_8C5557))
            }
            // Move the selection to the tapped item and report it
            helper.itemView.setOnClickListener { view ->
                if (mSelectedPos!=helper.adapterPosition){
                    if (mSelectedPos!= RecyclerView.NO_POSITION) {
                        notifyItemChanged(mSelectedPos, 0)
                    }
                    mSelectedPos = helper.adapterPosition
                    // Setting the flag here stops the rebind from notifyDataSetChanged from
                    // reporting the new row a second time; without it, a tap made before the
                    // starting row was ever bound would report once on the tap and again on the
                    // rebind.
                    mInitialReported = true
                    notifyDataSetChanged()
                    listener.itemClick(item,helper.adapterPosition)
                }
            }
        }
    }

    interface RechargeClickListener {
        fun itemClick(bean: CategaryListResponse.RowsBean, type: Int)
    }
}
