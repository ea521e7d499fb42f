/*
 * Privacy management screen: onCreate builds the layout and title bar, and onInfoChangeEvent
 * receives EditInfoEvent posts between the EventBus register call in onCreate and the unregister
 * call in onDestroy. onclick routes taps by view id among four option rows.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.View

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.eventbus.EditInfoEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *   权限设置页面
 *   隐私权限管理
 */
class GiveMePowerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_me_power)
        EventBus.getDefault().register(this)
        setTitleName(R.string.privacy_management)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)

        initView()
    }

    private fun initView() {

    }

    @Subscribe
    fun onInfoChangeEvent(event: EditInfoEvent) {
        // Matches event.type by exact, case-sensitive string, so only "Email" and "phone" reach a
        // branch.
        when (event.type) {
            "Email" -> {
            }
            "phone" -> {
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun onclick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.only_movie_view -> {

            }
            R.id.only_canlander_view -> {

            }
            R.id.only_position_view -> {

            }
            R.id.only_music_view -> {

            }
        }
    }
}
