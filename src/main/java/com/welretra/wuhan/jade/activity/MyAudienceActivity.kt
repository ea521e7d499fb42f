/*
 * Lists the signed-in user's live audience for a status filter chosen by tab. Each load goes
 * through getListData, which sends the status, user ID, page number and page size. getListData
 * hands every response to one shared observer. On the first page, the observer puts the first
 * three rows into three fixed avatar, name and time slots and the remaining rows into the recycler
 * list. Later pages are appended to the list. Pull-to-refresh and tab switches reload page 1.
 * Tapping a row's message icon opens a one-to-one chat with that user.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.ding.PeopleItemAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AdvanceListResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.glide.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_my_audience_layout.*

/**
 * 我的观众
 */

class MyAudienceActivity : BaseActivity() {

    // emptyView is inflated once in initView. It becomes the adapter's empty view when a first
    // page has three rows or fewer, or when a request fails while the list is empty.
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    private var emptyView: View? = null
    lateinit var homeIconAdapter: PeopleItemAdapter

    // Filter sent with each request. The default of 7 matches tab 1, which initView selects, so
    // the first load in onCreate agrees with the highlighted tab.
    private var status: Int = 7
    // Page number: getListData resets it to 1 for a fresh load and increments it for the next
    // page. successResult reads it to choose between replacing and appending.
    private var current: Int = 1

    // One subscriber instance is passed to every request, so both refresh and next-page responses
    // arrive here.
    private val observer = object : BaseSmartSubscriber<AdvanceListResponse>() {
        override fun successResult(result: AdvanceListResponse) {
            // Stops the refresh spinner first, so it also stops when the response carries an error
            // code.
            order_smartRefreshLayout.finishRefresh()
            if (result.code == "200") {
                // The three top slots are reset before any row is applied. The images are loaded
                // from an empty path with avatar_default as the placeholder, and the names and
                // times are blanked. This way, a page with fewer than three rows leaves nothing
                // from an earlier load in the unused slots.
                GlideLoader.getInstance()
                    .load(this@MyAudienceActivity,
                        ImageUtils.getImageUrl(""),
                        personal_avatar_img,
                        R.mipmap.avatar_default)
                GlideLoader.getInstance()
                    .load(this@MyAudienceActivity,
                        ImageUtils.getImageUrl(""),
                        personal_avatar_img2,
                        R.mipmap.avatar_default)
                GlideLoader.getInstance()
                    .load(this@MyAudienceActivity,
                        ImageUtils.getImageUrl(""),
                        personal_avatar_img3,
                        R.mipmap.avatar_default)
                tv_nick_name.text = ""
                tv_nick_name2.text = ""
                tv_nick_name3.text = ""
                tv_nick_time.text = ""
                tv_nick_time2.text = ""
                tv_nick_time3.text = ""

                // Only the first page fills the top slots. Row 0 goes to the views suffixed 2, row
                // 1 to the unsuffixed views, and row 2 to the views suffixed 3.
                if (current == 1) {
                    if (result.rows.size > 0) {
                        GlideLoader.getInstance()
                            .load(this@MyAudienceActivity,
                                ImageUtils.getImageUrl(result.rows[0].avatar),
                                personal_avatar_img2,
                                R.mipmap.avatar_default)
                        tv_nick_name2.text = result.rows[0].nickName
                        tv_nick_time2.text = result.rows[0].holdInIntervalStr
                    }
                    if (result.rows.size > 1) {
                        GlideLoader.getInstance()
                            .load(this@MyAudienceActivity,
                                ImageUtils.getImageUrl(result.rows[1].avatar),
                                personal_avatar_img,
                                R.mipmap.avatar_default)
                        tv_nick_name.text = result.rows[1].nickName
                        tv_nick_time.text = result.rows[1].holdInIntervalStr
                    }
                    if (result.rows.size > 2) {
                        GlideLoader.getInstance()
                            .load(this@MyAudienceActivity,
                                ImageUtils.getImageUrl(result.rows[2].avatar),
                                personal_avatar_img3,
                                R.mipmap.avatar_default)
                        tv_nick_name3.text = result.rows[2].nickName
                        tv_nick_time3.text = result.rows[2].holdInIntervalStr
                    }

                    // Rows after the third go to the list. With 5 rows, rows 3 and 4 become the
                    // list's two items. With 3 rows or fewer, the list is emptied and the empty
                    // view is shown.
                    if (result.rows.size > 3) {
                        homeIconAdapter.setNewData(result.rows.drop(3))
                    } else {
                        homeIconAdapter.setNewData(null)
                        homeIconAdapter.emptyView = emptyView
                    }
                } else {
                    // Later pages append all of their rows to the list.
                    homeIconAdapter.addData(result.rows)
                }
            } else {
                // A code other than "200" shows the server's msg and leaves the list as it was.
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            order_smartRefreshLayout.finishRefresh()
            // On failure, the empty view appears only if the list holds nothing, so rows already
            // shown stay visible.
            if (homeIconAdapter.data.size == 0) {
                homeIconAdapter.setNewData(null)
                homeIconAdapter.emptyView = emptyView
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_audience_layout)
        setTitleName("我的观众")
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setTitleBackground(R.color.transparent)
        setTitleNameColor(R.color.white)

        initView()
        getListData(0)
    }

    private fun initView() {
        val titles = context.resources.getStringArray(R.array.my_person_people)
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in 0..titles.size - 1) {
            mTabEntities.add(TabEntity(titles[i], 0, 0))
        }
        order_tablayout!!.setTabData(mTabEntities)
        order_tablayout!!.currentTab = 1
        order_tablayout!!.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                // Each tab switch sets status and reloads page 1: tab 0 gives 0, tab 1 gives 7,
                // and any other tab gives 30.
                when (pos) {
                    0 -> {
                        status = 0
                    }
                    1 -> {
                        status = 7
                    }
                    else -> {
                        status = 30
                    }
                }

                getListData(0)

            }

            override fun onTabReselect(position: Int) {

            }
        })

        // emptyView is inflated with a null parent, so it can be attached to the adapter as its
        // empty view later.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_image)

        homeIconAdapter = PeopleItemAdapter(ArrayList())
        order_recyclerView.layoutManager = LinearLayoutManager(context)
        order_recyclerView.adapter = homeIconAdapter

        // Only the iv_message child reacts. It opens a one-to-one chat that uses the row's userId
        // as both the conversation id and the chat name. The !! throws if the position has no
        // item.
        homeIconAdapter.setOnItemChildClickListener { _, view, position ->
            val homeIcon = homeIconAdapter.getItem(position)!!

            when (view.id) {
                R.id.iv_message -> {
                    val chatInfo = ChatInfo()
                    // 单聊
                    chatInfo.type = V2TIMConversation.V2TIM_C2C
                    chatInfo.id = homeIcon.userId.toString()
                    chatInfo.chatName = homeIcon.userId.toString()
                    ClassicSearchUtils.startChatActivity(chatInfo)
                }
            }
        }

        // Only pull-to-refresh is enabled; the load-more listener below runs only if load-more is
        // turned on.
        order_smartRefreshLayout.setEnableLoadMore(false)
        order_smartRefreshLayout!!.setOnRefreshListener { refreshLayout ->
            getListData(0)
        }

        order_smartRefreshLayout!!.setOnLoadMoreListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            // The load-more indicator stays up for at least 1000 ms. If getListData returns after
            // 200 ms, finishLoadMore(1000) is called. The measured span covers only this call,
            // which returns once the request is subscribed.
            getListData(1)
            val tiem = (System.currentTimeMillis() - startTime).toInt()
            refreshLayout.finishLoadMore(if (tiem > 1000) tiem else 1000)
        }


    }

    fun onclick(v: View) {
        when (v.id) {

        }
    }

    // A type of 0 starts over at page 1; any other value requests the next page. Both branches
    // send status, the stored user ID, current and a page size of 100. The request runs on the io
    // scheduler and the result is delivered to observer on the main thread. If apiInterface is
    // null, the ?. chain makes no request.
    private fun getListData(type: Int) {
        val pageSize = 100
        if (type == 0) {
            current = 1
            //获取观众列表
            StarHttpMethod.apiInterface
                ?.getLiveAudiencelist(status, BaseApplication.basePreferences.getUserID(), current, pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
        } else {
            current++
            //获取观众列表
            StarHttpMethod.apiInterface
                ?.getLiveAudiencelist(status, BaseApplication.basePreferences.getUserID(), current, pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
        }
    }

}
