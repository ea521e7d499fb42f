/*
 * Opens the task center screen. onCreate sets the layout and styles the title bar with a white
 * background rounded at the bottom, a black help_me title and a back icon. It hides the divider
 * line, then calls the empty initView.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity

class TaskCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_center_layout)


        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setTitleName(R.string.help_me)
        setTitleNameColor(R.color.black)
        setLeftButtonImg(R.mipmap.icon_base_title_back)



        setLineIsShow(false)
        initView()
    }


    private fun initView() {
    }
}
