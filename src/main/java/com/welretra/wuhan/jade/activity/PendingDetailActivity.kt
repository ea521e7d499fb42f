/*
 * Shows the detail screen of one return or refund order, looked up by the "id" intent extra.
 * initDate requests the record through StarHttpMethod.apiInterface.returnOrderDetail on an IO
 * thread and handles the reply on the main thread. A successful reply fills five list adapters,
 * two image lists and many text views, and its numeric status picks which panels and messages are
 * visible. initView must run first, because the reply callback writes into adapters that only
 * initView creates. Clicks go through onclick, which copies values to the clipboard or opens
 * dialogs; a confirmed delivery update is posted to the server and then reloads the record with
 * initDate.
 */
package com.welretra.wuhan.jade.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.PendingDetailAdapter
import com.welretra.wuhan.jade.adapter.coupon.SaleLogisticsDetailAdapter
import com.welretra.wuhan.jade.adapter.home.SaleOrderAdapter
import com.welretra.wuhan.jade.adapter.mine.RefuseAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.OrderLoggetDialog
import com.welretra.wuhan.jade.dialog.UpdateLogisticsDialog
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse
import com.welretra.wuhan.jade.network.bean.SaleReturnNumberResponse
import com.welretra.wuhan.jade.utils.DateTimeUtils
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.glide.GlideLoader

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * The loaded record and the picture lists are fields because the reply callback fills them and the
 * click handlers, dialogs and image viewers read them later.
 */
class PendingDetailActivity : BaseActivity() {
    private var id_2: String? = null
    private var limitDisposable: Disposable? = null
    private var emptyView: View? = null
    /**
     * Created in initView and given orderReturnInfo.express on each successful load; initView
     * hides its RecyclerView, and nothing in this class shows it again.
     */
    lateinit var mSaleLogisticsDetailAdapter: SaleLogisticsDetailAdapter

    lateinit var  mSaleOrderAdapter: SaleOrderAdapter
    lateinit var mListAdapter: PendingDetailAdapter
    /**
     * Assigned only when a reply arrives with code "200". Until then it is uninitialized, which is
     * why onclick checks isInitialized before reading it.
     */
    lateinit var mBean: SaleReturnDetailResponse.DataBean
    private var emptyTv: TextView? = null
    /**
     * Each rejectPics element becomes a VideoBannerItem here for the full-screen viewer, and
     * moPicList does the same for returnPics; both are cleared and rebuilt on every successful
     * load.
     */
    var stylePicList = ArrayList<VideoBannerItem>()
    var moPicList = ArrayList<VideoBannerItem>()
    /**
     * The order matters: initView creates the lateinit adapters before initDate starts a request
     * whose callback uses them, so reversing the two calls would throw
     * UninitializedPropertyAccessException when the reply arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_detail)
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setLineIsShow(false)
        setTitleNameColor(R.color.white)
        setTitleBackground(R.color.main_color)
        initView()
        initDate()
    }

    /**
     * Called from onCreate, pull-to-refresh, load-more and after a successful delivery update. A
     * missing "id" extra sends no request, so nothing here ends a running refresh in that case.
     */
    fun initDate() {
        val stringExtra = intent.getStringExtra("id")
        if (stringExtra != null) {
            // With a null apiInterface the safe-call chain stops here, no request is made and
            // neither callback runs.
            StarHttpMethod.apiInterface?.returnOrderDetail(stringExtra)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<SaleReturnDetailResponse>() {
                    override fun successResult(result: SaleReturnDetailResponse) {
                        // The refresh indicator is stopped before the code check, so it also stops
                        // when the server answers with a code other than "200".
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                        // Any other code leaves the screen, mBean and both picture lists exactly
                        // as they were after the last successful load.
                        if (result.code == "200") {
                            mBean = result.data
                            mListAdapter.setNewData(result.data.jsonArray)
                            mSaleOrderAdapter.setNewData(result.data.refundGoods)
                            mSaleLogisticsDetailAdapter.setNewData(result.data.orderReturnInfo.express)
                            // The adapters get the raw rejectPics and returnPics lists, while the
                            // viewer gets the VideoBannerItem copies built below, so the two must
                            // keep the same order.
                            rejectPicsAdapter.setNewData(result.data.orderReturnInfo.rejectPics)
                            wohomeIconAdapter.setNewData(result.data.orderReturnInfo.returnPics)


                            // The list is cleared before refilling, so a reload never appends
                            // duplicates. Its order must match the rejectPics given to
                            // rejectPicsAdapter, because a grid click position indexes into this
                            // list.
                            stylePicList.clear()
                            // A null rejectPics hides the grid. An empty but non-null list keeps
                            // the grid visible and adds no items.
                            if (result.data.orderReturnInfo.rejectPics!=null){
                                findViewById<RecyclerView>(R.id.rv_pending_images).visibility=View.VISIBLE
                                if (result.data.orderReturnInfo.rejectPics.size > 0) {
                                    result.data.orderReturnInfo.rejectPics.forEach {
                                        val bean = VideoBannerItem()
                                        // Each element is converted with toString(), so whatever
                                        // type the list holds becomes the image URL text.
                                        bean.img_url = it.toString()
                                        stylePicList.add(bean)
                                    }
                                }
                            }else{
                                findViewById<RecyclerView>(R.id.rv_pending_images).visibility=View.GONE
                            }

                            // Unlike the reject grid, the returnPics grid has no visibility
                            // toggle; a null or empty list just leaves moPicList empty.
                            moPicList.clear()
                            if (result.data.orderReturnInfo.returnPics != null && result.data.orderReturnInfo.returnPics.size > 0) {
                                result.data.orderReturnInfo.returnPics.forEach {
                                    val bean = VideoBannerItem()
                                    bean.img_url = it.toString()
                                    moPicList.add(bean)
                                }
                            }
                            findViewById<TextView>(R.id.id_sale_des).text = result.data.processStatusDesc
                            // Kotlin's toString() on a null value yields the text "null", so a
                            // missing amount or field still produces a string here rather than
                            // throwing.
                            findViewById<TextView>(R.id.id_sale_prices).text = "¥"+result.data.orderReturnInfo.refundAmount.toString()+""
                            findViewById<TextView>(R.id.id_order_no).text = result.data.orderNo.toString()+""
                            findViewById<TextView>(R.id.id_sale_title).text = result.data.orderReturnInfo.returnReasonDesc.toString()+""
                            findViewById<TextView>(R.id.id_sale_amount).text ="¥"+result.data.orderReturnInfo.refundAmount.toString()+""
                            findViewById<TextView>(R.id.id_sale_time).text = result.data.orderReturnInfo.applyTime.toString()+""
                            findViewById<TextView>(R.id.id_sale_order_no).text = result.data.orderReturnInfo.returnNo.toString()+""
                            // This first sets the status line to processStatusDesc. The status
                            // branches below may then overwrite its text, visibility or colour.
                            findViewById<TextView>(R.id.id_orderGoods_des_tv).text = result.data.processStatusDesc.toString()+""
                            findViewById<TextView>(R.id.id_shou_title).text = result.data.orderReturnInfo.remark.toString()+""


                            // Only status 2 shows the id_return_number block. It passes
                            // restAutoLimit and that block's time TextView to
                            // DateTimeUtils.setlogSecond; every other status hides the block.
                            if (result.data.orderReturnInfo.status==2){
                                findViewById<LinearLayout>(R.id.id_return_number).visibility=View.VISIBLE
                                DateTimeUtils.setlogSecond(result.data.restAutoLimit,findViewById<TextView>(R.id.id_return_number_time))

                            }else{
                                findViewById<LinearLayout>(R.id.id_return_number).visibility=View.GONE

                            }




                            // TextUtils.isEmpty treats both null and "" as empty, so the address
                            // header appears only when a province is present.
                            if (!TextUtils.isEmpty(result.data.orderReturnInfo.receiverProvince)){
                                findViewById<LinearLayout>(R.id.header_address_layout).visibility=View.VISIBLE
                            }else{
                                findViewById<LinearLayout>(R.id.header_address_layout).visibility=View.GONE
                            }
                            // This branch chain picks how the status line looks. Status 53 shows
                            // the refusal panel and hides the line. Statuses 1, 2 and 3 hand
                            // restAutoLimit to a DateTimeUtils helper. Status 51 and any unlisted
                            // status show currentStatusDesc in tag_red. Status 4 shows a fixed
                            // message that includes refundAmount.
                            if (result.data.orderReturnInfo.status==53){
                                findViewById<LinearLayout>(R.id.id_company_refuse).visibility=View.VISIBLE
                                findViewById<TextView>(R.id.id_refuse_des).text = result.data.orderReturnInfo.rejectReason
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).visibility=View.GONE
                            }else if (result.data.orderReturnInfo.status==1||result.data.orderReturnInfo.status==2||result.data.orderReturnInfo.status==3){
                                findViewById<LinearLayout>(R.id.id_company_refuse).visibility=View.GONE
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).visibility=View.VISIBLE
                                val date = result.data.restAutoLimit
                                // Within 1–3, status 2 uses setMaiSecond and statuses 1 and 3 use
                                // setTuiSecond. For example, status 3 goes to setTuiSecond with
                                // the same TextView.
                                if (result.data.orderReturnInfo.status==2){
                                    DateTimeUtils.setMaiSecond(date, findViewById<TextView>(R.id.id_orderGoods_des_tv))
                                }else{
                                    DateTimeUtils.setTuiSecond(date, findViewById<TextView>(R.id.id_orderGoods_des_tv))
                                }
                            }else if (result.data.orderReturnInfo.status==51){
                                findViewById<LinearLayout>(R.id.id_company_refuse).visibility=View.GONE
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).visibility=View.VISIBLE
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).text = result.data.orderReturnInfo.currentStatusDesc
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).setTextColor(context.resources.getColor(R.color.tag_red))
                            }else if (result.data.orderReturnInfo.status==4){
                                findViewById<LinearLayout>(R.id.id_company_refuse).visibility=View.GONE
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).visibility=View.VISIBLE
                                // refundAmount is concatenated directly, so the message contains
                                // whatever its string form is.
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).text = "退款成功 ¥"+result.data.orderReturnInfo.refundAmount+"已退回至您的原支付账户"
                            }else{
                                findViewById<LinearLayout>(R.id.id_company_refuse).visibility=View.GONE
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).visibility=View.VISIBLE
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).text = result.data.orderReturnInfo.currentStatusDesc
                                findViewById<TextView>(R.id.id_orderGoods_des_tv).setTextColor(context.resources.getColor(R.color.tag_red))
                            }
                            // This runs after the status chain, so any non-empty rejectReason
                            // shows the refusal panel whatever the status. For example, status 51
                            // with a reason shows both the red description and the panel.
                            if (!TextUtils.isEmpty(result.data.orderReturnInfo.rejectReason)){
                                findViewById<LinearLayout>(R.id.id_company_refuse).visibility=View.VISIBLE
                                findViewById<TextView>(R.id.id_refuse_des).text = result.data.orderReturnInfo.rejectReason
                            }
                            // The id_return_list block, with the send time and the courier logo,
                            // appears only when express is non-null and has at least one entry;
                            // null and empty both hide it.
                            if (result.data.orderReturnInfo.express!=null){
                                if (result.data.orderReturnInfo.express.size>0){
                                    findViewById<LinearLayout>(R.id.id_return_list).visibility=View.VISIBLE
                                    findViewById<TextView>(R.id.tv_logistics_content).text = "买家已退货  "+ result.data.returnSendTime.toString()+""
                                    // expressLogo goes through ImageUtils.getImageUrl before
                                    // loading, and R.mipmap.hx_logo is passed as the last
                                    // argument.
                                    GlideLoader.getInstance().load(
                                        context,
                                        ImageUtils.getImageUrl(result.data.orderReturnInfo.expressLogo),
                                        findViewById<CircleImageView>(R.id.log_avator),
                                        R.mipmap.hx_logo
                                    )
                                }else{
                                    findViewById<LinearLayout>(R.id.id_return_list).visibility=View.GONE
                                }


                            }else{
                                findViewById<LinearLayout>(R.id.id_return_list).visibility=View.GONE


                            }

                            // Name and phone are joined by one space.
                            findViewById<TextView>(R.id.header_username_tv).text = result.data.orderReturnInfo.receiverName.toString()+" "+result.data.orderReturnInfo.receiverPhone.toString()
                            // Only province and city are separated by a space, and the rest is run
                            // together. For example, province "P", city "C", region "R", street
                            // "S" and detail "D" give "P CRSD". onclick builds its copied address
                            // in the same order.
                            findViewById<TextView>(R.id.header_address_tv).text = result.data.orderReturnInfo.receiverProvince.toString() +" "+result.data.orderReturnInfo.receiverCity.toString() +result.data.orderReturnInfo.receiverRegion.toString()+result.data.orderReturnInfo.receiverStreet.toString()+result.data.orderReturnInfo.receiverDetailAddress.toString()
                            // Company and tracking number are joined by a space, with a trailing
                            // space after the number.
                            findViewById<TextView>(R.id.log_no).text = result.data.orderReturnInfo.deliveryCompany.toString() + " " + result.data.orderReturnInfo.deliverySn.toString() + " "
                        }
                    }

                    // On failure the refresh indicator stops, the message is shown, and the
                    // previously loaded data stays on screen.
                    override fun failResult(failMsg: String) {
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                        MToastUtil.show(getView(), failMsg)

                    }
                })
        }
    }

    /**
     * Builds every adapter and layout manager with empty lists, so initDate can later swap in data
     * with setNewData.
     */
    private fun initView() {
        setTitleName(R.string.Pending)
        id_2 = intent.getStringExtra("id")
        rejectPicsAdapter= RefuseAdapter(ArrayList())
        // The reject pictures use a 5-column vertical grid. The return pictures use 3 columns and
        // the jsonArray items use 4.
        findViewById<RecyclerView>(R.id.rv_pending_images).layoutManager = GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_pending_images).adapter = rejectPicsAdapter

        wohomeIconAdapter= RefuseAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_pending_images_wo).layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_pending_images_wo).adapter = wohomeIconAdapter
        // The click position indexes moPicList, which is correct only while moPicList is built
        // from returnPics in the same order as the adapter's data.
        wohomeIconAdapter.setOnItemChildClickListener { adapter, view, position ->
            MedioVideoPicActivity.launchActivity(context, moPicList, position)

        }

        // This opens the same viewer as the return-picture grid, but starts from stylePicList.
        rejectPicsAdapter.setOnItemChildClickListener { adapter, view, position ->
            MedioVideoPicActivity.launchActivity(context, stylePicList, position)

        }

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_view_tv)
        emptyTv?.text = "暂无提现记录"
        mListAdapter = PendingDetailAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_pending_detail).layoutManager =GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_pending_detail).adapter = mListAdapter

        // The click listener given to SaleOrderAdapter has an empty body, so item callbacks from
        // the goods list do nothing on this screen.
        mSaleOrderAdapter=SaleOrderAdapter(java.util.ArrayList(),object :SaleOrderAdapter.RechargeClickListener{
            override fun itemClick(
                bean: OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean,
                type: String
            ) {
            }
        }


        )
        findViewById<RecyclerView>(R.id.rv_pending_good).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_pending_good).adapter = mSaleOrderAdapter

        mSaleLogisticsDetailAdapter = SaleLogisticsDetailAdapter(R.layout.item_logistics_detail_layout,java.util.ArrayList())
        findViewById<RecyclerView>(R.id.recyclerview_logget).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerview_logget).adapter = mSaleLogisticsDetailAdapter
        // The logistics detail list starts hidden.
        findViewById<RecyclerView>(R.id.recyclerview_logget).visibility=View.GONE

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean: SaleReturnDetailResponse.DataBean.JsonArrayBean = mListAdapter.getItem(position)!!
            view.id
        }
        // With load-more disabled, the layout only offers pull-to-refresh.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)

        // initDate's callbacks end a refresh that reaches the server. When no request can be sent,
        // because the "id" extra is missing or apiInterface is null, the refresh is ended here
        // instead so the indicator does not spin forever.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshlayout ->
            initDate()
            if (intent.getStringExtra("id") == null || StarHttpMethod.apiInterface == null) refreshlayout.finishRefresh()

        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshlayout ->
            var startTime = System.currentTimeMillis()
            initDate()
            // finish after at least one second
            val elapsed = (System.currentTimeMillis() - startTime).toInt()
            // The value passed to finishLoadMore is at least 1000 ms. An elapsed time of 200
            // passes 1000, and 1500 passes 1500.
            refreshlayout.finishLoadMore(if (elapsed <= 1000) 1000 else elapsed)

        }
    }

    /**
     * Dispatches on the clicked view's id. It returns at once until the first successful load sets
     * mBean, so early taps do nothing.
     */
    fun onclick(v: View) {
        if (!::mBean.isInitialized) return
        when (v.id){
            // Copies orderNo to the clipboard and shows it in a message; an empty order number
            // shows a message and copies nothing.
            R.id.copyNoTv -> { //复制订单号
                if (!TextUtils.isEmpty(mBean.orderNo)){
                    val clip =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clip.setText(mBean.orderNo)
                    MToastUtil.show(getView(), "复制成功: ${mBean.orderNo}")
                }else{
                    MToastUtil.show(getView(), "暂无订单编号")
                }

            }
            // The same copy pattern applies to the return number stored in
            // orderReturnInfo.returnNo.
            R.id.copyTv->          {
                if (!TextUtils.isEmpty(mBean.orderReturnInfo.returnNo)){
                    val clip =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clip.setText(mBean.orderReturnInfo.returnNo)
                    MToastUtil.show(getView(), "复制成功: ${mBean.orderReturnInfo.returnNo}")
                }else{
                    MToastUtil.show(getView(), "暂无退款编号")
                }

            }
            // Only receiverName is tested for emptiness. The copied text puts a space between
            // phone and province and joins the remaining parts like header_address_tv, and the
            // message repeats the same text.
            R.id.address_edit_copy ->{
                if (!TextUtils.isEmpty(mBean.orderReturnInfo.receiverName)){
                    val clip =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clip.setText(mBean.orderReturnInfo.receiverName+" "+mBean.orderReturnInfo.receiverPhone+" "+mBean.orderReturnInfo.receiverProvince+" "+mBean.orderReturnInfo.receiverCity+mBean.orderReturnInfo.receiverRegion+mBean.orderReturnInfo.receiverStreet+mBean.orderReturnInfo.receiverDetailAddress
                    )
                    MToastUtil.show(getView(), "复制地址成功: ${mBean.orderReturnInfo.receiverName+" "+mBean.orderReturnInfo.receiverPhone+" "+mBean.orderReturnInfo.receiverProvince+" "+mBean.orderReturnInfo.receiverCity+mBean.orderReturnInfo.receiverRegion+mBean.orderReturnInfo.receiverStreet+mBean.orderReturnInfo.receiverDetailAddress
                        }")
                }else{
                    MToastUtil.show(getView(), "暂无地址")
                }

            }

            // The same copy pattern applies to the delivery tracking number deliverySn.
            R.id.copyLog ->{
                if (!TextUtils.isEmpty(mBean.orderReturnInfo.deliverySn)){
                    val clip =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clip.setText(mBean.orderReturnInfo.deliverySn)
                    MToastUtil.show(getView(), "复制成功: ${mBean.orderReturnInfo.deliverySn}")
                }else{
                    MToastUtil.show(getView(), "暂无邮寄编号")
                }

            }


            // This button and select_log both open the same logistics dialog.
            R.id.tv_public_update ->
            {
                showUpdateLogisticsDialog()

            }

            R.id.select_log ->{
                showUpdateLogisticsDialog()
            }
            // Opens OrderLoggetDialog on the current orderReturnInfo. On confirm, it posts the
            // return id, the chosen company and the entered number to updateDelivery.
            R.id.txt_fahuo ->{
                object : OrderLoggetDialog(this@PendingDetailActivity,mBean.orderReturnInfo){
                    override fun onAffirm(value: String?, type: String) {
                        // The server reads the keys "id", "deliveryCompany" and "deliverySn",
                        // where type is the chosen company and value is the entered number.
                        var params = HashMap<String, Any?>()
                        params["id"] = mBean.orderReturnInfo.id

                        params["deliveryCompany"] = type
                        params["deliverySn"] = value
                        StarHttpMethod.apiInterface?.updateDelivery(params as HashMap<String, Any>)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<SaleReturnNumberResponse>() {
                                override fun successResult(result: SaleReturnNumberResponse) {
                                    // Only code "200" shows success and reloads through initDate,
                                    // which refreshes mBean and the screen with the new delivery
                                    // data; any other code gives no feedback.
                                    if (result.code == "200") {
                                        MToastUtil.show(getView(), "更新物流成功")
                                        initDate()
                                    }
                                }

                                // A failed update only shows the message and changes no state.
                                override fun failResult(failMsg: String) {
                                    MToastUtil.show(getView(), failMsg)
                                }
                            })
                    }

                }.show()
            }
        }


    }
    /**
     * Keeps the last logistics dialog so a second tap while it is open does not stack another one.
     */
    private var updateLogisticsDialog: UpdateLogisticsDialog? = null

    /**
     * The dialog is rebuilt whenever it is opened while not showing, so it receives the mBean
     * instance current at that moment.
     */
    private fun showUpdateLogisticsDialog() {
        if (updateLogisticsDialog == null || !updateLogisticsDialog!!.isShowing) {
            updateLogisticsDialog = object : UpdateLogisticsDialog(context,mBean) {
                // A non-empty value from the dialog is copied to the clipboard, and the
                // confirmation uses Toast here rather than MToastUtil.
                override fun onAffirm(nn: String?) {
                    if (!TextUtils.isEmpty(nn)) {
                        val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clip.text = nn
                        Toast.makeText(
                            this@PendingDetailActivity,
                            "复制成功: $nn",
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        Toast.makeText(this@PendingDetailActivity, "暂无快递单号", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

        }
        // This guard also covers the case where the existing dialog is still showing, so show() is
        // never called on an open dialog.
        if(!updateLogisticsDialog!!.isShowing){
            updateLogisticsDialog!!.show()

        }
    }

    /**
     * Unregisters from EventBus to match the register call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both image-grid adapters are lateinit and are assigned in initView. initDate's reply
     * callback and the click listeners read them, so they must exist before any data arrives.
     */
    private lateinit var rejectPicsAdapter : RefuseAdapter
    private lateinit var wohomeIconAdapter : RefuseAdapter

}
