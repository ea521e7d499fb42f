/*
 * A live-settings menu screen. onclick opens the screen for each tapped entry through
 * startVerifyActivity: tv_next goes to blocked-word management, Blacklist_yl to blacklist
 * management, and preview_yl to PersonAccountActivity.
 */
package com.welretra.wuhan.jade.activity.mine

import android.os.Bundle
import android.view.View

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.PersonAccountActivity
import com.welretra.wuhan.jade.base.BaseActivity

class OLiveDateSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_olive_date_setting)
        setTitleName("直播设置")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
    }
    fun onclick(v:View){
        when(v.id){
            R.id.tv_next->{
                startVerifyActivity(MaskManagementActivity::class.java)
            }
            R.id.Blacklist_yl->{
                startVerifyActivity(BlackListManagementActivity::class.java)

            }
            R.id.preview_yl->{
                startVerifyActivity(PersonAccountActivity::class.java)

            }
        }
    }
}
