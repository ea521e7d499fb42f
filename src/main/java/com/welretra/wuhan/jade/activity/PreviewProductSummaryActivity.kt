/*
 * Lists the sales service users linked to the relation id passed in the "id" extra and lets the
 * user contact one of them. initDate loads the rows through relationAll. Pressing the
 * send_code_getVerification button in a row first reports the contact with relationEditNum. It
 * then opens a one-to-one chat with that user and raises the row's reception count locally. Both
 * requests read the same "id" extra, and failures of either are ignored without feedback.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.PreviewProductSummaryListLeftAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.CallServiceResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_preview_product_summary.*

class PreviewProductSummaryActivity : BaseActivity() {
    lateinit var listLeftAdapter: PreviewProductSummaryListLeftAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_product_summary)
        setTitleName("全部销售客服")
        listLeftAdapter = PreviewProductSummaryListLeftAdapter(ArrayList(), this)
        rv_preview_product_summary_right.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_preview_product_summary_right.adapter = listLeftAdapter
        listLeftAdapter.setOnItemChildClickListener { adapter, view, position ->
            var item = listLeftAdapter.getItem(position)!!
            // Only this child view triggers the request; other child clicks do nothing.
            if (view?.id == R.id.send_code_getVerification) {
                val map = HashMap<String, Any>()
                map["userId"] = item.userId
                map["relationId"] = intent.getStringExtra("id")
                StarHttpMethod.apiInterface?.relationEditNum(map)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                        override fun successResult(t: BaseResponseModel) {
                            // open a one-to-one chat with the selected service user
                            val info = ChatInfo()
                            info.type = V2TIMConversation.V2TIM_C2C
                            info.id = item.userId
                            info.chatName = item.nickName
                            ClassicSearchUtils.startChatActivity(info)
                            // The count is raised on the client only after the server call
                            // succeeds, so the list shows the new value without reloading;
                            // notifyDataSetChanged redraws every row.
                            item.receptionNum = item.receptionNum + 1
                            listLeftAdapter.notifyDataSetChanged()
                        }

                        override fun failResult(failMsg: String) {
                        }
                    })
            }
        }
        // The list starts empty and is filled when relationAll answers; clicks are wired before
        // that, so rows respond as soon as they appear.
        initDate()
    }
    private fun initDate() {
        var baseStringExtra = intent.getStringExtra("id")
        // Without an "id" extra no request is sent and the list stays empty.
        baseStringExtra?.let {
            StarHttpMethod.apiInterface
                ?.relationAll(baseStringExtra)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object: BaseSmartSubscriber<CallServiceResponse>(){
                    override fun successResult(result: CallServiceResponse) {
                        // Rows replace the adapter data only for code "200"; any other code leaves
                        // the list as it was.
                        if(result.code == "200"){
                            listLeftAdapter.setNewData(result.rows)
                        }
                    }
                    override fun failResult(failMsg: String) {

                    }
                })
        }
    }
}
