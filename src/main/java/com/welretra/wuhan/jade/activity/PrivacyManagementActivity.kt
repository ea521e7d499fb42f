/*
 * Shows the privacy management screen with a white rounded title bar and routes taps to the
 * privacy and user agreement web pages or to the GiveMePowerActivity and
 * PersonalitySettingActivity screens. While the activity exists it is registered on the default
 * EventBus, from onCreate until onDestroy, so it can receive EditInfoEvent posts.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.View

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.eventbus.EditInfoEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//隐私管理
class PrivacyManagementActivity : BaseActivity() {
    fun onclick(v: View?) {
        when (v?.id) {
            // Both agreement rows open WebActivity with the page title shown in the bar and the
            // hosted agreement page.
            R.id.private_init -> WebActivity.launchActivity(context, "隐私协议", "https://www.app-host.example/h5/#/privateProtocol")
            R.id.user_init -> WebActivity.launchActivity(context, "用户协议", "https://www.app-host.example/h5/#/userProtocol")
            R.id.app_system -> startVerifyActivity(GiveMePowerActivity::class.java)
            R.id.type_setting -> {
                startVerifyActivity(PersonalitySettingActivity::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_management)
        // This registration is paired with the unregister in onDestroy; EventBus rejects a
        // register call on a class with no @Subscribe method, so onInfoChangeEvent must keep its
        // annotation.
        EventBus.getDefault().register(this)
        setTitleName(R.string.privacy_management)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
    }

    @Subscribe
    fun onInfoChangeEvent(event: EditInfoEvent) {
        // Only the type strings "Email" and "phone" are matched, case as written; any other type
        // falls through with no action.
        when (event.type) {
            "Email" -> {
            }
            "phone" -> {
            }
        }
    }

    private fun initView() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
