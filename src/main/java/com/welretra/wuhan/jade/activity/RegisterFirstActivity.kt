/*
 * Shows the first registration step, where the user must accept the agreement before continuing.
 * The agreement text view is set up through Utils.initReleaseAgreement. Pressing login_btn2 with
 * the checkbox ticked posts MyInfoChangeEvent(1) on the default EventBus and closes the screen.
 * Without the tick, a toast asks the user to accept the agreement first.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.eventbus.MyInfoChangeEvent
import com.welretra.wuhan.jade.postJson.GetCodeJsonData
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.Utils

import org.greenrobot.eventbus.EventBus

class RegisterFirstActivity : BaseActivity() {

    var jsonData = GetCodeJsonData()//获取验证码提交的参数

    private var isLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_register_layout)
        setTitleName("")
        setTitleBackground(R.color.transparent)
        Utils.initReleaseAgreement(context, findViewById<TextView>(R.id.to_regist_agreement_tv))
        // Defaults to false when the "is_login" extra is absent.
        isLogin = intent.getBooleanExtra("is_login", false)
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.to_regist_checkbox -> {
                // Sets the checkbox to the opposite of its current checked state.
                findViewById<CheckBox>(R.id.to_regist_checkbox).isChecked =
                    !findViewById<CheckBox>(R.id.to_regist_checkbox).isChecked
            }
            R.id.login_btn2 -> {
                Log.e("=======", "wo dian ji le yi ci ")
                // The agreement check comes first; an unticked box shows the hint and returns
                // before any event is posted.
                if (!findViewById<CheckBox>(R.id.to_regist_checkbox).isChecked) {
                    MToastUtil.show(view, context.resources.getString(R.string.hint_login_agreen))
                    return
                }

                // The event is posted before finish, so registered subscribers receive type 1 even
                // as this screen closes.
                EventBus.getDefault().post(MyInfoChangeEvent(1))
                finish()

            }
        }

    }
}
