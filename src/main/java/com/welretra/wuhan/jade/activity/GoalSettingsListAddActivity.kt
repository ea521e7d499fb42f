/*
 * Shows a list of goal items fetched from the server, lets the user toggle each one, and submits
 * the IDs of the selected items. onCreate runs initView before starting listPost, because both
 * request callbacks use mListAdapter. Each tap flips an item's isSelect flag and rebuilds chooseID
 * from the whole list. The submit button sends chooseID through addPost, and on success a dialog
 * leads back to MainNavigationActivity.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.GoalSettingsListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.base.BaseDataResult
import com.welretra.wuhan.jade.conn.GoalSettingsAddPost
import com.welretra.wuhan.jade.conn.GoalSettingsListAddPost
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.entity.GoalSettingsItem
import com.welretra.wuhan.jade.eventbus.PendingEvent
import com.welretra.wuhan.jade.httpresult.GoalSettingsListAddResult
import com.welretra.wuhan.jade.postJson.GoalSettingsAddJsonData
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.MainNavigationActivity
import com.welretra.wuhan.jade.eventbus.MainTabChangeEvent

/**
 * Goal Settings - Add
 */

class GoalSettingsListAddActivity : BaseActivity() {

    lateinit var mListAdapter: GoalSettingsListAdapter
    /**
     * IDs of the currently selected items, as strings and in adapter order; it is rebuilt on every
     * tap, so it always matches the items' isSelect flags.
     */
    private val chooseID = ArrayList<String>()

    private var emptyView: View? = null
    private var emptyTv: TextView? = null

    private val listPost = GoalSettingsListAddPost(object : AsyCallBack<GoalSettingsListAddResult>() {
        override fun onSuccess(toast: String, type: Int, r: GoalSettingsListAddResult) {
            // Only code 0 replaces the list data; any other code shows the toast text and leaves
            // the list as it was.
            if (r.code == 0) {
                mListAdapter.setNewData(r.data)
            } else {
                MToastUtil.show(getView(), toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            // If no items were loaded, the adapter is reset and shows the inflated empty layout
            // instead of a blank list.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }

        }
    })

    private val addPost = GoalSettingsAddPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, r: BaseDataResult) {
            if (r.code == 0) {
                // PendingEvent is posted before the dialog appears, so other EventBus subscribers
                // hear of the submission whichever button the user then picks.
                EventBus.getDefault().post(PendingEvent())
                object : AffirmDialog(context, resources.getString(R.string.goals_submitted)){
                    override fun onAffirm() {
                        // Both dialog buttons open MainNavigationActivity and call retainActivity
                        // with that class.
                        startVerifyActivity(MainNavigationActivity::class.java)
                        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
                    }

                    override fun onCancle() {
                        startVerifyActivity(MainNavigationActivity::class.java)
                        // The button labelled with the Go_Pending string also posts
                        // MainTabChangeEvent(1).
                        EventBus.getDefault().post(MainTabChangeEvent(1))
                        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
                    }
                }.apply {
                    setAffirmName(resources.getString(R.string.Home))
                    setCancleName(resources.getString(R.string.Go_Pending))
                }.show()
            } else {
                MToastUtil.show(getView(), r.msg)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }

        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_settings_list_add)
        initView()
        // This must come after initView, because the callbacks read the lateinit mListAdapter,
        // which would throw if it were not yet assigned.
        listPost.execute(true)
    }

    private fun initView() {
        setTitleName(R.string.Goal_Settings)

        setLineIsShow(false)

        // Inflated with no parent so that it can be handed to the adapter as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv_empty_data_layout)

        mListAdapter = GoalSettingsListAdapter(ArrayList())

        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mListAdapter.getItem(position) as GoalSettingsItem
            bean.isSelect = !bean.isSelect

            // Example: items with IDs 5 (selected) and 7; tapping 7 gives ["5","7"], and then
            // tapping 5 gives ["7"].
            chooseID.clear()
            for (i in 0 until mListAdapter.data.size) {
                if ((mListAdapter.getItem(i) as GoalSettingsItem).isSelect) {
                    chooseID.add((mListAdapter.getItem(i) as GoalSettingsItem).privatecustomizationissuesId.toString())
                }
            }
            // Every row is redrawn so that the flipped isSelect flag becomes visible.
            mListAdapter.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.rv_goal_settings_list_add).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_goal_settings_list_add).adapter = mListAdapter

        findViewById<LinearLayout>(R.id.ll_goal_settings_submit).setOnClickListener {
            // With nothing selected, a toast is shown and no request is sent.
            if (chooseID.size == 0) {
                MToastUtil.show(getView(), getString(R.string.Please_Choose_Identify_Your_Goals))
            } else {
                // The current selection is attached as the request body just before addPost runs.
                addPost.jsonData = GoalSettingsAddJsonData().apply {
                    privatecustomizationissuesIds = chooseID
                }
                addPost.execute(true)
            }
        }
    }

}
