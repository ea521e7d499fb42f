/*
 * Lets the user replace the bound phone number. On creation it loads the current user info, shows
 * the number masked in phone_et, and keeps the response in results for later comparison. Typing in
 * new_phone_et changes the code button's background once the input passes ten characters. onclick,
 * dispatched by view id, has two steps. One requests an SMS code for the new number and starts the
 * button countdown on success. The other submits the old number, new number and code to change the
 * binding, after the same number checks as the first.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.utils.AnimUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.PhoneUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_three_bind_phone.*
import java.util.HashMap

class ThreeBindActivity : BaseActivity() {
    /**
     * Set only by an info response with code "200"; until then it is uninitialized, which is why
     * the update_phone and get_code_btn branches test isInitialized.
     */
    private lateinit var results: UserInfoResponse
    var token = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_three_bind_phone)
        setTitleName("更换绑定")
        initView()
        // Starts the asynchronous info load; results stays uninitialized until its response
        // arrives, so taps made before then see no stored user.
        initDate()
    }

    private fun initView() {
        new_phone_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Counts raw, untrimmed characters: ten keep the grey background and the eleventh
                // switches to orange. This only changes the look; the click handler validates on
                // its own.
                if (s.toString().length > 10) {
                    get_code_btn.setBackgroundResource(R.drawable.goods_top_orange_corners20)
                } else {
                    get_code_btn.setBackgroundResource(R.drawable.shape_d3_solid_corners25)
                }
            }
        })
    }

    private fun initDate() {
        // The call runs on the IO scheduler and is delivered on the main thread so views can be
        // touched. If apiInterface is null, the safe calls skip the request and phone_et stays
        // empty.
        StarHttpMethod.apiInterface
                ?.getInfo()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                    override fun successResult(result: UserInfoResponse) {
                        // Other response codes, like failures, leave results uninitialized and
                        // phone_et unchanged.
                        if (result.code == "200") {
                            results = result
                            phone_et.setText(PhoneUtils.getAsteriskPhone(result.user.phonenumber).toString())
                        }
                    }

                    override fun failResult(failMsg: String) {
                    }

                })
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.update_phone -> {
                // Without this guard, reading results before the info response would throw
                // UninitializedPropertyAccessException.
                if (!::results.isInitialized) return
                // Shows the stored number unmasked, in place of the masked text written by
                // initDate.
                phone_et.setText(results.user.phonenumber.toString())
            }
            R.id.get_code_btn -> {
                // The button text contains the seconds unit while the countdown is running
                if (!get_code_btn.text.toString().contains("秒")) {
                    var phone = new_phone_et.text.toString()
                    // Trims surrounding whitespace so a pasted number with a trailing space, such
                    // as "12345678901 ", becomes 11 characters and passes the length check.
                    phone = phone.trim()
                    Log.e("=====phone", phone)
                    if (TextUtils.isEmpty(phone)) {
                        MToastUtil.show(v, "请输入正确的手机号码")
                        AnimUtils.startShakeByPropertyAnim(codelogin_phone_layout, 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context, true, codelogin_phone_layout)
                        return
                    }
                    // Only the length is checked here, not whether the characters are digits.
                    if (phone.length != 11) {
                        MToastUtil.show(v, "请输入正确的手机号码")
                        AnimUtils.startShakeByPropertyAnim(codelogin_phone_layout, 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context, true, codelogin_phone_layout)
                        return
                    }
                    // If the info has not loaded, this comparison is skipped and the code is still
                    // requested.
                    if (::results.isInitialized && results.user.phonenumber.equals(phone)) {
                        MToastUtil.show(view, "不能跟之前的手机号码一致")
                        AnimUtils.startShakeByPropertyAnim(codelogin_phone_layout, 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context, true, codelogin_phone_layout)
                        return
                    }
                    val params = HashMap<String, Any>()
                    params["msgType"] = 1
                    params["phoneNo"] = phone
                    StarHttpMethod.apiInterface
                            ?.getSendPhone(params)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                                override fun successResult(result: BaseResponseModel) {
                                    if (result.code == "200") {
                                        // Other response codes neither start the countdown nor
                                        // show a message, so the button stays tappable.
                                        get_code_btn.startCountDown()
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    MToastUtil.show(view, failMsg)
                                }

                            })

                }
            }
            R.id.save_date -> {
                // This branch reads results without an isInitialized guard. If the info never
                // loaded, that access throws and this catch ends the tap silently with no request
                // sent.
                try {
                    var phone = new_phone_et.text.toString()
                    // Strips every leading and trailing char at or below a space, which covers
                    // control characters as well as ordinary whitespace.
                    phone = phone.trim { it <= ' ' }
                    Log.e("=====phone", phone)
                    if (TextUtils.isEmpty(phone)) {
                        MToastUtil.show(v, "请输入正确的手机号码")
                        AnimUtils.startShakeByPropertyAnim(codelogin_phone_layout, 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context, true, codelogin_phone_layout)
                        return
                    }
                    if (phone.length != 11) {
                        MToastUtil.show(v, "请输入正确的手机号码")
                        AnimUtils.startShakeByPropertyAnim(codelogin_phone_layout, 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context, true, codelogin_phone_layout)
                        return
                    }
                    if (results.user.phonenumber.equals(phone)) {
                        MToastUtil.show(view, "不能跟之前的手机号码一致")
                        AnimUtils.startShakeByPropertyAnim(codelogin_phone_layout, 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context, true, codelogin_phone_layout)
                        return
                    }
                    val code = code_et.text.toString().trim()
                    if (TextUtil.isNull(code)) {
                        AnimUtils.startShakeByPropertyAnim(emslogin_phone_layout, 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context, true, emslogin_phone_layout)
                        MToastUtil.show(view, "请输入验证码")
                        return
                    }
                    // Only a lower bound: a five-character code is rejected, while six or more are
                    // sent as typed.
                    if (code.length < 6) {
                        AnimUtils.startShakeByPropertyAnim(emslogin_phone_layout, 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context, true, emslogin_phone_layout)
                        MToastUtil.show(view, "请输入正取的验证码")
                        return
                    }
                    val params = HashMap<String, Any>()
                    params["msgType"] = 1
                    // Sends the full stored number, not the masked text shown in phone_et.
                    params["oldPhoneNo"] = results.user.phonenumber
                    params["phoneNo"] = phone
                    params["smsCode"] = code
                    StarHttpMethod.apiInterface
                            ?.changeBindPhone(params)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                                override fun successResult(result: BaseResponseModel) {
                                    // Only a toast follows success. The screen stays open and
                                    // results keeps the old number, so a second save compares
                                    // against the pre-change number.
                                    if (result.code == "200") {
                                        MToastUtil.show(view, "换绑手机号码成功")
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    MToastUtil.show(view, failMsg)
                                }

                            })

                } catch (e: Exception) {
                }

            }
        }
    }
}
