/*
 * Drives a two-step password reset screen. In the first step the user enters an email, asks for a
 * code through getEmailCodePost and submits it through verificationEmailCode. A successful check
 * flips isFirst, and setViewChange swaps the email and code fields for two password fields. In the
 * second step the confirm button sends the new password through forgetLoginPswPost and closes the
 * screen when the server returns code 0. The three request objects share the activity's views and
 * the isFirst and codeStatus fields, and every input is checked before its request runs, with
 * empty or badly formed fields shaken and marked as failing.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.base.BaseDataResult
import com.welretra.wuhan.jade.conn.EmailCodePost
import com.welretra.wuhan.jade.conn.EmailCodeVerificationPost
import com.welretra.wuhan.jade.conn.ForgetLoginPswPost
import com.welretra.wuhan.jade.utils.AnimUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.RegexUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.welretra.wuhan.jade.view.MyPassWord
import com.welretra.wuhan.jade.view.VisibleView
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.view.AppGetVerification

class ForgetPasswordActivity : BaseActivity() {

    /**
     * True while the email and code step is shown, false on the password step; onclick and
     * setViewChange read it to choose what to do. It is flipped rather than assigned, so each flip
     * switches to the other step.
     */
    var isFirst = true
    /**
     * Status of the last code request: -1 before any request, 1 after the server accepted a send
     * or a verification, 2 after it returned a nonzero code. Each change is passed to
     * Utils.setCodeStatusShow together with the get-code layout.
     */
    private var codeStatus = -1

    /**
     * Requests a code for the address held in receiver, which onclick fills from the email field
     * just before calling execute().
     */
    private val getEmailCodePost = EmailCodePost(object : AsyCallBack<BaseDataResult>() {

        // Hides the code progress bar once the request ends.
        override fun onEnd(toast: String?, type: Int) {
            findViewById<ProgressBar>(R.id.forget_code_progressbar).visibility = View.GONE
        }

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // A result code of 0 counts as sent: the countdown on the get-code button starts and
            // the status text reports the send. Any other code shows the failure text and sets
            // codeStatus to 2.
            if (result.code == 0) {
                findViewById<AppGetVerification>(R.id.forget_code_btn).startCountDown()
                codeStatus = 1
                findViewById<TextView>(R.id.forget_code_status_tv).text = context.resources.getString(R.string.verify_code_has_send_email)
                Utils.setCodeStatusShow(codeStatus, findViewById<LinearLayout>(R.id.forget_get_code_layout))
                TextUtil.setCodeImg(context, findViewById<TextView>(R.id.forget_code_status_tv), 0)
            } else {
                findViewById<TextView>(R.id.forget_code_status_tv).text = context.resources.getString(R.string.verify_code_has_fail)
                codeStatus = 2
                Utils.setCodeStatusShow(codeStatus, findViewById<LinearLayout>(R.id.forget_get_code_layout))
                TextUtil.setCodeImg(context, findViewById<TextView>(R.id.forget_code_status_tv), 1)
                // The status text uses a fixed string, while the toast shows the text handed to
                // onSuccess.
                MToastUtil.show(view, toast)
            }
        }

        override fun onFail(toast: String?, type: Int) {
        }

        private fun onFailHelper(mActivity: ForgetPasswordActivity, toast: String, type: Int) {
            mActivity.codeStatus = 2
            TextUtil.setCodeImg(mActivity.context, mActivity.findViewById<TextView>(R.id.forget_code_status_tv), 2)
            mActivity.findViewById<TextView>(R.id.forget_code_status_tv).text = mActivity.context.resources.getString(R.string.verify_code_has_fail)
            Utils.setCodeStatusShow(mActivity.codeStatus, mActivity.findViewById<LinearLayout>(R.id.forget_get_code_layout))
        }
    })

    /**
     * Checks the code typed by the user against the email; onclick sets both receiver and code
     * before calling execute(true, 0).
     */
    private val verificationEmailCode = EmailCodeVerificationPost(object : AsyCallBack<BaseDataResult>() {

        override fun onEnd(toast: String?, type: Int) {
            findViewById<ProgressBar>(R.id.forget_code_progressbar).visibility = View.GONE
        }

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == 0) {
                // The step flips before the status is updated. For example, isFirst goes from true
                // to false, and setViewChange then hides the email and code layouts and shows both
                // password layouts.
                isFirst = !isFirst
                setViewChange()
                codeStatus = 1
                findViewById<TextView>(R.id.forget_code_status_tv).text = context.resources.getString(R.string.Verified_success)
                Utils.setCodeStatusShow(codeStatus, findViewById<LinearLayout>(R.id.forget_get_code_layout))
                TextUtil.setCodeImg(context, findViewById<TextView>(R.id.forget_code_status_tv), 0)
            } else {
                findViewById<TextView>(R.id.forget_code_status_tv).text = context.resources.getString(R.string.Verified)
                codeStatus = 2
                Utils.setCodeStatusShow(codeStatus, findViewById<LinearLayout>(R.id.forget_get_code_layout))
                TextUtil.setCodeImg(context, findViewById<TextView>(R.id.forget_code_status_tv), 1)
                // Unlike the send request, this failure toast shows the server message in
                // result.msg rather than the callback's toast.
                MToastUtil.show(view, result.msg)
            }
        }

        override fun onFail(toast: String?, type: Int) {
        }

        private fun onFailHelper(mActivity: ForgetPasswordActivity, toast: String, type: Int) {
            MToastUtil.show(mActivity.view, toast)
            mActivity.codeStatus = 2
            TextUtil.setCodeImg(mActivity.context, mActivity.findViewById<TextView>(R.id.forget_code_status_tv), 2)
            mActivity.findViewById<TextView>(R.id.forget_code_status_tv).text = mActivity.context.resources.getString(R.string.Verified)
            Utils.setCodeStatusShow(mActivity.codeStatus, mActivity.findViewById<LinearLayout>(R.id.forget_get_code_layout))
        }
    })

    /**
     * Submits the new password. The server message is shown whatever the result, and only code 0
     * closes the screen.
     */
    private val forgetLoginPswPost = ForgetLoginPswPost(object : AsyCallBack<BaseDataResult>() {

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            MToastUtil.show(view, result.msg)
            if (result.code == 0) {
                finish()
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because every view lookup there reads from it.
        setContentView(R.layout.activity_forget_password_layout)

        initViews()
    }

    fun initViews() {
        Utils.setFailEditTextShow(context, findViewById<EditText>(R.id.forget_email_et), findViewById<LinearLayout>(R.id.forget_email_layout))

        // Checking the toggle turns off masking on the first password field, and unchecking turns
        // it back on; the second password field is not tied to this toggle.
        findViewById<VisibleView>(R.id.forget_visibleView).setOnCheckChangeListener { view, isCheck -> findViewById<MyPassWord>(R.id.forget_password_et).isPassword(!isCheck) }

        findViewById<EditText>(R.id.forget_email_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Each watcher marks its layout as failing while its field is empty and clears the
                // mark as soon as the field has any text, so an error set by onclick clears when
                // the user types.
                Utils.setFailsView(context, editable.toString().isEmpty(), findViewById<LinearLayout>(R.id.forget_email_layout)
                )
            }
        })

        findViewById<EditText>(R.id.forget_code_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                Utils.setFailsView(context, editable.toString().isEmpty(), findViewById<LinearLayout>(R.id.forget_code_layout1))
            }
        })

        findViewById<MyPassWord>(R.id.forget_password_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                Utils.setFailsView(context, editable.toString().isEmpty(), findViewById<LinearLayout>(R.id.forget_password_layout))
            }
        })

        findViewById<MyPassWord>(R.id.forget_password_et2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                Utils.setFailsView(context, editable.toString().isEmpty(), findViewById<LinearLayout>(R.id.forget_password_layout2))
            }
        })

        // The get-code row, which also holds the status text, is visible only while the code field
        // has focus.
        findViewById<EditText>(R.id.forget_code_et).onFocusChangeListener = View.OnFocusChangeListener { view, b -> if (b) findViewById<LinearLayout>(R.id.forget_get_code_layout).visibility = View.VISIBLE else findViewById<LinearLayout>(R.id.forget_get_code_layout).visibility = View.GONE }

    }

    /**
     * Shows only one step's fields at a time: isFirst true shows email and code, false shows both
     * password fields. Callers flip isFirst first and then call this.
     */
    fun setViewChange() {
        if (isFirst) {
            findViewById<LinearLayout>(R.id.forget_email_layout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.forget_code_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.forget_password_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.forget_password_layout2).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.forget_email_layout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.forget_code_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.forget_password_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.forget_password_layout2).visibility = View.VISIBLE
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view or an unknown id does nothing.
     */
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.forget_code_btn -> {

                val email = findViewById<EditText>(R.id.forget_email_et).editableText.toString()
                // An empty email shakes and marks the email layout, then stops without a toast. An
                // email that is not empty but fails RegexUtils.isEmail also gets the checkd_email
                // toast.
                if (TextUtil.isNull(email)) {
                    AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_email_layout), 1.0f, 1.0f, 1.1f, 500)
                    Utils.setFailsView(context, true, findViewById<LinearLayout>(R.id.forget_email_layout))
                    return
                }
                if (!RegexUtils.isEmail(email)) {
                    AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_email_layout), 1.0f, 1.0f, 1.1f, 500)
                    Utils.setFailsView(context, true, findViewById<LinearLayout>(R.id.forget_email_layout))
                    MToastUtil.show(view, getString(R.string.checkd_email))
                    return
                }
                // The field is read again here rather than reusing email; both hold the same text
                // at this point.
                getEmailCodePost.receiver = findViewById<EditText>(R.id.forget_email_et).editableText.toString()
                getEmailCodePost.execute()
            }
            R.id.forget_back_tv -> {
                // Back on the first step leaves the screen. On the password step it returns to the
                // email and code step by flipping isFirst and redrawing.
                if (isFirst) {
                    finish()
                } else {
                    isFirst = !isFirst
                    setViewChange()
                }
            }

            R.id.forget_confirm_btn -> {

                val email = findViewById<EditText>(R.id.forget_email_et).editableText.toString()//邮箱
                val code = findViewById<EditText>(R.id.forget_code_et).editableText.toString()//验证码
                val password = findViewById<MyPassWord>(R.id.forget_password_et).editableText.toString()//密码
                val password2 = findViewById<MyPassWord>(R.id.forget_password_et2).editableText.toString()//重置密码

                // One button serves both steps, and isFirst picks which checks and which request
                // run. Checks stop at the first failing field, in this order: email, email format,
                // code on the first step, and password, then repeated password on the second.
                try {
                    if (isFirst) {
                        if (TextUtil.isNull(email)) {
                            AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_email_layout), 1.0f, 1.0f, 1.1f, 500)
                            Utils.setFailsView(context, true, findViewById<LinearLayout>(R.id.forget_email_layout))
                            return
                        }

                        if (!RegexUtils.isEmail(email)) {
                            AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_email_layout), 1.0f, 1.0f, 1.1f, 500)
                            Utils.setFailsView(context, true, findViewById<LinearLayout>(R.id.forget_email_layout))
                            MToastUtil.show(view, getString(R.string.checkd_email))
                            return
                        }

                        // Only emptiness of the code is checked locally; whether it is correct is
                        // left to the verification request.
                        if (TextUtil.isNull(code)) {
                            AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_code_layout1), 1.0f, 1.0f, 1.1f, 500)
                            Utils.setFailsView(context, true, findViewById<LinearLayout>(R.id.forget_code_layout1))
                            return
                        }

                        verificationEmailCode.receiver = email
                        verificationEmailCode.code = code
                        verificationEmailCode.execute(true, 0)

                    } else {
                        findViewById<MyPassWord>(R.id.forget_password_et).getTextString(null)

                        // Only emptiness of each password field is checked before sending.
                        if (TextUtil.isNull(password)) {
                            AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_password_layout), 1.0f, 1.0f, 1.1f, 500)
                            Utils.setFailsView(context, true, findViewById<LinearLayout>(R.id.forget_password_layout))
                            return
                        }
                        if (TextUtil.isNull(password2)) {
                            AnimUtils.startShakeByPropertyAnim(findViewById<LinearLayout>(R.id.forget_password_layout2), 1.0f, 1.0f, 1.1f, 500)
                            Utils.setFailsView(context, true, findViewById<LinearLayout>(R.id.forget_password_layout2))
                            return
                        }

                        // The repeat field's getTextString is given the first password field, and
                        // its return value, not the raw text read above, is sent as newPassword.
                        val resetPassword = findViewById<MyPassWord>(R.id.forget_password_et2).getTextString(findViewById<MyPassWord>(R.id.forget_password_et))
                        forgetLoginPswPost.newPassword = resetPassword
                        forgetLoginPswPost.execute(true)

                    }
                } catch (e: Exception) {
                }

            }
        }
    }
}
