/*
 * Shows the user's real-name verification and lets them submit it. On create, initDate asks
 * realAuthInfo for the stored identity. If a name comes back, a masked name and ID go into
 * phone_et and id_et and both fields are locked; otherwise bind_wx_tv is shown so the user can
 * type them. onclick handles auth_tv, which checks the typed lengths, posts idCard and realName to
 * realNameAuth and closes the screen after a "200" reply. Both requests run on the io scheduler
 * and deliver their results on the main thread.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.IDCardResponse
import com.welretra.wuhan.jade.network.bean.WeChatPayResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_id_setting.*

//设置-实名
class IDSettingActivity : BaseActivity(){
    // The content view is set before the title and the request, so the synthetic view lookups in
    // setTitleName and in the callbacks find the views of activity_id_setting.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_setting)
        setTitleName(R.string.id_count_setting)
        initDate()
    }

    private fun initDate() {
        StarHttpMethod.apiInterface?.realAuthInfo()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<IDCardResponse>() {
                override fun successResult(result: IDCardResponse) {
                    result?.let {
                        // Only code "200" changes the screen; any other code leaves the fields as
                        // they are and shows no message.
                        if (it.code == "200") {
                            it.data?.let {
                                if (!TextUtils.isEmpty(it.realName)){
                                    // A two-character name keeps its first character plus "*", and
                                    // any longer name keeps its first character plus "**", so a
                                    // four-character name also shows as three characters.
                                    if (it.realName.length == 2){
                                        phone_et.setText(it.realName.substring(0, 1) + "*")
                                    }else{
                                        phone_et.setText(it.realName.substring(0, 1) + "**")
                                    }
                                    // The first 3 characters are followed by 15 asterisks, so an
                                    // 18-character ID is shown at its full length.
                                    id_et.setText(it.idCard.substring(0, 3) + "***************")
                                    bind_wx_tv.visibility = View.GONE
                                    to_regist_check_layout.visibility = View.GONE
                                    // Removing focus stops the user from editing the masked values
                                    // once an identity exists.
                                    phone_et.isFocusable = false
                                    id_et.isFocusable = false
                                }else{
                                    bind_wx_tv.visibility = View.VISIBLE
                                    to_regist_check_layout.visibility = View.GONE
                                }
                            } ?: let {
                                bind_wx_tv.visibility = View.VISIBLE
                                to_regist_check_layout.visibility = View.GONE
                            }
                        }

                    }

                }

                override fun failResult(failMsg: String) {
                    ToastUtil.makeText(this@IDSettingActivity, failMsg)
                }
            })
    }
    fun onclick(v: View) {
        when (v.id) {
            R.id.auth_tv ->{
                var realName = phone_et.editableText.toString()
                realName = realName.trim()
                // Input is trimmed before the check, so "  A " counts as 1 character and is
                // rejected; 2 or more passes.
                if (realName.length < 2) {
                    MToastUtil.show(getView(), context.resources.getString(R.string.input_nickname))
                    return
                }
                var idCard = id_et.editableText.toString()
                idCard = idCard.trim()
                // IDs of 17 or 18 characters pass this check; 16 or fewer show the input_id
                // message and nothing is sent.
                if (idCard.length < 17) {
                    MToastUtil.show(getView(), context.resources.getString(R.string.input_id))
                    return
                }
                val hashMap = HashMap<String, Any>()
                hashMap.put("idCard",idCard)
                hashMap.put("realName", realName)
                StarHttpMethod.apiInterface?.realNameAuth(hashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<WeChatPayResponse>() {
                        override fun successResult(result: WeChatPayResponse) {
                            result?.let {
                                // The screen closes only on "200"; other codes keep it open with
                                // no message.
                                if (it.code == "200") {
                                    ToastUtil.makeText(this@IDSettingActivity, "实名认证成功")
                                    finish()
                                }

                            }

                        }

                        override fun failResult(failMsg: String) {
                            ToastUtil.makeText(this@IDSettingActivity, failMsg)
                        }
                    })
            }
            // Tapping the layout flips the checkbox, so the whole row acts as its toggle.
            R.id.bind_wechat_layout_btn ->{
                to_regist_checkbox.isChecked = !to_regist_checkbox.isChecked
            }
        }
    }



}
