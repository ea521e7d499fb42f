/*
 * Shows the service list layout and keeps the activity registered with the default EventBus for
 * its lifetime, registering in onCreate and unregistering in onDestroy.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.MyServiceListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * 我的服务列表
 */

class MyServiceListActivity : BaseActivity() {

    private var emptyTv: TextView? = null
    private var emptyView: View? = null
    lateinit var mListAdapter: MyServiceListAdapter
    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_service_list)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy leaves the bus with no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
