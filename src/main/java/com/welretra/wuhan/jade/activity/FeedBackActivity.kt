/*
 * Collects a refund request for one order. It loads the refund reasons and the order's products by
 * the "orderId" extra, lets the user pick a reason list and a reason, products, up to three
 * cropped images and a remark, then submits everything. loadDate fills mBean and both adapters.
 * The tv1/tv2 branches of onclick rebuild the reason adapter from mBean. The tv3 branch gathers
 * the selected products, uploads each image, and sends appRefund once every upload has returned a
 * URL. Picking images runs through PermissionGen request code 100 and then PictureSelector request
 * code 200, and onActivityResult feeds selectList, which the grid and the upload step both read.
 */
package com.welretra.wuhan.jade.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.GridImageAdapter
import com.welretra.wuhan.jade.adapter.home.RefuseOrderAdapter
import com.welretra.wuhan.jade.adapter.home.ReturnOrderAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.entity.SaleReturnItem
import com.welretra.wuhan.jade.eventbus.OrderDataEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.RefuseOrderResponse
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

class FeedBackActivity : BaseActivity() {

    /**
     * Shows the thumbnails in selectList plus an add tile. It is created in initPicView, which
     * must run before onActivityResult or the item click can touch it.
     */
    private lateinit var gridImageAdapter: GridImageAdapter

    /**
     * Holds the data from requestRefund. It is assigned only when the response code is "200", so
     * every use is guarded by isInitialized.
     */
    private lateinit var mBean: RefuseOrderResponse.DataBean

    /**
     * Reason list adapter. The tv1 and tv2 clicks replace it with a new instance built from mBean,
     * instead of updating it in place.
     */
    private var multiTypeAdapter: RefuseOrderAdapter? = null
    private var mListAdapter: ReturnOrderAdapter? = null

    /**
     * codeX of the last tapped reason. 0 means no reason was tapped since the last list switch,
     * and it is sent as is.
     */
    private var returnReason: Int =0
    /**
     * 1 when the tv1 list (jsonArray) is shown and 2 for the tv2 list (reasonReturn). It is sent
     * as returnType.
     */
    private var type: Int = 1

    private var uploadList = ArrayList<String>()
    /**
     * Images picked so far, across all gallery visits. Its size limits further picks and decides
     * when all uploads are done.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Rebuilt on each submit from the cropped paths in selectList.
     */
    private var files = ArrayList<File>()
    private var mimeType: Int = PictureMimeType.ofAll()

    /**
     * Comma-terminated URLs returned by the uploads, appended one per successful response and
     * cleared at the start of each submit.
     */
    private var uploadedUrls = StringBuilder()

    /**
     * ProductId and ResourceId are comma-terminated lists built in step, so position n in each
     * refers to the same product. For example, ProductId "11,12," pairs with ResourceId "a,b,".
     */
    private var ProductId = ""
    private var ResourceId = ""


    /**
     * initView must run before loadDate because the load callback calls setNewData on the adapters
     * that initView creates. Through ?. those calls would be silently skipped if the adapters were
     * still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        this.setTitleName("申请退款")
        initView()
        loadDate()
    }

    /**
     * Without an "orderId" extra no request is made. mBean then stays uninitialized, and the tv1,
     * tv2 and submit buttons all return early.
     */
    private fun loadDate(){
        val orderId = intent.getStringExtra("orderId")
        if (orderId != null) {

            StarHttpMethod.apiInterface?.requestRefund(orderId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<RefuseOrderResponse>() {
                    override fun successResult(response: RefuseOrderResponse) {
                        // The response code is compared as a string. Any other code leaves mBean
                        // unset and shows nothing.
                        if (response.code == "200") {
                            mBean = response.data
                            // Fills the reason list with jsonArray, which matches the default type
                            // 1.
                            multiTypeAdapter?.setNewData(response.data.jsonArray)
                            mListAdapter?.setNewData(response.data.collectResults)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        Toast.makeText(this@FeedBackActivity, failMsg, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    // 初始化所有UI和一些常量属性
    private fun initView() {

        initPicView()

        if (intent.getStringExtra("") == "2") {
            findViewById<TextView>(R.id.onclick_tv2).visibility = View.GONE

        }

        // Toggles the error state of add_feedback_layout as the remark changes: true when it is
        // empty, false otherwise. This is the same call the submit check uses.
        findViewById<EditText>(R.id.feedback_et).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().length > 0) {

                    Utils.setFailsView2(false, findViewById<LinearLayout>(R.id.add_feedback_layout))
                } else {
                    Utils.setFailsView2(true, findViewById<LinearLayout>(R.id.add_feedback_layout))
                }

            }
        })


        // Starts with an empty list; loadDate fills it once the response arrives.
        multiTypeAdapter = RefuseOrderAdapter(R.layout.item_return_item,
            ArrayList<RefuseOrderResponse.DataBean.JsonArrayBean>(),
            object : RefuseOrderAdapter.RechargeClickListener {
                override fun itemClick(baen: RefuseOrderResponse.DataBean.JsonArrayBean, mm: Int) {
                    // Tapping a reason only stores its code. Nothing is sent until submit.
                    returnReason = baen.codeX

                }
            })
        findViewById<RecyclerView>(R.id.recyclerview_atr).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerview_atr).setAdapter(multiTypeAdapter)

        findViewById<RecyclerView>(R.id.recyclerview_good).layoutManager = LinearLayoutManager(context)
        // The click listener does nothing. Product selection is read at submit from the isSelect
        // flag of each order product.
        mListAdapter = ReturnOrderAdapter(
            java.util.ArrayList<RefuseOrderResponse.DataBean.CollectResultsBean>(),
            object : ReturnOrderAdapter.RechargeClickListener {
                override fun itemClick(
                    bean: RefuseOrderResponse.DataBean.CollectResultsBean.OrderProductsBean,
                    type: String
                ) {

                }
            })

        findViewById<RecyclerView>(R.id.recyclerview_good).setAdapter(mListAdapter)

    }

    private fun initPicView() {
        // Tapping the add tile requests storage and camera permissions under code 100. The grant
        // result is dispatched to the handler annotated with that code.
        gridImageAdapter = GridImageAdapter(context,
            GridImageAdapter.onAddPicClickListener {
                PermissionGen.with(this).addRequestCode(100).permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ).request()
            });//读写权限 / /动态申请权限

        // Matches the 3 used in maxSelectNum, so the grid and the picker share one limit.
        gridImageAdapter.setSelectMax(3)

        findViewById<RecyclerView>(R.id.feedback_recyclerView).layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.feedback_recyclerView).adapter = gridImageAdapter

        // Previews the tapped position within selectList, the same list the grid shows.
        gridImageAdapter.setOnItemClickListener { v, position ->
            PictureSelector.create(this@FeedBackActivity).externalPicturePreview(position, selectList, 0)
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)

    }


    /**
     * On denial the gallery is opened with the same settings as on success, so picking goes ahead
     * either way.
     */
    @PermissionFail(requestCode = 100)
    fun failOpenCamera() {
        mimeType = PictureMimeType.ofImage()
        PictureSelector.create(context as Activity)
            .openGallery(mimeType)
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
            .isWeChatStyle(true)
            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
            .maxSelectNum(3 - selectList.size)
            .minSelectNum(1)// 最小选择数量
            .selectionMode(PictureConfig.MULTIPLE)
            .isEnableCrop(true)// 是否裁剪
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .withAspectRatio(1, 1)
            .forResult(200)
    }

    /**
     * 开启选择图片
     */
    @PermissionSuccess(requestCode = 100)
    fun onChooseImage() {
        mimeType = PictureMimeType.ofImage()
        PictureSelector.create(context as Activity)
            .openGallery(mimeType)
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
            .isWeChatStyle(true)
            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
            .maxSelectNum(3 - selectList.size)
            .minSelectNum(1)// 最小选择数量
            .selectionMode(PictureConfig.MULTIPLE)
            .isEnableCrop(true)// 是否裁剪
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .withAspectRatio(1, 1)
            .forResult(200)

    }


    /**
     * Dispatches by view id: tv1 and tv2 switch the reason list, tv3 validates and submits.
     */
    fun onclick(v: View) {
        when (v.id) {


            R.id.onclick_tv1 -> {
                // The reason list comes from mBean, so the click does nothing until the first load
                // has succeeded.
                if (!this::mBean.isInitialized) return


                findViewById<TextView>(R.id.onclick_tv1).setBackgroundResource(R.drawable.shape_main_corner6)
                findViewById<TextView>(R.id.onclick_tv1).setTextColor(context.resources.getColor(R.color.white))

                // Resetting returnReason means a code tapped in the other list is not sent with
                // this returnType.
                type = 1
                returnReason = 0


                findViewById<TextView>(R.id.onclick_tv2).setBackgroundResource(R.drawable.line_black_corner)
                findViewById<TextView>(R.id.onclick_tv2).setTextColor(context.resources.getColor(R.color.black))

                // Replaces the adapter to swap the reason list. returnReason is reset so a reason
                // from the other list is not sent.
                multiTypeAdapter =
                    RefuseOrderAdapter(R.layout.item_return_item, mBean.jsonArray, object :
                        RefuseOrderAdapter.RechargeClickListener {
                        override fun itemClick(
                            baen: RefuseOrderResponse.DataBean.JsonArrayBean,
                            mm: Int
                        ) {
                            returnReason = baen.codeX

                        }
                    })
                // A fresh layout manager is set each time along with the new adapter.
                findViewById<RecyclerView>(R.id.recyclerview_atr).layoutManager = LinearLayoutManager(context)
                findViewById<RecyclerView>(R.id.recyclerview_atr).setAdapter(multiTypeAdapter)


            }


            // Mirrors tv1, but uses reasonReturn, type 2 and the swapped button styles.
            R.id.onclick_tv2 -> {
                if (!this::mBean.isInitialized) return
                findViewById<TextView>(R.id.onclick_tv2).setBackgroundResource(R.drawable.shape_main_corner6)
                findViewById<TextView>(R.id.onclick_tv2).setTextColor(context.resources.getColor(R.color.white))
                type = 2
                returnReason = 0


                findViewById<TextView>(R.id.onclick_tv1).setBackgroundResource(R.drawable.line_black_corner)
                findViewById<TextView>(R.id.onclick_tv1).setTextColor(context.resources.getColor(R.color.black))


                multiTypeAdapter =
                    RefuseOrderAdapter(R.layout.item_return_item, mBean.reasonReturn, object :
                        RefuseOrderAdapter.RechargeClickListener {
                        override fun itemClick(
                            baen: RefuseOrderResponse.DataBean.JsonArrayBean,
                            mm: Int
                        ) {
                            returnReason = baen.codeX

                        }
                    })
                findViewById<RecyclerView>(R.id.recyclerview_atr).layoutManager = LinearLayoutManager(context)
                findViewById<RecyclerView>(R.id.recyclerview_atr).setAdapter(multiTypeAdapter)


            }


            // Clearing these buffers lets a repeated tap start from empty, instead of appending to
            // the URLs or files of an earlier attempt.
            R.id.onclick_tv3 -> {
                uploadList.clear()
                uploadedUrls.clear()
                files.clear()
                // An empty remark marks the field as failed, shows a prompt and stops before any
                // upload.
                if (TextUtil.isNull( findViewById<EditText>(R.id.feedback_et).editableText.toString())) {
                    Utils.setFailsView2(true, findViewById<LinearLayout>(R.id.add_feedback_layout))
                    MToastUtil.show(view, resources.getString(R.string.please) + resources.getString(R.string.AddBody))
                    return
                }

                ResourceId = ""
                ProductId = ""

                // The product check needs mBean, so without loaded data submit does nothing after
                // the remark check.
                if (!this::mBean.isInitialized) return
                // Walks every group and product, appending the ids of each selected one. Two
                // selected products 11/a and 12/b give ProductId "11,12," and ResourceId "a,b,".
                for (i in 0 until mBean.collectResults.size) {

                    for (j in 0 until mBean.collectResults[i].orderProducts.size) {
                        if (mBean.collectResults[i].orderProducts[j].isSelect) {

                            Log.e(
                                "==========",
                                mBean.collectResults[i].orderProducts[j].productName
                            )

                            ResourceId = ResourceId + mBean.collectResults[i].orderProducts[j].resourceId + ","
                            ProductId = ProductId + mBean.collectResults[i].orderProducts[j].productId + ","

                            Log.e("==========cxzczx", ProductId)

                        }


                    }

                }

                // No selected product leaves ProductId empty, so a toast is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(ProductId)) {
                    Toast.makeText(context, "请选择商品", Toast.LENGTH_SHORT).show()
                    return
                }




                // With images, each one is uploaded first and the refund is sent from inside the
                // upload callback. Without images, the refund is sent directly.
                if (selectList.size > 0) {
                    for (i in selectList) {
                        // Uses cutPath because cropping is enabled in the picker.
                        files.add(File(i.cutPath))
                    }



                    for (i in 0 until files.size) {

                        // Each file goes up in its own request. Responses may arrive in any order,
                        // and each success appends its URL.
                        StarHttpMethod.apiInterface?.upload(toFormData(files[i]))
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<UpdateFileResponse>() {
                                override fun successResult(response: UpdateFileResponse) {

                                    if (response.code == "200") {
                                        uploadedUrls.append(response.data?.urlX+",")
                                        Log.e(
                                            "=======\$7===contains",
                                            uploadedUrls.toString()
                                        )
                                        val joinedUrls: String = uploadedUrls.toString()
                                        // Drops the trailing comma before splitting. For example,
                                        // "u1,u2," becomes "u1,u2", which splits into ["u1","u2"].
                                        val trimmedUrls = joinedUrls.substring(0, joinedUrls.length - 1)

                                        val refundPics = trimmedUrls.split(",")

                                        // 所有图片上传完成后再提交退款申请
                                        if (selectList.size == refundPics.size && ProductId.length > 1) {

                                            // With two images, the first success yields one URL
                                            // and skips, and the second yields two and submits.
                                            // Trimming rewrites the field itself, so "11,12,"
                                            // becomes "11,12".
                                            ProductId = ProductId.substring(0, ProductId.length - 1)

                                            val goodid = ProductId.split(",")

                                            ResourceId =
                                                ResourceId.substring(0, ResourceId.length - 1)
                                            // After trimming, both lists split into the same
                                            // number of entries, in the same order, because they
                                            // were appended together.
                                            val resources = ResourceId.split(",")

                                            var items: MutableList<SaleReturnItem> = java.util.ArrayList<SaleReturnItem>()

                                            // Pairs each goods id with the resource at the same
                                            // index, one SaleReturnItem per selected product.
                                            for ((n, i) in goodid.withIndex()) {

                                                val item = SaleReturnItem()

                                                item.goodsId = i
                                                item.origin = resources[n]
                                                items.add(item)
                                            }


                                            val map = HashMap<String, Any>()
                                            map["goods"] = items
                                            map["orderId"] = intent.getStringExtra("orderId")
                                            map["returnReason"] = returnReason
                                            map["returnType"] = type
                                            // The URL list in upload-completion order, not in
                                            // selection order.
                                            map["refundPics"] = refundPics
                                            map["remark"] = findViewById<EditText>(R.id.feedback_et).editableText.toString()

                                            StarHttpMethod.apiInterface?.appRefund(map)
                                                ?.subscribeOn(Schedulers.io())
                                                ?.observeOn(AndroidSchedulers.mainThread())
                                                ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                                                    override fun successResult(response: BaseResponseModel) {
                                                        if (response.code == "200") {
                                                            Toast.makeText(context,"申请退款成功", Toast.LENGTH_SHORT).show()
                                                            // Posts OrderDataEvent(1) before finishing. The
                                                            // failure branch posts the same event too.
                                                            EventBus.getDefault().post(OrderDataEvent(1))
                                                            finish()
                                                        }
                                                    }

                                                    override fun failResult(failMsg: String) {
                                                        EventBus.getDefault().post(OrderDataEvent(1))
                                                        Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show()
                                                    }
                                                })

                                        }

                                    } else {
                                        // A non-200 upload adds no URL, so the count never reaches
                                        // selectList.size and no refund is sent for this attempt.
                                        MToastUtil.show(view, response.msg)
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    MToastUtil.show(view, failMsg)
                                }
                            })


                    }
                } else {

                    // Runs with the untrimmed ProductId. A single id such as "1," has length 2, so
                    // any selection passes.
                    if ( ProductId.length > 1) {

                        ProductId = ProductId.substring(0, ProductId.length - 1)

                        val goodid = ProductId.split(",")

                        ResourceId = ResourceId.substring(0, ResourceId.length - 1)
                        val resources = ResourceId.split(",")

                        var items: MutableList<SaleReturnItem> = java.util.ArrayList<SaleReturnItem>()

                        for ((n, i) in goodid.withIndex()) {

                            val item = SaleReturnItem()

                            item.goodsId = i
                            item.origin = resources[n]
                            items.add(item)
                        }


                        val map = HashMap<String, Any>()
                        map["goods"] = items
                        map["orderId"] = intent.getStringExtra("orderId")
                        map["returnReason"] = returnReason
                        map["returnType"] = type
                        // Same body as the image path but without refundPics.
                        map["remark"] = findViewById<EditText>(R.id.feedback_et).editableText.toString()

                        StarHttpMethod.apiInterface?.appRefund(map)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                                override fun successResult(response: BaseResponseModel) {
                                    // Unlike the image path, success here finishes without a
                                    // toast.
                                    if (response.code == "200") {

                                            EventBus.getDefault().post(OrderDataEvent(1))
                                            finish()

                                    }

                                }

                                override fun failResult(failMsg: String) {

                                    EventBus.getDefault().post(OrderDataEvent(1))

                                    Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show()

                                }
                            })

                    }


                }

            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the picker with data is handled; cancelling leaves
        // selectList unchanged.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {

            when (requestCode) {
                200 -> {
                    // Reads the picked LocalMedia list from the result intent.
                    var result = PictureSelector.obtainMultipleResult(data)

                    if (!result.isNullOrEmpty()) {
                        gridImageAdapter.setSelectMax(3) //这里选择图片数量，自行更改

                        // Appends the new picks, so images from earlier gallery visits are kept.
                        selectList.addAll(result)
                    }

                    // Re-binds the grid to selectList even when nothing new was added.
                    gridImageAdapter.setList(selectList)


                    gridImageAdapter.notifyDataSetChanged()


                }
            }


        }

    }


    /**
     * Wraps a file as a multipart part named "file" whose filename keeps only the extension, for
     * example "file.jpg", and sends it with the multipart/form-data media type.
     */
    private fun toFormData(file: File): MultipartBody.Part {
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        return MultipartBody.Part.createFormData("file", "file." + file.extension, requestBody)
    }

}
