/*
 * Runs the second step of sign-up, where the user fills in name, email, password, confirmation,
 * referral code, birthday, gender and smoking. onCreate reads a RegistPostData from the intent,
 * seeds the request with the phone or email from it, and wires one of two network callbacks
 * depending on its source. Each text field has a display row and an input row. setEditShow
 * switches between them and marks a row as failed, while editor-action listeners and text watchers
 * keep the display text in step with the input. onclick validates the form in a fixed order and
 * fills either RegisterPost or UpdateUserMessagePost, then executes it. A successful response
 * stores the user's fields and token in BaseApplication.basePreferences, posts
 * MyInfoChangeEvent(1) on the default EventBus and closes the screen.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jaeger.library.StatusBarUtil
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.RegisterPost
import com.welretra.wuhan.jade.conn.UpdateUserMessagePost
import com.welretra.wuhan.jade.entity.RegistPostData
import com.welretra.wuhan.jade.entity.picker.GenderItem
import com.welretra.wuhan.jade.entity.picker.PickerType
import com.welretra.wuhan.jade.entity.picker.SmokingItem
import com.welretra.wuhan.jade.eventbus.MyInfoChangeEvent
import com.welretra.wuhan.jade.httpresult.RegistResult
import com.welretra.wuhan.jade.postJson.RegistJsonData
import com.welretra.wuhan.jade.utils.DateTimeUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.PickerViewTool
import com.welretra.wuhan.jade.utils.RegexUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.welretra.wuhan.jade.view.MyPassWord
import com.welretra.wuhan.jade.view.VisibleView
import com.fenrilio.helper.http.AsyCallBack
import java.util.Date
import org.greenrobot.eventbus.EventBus

class RegisterActivity : BaseActivity() {
    /**
     * Starts with a null callback. onCreate replaces it through initRegistPost only when source is
     * not "sanfang", so the instance executed at submit must be the one rebuilt for the same
     * source check.
     */
    private var registerPost = RegisterPost(null)   // 注册
    /**
     * Replaced with a real callback by initSanFangRegistPost only when postData.source equals
     * "sanfang". Otherwise it keeps the null-callback instance and is never executed, because the
     * submit branch uses the same source test.
     */
    private var updateUserMessagePost = UpdateUserMessagePost(null)  // 注册第三方接口

    /**
     * Holds GenderItem.type from the gender picker and stays 0 until a gender is picked. It is
     * sent as a String in registInfo and as an Int on UpdateUserMessagePost.
     */
    var sex: Int = 0
    /**
     * Holds SmokingItem.type from the smoking picker, 0 until picked, and is sent like sex.
     */
    var smoking: Int = 0

    /**
     * Installs the RegisterPost callback, which decides the outcome from result.code. Code 0
     * stores the user and closes the screen, code 21 shows the localized invitation-code message,
     * and any other code shows the server's msg text.
     */
    private fun initRegistPost() {
        registerPost = RegisterPost(object : AsyCallBack<RegistResult>() {
            override fun onSuccess(toast: String, type: Int, result: RegistResult) {
                if (result.code == 0) {
                    BaseApplication.basePreferences.saveNickname(result.data.user.userSurname)
                    BaseApplication.basePreferences.saveAvatar(result.data.user.userHeadportrait)
                    // Reads postData, which onCreate assigned before any request could run. It
                    // stores whichever identifier the first page used: phone when isPhone,
                    // otherwise email.
                    if (postData.isPhone) {
                        BaseApplication.basePreferences.savePhone(result.data.user.userPhone)
                    } else {
                        BaseApplication.basePreferences.saveEmail(result.data.user.userMailbox)
                    }
                    BaseApplication.basePreferences.saveMemberId(result.data.user.userId)
                    BaseApplication.basePreferences.saveInviteCode(result.data.user.myInvitationCode)
                    // The token is saved together with the other user fields before the event is
                    // posted, so subscribers reacting to MyInfoChangeEvent read the new values.
                    BaseApplication.basePreferences.saveToken(result.data.token)
                    // Event code 1 tells EventBus subscribers that the user info changed. finish()
                    // then removes this screen.
                    val event = MyInfoChangeEvent(1)
                    EventBus.getDefault().post(event)

                    finish()
                } else if (result.code == 21) {
                    MToastUtil.show(getView(), getString(R.string.Invitation_code_is_wrong))
                } else {
                    MToastUtil.show(getView(), result.msg)
                }
            }

            // Transport or parse failures only show the toast text. The form stays filled so the
            // user can submit again.
            override fun onFail(toast: String?, type: Int) {
                MToastUtil.show(getView(), toast)
            }

            override fun onEnd(toast: String?, type: Int) {
                super.onEnd(toast, type)
            }
        })
    }


    /**
     * Installs the UpdateUserMessagePost callback used for the "sanfang" source. It stores the
     * same user fields and posts the same event as initRegistPost, but it has no code-21 case and
     * no message for other nonzero codes beyond the toast.
     */
    private fun initSanFangRegistPost() {
        updateUserMessagePost = UpdateUserMessagePost(object : AsyCallBack<RegistResult>() {
            override fun onSuccess(toast: String, type: Int, result: RegistResult) {
                // The toast is shown before the code check, so it appears for successful and
                // rejected responses alike.
                MToastUtil.show(getView(), toast)
                // On any nonzero code, nothing else happens after the toast and the activity stays
                // open.
                if (result.code == 0) {
                    BaseApplication.basePreferences.saveNickname(result.data.user.userSurname)
                    BaseApplication.basePreferences.saveAvatar(result.data.user.userHeadportrait)
                    if (postData.isPhone) {
                        BaseApplication.basePreferences.savePhone(result.data.user.userPhone)
                    } else {
                        BaseApplication.basePreferences.saveEmail(result.data.user.userMailbox)
                    }
                    BaseApplication.basePreferences.saveMemberId(result.data.user.userId)
                    BaseApplication.basePreferences.saveInviteCode(result.data.user.myInvitationCode)
                    BaseApplication.basePreferences.saveToken(result.data.token)
                    val event = MyInfoChangeEvent(1)
                    EventBus.getDefault().post(event)
                    finish()
                }
            }

            override fun onFail(toast: String?, type: Int) {
                MToastUtil.show(getView(), toast)
            }

            override fun onEnd(toast: String?, type: Int) {
                super.onEnd(toast, type)
            }
        })
    }

    /**
     * Request body for RegisterPost. onCreate creates it and fills type, code and the phone/email
     * fields. The submit branch adds the form values before execute.
     */
    lateinit var registInfo: RegistJsonData  // 注册POST参数
    /**
     * Data handed over from the previous screen. Both callbacks and the submit branch read it, so
     * everything here depends on onCreate having assigned it.
     */
    lateinit var postData: RegistPostData   // 第一个页面传递过来是phone oremail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_layout)
        setTitleName(R.string.sign_up)
        setLineIsShow(false)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        StatusBarUtil.setColor(this, resources.getColor(R.color.white), 0)
        registInfo = RegistJsonData()
        // The "regist_data" extra must be present and be a RegistPostData. Otherwise this cast
        // throws and the screen cannot start.
        postData = intent.getSerializableExtra("regist_data") as RegistPostData
        // This source test has to stay in step with the one in the submit branch, since the two
        // together decide which post gets a callback and which one is executed.
        if (!TextUtil.isNull(postData.source) && "sanfang" == postData.source) {
            initSanFangRegistPost()
        } else {
            initRegistPost()
        }
        // The label and the read-only value both follow isPhone. For example, isPhone=true shows
        // the PhoneNumber label with postData.phone.
        findViewById<TextView>(R.id.regist_phone_or_email_tv).text = if (postData.isPhone) context.resources.getString(R.string.PhoneNumber) else context.resources.getString(R.string.input_email)
        findViewById<TextView>(R.id.email_or_phone_tv).text = if (postData.isPhone) postData.phone else postData.email
        //  0 手机号   1邮箱
        if (postData.isPhone) {
            registInfo.userPhone = postData.phone
            registInfo.userMailbox = ""
            registInfo.type = "0"
        } else {
            registInfo.userPhone = ""
            registInfo.userMailbox = postData.email
            registInfo.type = "1"
        }
        // Carries postData.code into the request unchanged.
        registInfo.code = postData.code

        // IME action GO on the name field copies its text to the display row, swaps the input row
        // for the display row and hides the keyboard. Returning true consumes GO, and any other
        // action returns false so the default handling runs.
        findViewById<EditText>(R.id.regist_FirstName_et).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    val s: String = findViewById<EditText>(R.id.regist_FirstName_et).text.toString()
                    findViewById<TextView>(R.id.tv_FirstName).text = s
                    findViewById<RelativeLayout>(R.id.rl_FirstName_input).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_FirstName_show).visibility = View.VISIBLE
                    Utils.hideSoftInput(context, findViewById<EditText>(R.id.regist_FirstName_et))
                    return true
                }
                return false
            }
        })
        // GO on the email field checks the format with RegexUtils.isEmail. An invalid address
        // reopens the field in failed style (type 2) with a toast, while a valid one collapses it
        // like the name field. GO is consumed in both cases.
        findViewById<EditText>(R.id.regist_Email_et).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    var s: String = findViewById<EditText>(R.id.regist_Email_et).text.toString()
                    if (!RegexUtils.isEmail(s)) {
                        setEditShow(2, true)
                        MToastUtil.show(getView(), context.resources.getString(R.string.checkd_email))
                    } else {
                        findViewById<TextView>(R.id.tv_Email).text = s
                        findViewById<RelativeLayout>(R.id.rl_Email_input).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_Email_show).visibility = View.VISIBLE
                        Utils.hideSoftInput(context, findViewById<EditText>(R.id.regist_Email_et))
                    }
                    return true
                }
                return false
            }
        })
        // checked means the password should be visible, so isPassword receives the inverse. This
        // toggle controls the password field, and visibleView2 below controls the confirmation
        // field.
        findViewById<VisibleView>(R.id.visibleView1).setOnCheckChangeListener { view, checked ->
            findViewById<MyPassWord>(R.id.regist_Password_et).isPassword(!checked)
        }
        findViewById<VisibleView>(R.id.visibleView2).setOnCheckChangeListener { view, checked ->
            findViewById<MyPassWord>(R.id.regist_Confirm_Password_et).isPassword(!checked)
        }
        // GO on the password field collapses it without any content check. The entered text is
        // copied as-is into tv_Password.
        findViewById<MyPassWord>(R.id.regist_Password_et).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    val s: String = findViewById<MyPassWord>(R.id.regist_Password_et).text.toString()
                    findViewById<TextView>(R.id.tv_Password).text = s
                    findViewById<RelativeLayout>(R.id.rl_Password_input).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_Password_show).visibility = View.VISIBLE
                    Utils.hideSoftInput(context, findViewById<MyPassWord>(R.id.regist_Password_et))
                    return true
                }
                return false
            }
        })
        // The confirmation field follows the same GO handling as the password field, with no
        // comparison against it at this point.
        findViewById<MyPassWord>(R.id.regist_Confirm_Password_et).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    val s: String = findViewById<MyPassWord>(R.id.regist_Confirm_Password_et).text.toString()
                    findViewById<TextView>(R.id.tv_Confirm_Password).text = s
                    findViewById<RelativeLayout>(R.id.rl_Confirm_Password_input).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_Confirm_Password_show).visibility = View.VISIBLE
                    Utils.hideSoftInput(context, findViewById<MyPassWord>(R.id.regist_Confirm_Password_et))
                    return true
                }
                return false
            }
        })
        // The referral code collapses on GO with no validation, since an empty code is allowed at
        // submit.
        findViewById<EditText>(R.id.regist_Referral_Code_et).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    val s: String = findViewById<EditText>(R.id.regist_Referral_Code_et).text.toString()
                    findViewById<TextView>(R.id.tv_Referral_Code).text = s
                    findViewById<RelativeLayout>(R.id.rl_Referral_Code_input).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_Referral_Code_show).visibility = View.VISIBLE
                    Utils.hideSoftInput(context, findViewById<EditText>(R.id.regist_Referral_Code_et))
                    return true
                }
                return false
            }
        })
        // After every edit, the typed name is mirrored into tv_FirstName and setEditShow(0,
        // isEmpty) runs. Because setEditShow first collapses every other row, typing here closes
        // any other open field. Deleting the last character, for example, gives length 0 and shows
        // the name row in failed style.
        findViewById<EditText>(R.id.regist_FirstName_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_FirstName).text = s.toString()
                setEditShow(0, s.toString().length <= 0)

            }
        })
        // Only emptiness is flagged while typing. The email format is checked on GO and at submit.
        findViewById<EditText>(R.id.regist_Email_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_Email).text = s.toString()
                setEditShow(2, s.toString().length <= 0)
            }
        })
        // Mirrors the password into tv_Password and flags it through type 3 when empty.
        findViewById<MyPassWord>(R.id.regist_Password_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_Password).text = s.toString()
                setEditShow(3, s.toString().length <= 0)
            }
        })
        // Mirrors the confirmation into tv_Confirm_Password and flags it through type 4 when
        // empty.
        findViewById<MyPassWord>(R.id.regist_Confirm_Password_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_Confirm_Password).text = s.toString()
                setEditShow(4, s.toString().length <= 0)
            }
        })
        // The referral field uses type 1 in setEditShow's numbering, not its position on screen.
        // An empty code therefore shows the failed style while typing, even though submit accepts
        // it.
        findViewById<EditText>(R.id.regist_Referral_Code_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_Referral_Code).text = s.toString()
                setEditShow(1, s.toString().length <= 0)
            }
        })
        // Passes the referral code's display row, display text, input row and edit text to
        // Utils.inputHideStatus with this activity. setEditShow case 1 passes the matching rows to
        // Utils.inputShowStatus.
        Utils.inputHideStatus(findViewById<LinearLayout>(R.id.ll_Referral_Code_show), findViewById<TextView>(R.id.tv_Referral_Code), findViewById<RelativeLayout>(R.id.rl_Referral_Code_input), findViewById<EditText>(R.id.regist_Referral_Code_et), this)
    }

    /**
     * Dispatches on the clicked view's id. A null view or an id not listed here does nothing.
     */
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.ll_FirstName_show -> {
                // Opening a display row uses isFail=false, so the input box gets the normal stroke
                // even if it was failed before. The keyboard is then shown for that field.
                setEditShow(0, false)
                Utils.showSoftInput(context, findViewById<EditText>(R.id.regist_FirstName_et))
            }
            R.id.ll_Email_show -> {
                setEditShow(2, false)
                Utils.showSoftInput(context, findViewById<EditText>(R.id.regist_Email_et))
            }
            R.id.ll_Password_show -> {
                setEditShow(3, false)
                Utils.showSoftInput(context, findViewById<MyPassWord>(R.id.regist_Password_et))
            }
            R.id.ll_Confirm_Password_show -> {
                setEditShow(4, false)
                Utils.showSoftInput(context, findViewById<MyPassWord>(R.id.regist_Confirm_Password_et))
            }
            // Unlike the other rows, no showSoftInput call is made here. The keyboard handling is
            // left to setEditShow case 1, which calls Utils.inputShowStatus.
            R.id.ll_Referral_Code_show -> {
                setEditShow(1, false)
            }
            // Opening the birthday picker collapses only the name field. The picked Date is
            // formatted with DateTimeUtils.getYYMMDD into regist_birthday_tv, and submit reads it
            // back from there as the birthday string.
            R.id.brithday_layout -> {
                //生日选择
                findViewById<LinearLayout>(R.id.ll_FirstName_show).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_FirstName_input).visibility = View.GONE
                PickerViewTool.onShowDatePickerView(context, "1950-01-01", "", 1990, "", true, true, true) { o, v, obj ->
                    val date: Date = obj as Date
                    Log.e("ClickCallBack date=====", DateTimeUtils.getYYMMDD(date))
                    findViewById<TextView>(R.id.regist_birthday_tv).text = DateTimeUtils.getYYMMDD(date)
                }
            }
            // The gender picker stores item.type in sex and shows item.title. Submit checks only
            // that the shown title is non-empty, so an empty label means no gender has been
            // picked.
            R.id.sex_layout -> {
                // 性别选择
                PickerViewTool.showPickerView(context, arrayListOf(), PickerType.GENDER) { _, o, obj ->
                    val item = obj as GenderItem
                    sex = item.type
                    findViewById<TextView>(R.id.regist_gender_tv).text = item.title
                }
            }
            // The smoking picker works the same way as gender: the type goes to smoking and the
            // title goes to regist_smoking_tv.
            R.id.smoking_layout -> {
                // 是否吸烟选择
                PickerViewTool.showPickerView(context, arrayListOf(), PickerType.SMOKING) { _, o, obj ->
                    val item = obj as SmokingItem
                    smoking = item.type
                    findViewById<TextView>(R.id.regist_smoking_tv).text = item.title
                }
            }
            // Submit checks fields in this order: name, email present, email format, password,
            // confirmation, then birthday, gender and smoking. The first failure stops the submit.
            // For a text field it reopens that field in failed style, and for a picker field it
            // shows a toast.
            R.id.register_next_tv -> {
                try {
                    // Values are read from the input fields, not from the display rows, though the
                    // watchers keep both equal.
                    val userName: String = findViewById<EditText>(R.id.regist_FirstName_et).editableText.toString()
                    val email: String = findViewById<EditText>(R.id.regist_Email_et).editableText.toString()
                    val birthday: String = findViewById<TextView>(R.id.regist_birthday_tv).text.toString()
                    val gender: String = findViewById<TextView>(R.id.regist_gender_tv).text.toString()
                    val smokingText: String = findViewById<TextView>(R.id.regist_smoking_tv).text.toString()
                    val referralCode: String = findViewById<EditText>(R.id.regist_Referral_Code_et).editableText.toString()
                    if (TextUtil.isNull(userName)) {
                        setEditShow(0, true)
                        return
                    } else if (TextUtil.isNull(email)) {
                        setEditShow(2, true)
                        return
                    } else if (!RegexUtils.isEmail(email)) {
                        setEditShow(2, true)
                        MToastUtil.show(getView(), context.resources.getString(R.string.checkd_email))
                        return
                    } else if (TextUtil.isNull(findViewById<MyPassWord>(R.id.regist_Password_et).editableText.toString())) {
                        setEditShow(3, true)
                        return
                    } else if (TextUtil.isNull(findViewById<MyPassWord>(R.id.regist_Confirm_Password_et).editableText.toString())) {
                        setEditShow(4, true)
                        return
                    }
                    findViewById<MyPassWord>(R.id.regist_Password_et).getTextString(null)
                    // password is the value sent as userPassword.
                    val password = findViewById<MyPassWord>(R.id.regist_Confirm_Password_et).getTextString(findViewById<MyPassWord>(R.id.regist_Password_et))
                    // The picker-backed fields are checked by their displayed text, after all text
                    // fields pass. With valid text fields and no birthday picked, the toast is the
                    // please_choose string followed by input_Birth.
                    if (TextUtil.isNull(birthday)) {
                        MToastUtil.show(getView(), context.resources.getString(R.string.please_choose) + resources.getString(R.string.input_Birth))
                        return
                    } else if (TextUtil.isNull(gender)) {
                        MToastUtil.show(getView(), resources.getString(R.string.checkd_gender))
                        return
                    } else if (TextUtil.isNull(smokingText)) {
                        MToastUtil.show(getView(), getString(R.string.checkd_smoking))
                        return
                    }

                    // The exact inverse of the source check in onCreate, so this branch runs only
                    // when the RegisterPost callback was installed.
                    if (TextUtil.isNull(postData.source) || "sanfang" != postData.source) {
                        registInfo.userName = userName
                        registInfo.userDateofbirth = birthday
                        registInfo.userMailbox = email
                        registInfo.userPassword = password
                        registInfo.otherInvitationCode = referralCode
                        // The picker types are sent as strings. For example, sex 1 becomes "1" in
                        // the JSON body.
                        registInfo.userGender = sex.toString()
                        registInfo.smoking = smoking.toString()

                        // jsonData must be assigned before execute. The response arrives in the
                        // callback built by initRegistPost.
                        registerPost.jsonData = registInfo
                        registerPost.execute()

                    } else {
                        // A third-party sign-up sends the same form through updateUserMessage.
                        updateUserMessagePost.userMailbox = email
                        // This path sends the gender and smoking types as Int fields directly on
                        // the post object rather than through registInfo.
                        updateUserMessagePost.userDateofbirth = birthday
                        updateUserMessagePost.otherInvitationCode = referralCode
                        updateUserMessagePost.userGender = sex
                        updateUserMessagePost.smoking = smoking
                        updateUserMessagePost.execute()
                    }


                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Shows one field's input row and collapses the rest, using type 0 name, 1 referral code, 2
     * email, 3 password and 4 confirmation. Every display row is first made visible and every
     * input row hidden, so each call leaves at most one input open. A type outside 0–4 leaves all
     * five collapsed. isFail picks the red stroke with the Cr_B02B2B label color, or the normal
     * stroke with Cr_352BB0.
     */
    fun setEditShow(type: Int, isFail: Boolean) {
        //  type  0   名称    1  邀请码    2  邮箱    3 密码   4 确认密码
        findViewById<LinearLayout>(R.id.ll_FirstName_show).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_Email_show).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_Password_show).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_Confirm_Password_show).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_Referral_Code_show).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_FirstName_input).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_Email_input).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_Password_input).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_Confirm_Password_input).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_Referral_Code_input).visibility = View.GONE
        when (type) {
            0 -> {
                findViewById<RelativeLayout>(R.id.rl_FirstName_input).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_FirstName_show).visibility = View.GONE
                // The name field takes focus directly here instead of going through
                // Utils.inputShowStatus like the other four fields.
                findViewById<EditText>(R.id.regist_FirstName_et).requestFocus()
                findViewById<EditText>(R.id.regist_FirstName_et).findFocus()
                if (isFail) {
                    // Assumes the input row's child 0 is the box carrying the stroke and child 1
                    // is a TextView label. A different layout order would make this cast fail.
                    findViewById<RelativeLayout>(R.id.rl_FirstName_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_b02b2b_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_FirstName_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_B02B2B))
                } else {
                    findViewById<RelativeLayout>(R.id.rl_FirstName_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_352b00_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_FirstName_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_352BB0))
                }
            }
            // The referral-code row is opened through Utils.inputShowStatus with its display row,
            // input row and edit text.
            1 -> {
                findViewById<RelativeLayout>(R.id.rl_Referral_Code_input).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_Referral_Code_show).visibility = View.GONE
                Utils.inputShowStatus(findViewById<LinearLayout>(R.id.ll_Referral_Code_show), findViewById<RelativeLayout>(R.id.rl_Referral_Code_input), findViewById<EditText>(R.id.regist_Referral_Code_et), this)
                if (isFail) {
                    findViewById<RelativeLayout>(R.id.rl_Referral_Code_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_b02b2b_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_Referral_Code_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_B02B2B))
                } else {
                    findViewById<RelativeLayout>(R.id.rl_Referral_Code_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_352b00_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_Referral_Code_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_352BB0))
                }
            }
            // The email row is opened the same way, and both email checks reach it with
            // isFail=true.
            2 -> {
                findViewById<RelativeLayout>(R.id.rl_Email_input).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_Email_show).visibility = View.GONE
                Utils.inputShowStatus(findViewById<LinearLayout>(R.id.ll_Email_show), findViewById<RelativeLayout>(R.id.rl_Email_input), findViewById<EditText>(R.id.regist_Email_et), this)
                if (isFail) {
                    findViewById<RelativeLayout>(R.id.rl_Email_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_b02b2b_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_Email_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_B02B2B))
                } else {
                    findViewById<RelativeLayout>(R.id.rl_Email_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_352b00_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_Email_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_352BB0))
                }
            }
            // The password row is opened, and it is styled as failed when submit finds it empty or
            // the watcher sees it cleared.
            3 -> {
                findViewById<RelativeLayout>(R.id.rl_Password_input).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_Password_show).visibility = View.GONE
                Utils.inputShowStatus(findViewById<LinearLayout>(R.id.ll_Password_show), findViewById<RelativeLayout>(R.id.rl_Password_input), findViewById<MyPassWord>(R.id.regist_Password_et), this)
                if (isFail) {
                    findViewById<RelativeLayout>(R.id.rl_Password_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_b02b2b_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_Password_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_B02B2B))
                } else {
                    findViewById<RelativeLayout>(R.id.rl_Password_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_352b00_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_Password_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_352BB0))
                }
            }
            // The confirmation row follows the same pattern as the password row, with the same two
            // triggers for the failed style.
            4 -> {
                findViewById<RelativeLayout>(R.id.rl_Confirm_Password_input).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_Confirm_Password_show).visibility = View.GONE
                Utils.inputShowStatus(findViewById<LinearLayout>(R.id.ll_Confirm_Password_show), findViewById<RelativeLayout>(R.id.rl_Confirm_Password_input), findViewById<MyPassWord>(R.id.regist_Confirm_Password_et), this)
                if (isFail) {
                    findViewById<RelativeLayout>(R.id.rl_Confirm_Password_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_b02b2b_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_Confirm_Password_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_B02B2B))
                } else {
                    findViewById<RelativeLayout>(R.id.rl_Confirm_Password_input).getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_352b00_corners8)
                    (findViewById<RelativeLayout>(R.id.rl_Confirm_Password_input).getChildAt(1) as TextView).setTextColor(context.resources.getColor(R.color.Cr_352BB0))
                }
            }
        }
    }
}
