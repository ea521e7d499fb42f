/*
 * Shows the shopping cart in an expandable list backed by a ShoppingCarAdapter, loading it from
 * StarHttpMethod.apiInterface on create, on every resume and on pull-to-refresh. Each request runs
 * on the IO scheduler and replies on the main thread, where a "200" reply repopulates the list,
 * stores a new quantity, or reloads after a delete. The adapter reports selections, deletes,
 * detail taps and quantity changes through listeners registered in initExpandableListView. The
 * title's right button switches between checkout mode and delete mode. The last fetched groups are
 * kept in datas so the delete confirmation can check what is selected.
 */
package com.welretra.wuhan.jade.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.basic.base.AccountPricesResponse
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.home.ShoppingCarAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.dialog.CartCustomerCouponsDialog
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.ShoppingCarDataBean
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_new_cart_layout.*
import org.greenrobot.eventbus.EventBus

class NewCartActivity : BaseActivity() {
    private var shoppingCarAdapter: ShoppingCarAdapter? = null
    /**
     * Last group list passed to initExpandableListViewData, possibly null or empty. initDelete
     * reads it to decide whether anything is selected.
     */
    private var datas: List<ShoppingCarDataBean.DatasBean>? = null
    /**
     * Kept in a field so the dialog's own onAffirm and onCancle callbacks can dismiss it.
     */
    private var affirmDialog: AffirmDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_cart_layout)
        EventBus.getDefault().register(this)
        setTitleName(context.resources.getString(R.string.Cart))
        initView()
        initExpandableListView()
        initData()
        // Shown only in the empty-cart state; it opens DDMainActivity and closes the cart.
        submit_btn.setOnClickListener {
            startVerifyActivity(DDMainActivity::class.java)
            finish()
        }
    }
    fun initData(){
        // Resets the discount label before every load, because a reload clears the selection the
        // old total was based on.
        tv_coupon.text = "共减0元查看明细"
        StarHttpMethod.apiInterface?.shoppingCart()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<ShoppingCarDataBean>() {
            override fun successResult(result: ShoppingCarDataBean) {
                // The refresh and load-more indicators are stopped on every reply. Any code other
                // than "200", or a failure, leaves the list as it was.
                car_smartRefreshLayout.finishRefresh()
                car_smartRefreshLayout.finishLoadMore()
                if (result.code == "200") {
                    initExpandableListViewData(result.rows)
                }
            }

            override fun failResult(failMsg: String) {
                car_smartRefreshLayout.finishRefresh()
                MToastUtil.show(getView(), failMsg)
            }
        })
    }


    /**
     * Built by initView from empty_data_layout with its no-cart text. The empty state set by
     * initExpandableListViewData uses empty_data_framelayout instead.
     */
    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null

    fun initView() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyTv?.text = context.resources.getString(R.string.noCartData)
        // Load-more is switched off here, so its listener below only runs if it is enabled again.
        car_smartRefreshLayout.setEnableLoadMore(false)
        car_smartRefreshLayout.setOnRefreshListener { reLayout ->
            // initData only subscribes and returns before the response arrives. Its success and
            // failure callbacks finish the refresh.
            initData() }
        car_smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val s = System.currentTimeMillis()
            var l = System.currentTimeMillis() - s
            if (l <= 1000) {
                l = 1000
            }
            reLayout.finishLoadMore(l.toInt())
        }
    }

    private fun setEditTv() {
        // The title text itself stores the mode: "编辑" (edit) means checkout mode is showing and
        // "完成" (done) means delete mode is showing. The trim predicate removes spaces and control
        // characters before the comparison.
        val trim = base_title_right_tv.text.toString().trim { it <= ' ' }

        // Entering delete mode hides the total and order button and shows the delete button. The
        // else branch reverses this.
        if (trim == "编辑") {
            base_title_right_tv.text = "完成"
            rl_total_price.visibility = View.GONE
            btn_order.visibility = View.GONE
            btn_delete.visibility = View.VISIBLE
        } else {
            base_title_right_tv.text = "编辑"
            rl_total_price.visibility = View.VISIBLE
            btn_order.visibility = View.VISIBLE
            btn_delete.visibility = View.GONE
        }
    }


    private fun initExpandableListView() {
        // The adapter receives the select-all row, the buttons and the total views, so it can
        // update them itself as items are checked.
        shoppingCarAdapter = ShoppingCarAdapter(
                context,
                ll_select_all, iv_select_all, btn_order, btn_delete,
                rl_total_price, tv_total_price, tv_total_num)
        elvShoppingCar.setAdapter(shoppingCarAdapter)
        shoppingCarAdapter?.setmDetailsListener {
            // Passes the value the adapter supplies as the "id" extra for ShopDetailsActivity.
            startVerifyActivity(ShopDetailsActivity::class.java, Intent().putExtra("id", it))
        }
        shoppingCarAdapter?.setOnDeleteListener { ids ->
            initDelete {
                // Runs only after the user confirms in initDelete. A "200" reply reloads the whole
                // cart instead of editing the local list.
                StarHttpMethod.apiInterface?.setDeleteShop(ids)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<ShoppingCarDataBean>() {
                    override fun successResult(result: ShoppingCarDataBean) {
                        if (result.code == "200") {

                            initData()
                        }
                    }
                    override fun failResult(failMsg: String) {
                        ToastUtil.makeText(context, "失败")

                    }
                })
            }
        }

        // num is the selected quantity reported by the adapter. type "singer" asks only for a
        // price preview; any other value continues to checkout with the priced result.
        shoppingCarAdapter?.setmAccountListener{ cartItemIds, images, num, type ->
            Log.e("mmmmcccdddmm", "$cartItemIds====$num")
            if(num!=0){
                val hashMap = HashMap<String,Any>()
                hashMap["cartItemIds"] = cartItemIds
                // Sends a fixed useChannel of 1 together with the selected cart item ids.
                hashMap["useChannel"] = 1

                StarHttpMethod.apiInterface?.setAccountList(hashMap)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<AccountPricesResponse>() {
                    override fun successResult(result: AccountPricesResponse) {
                        if (result.code == "200") {
                            if(type.equals("singer")){
                                tv_total_price.text = "￥"+result.data.finalPrice
                                tv_coupon.text = "共减"+result.data.totalPromotionAmount+"元查看明细"
                                tv_coupon.isEnabled = true
                                // The click handler is replaced on every priced reply, so the
                                // dialog always uses the latest images, num and result.data.
                                tv_coupon.setOnClickListener {
                                    if(num!=0){
                                        // The dialog receives at most the first four images as a
                                        // preview, for example 4 of 6, and also the full list.
                                        val list = images.take(4)
                                        couponDialog = object : CartCustomerCouponsDialog(context,list,images,num,result.data) {
                                            override fun onAffirm(value: String?, type: Int) {

                                            }
                                        }
                                        couponDialog!!.show()

                                    }
                                }
                            }else{
                                // The priced order is handed to ConfirmOrderActivity through the
                                // shared Constants field rather than through the Intent.
                                Constants.accountListNew = result.data
                                startVerifyActivity(ConfirmOrderActivity::class.java)
                            }
                        }else{
                            // A non-200 reply or a failure disables the discount label but leaves
                            // the total price as it was.
                            tv_coupon.isEnabled=false
                        }
                    }

                    override fun failResult(failMsg: String) {
                        tv_coupon.isEnabled=false
                        MToastUtil.show(getView(), failMsg)

                    }
                })
            }else{
                // Nothing is selected, so the total and discount are reset locally without a
                // request.
                tv_total_price.text = "￥0.0"
                tv_coupon.text = "共减0元查看明细"
                tv_coupon.isEnabled=false

            }

        }


        /**
         * 设置 右侧上下加减按钮的点击监听
         */
        shoppingCarAdapter?.setOnChangeCountListener(object : ShoppingCarAdapter.OnChangeCountListener {
            override fun onChangeCount(goodsBean: ShoppingCarDataBean.DatasBean.GoodsBean?, goods_id: String?, num: Int) {

                // The map allows a nullable id, and the cast on the next line only works because
                // generic types are erased at runtime.
                val hashMap = HashMap<String,Any?>()
                hashMap["id"]=goods_id
                hashMap["quantity"]=num
                StarHttpMethod.apiInterface?.getUpdateShopItem(hashMap as HashMap<String, Any>)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                    override fun successResult(result: BaseResponseModel) {
                        if(result.code == "200"){
                            // The local quantity changes only after the server accepts it, and
                            // notifyDataSetChanged redraws the row. A failure leaves the old count
                            // showing.
                            goodsBean?.setQuantity(num.toString())
                            shoppingCarAdapter?.notifyDataSetChanged()
                        }

                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(getView(),failMsg)
                    }
                })
            }
        })


    }

    private fun initExpandableListViewData(datas: List<ShoppingCarDataBean.DatasBean>?) {
        this.datas = datas
        if (datas != null && datas.size > 0) {
            // The !! relies on initExpandableListView having created the adapter first, which
            // onCreate does before initData.
            shoppingCarAdapter!!.setData(datas)

            //设置 默认展开
            val groupCount = shoppingCarAdapter!!.groupCount
            for (i in 0 until groupCount) {
                elvShoppingCar.expandGroup(i)
            }

            // Consuming every group click stops the user from collapsing the groups that were
            // expanded above.
            elvShoppingCar.setOnGroupClickListener { parent, v, groupPosition, id -> true }

            empty_data_framelayout.visibility = View.GONE

            elvShoppingCar.visibility = View.VISIBLE
            rl.visibility = View.VISIBLE
            rl_total_price.visibility = View.VISIBLE
            btn_order.visibility = View.VISIBLE
            btn_delete.visibility = View.GONE
            // A fresh load always returns to checkout mode, with the delete button hidden,
            // whatever mode was showing before.
            base_title_right_tv.text = "编辑"
        } else {
            empty_data_framelayout.visibility = View.VISIBLE

            elvShoppingCar.visibility = View.GONE
            rl.visibility = View.GONE
            // "The cart has no items yet~" is shown, and submit_btn is revealed as the way back to
            // DDMainActivity.
            empty_data_message_tv.text = "购物车还没有商品哦~"
            submit_btn.visibility = View.VISIBLE
        }

    }

    override fun onRightClick(v: View) {
        setEditTv()
    }


    /**
     * 删除 in delete mode: hasSelection is set if anything at all is selected; the confirmed
     * delete asks the server, whose answer reloads the cart.
     */
    private fun initDelete(delete: () -> Unit) {
        var hasSelection = false
        // Expects datas to have been set by a completed load. A selected shop counts at once, and
        // continue skips scanning its items.
        for (i in datas!!.indices) {
            val goodsShoppingCartItemList = datas!![i].goodsShoppingCartItemList

            if (datas!![i].getIsSelect_shop()) {
                hasSelection = true
                continue
            }
            for (j in goodsShoppingCartItemList.indices) {
                val cartItem = goodsShoppingCartItemList[j]
                if (cartItem.getIsSelect()) {
                    hasSelection = true
                }
            }
        }
        if (hasSelection) {
            affirmDialog = object : AffirmDialog(context, context.resources.getString(R.string.sure_del_goods)) {
                public override fun onAffirm() {
                    affirmDialog?.dismiss()
                    delete()
                }

                public override fun onCancle() {
                    affirmDialog?.dismiss()
                }
            }
            affirmDialog!!.show()
        } else {
            // With nothing selected, no dialog is shown and delete is never called; a toast asks
            // the user to pick items.
            ToastUtil.makeText(context, "请选择要删除的商品")
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after onCreate, so opening the screen starts two cart loads, and
        // coming back from checkout or details reloads the cart.
        initData()
        // Set after initData has subscribed, but before the asynchronous reply arrives.
        tv_coupon.text = "共减0元查看明细"

    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy matches the register call in onCreate, so EventBus
        // holds no reference to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /**
     * Assigned only when the discount label is tapped after a "singer" pricing reply.
     */
    private var couponDialog: CartCustomerCouponsDialog? = null
    // 处理返回事件
    var keylistener = DialogInterface.OnKeyListener { dialog, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            return@OnKeyListener true
        }
        false
    }
}
