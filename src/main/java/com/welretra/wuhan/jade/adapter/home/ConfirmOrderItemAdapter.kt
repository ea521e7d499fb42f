/*
 * Shows the products inside one order group, each with a picture, category, name, count, price and
 * shipping time, plus an optional horizontal strip of service-guarantee tags. The plus and minus
 * buttons do not change the product's quantity themselves. They work out the wanted total and pass
 * it to the listener with "add" or "remove", and the owner decides whether to store it. Tapping
 * the row sends "detail" with a count of 0.
 */
package com.welretra.wuhan.jade.adapter.home

import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.liteav.basic.base.AccountPricesResponse
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.mine.ConServiceTabAdapter
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.ToastUtil
import com.fenrilio.helper.glide.GlideLoader

/** 确认下单 */
class ConfirmOrderItemAdapter(data: MutableList<AccountPricesResponse.DataBean.ProductResultBean.OrderProductsBean>?,
                              var listener: RechargeClickListener) :
        BaseQuickAdapter<AccountPricesResponse.DataBean.ProductResultBean.OrderProductsBean, BaseViewHolder>(
                R.layout.item_my_invite_view,data) {


    override fun convert(helper: BaseViewHolder?, item: AccountPricesResponse.DataBean.ProductResultBean.OrderProductsBean) {

        helper?.also {
            var imgs : RoundedImageView = helper.getView(R.id.item_my_invite_avatar)
            var add : TextView = helper.getView(R.id.iv_edit_add)
            var subtract : TextView = helper.getView(R.id.iv_edit_subtract)
            var rvView : RecyclerView = helper.getView(R.id.bar_recyclerView)
            // Tags are built only when a description exists, and a value such as "A/B" becomes two
            // tabs.
            if (!TextUtils.isEmpty(item.serviceAssuranceDesc)&&item.serviceAssuranceDesc!=""){
                var fwyb = item.serviceAssuranceDesc
                var fwybLists = fwyb.split("/")
                var adapter = ConServiceTabAdapter(fwybLists,object : ConServiceTabAdapter.RechargeClickListener{
                    override fun itemClick(bean: String, type: Int) {

                    }

                })

                // Horizontal layout so the tags read as a single strip.
                rvView.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
                rvView.adapter = adapter
            }

            //减少
            subtract.setOnClickListener {
                var num = item.quantity
                // The count never drops below 1. At quantity 1 only the toast appears and no
                // callback runs, while at 2 the listener receives "remove" with 1.
                if (num>1){
                    num--
                    listener.itemClick(item,"remove",num)
                }else{
                    ToastUtil.makeText(mContext,"商品不能再减少了")
                }
                // Redraws even though item.quantity is unchanged, so the shown number stays at the
                // stored value until the owner updates it.
                notifyDataSetChanged()

            }

            //增加
            add.setOnClickListener {
                // There is no upper bound here. Quantity 3 sends "add" with 4, and any limit is
                // left to the owner or the server.
                var num = item.quantity
                num++
                listener.itemClick(item,"add",num)
                notifyDataSetChanged()
            }
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.productPic), imgs, R.color.gray66)

            helper.setText(R.id.profile_type_tv,item.productCategory) //商品分类
            helper.setText(com.welretra.wuhan.jade.R.id.item_invite_name_tv,item.productName) //商品名称
            helper.setText(R.id.item_invite_num_tv,item.quantity.toString())
            helper.setText(R.id.item_invite_prices_tv,"¥"+item.productPrice) //商品价格
            helper.setText(R.id.item_invite_fahuo_tv,item.deliveryTimeStr+"发货") //发货时间

            // Row taps pass 0 as num, which means no quantity for "detail".
            helper.itemView.setOnClickListener {
                listener.itemClick(item,"detail",0)
            }

        }
    }

    /**
     * Receives the product, an action type ("add", "remove" or "detail") and the requested total
     * quantity.
     */
    interface RechargeClickListener {
        fun itemClick(bean: AccountPricesResponse.DataBean.ProductResultBean.OrderProductsBean, type: String,num: Int)


    }

}
