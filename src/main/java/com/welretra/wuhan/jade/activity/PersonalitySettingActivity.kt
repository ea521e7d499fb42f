/*
 * Shows two personalized-recommendation switches and reports each change to the server. initView
 * seeds the checkboxes from the values kept in Constants, where 0 means on, then attaches
 * listeners. Each toggle writes the new value back to Constants, stores which switch changed under
 * "type" in the shared mHashMap, and calls initCheck to post that map. A "200" reply shows a
 * success toast, and failures show the error message.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.View

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_personality_setting.*

import org.greenrobot.eventbus.EventBus

class PersonalitySettingActivity : BaseActivity() {
    /**
     * Local copies of the Constants flags; 0 means checked and 1 means unchecked.
     */
    private var is_default1: Int? = 1
    private var is_default2: Int? = 1
    /**
     * One map is reused by both switches, so it holds the "type" of whichever switch changed last.
     */
    private val mHashMap = HashMap<String, Any>()

    fun getMHashMap(): HashMap<String, Any> {
        return mHashMap
    }

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.only_movie_view -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personality_setting)
        EventBus.getDefault().register(this)
        setTitleName(R.string.personalized_setting)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
    }

    /**
     * The checked state is set before the listeners are attached, so seeding the boxes does not
     * fire a request.
     */
    private fun initView() {
        this.is_default1 = Constants.is_default1
        this.is_default2 = Constants.is_default2
        // A null or 1 flag leaves the box unchecked; only 0 checks it.
        set_checkbox1.isChecked = this.is_default1 != null && this.is_default1 == 0
        set_checkbox2.isChecked = this.is_default2 != null && this.is_default2 == 0

        set_checkbox1.setOnCheckedChangeListener { buttonView, isChecked ->
            this.is_default1 = if (isChecked) 0 else 1
            // The value is written back to Constants before the request, so the new state stays in
            // the process even if the request fails.
            Constants.is_default1 = this.is_default1!!
            getMHashMap()["type"] = 1
            initCheck()
        }
        set_checkbox2.setOnCheckedChangeListener { buttonView, isChecked ->
            this.is_default2 = if (isChecked) 0 else 1
            // Switch two sends type 2, while switch one sends type 1.
            getMHashMap()["type"] = 2
            Constants.is_default2 = this.is_default2!!
            initCheck()
        }
    }


    private fun initCheck() {
        // With a null apiInterface, nothing is sent and no toast appears.
        StarHttpMethod.apiInterface
                ?.setPersonalizeRec(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<OrderDetailResponse>() {
                    override fun successResult(result: OrderDetailResponse) {
                        // A completed request whose code is not "200" shows no message.
                        if (result.code == "200") {
                            ToastUtil.makeText(this@PersonalitySettingActivity, "设置成功")
                        }
                    }

                    override fun failResult(failMsg: String) {
                        ToastUtil.makeText(this@PersonalitySettingActivity, failMsg)
                    }
                })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
