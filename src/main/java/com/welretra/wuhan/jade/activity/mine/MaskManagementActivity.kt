/*
 * Manages the user's blocked words. It loads the list from the server into a tag adapter laid out
 * as a flow, adds the word typed into the input, and deletes a word when its tag reports a click.
 * Each successful add or delete calls initDate again, so the tags are refreshed from the server
 * list instead of being edited locally. initView must run before initDate, because the load
 * callback writes into mBlockWordsTabAdapter, which initView creates.
 */
package com.welretra.wuhan.jade.activity.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.library.flowlayout.FlowLayoutManager
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.mine.BlockWordsTabAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.BlockWordsListResponse
import com.welretra.wuhan.jade.network.bean.WeChatPayResponse
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_mask_word_management.*

class MaskManagementActivity : BaseActivity() {
    private var car_id: String = "屏蔽词管理,选择的,选择的,张三"
    private lateinit var mBlockWordsTabAdapter:BlockWordsTabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mask_word_management)
        setTitleName("屏蔽词管理")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
        initDate()
    }

    // Fetches the full word list; only a "200" reply replaces the tags, and other codes or
    // failures leave them unchanged with no message.
    fun initDate() {
        StarHttpMethod.apiInterface
                ?.blockWordsList()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<BlockWordsListResponse>() {
                override fun successResult(result: BlockWordsListResponse) {
                    if (result.code == "200") {
                        mBlockWordsTabAdapter.setNewData(result.rows)
                    }

                }

                override fun failResult(failMsg: String) {

                }
            })

    }
    private fun initView() {
        // The click callback deletes by bean.id whatever type is passed; success reloads the list
        // and failure shows a toast.
        mBlockWordsTabAdapter = BlockWordsTabAdapter(ArrayList(0),object: BlockWordsTabAdapter.RechargeClickListener {
            override fun itemClick(bean: BlockWordsListResponse.RowsBean,type:String) {

                StarHttpMethod.apiInterface
                    ?.setDeleteBlockWords(bean.id)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<Any>() {
                        override fun successResult(t: Any) {

                           initDate()
                        }

                        override fun failResult(failMsg: String) {
                            ToastUtil.makeText(this@MaskManagementActivity,"失败")
                        }
                    })

            }

        })

        // FlowLayoutManager wraps the word tags onto new rows as each row fills.
        rv_hot.layoutManager = FlowLayoutManager()

        rv_hot.adapter =  mBlockWordsTabAdapter


    }
    // Handles clicks on tv_next by adding the typed word as a new blocked word.
    fun onclick(v:View){
        when(v.id){
            R.id.tv_next->{
               var word= et_product_name_input.text.toString()
                // Input that is empty after trimming, such as "   ", is rejected with a toast and
                // no request is sent.
                if (TextUtils.isEmpty(word.trim())){
                    ToastUtil.makeText(this,"添加内容为空")
                    return
                }
                var map = HashMap<String, Any>()
                var mHashMap = HashMap<String, Any>()
                mHashMap["blockWords"] = et_product_name_input.text.toString().trim()
                // The server expects the fields nested under liveBlockWords; id is sent as a fixed
                // value and userId is the logged-in user's.
                mHashMap["id"] = 0
                mHashMap["userId"] = BaseApplication.basePreferences.userID
                map["liveBlockWords"] = mHashMap
                StarHttpMethod.apiInterface
                    ?.blockWords(map)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<WeChatPayResponse>() {
                        override fun successResult(result: WeChatPayResponse) {
                            // On "200" the input is cleared, the hint is reset and the list is
                            // reloaded; any other code is ignored without a message.
                            if (result.code=="200"){
                                et_product_name_input.setText("")
                                et_product_name_input.hint = "请写一些内容"
                                initDate()
                            }


                        }

                        // Transport or subscriber failures show the failure message as given.
                        override fun failResult(failMsg: String) {
                            ToastUtil.makeText(this@MaskManagementActivity,failMsg)

                        }
                    })

            }

        }

    }
}
