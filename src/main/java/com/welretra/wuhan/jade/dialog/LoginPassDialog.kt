/*
 * Shows a dialog where the user types an SMS verification code for a phone number and, once the
 * code is complete, sends the phone and code to the server. The constructor wires the views, shows
 * the prompt and starts a 60-second resend countdown. Finishing the code input calls
 * checkMobileNumber or loginAndBind depending on whether the type contains "去登录". A "200" reply
 * saves the token, dismisses the dialog and calls onAffirm. The close icon or the content text
 * dismisses the dialog and calls onCancle, and the resend control asks for a new SMS once the
 * countdown has stopped.
 */
package com.welretra.wuhan.jade.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.al.open.OnInputListener
import com.al.open.SplitEditTextView
import com.tencent.qcloud.tuikit.tuigift.R as TuiGiftR
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.ThreeLoginResponse
import com.welretra.wuhan.jade.utils.DateTimeUtils
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow
import com.welretra.wuhan.jade.view.MyGetVerification
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply onAffirm and onCancle; phones is also put into the prompt text built by
 * setTitleDes.
 */
abstract class LoginPassDialog (context: Context?,phones:String,type:String,loginType:String) : BaseDialog(context),
    View.OnClickListener {

    private val phone = phones

    /**
     * Chooses the request path: a type containing "去登录" sends msgType 0, any other type sends
     * msgType 1, both when verifying and when resending.
     */
    private val mtype = type

    /**
     * Sent as the loginType field only on the loginAndBind path.
     */
    private val loginType = loginType


    private val appNameTv: TextView
    private val contentTv: TextView
    private val splitEdit1: SplitEditTextView

    /**
     * Holds the latest countdown subscription; each new countdown replaces the reference.
     */
    private var limitDisposable: Disposable? = null


    private val login_again_to_getVerification:MyGetVerification

    /**
     * Only an error text and a red color are set on it here when the server replies with a code
     * other than "200".
     */
    val errOr:TextView

    lateinit var ivClose: ImageView

    init {
        setContentView(R.layout.dialog_login_pass_layout)

        appNameTv = findViewById(R.id.appNameTv) as TextView
        contentTv = findViewById(R.id.contentTv) as TextView
        ivClose = findViewById(TuiGiftR.id.iv_close) as ImageView
        errOr = findViewById(R.id.err_or) as TextView
        login_again_to_getVerification = findViewById(R.id.login_again_to_getVerification) as MyGetVerification
        splitEdit1 =findViewById(R.id.splitEdit1) as SplitEditTextView

        login_again_to_getVerification.setOnClickListener(this)

        ivClose.setOnClickListener(this)
        contentTv.setOnClickListener(this)

        setTitleDes("我们已向$phones"+"发送验证码短信，请查看短信并输入验证码")

        // Starts the countdown right away, so the code cannot be requested again for the first 60
        // seconds the dialog is open.
        setLitmitCutdownTime(60,login_again_to_getVerification)

        splitEdit1.setOnInputListener(object : OnInputListener{
            override fun onInputChanged(text: String?) {

            }

            // Runs when the split input reports that all boxes are filled, so each complete entry
            // sends one request.
            override fun onInputFinished(content: String?) {
                val map = hashMapOf<String, Any>()
                map.put("phoneNo", phone)
                // The `!!` throws if the widget passes null instead of the entered code.
                map.put("smsCode", content!!)
                Log.e("=======",mtype)
                if(mtype.contains("去登录")){
                    Log.e("=======mtype去登录",mtype)
                    map.put("msgType", 0)
                    StarHttpMethod.apiInterface?.checkMobileNumber(map)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<ThreeLoginResponse>() {
                            override fun successResult(result: ThreeLoginResponse) {
                                // A normal reply with any other code is shown as a wrong code, not
                                // handled through failResult.
                                if (result.code == "200") {
                                    Log.e("=======mtype微信-----","checkMobileNumber")
                                    // The token is saved before dismiss and onAffirm, so code run
                                    // from onAffirm can read the stored token.
                                    BaseApplication.basePreferences.saveToken(result.data.token)
                                    dismiss()
                                    onAffirm()
                                }else{
                                    errOr.text = "验证码输入错误"
                                    context?.resources?.getColor(R.color.tag_red)?.let { errOr.setTextColor(it) }
                                    ToastUtil.makeText(context, "验证码输入错误，请重新输入")
                                }
                            }


                            override fun failResult(failMsg: String) {
                                ToastUtil.makeText(context, "验证码输入错误，请重新输入")
                            }

                        })
                }else{
                    Log.e("=======mtype抖音2",mtype)
                    // This path also sends loginType and the unionid stored in Constants, so that
                    // value should be set before the code is entered.
                    map.put("loginType", loginType)
                    map.put("msgType", 1)
                    map.put("unionid", Constants.unionid)
                    Log.e("=====baseResp====d==ff",Constants.unionid)
                    StarHttpMethod.apiInterface?.loginAndBind(map)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<ThreeLoginResponse>() {
                            override fun successResult(result: ThreeLoginResponse) {
                                if (result.code == "200") {
                                    BaseApplication.basePreferences.saveToken(result.data.token)
                                    dismiss()
                                    onAffirm()
                                }else{
                                    errOr.text = "验证码输入错误"
                                    context?.resources?.getColor(R.color.tag_red)?.let { errOr.setTextColor(it) }
                                    ToastUtil.makeText(context, "验证码输入错误，请重新输入")
                                }
                            }

                            // Unlike the other path, this failure also calls
                            // SoftKeyHideShow.HideShowSoftKey before showing the toast.
                            override fun failResult(failMsg: String) {
                                SoftKeyHideShow.HideShowSoftKey(context)
                                ToastUtil.makeText(context, "验证码输入错误，请重新输入")
                            }

                        })
                }

            }

        })

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both the close icon and the content text cancel: the dialog is dismissed first and
            // then onCancle is called.
            TuiGiftR.id.iv_close,R.id.contentTv -> {
                dismiss()
                onCancle()
            }
            R.id.login_again_to_getVerification -> {
                // while the countdown is shown the code cannot be requested again
                if (!login_again_to_getVerification.text.toString().contains("秒")){
                    var map = hashMapOf<String, Any>()
                    map.put("phoneNo",phone)
                    // Uses the same msgType rule as the verification request, so the SMS that is
                    // sent matches the later check.
                    if(mtype.contains("去登录")){
                        map.put("msgType",0)
                    }else{
                        map.put("msgType",1)
                    }
                    StarHttpMethod.apiInterface?.getSendPhone(map)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {
                            override fun successResult(result: BaseResponseModel) {
                                if (result.code == "200") {
                                    // The countdown restarts only after a "200" reply; if the
                                    // request fails, the control stays usable and can be tapped
                                    // again.
                                    setLitmitCutdownTime(60,login_again_to_getVerification)
                                }
                            }


                            override fun failResult(failMsg: String) {
                            }

                        })
                }
            }
        }
    }


    //设置倒计时
    private fun setLitmitCutdownTime(countTime: Long, countdownView:TextView){
        // A count of zero or less starts no timer and leaves the view as it is.
        if(countTime > 0){
            // intervalRange(0, countTime + 1) emits 0 to countTime with the first value at once,
            // so for 60 the view is given 60, 59, … 0 over about 60 seconds.
            limitDisposable = Flowable.intervalRange(0, countTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { aLong -> DateTimeUtils.setSecond(countTime - aLong, countdownView) }.doOnComplete {  }
                .subscribe()
        }

    }


    /**
     * Applies the bold, black, non-underlined span to characters 4 to 14 of title, so the title
     * must be at least 15 characters long.
     */
    open fun setTitleDes(title: String) {
        val spannableString = SpannableString(title)
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.black)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }

            override fun onClick(widget: View) {
            }
        }
        // In the constructor's prompt the first four characters are the fixed prefix, so indexes 4
        // to 15 cover the next 11 characters, which hold the phone number when it has 11 digits.
        spannableString.setSpan(clickableSpan, 4, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置字体样式
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            4,
            15,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        appNameTv.setText(spannableString)
        // LinkMovementMethod lets the TextView deliver taps to the ClickableSpan, whose onClick
        // does nothing.
        appNameTv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Called after a successful verification, once the token is saved and the dialog is dismissed.
     */
    abstract fun onAffirm()

    /**
     * Called after the dialog is dismissed from the close icon or the content text.
     */
    abstract fun onCancle()
}
