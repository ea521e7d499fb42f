/*
 * Shows a list of hot topics and the saved search history, and takes a new search keyword.
 * onCreate builds the views, wires listeners, renders history from preferences, then loads the
 * topic list sorted by hot in descending order. Submitting a keyword prepends it to the
 * "&&"-joined history, posts an ActivityTabChangeEvent, writes Constants.SearchType and
 * SearchName, and finishes. Tapping a history tag writes the same two constants and finishes, so
 * callers read the outcome from these shared static fields. The delete icon clears the stored
 * history and swaps in an empty tag adapter.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.library.flowlayout.FlowLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.AttrAdapter
import com.welretra.wuhan.jade.adapter.basequick.posted.SearchHotAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.eventbus.ActivityTabChangeEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CommentListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_home_icon_search.*

import org.greenrobot.eventbus.EventBus

class SearchClassfilyActivity : BaseActivity(), View.OnClickListener {

    /**
     * Replaced with a new anonymous adapter each time the history tags are rebuilt, never updated
     * in place.
     */
    private var fawAttrAdapter: AttrAdapter? = null
    /**
     * Query parameters for getTopicList; each call overwrites the same four keys.
     */
    private val mHashMap: HashMap<String, Any> = HashMap()
    private var current = 1
    /**
     * Trimmed keyword from the last IME search action; null until one happens.
     */
    private var name: String?=null
    private var historyText: String?=null
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    /**
     * Must be assigned in initView before getListData runs, because the success callback sets its
     * data.
     */
    private lateinit var hotIconAdapter: SearchHotAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_icon_search)
        initView()
        initListener()
        initDate()

        getListData("")
    }

    private fun initView() {
        setTitleBackground(R.color.transparent)
        setSearchEditShow()
        setRightName(R.string.Cancle) {
            finish()
        }
        et_search.hint = "快来搜索一下"
        // The text typed on the legacy SearchActivity comes in "name".
        et_search.setText(intent.getStringExtra("name"))
        // Resets the shared search state, so leaving through Cancel reports SearchType 0 and an
        // empty name.
        Constants.SearchType = 0
        Constants.SearchName = ""
        hotIconAdapter = SearchHotAdapter(arrayListOf())
        rv_Hua_search.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv_Hua_search.adapter = hotIconAdapter
        // Stores the tapped topic's id both in Constants.hotID and as the "id" extra; the !!
        // throws if getItem returns null for that index.
        hotIconAdapter.setOnItemClickListener { adapter, view, i ->
            val item: CommentListResponse.RowsBean = hotIconAdapter.getItem(i)!!
            Constants.hotID = item.id
            startVerifyActivity(HotTopicListActivity::class.java, Intent().putExtra("id", item.id))
        }
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        base_smartRefreshLayout.setEnableLoadMore(false)
        // A pull-to-refresh reloads the same first page and replaces the list.
        base_smartRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            getListData("")
            // getListData only subscribes and returns; its callbacks finish the refresh when the
            // response or the failure arrives.
        }
        base_smartRefreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            val times = System.currentTimeMillis()
            getListData("")
            val bothTime = (System.currentTimeMillis() - times).toInt()
            // Holds the load-more indicator for at least one second: 300 ms elapsed gives 1000,
            // 1500 ms gives 1500.
            refreshLayout.finishLoadMore(if (bothTime > 1000) bothTime else 1000)
        }
    }

    private fun initListener() {
        val linearlayout = findViewById<LinearLayout>(R.id.title_search_layout)
        linearlayout.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_Detele).setOnClickListener(this)
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        // Only IME_ACTION_SEARCH is handled; returning false for other actions leaves them to the
        // default handling.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                name = et_search.text.toString().trim()
                // Blank input shows a toast and returns false, so nothing is saved and the screen
                // stays open.
                if (TextUtil.isNull(name)){
                    MToastUtil.show(view,"搜索内容为空")
                    return@setOnEditorActionListener false
                }
                // New entries are prepended to the stored history, separated by "&&"
                if (!TextUtil.isNull(BaseApplication.basePreferences.readHistoryList())) {
                    // With "b&&a" stored, searching "c" saves "c&&b&&a".
                    historyText=name+"&&"+BaseApplication.basePreferences.readHistoryList()
                    BaseApplication.basePreferences.saveHistoryList(historyText)
                } else {
                    BaseApplication.basePreferences.saveHistoryList(name)
                }
                EventBus.getDefault().post(ActivityTabChangeEvent(name))
                Constants.SearchType=1
                Constants.SearchName=et_search.text.toString().trim()
                // Hides the keyboard and rebuilds the tags before finish closes the screen.
                SoftKeyHideShow.HideShowSoftKey(this)
                initDate()
                finish()
                return@setOnEditorActionListener true
            }
            false
        }
        Log.e("======history", BaseApplication.basePreferences.readHistoryList().toString()+"")
    }

    /**
     * Split history entries; cleared at the start of every rebuild so that tags never pile up.
     */
    val groupIdReturnModels = ArrayList<String>()
    private fun initDate() {
        groupIdReturnModels.clear()
        // When no history is stored, no adapter is set and recyclerview_atr stays empty.
        if (!TextUtil.isNull(BaseApplication.basePreferences.readHistoryList())){
            // Any "Empty" text is removed before splitting, so "c&&b&&a" becomes [c, b, a].
            val history : List<String> = BaseApplication.basePreferences.readHistoryList().toString().replace("Empty","").split(Regex("&&"))

            for(items in history){
                groupIdReturnModels.add(items)
                Log.e("======history000",items+"")
            }

            recyclerview_atr.layoutManager = FlowLayoutManager()

            // distinct keeps the first occurrence, so a repeated keyword shows once at its newest
            // place: [c, a, c] becomes [c, a].
            val attrValues: List<String> = groupIdReturnModels.distinct()
            fawAttrAdapter =  object :AttrAdapter(attrValues){
                // Unlike a keyboard search, picking a tag neither adds to history nor posts the
                // event.
                override fun onSelect(attrValues: String) {
                    Constants.SearchType=1
                    Constants.SearchName=attrValues
                    finish()
                }
            }
            recyclerview_atr.adapter = fawAttrAdapter
            fawAttrAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Always requests page 1 with 10 rows ordered by hot, descending. observeOn moves the
     * callbacks to the main thread so they can touch views, and both callbacks stop the refresh
     * indicator.
     */
    private fun getListData(type: String) {
        val pageSize = 10
        current = 1
        mHashMap.put("pageNum", 1)
        mHashMap.put("pageSize", pageSize)
        mHashMap.put("isAsc", "desc")
        mHashMap.put("orderByColumn", "hot")
        StarHttpMethod.apiInterface?.getTopicList(mHashMap)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<CommentListResponse>() {
            override fun successResult(result: CommentListResponse) {
                base_smartRefreshLayout.finishRefresh()
                // Any other code keeps the rows already shown.
                if (result.code == "200") {
                    hotIconAdapter.setNewData(result.rows)
                }
            }

            override fun failResult(t: String) {
                base_smartRefreshLayout.finishRefresh()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_search_layout -> {
                // Focuses the field and opens the soft keyboard when the title search area is
                // tapped.
                et_search.requestFocus()
                et_search.findFocus()
                Utils.showSoftInput(context, et_search)
            }

            R.id.iv_Detele -> {
                // Clears the stored history, then rebuilds the adapter over an empty list so the
                // tags disappear at once instead of after the next initDate.
                BaseApplication.basePreferences.saveHistoryList("")
                groupIdReturnModels.clear()
                recyclerview_atr.layoutManager = FlowLayoutManager()
                val attrValues: List<String> = groupIdReturnModels.distinct()
                fawAttrAdapter = object :AttrAdapter(attrValues){
                    override fun onSelect(attrValues: String) {
                        Constants.SearchType=1
                        Constants.SearchName = attrValues
                        finish()
                    }
                }
                recyclerview_atr.adapter = fawAttrAdapter
                fawAttrAdapter?.notifyDataSetChanged()
            }
        }
    }
}
