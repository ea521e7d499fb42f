/*
 * Shows a vertical list of goal settings loaded through GoalSettingsListPost. initView sets up the
 * adapter before onCreate starts the request, and the callback either replaces or appends rows
 * depending on the result type. When the request ends, an empty list shows the empty view;
 * otherwise a blank GoalSettingsItem is added as a footer row.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.GoalSettingsListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.GoalSettingsListPost
import com.welretra.wuhan.jade.entity.GoalSettingsItem
import com.welretra.wuhan.jade.httpresult.GoalSettingsListResult
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_goal_settings_list.*

/**
 * 目标设定页面
 */
class GoalSettingsListActivity : BaseActivity() {
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    lateinit var mListAdapter: GoalSettingsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_settings_list)
        initView()
        // listPost is a property initialiser, so it already exists when onCreate runs.
        listPost.execute(true)
    }

    private fun initView() {
        setTitleName(R.string.Goal_Settings)
        setLineIsShow(false)
        //数据为空时的视图
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_empty_content)
        mListAdapter = GoalSettingsListAdapter(arrayListOf())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
    }

    private val listPost = GoalSettingsListPost(object : AsyCallBack<GoalSettingsListResult>() {
        override fun onSuccess(toast: String, type: Int, result: GoalSettingsListResult) {
            // Code 0 is success: type 0 replaces the list, while any other type appends to it.
            if (result.code == 0) {
                if (type == 0) {
                    mListAdapter.setNewData(result.resultData.list)
                } else {
                    mListAdapter.addData(result.resultData.list)
                }
            } else {
                // A non-zero code shows the toast text that came with the result.
                MToastUtil.show(view, toast)
            }
        }

        // The adapter's current data decides the outcome, not this response, so rows already
        // loaded keep the empty view hidden.
        override fun onEnd(toast: String, type: Int) {
            //没有数据的时候显示
            if (mListAdapter.data.isEmpty()) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            } else {
                //添加页脚
                val foots = GoalSettingsItem()
                // This blank item is the footer row.
                mListAdapter.addData(foots)
            }
        }
    })
}
