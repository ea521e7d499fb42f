/*
 * Runs a phone-number-plus-verification-code login screen with two panels: a phone-entry panel and
 * a code-entry panel, chosen by isFirst. onCreate loads the area-code list, wires six code boxes
 * so focus moves forward on typing and back on delete, then builds the login request. Tapping
 * get-code checks the phone field and agreement checkbox, then sends the code request; on success
 * the screen switches to the code panel. Tapping login joins the six boxes into one code and posts
 * it with the number. A successful login writes the account fields to
 * BaseApplication.basePreferences, finishes all activities and closes this one.
 */
package com.welretra.wuhan.jade.activity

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
import com.welretra.wuhan.jade.conn.CheckPhoneCodePost
import com.welretra.wuhan.jade.conn.EmailCodePost
import com.welretra.wuhan.jade.conn.EmailCodeVerificationPost
import com.welretra.wuhan.jade.conn.LoginPost
import com.welretra.wuhan.jade.conn.MailingAddressListPost
import com.welretra.wuhan.jade.conn.MemberGetCodePost
import com.welretra.wuhan.jade.dialog.WheelDialog
import com.welretra.wuhan.jade.httpresult.LoginResult
import com.welretra.wuhan.jade.httpresult.MailingAddressListResult
import com.welretra.wuhan.jade.postJson.GetCodeJsonData
import com.welretra.wuhan.jade.postJson.LoginJsonData
import com.welretra.wuhan.jade.utils.AnimUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.welretra.wuhan.jade.view.MyGetVerification
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.http.AsyCallBack

class LoginToCodeActivity : BaseActivity() {
    /**
     * Built once by getLoginPost() from onCreate and stays null until then; the login branch of
     * onclick dereferences it with !!, so that branch relies on onCreate having run.
     */
    private var loginPost: LoginPost? = null
    private var verificationPhoneCode: CheckPhoneCodePost? = null
    /**
     * True shows the phone-entry panel (login_to_code_layout) and false shows the code-entry panel
     * (login_getcode_layout); setLoginViewFirstToggle and both back handlers read it.
     */
    private var isFirst: Boolean = true
    /**
     * Filled in step with areaCodeList from the same result entry, so index i in one list belongs
     * to index i in the other; the WheelDialog position indexes both lists.
     */
    val mailingAddressList = ArrayList<String>()
    val areaCodeList = ArrayList<String>()

    /**
     * Assigned in onCreate; reading either view before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mailingAddressTv: TextView
    private lateinit var areaCodeTv: TextView
    /**
     * One request body reused for every get-code tap; phoneNumber is overwritten each time before
     * the request runs.
     */
    var jsonData: GetCodeJsonData = GetCodeJsonData()

    private val getEmailCodePost = EmailCodePost(
        object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, o: Any, result: BaseDataResult) {
                if (result.code == 0) {
                    // The extra object passed to execute is cast to String and appended to the
                    // reminder text; a non-String value would throw ClassCastException here.
                    val sentTo: String? = o as String
                    findViewById<MyGetVerification>(R.id.codelogin_getVerification).startCountDown()
                    findViewById<MyGetVerification>(R.id.codelogin_getVerification).startCountDown()
                    findViewById<TextView>(R.id.code_remind_tv).text =
                        context.resources.getString(R.string.verify_code_has_send_email) +sentTo
                    // Only a call made with type 0 switches to the code panel; other types just
                    // update the countdown and reminder.
                    if (type == 0) {
                        isFirst = false
                        setLoginViewFirstToggle()
                    }
                } else {
                    MToastUtil.show(view, toast)
                }
            }

            override fun onEnd(toast: String?, type: Int) {

            }

        })
    private val verificationEmailCode = EmailCodeVerificationPost(
        object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, o: Any, result: BaseDataResult) {
                when (result.code) {

                }
            }

            override fun onEnd(toast: String?, type: Int) {

            }

            override fun onFail(toast: String?, type: Int) {
                fun onFail(
                    activity: LoginToCodeActivity,
                    toast: String,
                    s: Int
                ) {
                    MToastUtil.show(activity.view, toast)
                }
            }

        })
    private val getPhoneCodePost = MemberGetCodePost(
        object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, o: Any, result: BaseDataResult) {
                if (result.code == 0) {
                    // onclick passes "areaCode phone" as this object, so with area "+86" and phone
                    // "123" the reminder ends with " +86 123".
                    val sentTo: String? = o as String
                    findViewById<MyGetVerification>(R.id.codelogin_getVerification).startCountDown()
                    findViewById<MyGetVerification>(R.id.codelogin_getVerification).startCountDown()
                    findViewById<TextView>(R.id.code_remind_tv).text =
                        context.resources.getString(R.string.verify_code_has_send) +" "+sentTo
                    // Unlike the email callback, this one switches to the code panel for any type
                    // once the server returns code 0.
                    isFirst = false
                    setLoginViewFirstToggle()
                } else {
                    MToastUtil.show(view, toast)
                }
            }

            override fun onFail(toast: String?, type: Int) {
                fun onFail(
                    activity: LoginToCodeActivity,
                    toast: String,
                    s: Int
                ) {
                    MToastUtil.show(activity.view, toast)
                }
                // A null toast is replaced by an empty string before it is shown.
                onFail(this@LoginToCodeActivity, toast ?: "", type)
            }


        })

    /**
     * Creates the login request object only; the body is set later by onclick, just before each
     * execute call.
     */
    fun getLoginPost() {
        loginPost = LoginPost(object : AsyCallBack<LoginResult>() {
            override fun onSuccess(toast: String, type: Int, result: LoginResult) {
                if (result.code == 0) {
                    BaseApplication.basePreferences.saveNickname(result.data.consultanInfo.userSurname)
                    BaseApplication.basePreferences.saveAvatar(result.data.consultanInfo.userHeadportrait)
                    // The stored type picks which contact field is saved; the login branch of
                    // onclick always sets type 1, so the phone is saved on that path and the email
                    // is not.
                    if (loginPost?.loginJsonData?.type == 1) {
                        BaseApplication.basePreferences.savePhone(result.data.consultanInfo.userPhone)

                    } else {
                        BaseApplication.basePreferences.saveEmail(result.data.consultanInfo.userMailbox)

                    }

                    BaseApplication.basePreferences.saveMemberId(result.data.consultanInfo.userId)
                    BaseApplication.basePreferences.saveInviteCode(result.data.consultanInfo.myInvitationCode)
                    BaseApplication.basePreferences.saveToken(result.data.token)
                    BaseApplication.basePreferences.saveReview(result.data.userReviews)
                    // Finishes every activity on the stack first; MainNavigationActivity is then
                    // started only when userReviews is non-zero. With 0, no activity is started
                    // here before this one finishes.
                    ActivityStack.finishAllActivity()
                    if(result.data.userReviews!=0){
                        startVerifyActivity(MainNavigationActivity::class.java)
                        BaseApplication.retainActivity(MainNavigationActivity::class.java)
                    }
                    finish()

                } else {
                    // Shows the server message, and the user stays on the code panel to retry.
                    MToastUtil.show(view, result.msg)
                }

            }

            override fun onEnd(toast: String, type: Int) {
                super.onEnd(toast, type)
            }

        })
    }

    private val mailingAddressListPost = MailingAddressListPost(object : AsyCallBack<MailingAddressListResult>(){
        // For code 0 each entry adds its number and area code at the same index; the lists are
        // never cleared here, and onCreate runs this request once.
        override fun onSuccess(toast: String, type: Int, result: MailingAddressListResult) {
            when(result.code){
                0 -> {
                    val size = result.data.size
                    if (size > 0) {
                        for (i in 0 until size) {
                            mailingAddressList.add(result.data[i].number)
                            areaCodeList.add(result.data[i].areaCode)
                        }
                    }
                }
                else->{
                    MToastUtil.show(view,result.msg)
                }
            }
        }

    })
    /**
     * Order matters: the layout must be set before any findViewById, the panels are toggled after
     * the listeners are wired, and loginPost must exist before the login button can be used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_to_code_layout)
        setTitleName("")
        setTitleBackground(R.color.transparent)

        Utils.initReleaseAgreement(context, findViewById(R.id.codelogin_regist_agreement_tv))
        mailingAddressTv = findViewById(R.id.codelogin_mailingAddress_tv)
        areaCodeTv = findViewById(R.id.code_area_code_tv)
        // Marks the phone row as failed whenever the field becomes empty and clears the mark once
        // text is present.
        findViewById<EditText>(R.id.codelogin_phone_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                Utils.setFailsView(
                    context, s.toString().isEmpty(),
                    findViewById(R.id.codelogin_phone_layout)
                )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
        // Forward chain: typing one character in box n moves focus to box n+1. Box 6 has no
        // forward watcher because no box follows it.
        findViewById<EditText>(R.id.code_et1).addTextChangedListener(
            TextChangeLister(
                findViewById(R.id.code_et1),
                findViewById(R.id.code_et2)
            )
        )
        // Backward chain: delete in an empty box n moves focus to box n-1. Box 1 has no key
        // listener because no box precedes it.
        findViewById<EditText>(R.id.code_et2).setOnKeyListener(
            MyOnKeyListenr(
                findViewById(R.id.code_et1),
                findViewById(R.id.code_et2)
            )
        )
        findViewById<EditText>(R.id.code_et2).addTextChangedListener(
            TextChangeLister(
                findViewById(R.id.code_et2),
                findViewById(R.id.code_et3)
            )
        )
        findViewById<EditText>(R.id.code_et3).setOnKeyListener(
            MyOnKeyListenr(
                findViewById(R.id.code_et2),
                findViewById(R.id.code_et3)
            )
        )
        findViewById<EditText>(R.id.code_et3).addTextChangedListener(
            TextChangeLister(
                findViewById(R.id.code_et3),
                findViewById(R.id.code_et4)
            )
        )
        findViewById<EditText>(R.id.code_et4).setOnKeyListener(
            MyOnKeyListenr(
                findViewById(R.id.code_et3),
                findViewById(R.id.code_et4)
            )
        )

        findViewById<EditText>(R.id.code_et4).addTextChangedListener(
            TextChangeLister(
                findViewById(R.id.code_et4),
                findViewById(R.id.code_et5)
            )
        )
        findViewById<EditText>(R.id.code_et5).setOnKeyListener(
            MyOnKeyListenr(
                findViewById(R.id.code_et4),
                findViewById(R.id.code_et5)
            )
        )
        findViewById<EditText>(R.id.code_et5).addTextChangedListener(
            TextChangeLister(
                findViewById(R.id.code_et5),
                findViewById(R.id.code_et6)
            )
        )
        findViewById<EditText>(R.id.code_et6).setOnKeyListener(
            MyOnKeyListenr(
                findViewById(R.id.code_et5),
                findViewById(R.id.code_et6)
            )
        )


        // isFirst is still true here, so the phone-entry panel shows first.
        setLoginViewFirstToggle()
        getLoginPost()
        mailingAddressListPost.execute(false)
    }

    /**
     * Dispatches taps by view id; ids not listed fall through the when and do nothing.
     */
    fun onclick(v: View) {
        when (v.id) {
            // Tapping the whole agreement row flips the checkbox, so the user does not have to hit
            // the small box itself.
            R.id.codelogin_regist_check_layout -> findViewById<CheckBox>(R.id.codelogin_regist_checkbox).isChecked =
                !findViewById<CheckBox>(R.id.codelogin_regist_checkbox).isChecked
            R.id.code_get_verification -> {
                // The area code comes from the label set by the wheel dialog, not from user
                // typing.
                val area_code = areaCodeTv.text.toString().trim()
                val phone = findViewById<EditText>(R.id.codelogin_phone_et).editableText.toString().trim()
                // An empty phone shakes and marks the row and returns before the agreement check,
                // so only one problem is reported per tap.
                if (TextUtils.isEmpty(phone)) {
                    AnimUtils.startShakeByPropertyAnim(
                        findViewById<LinearLayout>(R.id.codelogin_phone_layout),
                        1f, 1f, 1.1f, 500
                    )
                    Utils.setFailsView(
                        context, true,
                        findViewById(R.id.codelogin_phone_layout)
                    )
                    return
                }

                if (!findViewById<CheckBox>(R.id.codelogin_regist_checkbox).isChecked) {
                    MToastUtil.show(view, context.resources.getString(R.string.hint_login_agreen))
                    return
                }
                // The number is sent as area code, one space, then phone, which is the same string
                // passed to the callback for display.
                jsonData.phoneNumber = area_code+" "+phone
                getPhoneCodePost.jsonData = jsonData
                getPhoneCodePost.execute(true,1,area_code+" "+phone)
            }
            R.id.login_back_btn -> {
                isFirst = true
                setLoginViewFirstToggle()
            }
            R.id.codelogin_login_btn -> {
                val area_code = areaCodeTv.text.toString().trim()
                val phone = findViewById<EditText>(R.id.codelogin_phone_et).editableText.toString().trim()
                // Login is refused unless all six boxes pass TextUtil.isNull, so getCode below
                // always joins six filled boxes.
                if (isCodeNull()) {
                    MToastUtil.show(view, context.resources.getString(R.string.no_code))
                    return
                }
                getCode()
                // LoginJsonData gets the combined number, the joined code and type 1, which the
                // success callback reads to decide which contact field to save.
                loginPost?.loginJsonData = LoginJsonData(area_code+" "+phone, "", getCode(), "", 1)
                loginPost!!.execute()

            }
            R.id.codelogin_phone_address -> {
                // The dialog opens only after the area-code list has loaded; before that, or if
                // the server returned none, a no-data toast is shown.
                if(mailingAddressList.size > 0){
                    object : WheelDialog(context,mailingAddressList){
                        override fun onAffirm(position: Int) {
                            mailingAddressTv.text = mailingAddressList[position]
                            areaCodeTv.text = areaCodeList[position]
                        }
                    }.show()
                }else{
                    MToastUtil.show(view,getString(R.string.no_data))
                }
            }
        }
    }

    /**
     * Exactly one of the two panels is visible after each call, because one is set VISIBLE and the
     * other GONE in both branches.
     */
    fun setLoginViewFirstToggle() {
        if (isFirst) {
            findViewById<LinearLayout>(R.id.login_to_code_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.login_getcode_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.login_getcode_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.login_to_code_layout).visibility = View.GONE
        }
    }

    /**
     * True if any of the six boxes is flagged by TextUtil.isNull; a single blank box is enough.
     */
    fun isCodeNull(): Boolean {
        return (TextUtil.isNull(findViewById<EditText>(R.id.code_et1).editableText.toString())
                || TextUtil.isNull(findViewById<EditText>(R.id.code_et2).editableText.toString())
                || TextUtil.isNull(findViewById<EditText>(R.id.code_et3).editableText.toString())
                || TextUtil.isNull(findViewById<EditText>(R.id.code_et4).editableText.toString())
                || TextUtil.isNull(findViewById<EditText>(R.id.code_et5).editableText.toString())
                || TextUtil.isNull(findViewById<EditText>(R.id.code_et6).editableText.toString()))
    }

    /**
     * Joins the boxes in order 1 to 6, so boxes holding 4,0,1,9,2,7 give "401927"; it does not
     * check for blanks, so callers run isCodeNull first.
     */
    fun getCode(): String {
        return ("${findViewById<EditText>(R.id.code_et1).editableText}" +
                "${findViewById<EditText>(R.id.code_et2).editableText}" +
                "${findViewById<EditText>(R.id.code_et3).editableText}" +
                "${findViewById<EditText>(R.id.code_et4).editableText}" +
                "${findViewById<EditText>(R.id.code_et5).editableText}" +
                "${findViewById<EditText>(R.id.code_et6).editableText}")
    }

    /**
     * From the code panel, back returns to the phone panel instead of leaving; only from the phone
     * panel does it finish the activity. onBackPressed below applies the same rule to the hardware
     * key.
     */
    override fun onBack(view: View?) {
        Log.e("返回", "backisFirst=" + isFirst)
        if (isFirst) finish() else {
            // isFirst is false in this branch, so flipping it always sets it to true.
            isFirst = !isFirst
            setLoginViewFirstToggle()
        }

    }

    override fun onBackPressed() {
        Log.e("返回", "backisFirst=" + isFirst)
        if (isFirst) finish() else {
            isFirst = !isFirst
            setLoginViewFirstToggle()
        }
    }

    /**
     * 负责设置EditText监听，一旦有输入就跳到下一个EditText
     */
    class TextChangeLister(private val thisEt: EditText, private val newxtEt: EditText) :
        TextWatcher {
        /**
         * before == 0 and count == 1 means exactly one character was inserted and none replaced,
         * as when "7" is typed into an empty box. Pasting "12" (count 2) or deleting (before 1,
         * count 0) does not move focus.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (before == 0 && count == 1) {
                thisEt.clearFocus()
                newxtEt.requestFocus()
            }
        }

        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }

    /**
     * Handles delete on a code box: when the current box is already empty, focus moves to the
     * previous box.
     */
    class MyOnKeyListenr(
        // 定义前一个与当前目标对象
        private val upDt: EditText?, private val thisDt: EditText?
    ) : View.OnKeyListener {

        /**
         * Returns false so the EditText still handles the key itself and the delete still removes
         * text.
         */
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            Log.i("键盘监控", "view:$v" + "   i:" + keyCode + "   keyEvent:" + event)
            // Acting only on ACTION_DOWN makes one key press move focus once, instead of once on
            // down and again on up.
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // A filled box is cleared by the delete itself, and focus moves only on the
                    // next delete. For example, if box 3 holds "5", the first delete empties it
                    // and the second moves to box 2. thisDt is dereferenced with !!, so it must
                    // not be null whenever upDt is given.
                    if (upDt != null && thisDt!!.text.toString().isEmpty()) {
                        thisDt.clearFocus()
                        upDt.requestFocus()
                    }
                }
            }
            return false
        }
    }
}
