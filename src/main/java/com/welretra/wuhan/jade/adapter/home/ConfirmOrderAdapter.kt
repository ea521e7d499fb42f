/*
 * Builds the order-confirmation list, with one row per product group and a nested list of that
 * group's products inside each row. For each group, convert fills in the header, the promotion
 * amount, free shipping and an editable remark, then attaches a ConfirmOrderItemAdapter. When a
 * user taps plus or minus in the nested list, the requested quantity goes to the server through
 * shoppingItem. The product's quantity changes only after the server replies with code "200"; then
 * the list redraws and the page's RechargeClickListener is told. Remarks typed in the dialog are
 * stored back on the group bean.
 */
package com.welretra.wuhan.jade.adapter.home

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.basic.base.AccountPricesResponse
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.dialog.OrderRemarkDialog
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import com.fenrilio.helper.glide.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** 确认下单 */
class ConfirmOrderAdapter(data: MutableList<AccountPricesResponse.DataBean.ProductResultBean>?,
                          var listener: RechargeClickListener,
                          var textlistener: OnEditTextChanged) :
        BaseQuickAdapter<AccountPricesResponse.DataBean.ProductResultBean, BaseViewHolder>(
                R.layout.item_confirm_order_item,data) {


    /**
     * Binds one product group. Every view here is recycled, so each branch below must set or clear
     * its view rather than rely on an earlier bind.
     */
    override fun convert(helper: BaseViewHolder?, item: AccountPricesResponse.DataBean.ProductResultBean) {
        helper?.also {
            // The avatar URL is built from originName through ImageUtils.getImageUrl, and hx_logo
            // is shown while it loads or if it fails.
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.originName),helper.getView<RoundedImageView>(R.id.personal_avatar_img), R.mipmap.hx_logo)

            val remarkstvs : TextView = helper.getView(R.id.tv_des_remark)
            remarkstvs.text = item.orderRemark
            // Any origin name containing "商城" is labelled as the mall, and every other origin is
            // labelled as a live room.
            if (item.originName.contains("商城")){
                helper.setText(R.id.remarkstv,"商城")
            }else{

                helper.setText(R.id.remarkstv,"直播间")
            }

            helper.getView<ImageView>(R.id.tv_home_icon_name).setOnClickListener {
                // Opens the customer-service screen with a "source" extra so that screen can tell
                // the request came from order submission.
                mContext.startActivity(Intent(mContext,CallServiceActivity :: class.java).putExtra("source","提交订单"))
            }

            helper.setText(R.id.profile_nick_tv,item.originName.toString())
            // The promotion is shown as a deduction: a promotionAmount of 5 renders as "-¥5".
            helper.setText(R.id.item_invite_prices_tv,"-¥"+item.promotionAmount)
            helper.setText(R.id.item_invite_fahuo_tv,"包邮")
            remarkstvs.setOnClickListener {
                // The dialog is opened with type 1. The confirmed text is written both to the view
                // and to the bean, so it survives rebinding and stays with the data list.
                object : OrderRemarkDialog(mContext,1){
                    override fun onAffirm(value: String,type : Int) {
                        remarkstvs.text = value
                        item.orderRemark = value
                    }

                }.show()
            }

           // A nested list is built only when the group has products.
           if (item.orderProducts.size>0){
               var rvBenefit = helper.getView<RecyclerView>(R.id.rv_benefit)


               // The nested adapter reports "add", "remove" and "detail". Only the first two are
               // acted on here, and "detail" taps are ignored.
               var adapter = ConfirmOrderItemAdapter(item.orderProducts,object : ConfirmOrderItemAdapter.RechargeClickListener{
                   override fun itemClick(bean: AccountPricesResponse.DataBean.ProductResultBean.OrderProductsBean, type: String, num: Int) {
                      when(type){
                          "add","remove"->{
                              // Request body for the quantity change: num is the new total, not a
                              // delta.
                              var map = HashMap<String,Any>()
                              map["quantity"] = num// 商品数量
                              map["goodsId"] = bean.productId// 商品id
                              // The settlement id is read from the shared
                              // Constants.accountListNew, so that object must be filled before any
                              // quantity is changed.
                              map["settleResultId"] = Constants.accountListNew.id
                              map["liveRecordId"] = bean.resourceId

                              // 修改商品数量
                              StarHttpMethod.apiInterface?.shoppingItem(map)
                                  ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                                      object : BaseSmartSubscriber<BaseResponseModel>() {
                                          override fun successResult(result: BaseResponseModel) {
                                              // Any reply without code "200" is dropped silently,
                                              // and the shown quantity stays as it was.
                                              if (result.code == "200"){
                                                  bean?.also {
                                                      // This is the only place the quantity is updated.
                                                      // For example, with quantity 3, tapping plus sends
                                                      // 4, and 4 is stored only here after the server
                                                      // accepts it.
                                                      it.quantity = num
                                                  }
                                                  notifyDataSetChanged()
                                                  listener.itemClick(bean,"add")
                                                  // A product with displayDiscountType 2 gets a
                                                  // warning once its count goes above 1, because extra
                                                  // units of a new-customer product return to the
                                                  // original price.
                                                  if (bean.displayDiscountType == 2 && num>1){
                                                      ToastUtil.makeText(mContext,"买新客商品超出1件将恢复原价")
                                                  }
                                              }



                                          }

                                          override fun failResult(failMsg: String) {
                                              // On failure the bean is left as it was, and the
                                              // message is shown against the nested list.
                                              MToastUtil.show(rvBenefit, failMsg)
                                          }
                                      })
                          }
                      }
                   }
               })
               rvBenefit.layoutManager = LinearLayoutManager(mContext)
               rvBenefit.adapter = adapter
           } else {
               // Clears the recycled RecyclerView so it does not keep showing another group's
               // products.
               helper.getView<RecyclerView>(R.id.rv_benefit).adapter = null
           }

        }

    }

    /**
     * Page-level callback, invoked from this adapter only with type "add", after the server has
     * accepted a quantity change of either direction.
     */
    interface RechargeClickListener {
        fun itemClick(bean: AccountPricesResponse.DataBean.ProductResultBean.OrderProductsBean?, type: String)
    }

    interface OnEditTextChanged {
        fun onTextChanged(position : Int,charSeq : String)
    }

}
