/*
 * Runs the forgot-password screen. The user picks a region, enters a phone number, requests a
 * verification code, then enters a new password twice and submits. onCreate wires empty-field
 * checks to each input's IME "Go" action and live error highlighting to its text changes, then
 * starts the region-list request that fills two parallel lists. onclick dispatches on the clicked
 * view's id. The code button builds "areaCode phone" into the shared jsonData and posts it, and a
 * success reply starts the button's countdown. The confirm button validates the four fields in
 * order and posts the reset, finishing the activity when the reply code is 0. The region row opens
 * a wheel picker, which has data only after the region-list request has succeeded.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.base.BaseDataResult
import com.welretra.wuhan.jade.conn.CheckPhoneCodePost
import com.welretra.wuhan.jade.conn.ForgetLoginPasswordPost
import com.welretra.wuhan.jade.conn.LoginPost
import com.welretra.wuhan.jade.conn.MailingAddressListPost
import com.welretra.wuhan.jade.conn.MemberGetCodePost
import com.welretra.wuhan.jade.dialog.WheelDialog
import com.welretra.wuhan.jade.httpresult.MailingAddressListResult
import com.welretra.wuhan.jade.postJson.ForgetPasswrodJsonData
import com.welretra.wuhan.jade.postJson.GetCodeJsonData
import com.welretra.wuhan.jade.utils.AnimUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.welretra.wuhan.jade.view.MyGetVerification
import com.welretra.wuhan.jade.view.MyPassWord
import com.welretra.wuhan.jade.view.VisibleView
import com.fenrilio.helper.http.AsyCallBack

class LoginForgetPasswordActivity : BaseActivity() {

    /**
     * Region name label; the picker's onAffirm writes it together with areaCodeTv.
     */
    lateinit var mailingAddressTv:TextView
    /**
     * Area code label; both the code request and the reset request read its trimmed text as the
     * prefix of the phone number.
     */
    lateinit var areaCodeTv:TextView

    /**
     * Parallel to areaCodeList: index i in both lists comes from the same entry of the region-list
     * reply, so one picker index selects a matching name and code. Both stay empty until that
     * reply succeeds.
     */
    val mailingAddressList = ArrayList<String>()
    val areaCodeList = ArrayList<String>()

    /**
     * Reused by every code request; phoneNumber is overwritten on each tap before the post is
     * executed.
     */
    var jsonData: GetCodeJsonData = GetCodeJsonData()
    private var loginPost: LoginPost? = null

    private var verificationPhoneCode : CheckPhoneCodePost? = null

    /**
     * A reply code of 0 means the code was sent, so the countdown starts on the send button; any
     * other code shows the toast text from the callback instead.
     */
    private val getPhoneCodePost = MemberGetCodePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, i: Int, memberGetCodeResult: BaseDataResult) {
            if (memberGetCodeResult.code == 0) {
                (findViewById<View>(R.id.forget_login_getVerification) as MyGetVerification).startCountDown()
            } else {
                MToastUtil.show(getView(), toast)
            }
        }

        override fun onFail(toast: String?, i: Int) {

        }
    })

    /**
     * Fills the two parallel lists from the region-list reply; any other reply code shows the
     * server's msg.
     */
    private val mailingAddressListPost = MailingAddressListPost(object : AsyCallBack<MailingAddressListResult>() {
        override fun onSuccess(toast: String, type: Int, result: MailingAddressListResult) {
            if (result.code == 0) {
                var i=0
                var size = result.data.size
                // A do-while runs its body once before testing, so this size check keeps an empty
                // reply from reading data[0]. For example, 3 entries run i = 0, 1, 2 and add three
                // name/code pairs.
                if (size>0) {
                    do{
                        mailingAddressList.add(result.data[i].number)
                        areaCodeList.add(result.data[i].areaCode)
                        i++
                    }while (i<size)
                }
            } else {
                MToastUtil.show(getView(), result.msg)
            }
        }
    })

    /**
     * Sends the new password. Code 0 closes this screen. Other codes and transport failures both
     * show the returned message and keep the form open.
     */
    private val forgetPassordPost= ForgetLoginPasswordPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == 0) {
                finish()
            } else {
                MToastUtil.show(getView(), result.msg)
            }
        }

        override fun onFail(msg: String?, type: Int) {
            MToastUtil.show(getView(), msg)
        }
    })


    /**
     * Layout and title are set first, because every findViewById below depends on the content view
     * existing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_forget_password_layout)
        setTitleName(R.string.forget_password2)

        mailingAddressTv = findViewById(R.id.forget_login_mailingAddress_tv)
        areaCodeTv = findViewById(R.id.forget_code_area_code_tv)

        (findViewById<View>(R.id.forget_visibleView1) as VisibleView).setOnCheckChangeListener { _, isChecked -> findViewById<MyPassWord>(R.id.forget_Password_et).isPassword(!isChecked) }
        (findViewById<View>(R.id.forget_visibleView2) as VisibleView).setOnCheckChangeListener { _, isChecked -> findViewById<MyPassWord>(R.id.forget_Password_et2).isPassword(!isChecked) }

        (findViewById<View>(R.id.forget_login_phone_et) as EditText).setOnEditorActionListener(object:TextView.OnEditorActionListener{
            // Acts only on the Go action with an empty phone field: it toasts, shakes the row and
            // marks it as failed, then returns true to consume the action. Any other case returns
            // false so default IME handling runs.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.forget_login_phone_et).text.toString())) {
                        MToastUtil.show(getView(), getString(R.string.please_input) + resources.getString(R.string.input_phone))
                        AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_login_phone_layout), 1.0f, 1.0f, 1.1f, 500)
                        Utils.setFailsView(context, true, findViewById(R.id.forget_login_phone_layout))

                        return true
                    }
                }
                return false
            }
        })
        //验证码
        (findViewById<View>(R.id.forget_code_et) as EditText).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // Same Go-action guard for the code field, using the code row for the shake and
                // the error mark.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.forget_code_et).text.toString())) {
                    MToastUtil.show(getView(), getString(R.string.please_input) + resources.getString(R.string.input_code))
                    AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_login_code_layout), 1.0f, 1.0f, 1.1f, 500)
                    Utils.setFailsView(context, true, findViewById(R.id.forget_login_code_layout))

                    return@setOnEditorActionListener true
                }
            }
            false
        }
        //密码
        (findViewById<View>(R.id.forget_Password_et) as MyPassWord).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // Same guard for the new-password field; the prompt appends the new_password
                // string to please_input.
                if (TextUtils.isEmpty(findViewById<MyPassWord>(R.id.forget_Password_et).text.toString())) {
                    MToastUtil.show(getView(), getString(R.string.please_input) + resources.getString(R.string.new_password))
                    AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_Password_layout), 1.0f, 1.0f, 1.1f, 500)
                    Utils.setFailsView(context, true, findViewById(R.id.forget_Password_layout))


                    return@setOnEditorActionListener true
                }
            }
            false
        }
        (findViewById<View>(R.id.forget_Password_et2) as MyPassWord).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // Same guard for the confirmation field, marking forget_Password_layout2.
                if (TextUtils.isEmpty(findViewById<MyPassWord>(R.id.forget_Password_et2).text.toString())) {
                    MToastUtil.show(getView(), getString(R.string.please_input) + resources.getString(R.string.confirm_new_password))
                    AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_Password_layout2), 1.0f, 1.0f, 1.1f, 500)
                    Utils.setFailsView(context, true, findViewById(R.id.forget_Password_layout2))

                    return@setOnEditorActionListener true
                }
            }
            false
        }


        (findViewById<View>(R.id.forget_login_phone_et) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // The error mark tracks emptiness. The TextUtil.isNull result is passed as the flag,
            // so the row is marked while the text is empty and unmarked once typing starts. This
            // also clears a mark set by a failed check.
            override fun afterTextChanged(editable: Editable) {
                Utils.setFailsView(context, TextUtil.isNull(editable.toString()), findViewById(R.id.forget_login_phone_layout))
            }
        })
        (findViewById<View>(R.id.forget_code_et) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Keeps the code row's error mark in step with its text, as for the phone row.
                Utils.setFailsView(context, TextUtil.isNull(editable.toString()), findViewById(R.id.forget_login_code_layout))
            }
        })
        (findViewById<View>(R.id.forget_Password_et) as MyPassWord).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Keeps the new-password row's error mark in step with its text.
                Utils.setFailsView(context, TextUtil.isNull(editable.toString()), findViewById(R.id.forget_Password_layout))
            }
        })
        (findViewById<View>(R.id.forget_Password_et2) as MyPassWord).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Keeps the confirmation row's error mark in step with its text.
                Utils.setFailsView(context, TextUtil.isNull(editable.toString()), findViewById(R.id.forget_Password_layout2))
            }
        })
        // The region list loads asynchronously; until its reply arrives, the region picker shows
        // no_data.
        mailingAddressListPost.execute(false)
    }


    /**
     * The comparison uses ids, so one handler serves the send-code button, the confirm button and
     * the region row; other ids do nothing.
     */
    fun onclick(v:View) {
        //点击手机号后面的发送验证码
        when (v.id) {

            R.id.forget_login_getVerification -> {
                var areaCode = areaCodeTv.text.toString().trim()
                // The phone number is trimmed, so a field of only spaces counts as empty and fails
                // the check below.
                var et_text=  findViewById<EditText>(R.id.forget_login_phone_et).editableText.toString().trim()
                if (TextUtils.isEmpty(et_text)){
                    MToastUtil.show(getView(), getString(R.string.please_input) + resources.getString(R.string.input_phone))
                    AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_login_phone_layout), 1.0f, 1.0f, 1.1f, 500)
                    Utils.setFailsView(context, true, findViewById(R.id.forget_login_phone_layout))
                    return
                }
                // Area code and number are joined with one space. For example, an area code label
                // "+1" and phone "5551234" give "+1 5551234".
                jsonData.phoneNumber = "$areaCode $et_text"

                //设置json数据
                getPhoneCodePost.jsonData = jsonData
                // The same joined string is also passed to execute alongside the json body.
                getPhoneCodePost.execute(true, 1,areaCode+" "+et_text)

            }
            //点击忘记密码
            R.id.forget_password_confirm_btn -> {
                // All four fields are read and trimmed up front. The checks then run in the order
                // phone, code, password, confirmation, and the first empty one returns before any
                // request is made.
                var areaCode = areaCodeTv.text.toString().trim()
                var et_phone=findViewById<EditText>(R.id.forget_login_phone_et).editableText.toString()
                var phone= et_phone.trim()
                var et_code=findViewById<EditText>(R.id.forget_code_et).editableText.toString()
                var code= et_code.trim()
                var et_psw=findViewById<MyPassWord>(R.id.forget_Password_et).editableText.toString()
                var psw= et_psw.trim()
                var et_psw2=findViewById<MyPassWord>(R.id.forget_Password_et2).editableText.toString()
                var psw2= et_psw2.trim()

                if (TextUtil.isNull(phone)) {//判断手机号是否为空
                    MToastUtil.show(getView(), getString(R.string.please_input) + resources.getString(R.string.input_phone))
                    AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_login_phone_layout), 1.0f, 1.0f, 1.1f, 500)
                    Utils.setFailsView(context, true, findViewById(R.id.forget_login_phone_layout))

                    return
                }
                //判断验证码是否为空
                if (TextUtil.isNull(code)) {
                    // The code check uses its own no_code message instead of please_input plus a
                    // field name.
                    MToastUtil.show(getView(), getString(R.string.no_code))
                    AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_login_code_layout), 1.0f, 1.0f, 1.1f, 500)
                    Utils.setFailsView(context, true, findViewById(R.id.forget_login_code_layout))
                    return
                }

                // Any exception thrown while reading the password fields or building the request
                // ends this branch without a request or a message.
                try {
                    //判断密码是否为空
                    if (TextUtil.isNull(psw)) {
                        MToastUtil.show(getView(), getString(R.string.please_input) + resources.getString(R.string.new_password))
                        AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_Password_layout), 1.0f, 1.0f, 1.1f, 500)
                        Utils.setFailsView(context, true, findViewById(R.id.forget_Password_layout))
                        return
                    } else {
                        //获取实际输入的密码
                        psw = findViewById<MyPassWord>(R.id.forget_Password_et).getTextString(null)
                    }

                    //密码二次验证
                    if (TextUtil.isNull(psw2)) {
                        MToastUtil.show(getView(), getString(R.string.please_input) + resources.getString(R.string.confirm_new_password))
                        AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_Password_layout2), 1.0f, 1.0f, 1.1f, 500)
                        Utils.setFailsView(context, true, findViewById(R.id.forget_Password_layout2))
                        return
                    } else {
                        //获取实际输入的密码
                        psw2 = findViewById<MyPassWord>(R.id.forget_Password_et2).getTextString(findViewById(R.id.forget_Password_et))
                    }
                    // psw here is the value returned by getTextString on the first password field,
                    // not the trimmed editable text. Only that first password goes into the
                    // request body, with the phone joined as "areaCode phone".
                    forgetPassordPost.jsonData = ForgetPasswrodJsonData("$areaCode $phone",code,psw)
                    forgetPassordPost.execute()


                } catch (e: Exception) {

                }

            }

            //修改地区代码
            R.id.forget_login_phone_address -> {
                // The picker opens only once the region-list reply has filled the lists; until
                // then a no_data toast is shown.
                if (mailingAddressList.size>0) {
                            object : WheelDialog(context, mailingAddressList) {
                                /**
                                 * currentIndex indexes both parallel lists, so the name and code
                                 * labels update together, and the next request uses the newly
                                 * chosen area code.
                                 */
                                override fun onAffirm(currentIndex: Int) {
                                    mailingAddressTv.setText(mailingAddressList[currentIndex])
                                    areaCodeTv.setText(areaCodeList[currentIndex])
                                }
                            }.show()
                }else MToastUtil.show(getView(), getString(R.string.no_data))

            }

        }
    }
}
