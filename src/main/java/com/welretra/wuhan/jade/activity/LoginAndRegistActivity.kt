/*
 * Runs one screen that either logs a user in or starts registration, by phone number with area
 * code or by email, depending on the boolean intent extra "is_login". The activity switches
 * between a contact-entry layout and a six-box verification-code layout: isFirst drives this, and
 * setLoginViewFirstToggle redraws it. isPhone picks the phone or email fields, redrawn by
 * setPhoneEmailToggle. Taps in onclick validate the input and fire request objects, and their
 * callbacks do one of three things: move to the code layout, save the logged-in user into
 * BaseApplication.basePreferences, or pass a RegistPostData to RegisterActivity.
 * onCheckPhoneCodePost and getLoginPost must run in onCreate before any tap can reach the objects
 * they build.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.MainNavigationActivity
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.base.BaseDataResult
import com.welretra.wuhan.jade.conn.CheckMobileNumberPost
import com.welretra.wuhan.jade.conn.CheckPhoneCodePost
import com.welretra.wuhan.jade.conn.EmailCodePost
import com.welretra.wuhan.jade.conn.EmailCodeVerificationPost
import com.welretra.wuhan.jade.conn.LoginPost
import com.welretra.wuhan.jade.conn.MailingAddressListPost
import com.welretra.wuhan.jade.conn.MemberGetCodePost
import com.welretra.wuhan.jade.dialog.WheelDialog
import com.welretra.wuhan.jade.entity.RegistPostData
import com.welretra.wuhan.jade.httpresult.LoginResult
import com.welretra.wuhan.jade.httpresult.MailingAddressListResult
import com.welretra.wuhan.jade.postJson.GetCodeJsonData
import com.welretra.wuhan.jade.postJson.LoginJsonData
import com.welretra.wuhan.jade.utils.AnimUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.RegexUtils
import com.welretra.wuhan.jade.utils.SnackbarUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.welretra.wuhan.jade.view.MyGetVerification
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.http.AsyCallBack

/**
 * 登录，输入手机号或者邮箱
 */
class LoginAndRegistActivity : BaseActivity() {
    /**
     * True shows the area code and phone fields, false shows the email field. Only
     * login_change_btn flips it, and the registration callbacks copy it into RegistPostData.
     */
    private var isPhone = true
    /**
     * True while the contact-entry layout is showing, false while the six-box code layout is
     * showing. Every change is followed by setLoginViewFirstToggle so the screen matches the flag.
     */
    private var isFirst = true
    /**
     * Read once in onCreate from the intent extra "is_login", false when absent. It picks which
     * buttons appear and whether a verified code logs in directly or continues to registration.
     */
    private var isLogin=false
    /**
     * Built in getLoginPost during onCreate. The call sites dereference it with !!, so they rely
     * on that call having run.
     */
    private var loginPost: LoginPost?=null
    /**
     * Set at each login call site just before the request runs, and read later in the login
     * callback. It is kept apart from isPhone so the callback records the contact that was
     * actually sent.
     */
    private var loginByPhone=false
    /**
     * mailingAddressTv shows the label chosen in the picker. areaCodeTv holds the area code whose
     * text is read and joined to the phone number on every phone request.
     */
    lateinit var mailingAddressTv: TextView   //区号的控件
    lateinit var areaCodeTv: TextView
    /**
     * Parallel lists filled in the same loop by mailingAddressListPost. The entry at one index
     * here is the picker label, and the entry at the same index in areaCodeList is the prefix for
     * that label.
     */
    val mailingAddressList=ArrayList<String>()
    val areaCodeList=ArrayList<String>()

    /**
     * Order matters here: the layout must be set before any findViewById, and
     * verificationPhoneCode and loginPost must exist before the first tap can reach them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_to_layout)
        setTitleName("")
        setTitleBackground(R.color.transparent)

            // Initializes the lateinit verificationPhoneCode. The register-by-phone path of
            // login_to_btn reads it, and reading it before this call would throw
            // UninitializedPropertyAccessException.
            onCheckPhoneCodePost()

        Utils.initReleaseAgreement(context, findViewById(R.id.to_regist_agreement_tv))

        mailingAddressTv = findViewById<TextView>(R.id.tv_mailingAddress)   //区号的控件
        areaCodeTv = findViewById<TextView>(R.id.tv_area_code)
        // Login mode shows the password row and the password-login, forgot-password and
        // change-type buttons, and hides the code-request button. Register mode does the opposite
        // and labels the main button as the next step.
        isLogin = intent.getBooleanExtra("is_login",false)
        if(isLogin){
            findViewById<TextView>(R.id.login_top_title_tv).text=context.resources.getString(R.string.login)
            findViewById<TextView>(R.id.login_to_btn).text=context.resources.getString(R.string.login)
            findViewById<TextView>(R.id.forget_password_tv).visibility=View.VISIBLE
            findViewById<TextView>(R.id.login_new_to_btn).visibility=View.VISIBLE
            findViewById<TextView>(R.id.login_change_type_btn).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.login_to_password_layout).visibility=View.VISIBLE
            findViewById<MyGetVerification>(R.id.login_to_getVerification).visibility=View.GONE
        }else{
            findViewById<TextView>(R.id.forget_password_tv).visibility=View.GONE
            findViewById<TextView>(R.id.login_new_to_btn).visibility=View.GONE
            findViewById<TextView>(R.id.login_change_type_btn).visibility=View.GONE
            findViewById<LinearLayout>(R.id.login_to_password_layout).visibility=View.GONE
            findViewById<MyGetVerification>(R.id.login_to_getVerification).visibility=View.VISIBLE
            findViewById<TextView>(R.id.login_top_title_tv).text=context.resources.getString(R.string.regist)
            findViewById<TextView>(R.id.login_to_btn).text=context.resources.getString(R.string.next_step)
        }

        // Each of the three text fields reports on every edit whether it is now empty. So the
        // failed styling set by a validation is lifted as soon as the user types, and returns if
        // the field is cleared.
        findViewById<EditText>(R.id.login_email_et).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                Utils.setFailsView(
                    context,
                    s.toString().length == 0,
                    findViewById(R.id.login_to_email_layout)
                )
            }
        })
        findViewById<EditText>(R.id.login_phone_et).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                Utils.setFailsView(
                    context,
                    s.toString().length == 0,
                    findViewById(R.id.login_to_phone_layout)
                )
            }
        })

        findViewById<EditText>(R.id.login_to_password_et).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                Utils.setFailsView(
                    context,
                    s.toString().length == 0,
                    findViewById(R.id.login_to_password_layout)
                )
            }
        })



        // Boxes one to five get a watcher that moves focus forward after a single typed character.
        // Boxes two to six get a key listener that moves focus back on delete when the box is
        // empty. So box six has no forward hop and box one no backward hop.
        findViewById<EditText>(R.id.code_et1).addTextChangedListener(TextChangeLister(findViewById<EditText>(R.id.code_et1),
            findViewById<EditText>(R.id.code_et2)))
        findViewById<EditText>(R.id.code_et2).setOnKeyListener(MyOnKeyListenr(findViewById<EditText>(R.id.code_et1),findViewById<EditText>(R.id.code_et2)))
        findViewById<EditText>(R.id.code_et2).addTextChangedListener(TextChangeLister(findViewById<EditText>(R.id.code_et2),
            findViewById<EditText>(R.id.code_et3)))
        findViewById<EditText>(R.id.code_et3).setOnKeyListener(MyOnKeyListenr(findViewById<EditText>(R.id.code_et2),findViewById<EditText>(R.id.code_et3)))
        findViewById<EditText>(R.id.code_et3).addTextChangedListener(TextChangeLister(findViewById<EditText>(R.id.code_et3),
            findViewById<EditText>(R.id.code_et4)))
        findViewById<EditText>(R.id.code_et4).setOnKeyListener(MyOnKeyListenr(findViewById<EditText>(R.id.code_et3),findViewById<EditText>(R.id.code_et4)))
        findViewById<EditText>(R.id.code_et4).addTextChangedListener(TextChangeLister(findViewById<EditText>(R.id.code_et4),
            findViewById<EditText>(R.id.code_et5)))
        findViewById<EditText>(R.id.code_et5).setOnKeyListener(MyOnKeyListenr(findViewById<EditText>(R.id.code_et4),findViewById<EditText>(R.id.code_et5)))
        findViewById<EditText>(R.id.code_et5).addTextChangedListener(TextChangeLister(findViewById<EditText>(R.id.code_et5),
            findViewById<EditText>(R.id.code_et6)))
        findViewById<EditText>(R.id.code_et6).setOnKeyListener(MyOnKeyListenr(findViewById<EditText>(R.id.code_et5),findViewById<EditText>(R.id.code_et6)))
        // Starts on the contact-entry layout, since isFirst begins true.
        setLoginViewFirstToggle()

        // Creates loginPost, then requests the area-code list. The results arrive in
        // mailingAddressListPost's callback, which fills the two picker lists.
        getLoginPost()
        //获取手机区号
        mailingAddressListPost.execute(false)

    }

    /**
     * Single click handler for the layout's buttons, dispatched on view id. On a validation
     * failure it shakes the offending row and marks it failed, or shows a toast, then returns
     * before any request is sent.
     */
    fun onclick(v: View) {
        when(v.id){
            // Returns to the contact-entry layout without clearing the code boxes.
            R.id.login_back_btn->{
                isFirst = true
                setLoginViewFirstToggle()
            }
            // Resend from the code screen, passing type 1. The email callback then keeps the
            // current layout, while the phone callback moves to the code layout either way. Unlike
            // the first request, this branch does not test the agreement checkbox.
            R.id.login_again_to_getVerification->{


                if (isPhone) {
                    val areaCode = areaCodeTv.text.toString().trim()
                    val phone = findViewById<EditText>(R.id.login_phone_et).editableText.toString().trim()
                    if (TextUtils.isEmpty(phone)) {
                        AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_phone_layout), 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context,true,findViewById(R.id.login_to_phone_layout))
                        return
                    }
                    // Phone numbers are sent as the area code, one space, then the trimmed number:
                    // area code "44" and number "12345" give "44 12345". The same text is passed
                    // as the extra argument that the callback shows in the reminder line.
                    jsonData.phoneNumber = "$areaCode $phone"
                        getPhoneCodePost.jsonData=jsonData
                        getPhoneCodePost.execute(true,1, "$areaCode $phone")
                } else {
                    val email = findViewById<EditText>(R.id.login_email_et).editableText.toString().trim()
                    if (TextUtils.isEmpty(email)) {
                        AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_email_layout), 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context,true,findViewById(R.id.login_to_email_layout))
                        return
                    }
                    if (!RegexUtils.isEmail(email)) {
                        AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_email_layout), 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context,true,findViewById(R.id.login_to_email_layout))
                        MToastUtil.show(view, context.resources.getString(R.string.checkd_email))
                        return
                    }
                    getEmailCodePost.receiver = email
                    getEmailCodePost.execute(true,1, email)
                }
            }
            // First code request from the contact screen. It passes type 0, so a successful send
            // switches to the code layout.
            R.id.login_to_getVerification->{
                if (isPhone) {
                    val areaCode = areaCodeTv.text.toString().trim()
                    val phone = findViewById<EditText>(R.id.login_phone_et).editableText.toString().trim()
                    if (TextUtils.isEmpty(phone)) {
                        AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_phone_layout), 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context,true,findViewById(R.id.login_to_phone_layout))
                        return
                    }
                    // Only the phone branch requires the agreement checkbox before a code is
                    // requested.
                    if(!findViewById<CheckBox>(R.id.to_regist_checkbox).isChecked) {
                        MToastUtil.show(view, context.resources.getString(R.string.hint_login_agreen))
                        return
                    }
                    // In login mode the code is sent straight away. In register mode
                    // checkMobileNumberPost checks the number first, and its callback sends the
                    // code only when the check does not return code 1.
                    if(isLogin) {
                        jsonData.phoneNumber = "$areaCode $phone"
                        getPhoneCodePost.jsonData=jsonData
                        getPhoneCodePost.execute(true,0, "$areaCode $phone")
                    }else{
                        checkMobileNumberPost.mobileNumber = "$areaCode $phone"
                        checkMobileNumberPost.execute(true)

                    }
                } else {
                    val email = findViewById<EditText>(R.id.login_email_et).editableText.toString().trim()
                    if (TextUtils.isEmpty(email)) {
                        AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_email_layout), 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context,true,findViewById(R.id.login_to_email_layout))
                        return
                    }
                    if (!RegexUtils.isEmail(email)) {
                        AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_email_layout), 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context,true,findViewById(R.id.login_to_email_layout))
                        MToastUtil.show(view, context.resources.getString(R.string.checkd_email))
                        return
                    }
                    getEmailCodePost.receiver = email
                    getEmailCodePost.execute(true,0, email)
                }

            }
            // Phone plus password login, shown only in login mode. It reads the phone field
            // whatever the value of isPhone.
            R.id.login_new_to_btn->{
                // Any exception thrown inside this branch is caught and ignored, leaving the
                // screen as it was.
                try {
                val areaCode = areaCodeTv.text.toString().trim()
                val phone = findViewById<EditText>(R.id.login_phone_et).editableText.toString().trim()
                if (TextUtils.isEmpty(phone)) {
                    AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_phone_layout), 1f, 1f, 1.1f, 500)
                    Utils.setFailsView(context,true,findViewById(R.id.login_to_phone_layout))
                    return
                }
                // Emptiness is tested on the raw text, but the length rule uses the trimmed text.
                // So "  abc  " passes this check, then fails the six-character minimum with
                // input_password_not_length.
                if (TextUtil.isNull(findViewById<EditText>(R.id.login_to_password_et).editableText.toString())) {
                    AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_password_layout), 1f, 1f, 1.1f, 500)
                    Utils.setFailsView(context,true,findViewById(R.id.login_to_password_layout))
                    return
                }
                val password = findViewById<EditText>(R.id.login_to_password_et).editableText.toString().trim()
                if (password.length<6){
                    MToastUtil.show(view, context.resources.getString(R.string.input_password_not_length))
                    return
                }
                if(!findViewById<CheckBox>(R.id.to_regist_checkbox).isChecked) {
                   MToastUtil.show(view, context.resources.getString(R.string.hint_login_agreen))
                    return
                }
                // loginByPhone is set before execute because the login callback reads it to choose
                // whether to save the phone or the email.
                loginPost?.loginJsonData= LoginJsonData("$areaCode $phone",password,"","",2)
                loginByPhone=true
                loginPost!!.execute()
                }catch (e:Exception){
                }


            }
            R.id.forget_password_tv->{
                startVerifyActivity(LoginForgetPasswordActivity::class.java)
            }
            R.id.login_change_type_btn->{
                startVerifyActivity(LoginToThreeActivity::class.java)
            }
            // Flips between phone and email input. The code boxes and the current layout are left
            // as they are.
            R.id.login_change_btn->{
                isPhone=!isPhone
                setPhoneEmailToggle()
            }
            // Submit button of the code screen, and all six boxes must be non-empty. The joined
            // code then either logs in directly (login mode) or goes to the server for checking
            // before registration continues (register mode).
            R.id.login_to_btn->{
                if (isPhone) {
                    val areaCode = areaCodeTv.text.toString().trim()
                    val phone = findViewById<EditText>(R.id.login_phone_et).editableText.toString().trim()
                    if (TextUtils.isEmpty(phone)) {
                        AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_phone_layout), 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context,true,findViewById(R.id.login_to_phone_layout))
                        return
                    }
                    if(isCodeNull()) {
                        MToastUtil.show(view, context.resources.getString(R.string.no_code))
                        return
                    }
                    val code=getCode()
                    if(isLogin){
                        loginPost?.loginJsonData= LoginJsonData("$areaCode $phone","",getCode(),"",2)
                        loginByPhone=true
                        loginPost!!.execute()
                    }else {
                        // The phone and code are stored on verificationPhoneCode, and its callback
                        // reads them back from there. So registration receives exactly the values
                        // that were checked.
                        verificationPhoneCode.phone="$areaCode $phone"
                        verificationPhoneCode.code=code
                        verificationPhoneCode.execute(true)
                    }
                } else {
                    val email = findViewById<EditText>(R.id.login_email_et).editableText.toString().trim()
                    if (TextUtils.isEmpty(email)) {
                        AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_email_layout), 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context,true,findViewById(R.id.login_to_email_layout))
                        return
                    }
                    if (!RegexUtils.isEmail(email)) {
                        AnimUtils.startShakeByPropertyAnim(findViewById(R.id.login_to_email_layout), 1f, 1f, 1.1f, 500)
                        Utils.setFailsView(context,true,findViewById(R.id.login_to_email_layout))
                        MToastUtil.show(view, context.resources.getString(R.string.checkd_email))
                        return
                    }
                    if(isCodeNull()) {
                        MToastUtil.show(view, context.resources.getString(R.string.no_code))
                        return
                    }
                    val code=getCode()
                    // Email login sends an empty phone and an empty password together with the
                    // code and the email. It sets loginByPhone to false so the callback saves the
                    // email.
                    if(isLogin){
                        loginPost?.loginJsonData= LoginJsonData("","",getCode(),email,2)
                        loginByPhone=false
                        loginPost!!.execute()
                    }else {
                        verificationEmailCode.receiver=email
                        verificationEmailCode.code=code
                        // The code is both set on the request and passed as the extra argument.
                        // The email callback does not use that argument; it re-reads the boxes and
                        // the email field when it fires.
                        verificationEmailCode.execute(context, true, code)
                    }

                }
            }
            // Tapping the agreement text toggles the checkbox as well, so either one can be used
            // to accept.
            R.id.to_regist_agreement_tv->{
                findViewById<CheckBox>(R.id.to_regist_checkbox).isChecked=!findViewById<CheckBox>(R.id.to_regist_checkbox).isChecked
            }
            // Area-code picker: the confirmed index selects the matching entries from the two
            // parallel lists. While the lists are empty, because the request has not returned or
            // did not return code 0, only no_data is shown.
            R.id.login_to_phone_address -> {
                //区号
                if (mailingAddressList.size > 0) {
                    object :WheelDialog(
                        context,
                        mailingAddressList
                    ) {
                        override fun onAffirm(position: Int) {
                            mailingAddressTv.text = mailingAddressList[position]
                            areaCodeTv.text = areaCodeList[position]
                        }
                    }.show()
                } else {
                    MToastUtil.show(view, getString(R.string.no_data))
                }
            }
        }
    }




    /**
     * Shared request body for every phone code send. Its phoneNumber is overwritten and the object
     * reassigned to getPhoneCodePost just before each execute, on the resend, first-send and
     * number-check paths.
     */
    var jsonData=GetCodeJsonData()
    /**
     * Shows the row for the current mode and labels the switch button with the other mode. For
     * example, with isPhone true the email row is hidden and the button offers email input.
     */
    fun setPhoneEmailToggle(){
        if(isPhone){
            findViewById<TextView>(R.id.login_change_btn).text=context.resources.getString(R.string.input_email)
            findViewById<LinearLayout>(R.id.login_to_email_layout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.login_to_phone_address).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.login_to_phone_layout).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.login_change_btn).text=context.resources.getString(R.string.input_phone)
            findViewById<LinearLayout>(R.id.login_to_email_layout).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.login_to_phone_address).visibility=View.GONE
            findViewById<LinearLayout>(R.id.login_to_phone_layout).visibility=View.GONE
        }
    }
    /**
     * After each call exactly one of the two layouts is visible. Callers change isFirst first and
     * then call this to redraw.
     */
    fun setLoginViewFirstToggle(){
        if(isFirst){
            findViewById<LinearLayout>(R.id.login_to_layout).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.login_getcode_layout).visibility=View.GONE
        }else{
            findViewById<LinearLayout>(R.id.login_getcode_layout).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.login_to_layout).visibility=View.GONE
        }
    }
    /**
     * Backspace handling for a code box. On a key-down delete while this box is already empty,
     * focus moves to the previous box, so the next delete clears that box. thisDt is asserted
     * non-null with !!, while a null upDt makes the listener do nothing.
     */
    class MyOnKeyListenr(private val upDt:EditText?,private val thisDt:EditText?):View.OnKeyListener{
        override fun onKey(view: View, i: Int, keyEvent: KeyEvent): Boolean {
            Log.i("键盘监控","view:${view}   i:${i}   keyEvent:${keyEvent}")
            if(keyEvent.action==KeyEvent.ACTION_DOWN
                &&i==KeyEvent.KEYCODE_DEL&&upDt!=null){
                //是否是删除键
                if(thisDt!!.text.toString().length==0){
                    thisDt.clearFocus()
                    upDt.requestFocus()
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles the
            // delete itself.
            return false
        }

    }
    /**
     * Forward focus hop for a code box. onTextChanged reports before==0 and count==1 when exactly
     * one character was inserted without replacing any, as with a normal keystroke. Pastes of
     * several characters, deletions and replacements leave focus where it is.
     */
    class TextChangeLister(private val thisEt:EditText,private val newxtEt:EditText):TextWatcher{
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if(before==0&&count==1){
                //点击下一个
                thisEt.clearFocus()
                newxtEt.requestFocus()
            }
        }

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

    }
    /**
     * True when any of the six boxes is empty according to TextUtil.isNull. It gates every use of
     * getCode in the submit branch.
     */
    fun isCodeNull():Boolean{
        return TextUtil.isNull(findViewById<EditText>(R.id.code_et1).editableText.toString())
                ||TextUtil.isNull(findViewById<EditText>(R.id.code_et2).editableText.toString())
                ||TextUtil.isNull(findViewById<EditText>(R.id.code_et3).editableText.toString())
                ||TextUtil.isNull(findViewById<EditText>(R.id.code_et4).editableText.toString())
                ||TextUtil.isNull(findViewById<EditText>(R.id.code_et5).editableText.toString())
                ||TextUtil.isNull(findViewById<EditText>(R.id.code_et6).editableText.toString())
    }
    /**
     * Joins the six boxes in order, with no trimming or separators: boxes holding 1, 2, 3, 4, 5, 6
     * give "123456". It reads the views on each call, so it returns whatever the boxes hold at
     * that moment.
     */
    fun getCode():String{
        return findViewById<EditText>(R.id.code_et1).editableText.toString()+
                findViewById<EditText>(R.id.code_et2).editableText.toString()+
                findViewById<EditText>(R.id.code_et3).editableText.toString()+
                findViewById<EditText>(R.id.code_et4).editableText.toString()+
                findViewById<EditText>(R.id.code_et5).editableText.toString()+
                findViewById<EditText>(R.id.code_et6).editableText.toString()
    }
    //验证邮箱验证码
    private val verificationEmailCode = EmailCodeVerificationPost(object : AsyCallBack<BaseDataResult>() {
        override fun onEnd(toast: String?, type: Int) {

        }

        override fun onFail(toast: String?, type: Int) {
        }

        // Register-only continuation for email. On code 0 it builds RegistPostData from isPhone,
        // the boxes and the current field text, opens RegisterActivity with it under
        // "regist_data", and closes this screen. Any other result code, or a success while isLogin
        // is true, leaves the screen unchanged with no message.
        override fun onSuccess(toast: String, type: Int, o: Any, t: BaseDataResult) {
            if(t.code==0){
                if(!isLogin){
                    val registPostData = RegistPostData()
                    registPostData.isPhone = isPhone
                    registPostData.code=getCode()
                    if(isPhone){
                        val areaCode = findViewById<TextView>(R.id.tv_area_code).text.toString().trim()
                        val phone = findViewById<EditText>(R.id.login_phone_et).editableText.toString().trim()
                        registPostData.phone="$areaCode $phone"
                    }else{
                        val email = findViewById<EditText>(R.id.login_email_et).editableText.toString().trim()
                        registPostData.email=email
                    }
                    Log.e("json",registPostData.toString())
                    startVerifyActivity(RegisterActivity::class.java,Intent().putExtra("regist_data",registPostData))
                    finish()
                }
            }
        }
    })

    //验证手机验证码
    private lateinit var verificationPhoneCode:CheckPhoneCodePost

    /**
     * Must run before verificationPhoneCode is read; onCreate calls it first.
     */
    fun onCheckPhoneCodePost(){
        verificationPhoneCode = CheckPhoneCodePost(object : AsyCallBack<BaseDataResult>() {

            override fun onFail(toast: String?, type: Int) {
            }

            // On code 0 it forwards the checked phone and code as RegistPostData to
            // RegisterActivity and finishes. Otherwise it shows the server message from t.msg.
            override fun onSuccess(toast: String, type: Int, t: BaseDataResult) {
                if(t.code==0){
                    //跳转到注册界面
                    val registPostData = RegistPostData()
                    registPostData.isPhone = isPhone
                    registPostData.code=verificationPhoneCode.code
                    if(isPhone){
                       registPostData.phone=verificationPhoneCode.phone
                    }else{
                        val email = findViewById<EditText>(R.id.login_email_et).editableText.toString().trim()
                        registPostData.email=email
                    }


                    startVerifyActivity(RegisterActivity::class.java,Intent().putExtra("regist_data",registPostData))

                    finish()

                }else{
                    MToastUtil.show(view, t.msg)
                }
            }

            override fun onEnd(toast: String?, type: Int) {

            }
        })
    }

    //获取登录
    fun getLoginPost(){
        // Login callback shared by all three login paths: password, phone code and email code.
        // Only loginByPhone tells them apart at this point.
        loginPost = LoginPost(object : AsyCallBack<LoginResult>() {
            override fun onEnd(toast: String, type: Int) {
                super.onEnd(toast, type)
            }

            // Failures show the toast text handed over by the request layer.
            override fun onFail(toast: String?, type: Int) {
                super.onFail(toast, type)
                MToastUtil.show(view, toast)
            }

            // On code 0 the profile, token and review status are written to basePreferences before
            // any navigation, so the next screen can read them. Other codes show the toast text in
            // a snackbar.
            override fun onSuccess(toast: String, type: Int, t: LoginResult) {
                if(t.code==0){
                    BaseApplication.basePreferences.saveNickname(t.data.consultanInfo.userName)
                    BaseApplication.basePreferences.saveAvatar(t.data.consultanInfo.userHeadportrait)
                    // The contact used for the login decides which one is saved: a phone login
                    // saves the phone, and an email login saves the email. This local name shadows the
                    // activity's isPhone field.
                    val isPhone = loginByPhone
                    if (isPhone) {
                        BaseApplication.basePreferences.savePhone(t.data.consultanInfo.userPhone)
                    }else {
                        BaseApplication.basePreferences.saveEmail(t.data.consultanInfo.userMailbox)
                    }
                    BaseApplication.basePreferences.saveMemberId(t.data.consultanInfo.userId)
                    BaseApplication.basePreferences.saveInviteCode(t.data.consultanInfo.myInvitationCode)
                    BaseApplication.basePreferences.saveToken(t.data.token)
                    BaseApplication.basePreferences.saveReview(t.data.userReviews)
                    // Every activity on the helper stack is finished first. MainNavigationActivity
                    // is started only when userReviews is non-zero, but this activity finishes in
                    // both cases, so with userReviews 0 no new screen is opened from here.
                    ActivityStack.finishAllActivity()
                    if(t.data.userReviews!=0) {
                        startVerifyActivity(MainNavigationActivity::class.java)
                        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
                    }
                    finish()
                }else{
                    SnackbarUtils.show(view, toast)
                }
            }
        })
    }
    /**
     * Sends an email code. The second argument of execute comes back as type: 0 from the first
     * request, 1 from a resend. The third comes back as o and is the email address.
     */
    private val getEmailCodePost:EmailCodePost = EmailCodePost(object : AsyCallBack<BaseDataResult>() {

        override fun onEnd(toast: String?, type: Int) {

        }

        override fun onSuccess(toast: String, type: Int, o: Any, t: BaseDataResult) {
            if(t.code==0){
                val email = o as String
                // Both get-code buttons start their countdown together, so the first-screen button
                // and the resend button stay in step.
                findViewById<MyGetVerification>(R.id.login_to_getVerification).startCountDown()
                findViewById<MyGetVerification>(R.id.login_again_to_getVerification).startCountDown()
                // The reminder is the resource string with the email appended directly, with no
                // space, unlike the phone reminder.
                findViewById<TextView>(R.id.code_remind_tv).text=context.resources.getString(R.string.verify_code_has_send_email)+email
                // Only a first request (type 0) moves to the code layout; a resend keeps the code
                // layout already showing.
                if(type==0){
                    isFirst=false
                    setLoginViewFirstToggle()
                }
            }else{
                MToastUtil.show(view, toast)
            }
        }
    })
    /**
     * Sends a phone code. o is the area code, space and number text passed to execute, and a
     * failure from the request layer shows nothing here.
     */
    private val getPhoneCodePost:MemberGetCodePost = MemberGetCodePost(object : AsyCallBack<BaseDataResult>() {
        override fun onFail(toast: String?, type: Int) {

        }

        override fun onSuccess(toast: String, type: Int, o: Any, t: BaseDataResult) {
            if(t.code==0){
                val phone = o as String
                findViewById<MyGetVerification>(R.id.login_to_getVerification).startCountDown()
                findViewById<MyGetVerification>(R.id.login_again_to_getVerification).startCountDown()
                findViewById<TextView>(R.id.code_remind_tv).text=context.resources.getString(R.string.verify_code_has_send)+" "+phone
                // Switches to the code layout for both first sends and resends. For a resend that
                // layout is already showing, so the view does not change.
                isFirst=false
                setLoginViewFirstToggle()
            }else{
                MToastUtil.show(view, toast)
            }
        }
    })

    /**
     * Toolbar back and system back share one rule. From the code layout they return to the contact
     * layout, with isFirst going from false to true; only from the contact layout do they close
     * the activity.
     */
    override fun onBack(v: View?) {
        Log.e("返回","backisFirst=${isFirst}")
        if(isFirst){
            finish()
        }else{
            isFirst = !isFirst
            setLoginViewFirstToggle()
        }
    }

    override fun onBackPressed() {
        Log.e("返回","backisFirst=${isFirst}")
        if(isFirst){
            finish()
        }else{
            isFirst = !isFirst
            setLoginViewFirstToggle()
        }
    }

    //获取手机号前区号
    private val mailingAddressListPost: MailingAddressListPost =
        MailingAddressListPost(object : AsyCallBack<MailingAddressListResult>() {

            // On code 0, each entry adds its number to mailingAddressList and its areaCode to
            // areaCodeList in the same iteration, which keeps the two lists index-aligned for the
            // picker. The lists are not cleared first, so each successful call appends to them.
            override fun onSuccess(
                toastMsg: String,
                type: Int,
                result: MailingAddressListResult
            ) {
                if (result.code == 0) {
                    val size: Int = result.data.size
                    if (size > 0) {
                        for (i in 0 until size) {
                            mailingAddressList.add(result.data.get(i).number)
                            areaCodeList.add(result.data.get(i).areaCode)
                        }
                    }
                } else MToastUtil.show(view, result.msg)
            }
        })

    //校验手机号，通过后发送验证码
    private val checkMobileNumberPost =
        CheckMobileNumberPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, t: BaseDataResult) {
                // Result code 1 stops the flow and shows the server message. Any other code sends
                // the phone code with type 0.
                if (t.code == 1) {
                        MToastUtil.show(view, t.msg)
                    }
                else {
                    // The area code and number are read again from the views when the reply
                    // arrives, not taken from mobileNumber. So edits made while the check is in
                    // flight are what gets sent.
                    val areaCode = findViewById<TextView>(R.id.tv_area_code).text.toString().trim()
                    val phone = findViewById<EditText>(R.id.login_phone_et).editableText.toString().trim()
                    jsonData.phoneNumber = "$areaCode $phone"
                    getPhoneCodePost.jsonData=jsonData
                    getPhoneCodePost.execute(true,0, "$areaCode $phone")
                }
            }
        })
}
