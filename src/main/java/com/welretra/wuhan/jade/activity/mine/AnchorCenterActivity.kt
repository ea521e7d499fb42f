/*
 * Builds an anchor dashboard screen that fills its views from a batch of independent network
 * requests. onCreate first builds the adapters and the empty view, then starts the requests for
 * user info, audience analysis, the session list, stats for intervals 0, 7 and 30, and the city
 * and IP breakdowns. Each request subscribes on the io scheduler, delivers on the main thread and
 * writes its result straight into views looked up by id. Two tab layouts and the onclick
 * dispatcher switch panels, open other screens or reload the 7- or 30-day panel. Registration with
 * EventBus in onCreate is paired with unregistration in onDestroy, so ProductRefreshEvent can
 * trigger the same reloads.
 */
package com.welretra.wuhan.jade.activity.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.LiveBookManagerActivity
import com.welretra.wuhan.jade.activity.MyAudienceActivity
import com.welretra.wuhan.jade.activity.OliveSettingActivity
import com.welretra.wuhan.jade.adapter.home.AnchorOliveAdapter
import com.welretra.wuhan.jade.adapter.mine.CityAddressAdapter
import com.welretra.wuhan.jade.adapter.mine.IPAddressAdapter
import com.welretra.wuhan.jade.adapter.mine.OLivePlayCIAdapter
import com.welretra.wuhan.jade.adapter.mine.WatchPeopleAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.WheelOliveDialog
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.eventbus.ProductRefreshEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AnchorCenterResponse
import com.welretra.wuhan.jade.network.bean.DayRoomListResponse
import com.welretra.wuhan.jade.network.bean.OliveAddressresponse
import com.welretra.wuhan.jade.network.bean.TodayTimeResponse
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.network.bean.oLiveChangCIResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.ToastUtil
import com.fenrilio.helper.glide.GlideLoader
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//主播中心
class AnchorCenterActivity : BaseActivity() {
    var goods_id = ""
    /**
     * Created in initView and filled by the audience-analysis callback; the time_recyclerView list
     * scrolls horizontally.
     */
    lateinit var watchPeopleAdapter: WatchPeopleAdapter
    /**
     * Created in initView; shows at most four rows from the countAudienceAnalysisByType response
     * until the "more" view is clicked.
     */
    lateinit var cityAddressAdapter: CityAddressAdapter
    /**
     * Created in initView; fed by the analysis response and trimmed to four rows the same way as
     * cityAddressAdapter.
     */
    lateinit var ipAddressAdapter: IPAddressAdapter
    /**
     * Inflated once in initView and handed to mListAdapter whenever the session list comes back
     * with zero entries.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    /**
     * Replaced by a new dialog instance on every change_Day click; the field keeps only the most
     * recent one.
     */
    private var mPersonJubaoNoticDialog: WheelOliveDialog? = null
    /**
     * Cleared and refilled on each change_Day click, so repeated clicks keep the list at exactly
     * two entries.
     */
    private val periodOptions = ArrayList<String>()
    /**
     * Lists every session from RecordListForApp; tapping a row opens SingleDateActivity for that
     * record.
     */
    lateinit var mListAdapter: OLivePlayCIAdapter
    lateinit var homeIconAdapter: AnchorOliveAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_center_layout)
        // Registration lets onDataRefreshEvent receive ProductRefreshEvent; onDestroy removes it
        // again.
        EventBus.getDefault().register(this)
        setTitleName("")
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setTitleBackground(R.color.transparent)
        // initView runs before initDate so the lateinit adapters and emptyView exist before any
        // request callback uses them.
        initView()
        initDate()
        initTabTime()
        initTabType()
        todayPreview()
    }

    /***获取当天的直播时间安排预告*/
    private fun todayPreview() {
        // Only the first element of the returned list drives the preview row; any further entries
        // are not shown.
        StarHttpMethod.apiInterface?.todayPreview()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<TodayTimeResponse>() {
                override fun successResult(result: TodayTimeResponse) {
                    // The response code is compared as the string "200"; any other code leaves the
                    // preview row as the layout defined it.
                    if (result.code== "200") {
                        // An empty or null list hides the whole preview row; a non-empty one shows
                        // it with the first entry's time and a fixed "待开播" status.
                        if (result.data!=null&&result.data.size>0){
                            findViewById<LinearLayout>(R.id.anchors_my_list).visibility=View.VISIBLE
                            findViewById<TextView>(R.id.tv_star_stayte_2).text=result.data.get(0).liveTime.toString()
                            findViewById<TextView>(R.id.tv_star_stayte_3).text="待开播"
                            // The listener captures this response, so every later success replaces
                            // it with one that uses the newer data.
                            findViewById<TextView>(R.id.tv_star_stayte_open).setOnClickListener {
                                // When the first entry has a nextLiveRecordId, both that id and
                                // the entry's own id are passed as extras; otherwise
                                // OliveSettingActivity opens with no extras.
                                if (!TextUtils.isEmpty(result.data.get(0).nextLiveRecordId)){
                                    //直接修改
                                    startVerifyActivity(
                                        OliveSettingActivity::class.java, Intent()
                                            .putExtra("id", result.data.get(0).nextLiveRecordId)
                                            .putExtra("livePreviewId", result.data.get(0).id)
                                    )
                                }else{
                                    //新增
                                    startVerifyActivity(OliveSettingActivity::class.java)
                                }

                            }
                        }else{
                            findViewById<LinearLayout>(R.id.anchors_my_list).visibility=View.GONE
                        }

                    }
                }

                // A failed request leaves the preview views unchanged; no message is shown.
                override fun failResult(failMsg: String) {
                }
            })
    }
    /***获取用户访问地址*/
    private fun initAddress() {
        // hostId is read from preferences when the request is built, which happens during
        // onCreate.
        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["hostId"] = BaseApplication.basePreferences.getUserID()
        StarHttpMethod.apiInterface?.countAudienceAnalysisByType(params)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<OliveAddressresponse>() {
                override fun successResult(result: OliveAddressresponse) {
                    if (result.code== "200") {
                        val data = result.data
                        // Shows only the first four entries; for example, a list of ten shows rows
                        // 1–4, and a list of three shows all three, because take does not pad.
                        cityAddressAdapter.setNewData(data.take(4))
                        // The "more" listener is attached only after a successful response and
                        // swaps in the full list from that same response.
                        findViewById<TextView>(R.id.address_more).setOnClickListener {
                            cityAddressAdapter.setNewData(result.data)
                        }
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }
    /***获取用户IP*/
    private fun initIPAddress() {
        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["hostId"] = BaseApplication.basePreferences.getUserID()
        // Same pattern as initAddress but against the analysis endpoint, feeding ipAddressAdapter
        // and the ip_more view.
        StarHttpMethod.apiInterface?.analysis(params)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<OliveAddressresponse>() {
                override fun successResult(result: OliveAddressresponse) {
                    if (result.code== "200") {
                        val data = result.data
                        ipAddressAdapter.setNewData(data.take(4))
                        findViewById<TextView>(R.id.ip_more).setOnClickListener {
                            ipAddressAdapter.setNewData(result.data)
                        }
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    /**
     * interval 0 asks for the current-period figures; the result always goes to the tv_star_0 row,
     * whatever style is passed.
     */
    private fun initWeek1(style: Int) {
        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["hostId"] = BaseApplication.basePreferences.getUserID()
        params["interval"] = 0
        StarHttpMethod.apiInterface?.queryFrontStatisticsDetailByHost(params)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<DayRoomListResponse>() {
                override fun successResult(result: DayRoomListResponse) {
                    // Both a "200" code and non-null data are needed; otherwise the four fields
                    // keep their layout text.
                    if (result.code== "200" && result.data != null) {
                        findViewById<TextView>(R.id.tv_star_0_title1).text= result.data.dzAmount.toString()
                        findViewById<TextView>(R.id.tv_star_0_title2).text= result.data.audienceAmount.toString()
                        findViewById<TextView>(R.id.tv_star_0_title3).text= result.data.gzAmount.toString()
                        // The duration string gets "min" appended, so a value of "45" displays as
                        // "45min".
                        findViewById<TextView>(R.id.tv_star_0_title4).text= result.data.liveInIntervalStr + "min"
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    //拉取前7的数据
    private fun initWeek7(style: Int) {
        // interval 7 asks for the figures of the previous seven days.
        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["hostId"] = BaseApplication.basePreferences.getUserID()
        params["interval"] = 7
        StarHttpMethod.apiInterface?.queryFrontStatisticsDetailByHost(params)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<DayRoomListResponse>() {
                override fun successResult(result: DayRoomListResponse) {
                    if (result.code== "200") {
                        // With data present, both the tv_star_7 overview row and the tv_olive_zan
                        // detail panel are filled, whatever style is passed.
                        if (result.data != null) {
                            findViewById<TextView>(R.id.tv_star_7_title1).text= result.data.dzAmount.toString()
                            findViewById<TextView>(R.id.tv_star_7_title2).text= result.data.audienceAmount.toString()
                            findViewById<TextView>(R.id.tv_star_7_title3).text= result.data.gzAmount.toString()
                            findViewById<TextView>(R.id.tv_star_7_title4).text= result.data.liveInIntervalStr + "min"
                            findViewById<TextView>(R.id.tv_olive_zan_1).text= result.data.dzAmount.toString()
                            findViewById<TextView>(R.id.tv_olive_zan_2).text= result.data.audienceAmount.toString()
                            findViewById<TextView>(R.id.tv_olive_zan_3).text= result.data.gzAmount.toString()
                            findViewById<TextView>(R.id.tv_olive_zan_4).text= result.data.liveInIntervalStr + "min"
                            findViewById<TextView>(R.id.tv_olive_zan_5).text= result.data.chatHumanAmount.toString()
                            // This label is what iv_refush later reads; a label containing "7"
                            // routes a refresh back to initWeek7.
                            findViewById<TextView>(R.id.tv_change_day).text="前7天数据"
                            if (!TextUtils.isEmpty(result.data.endTime)){
                                // Keeps the first 16 characters of endTime, so a value shaped like
                                // "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd HH:mm".
                                findViewById<TextView>(R.id.tv_day_times).text="更新至"+ result.data.endTime.substring(0,16)
                            }else{
                                // An empty or null endTime shows "更新至刚刚" instead of a timestamp.
                                findViewById<TextView>(R.id.tv_day_times).text="更新至刚刚"
                            }
                        } else {
                            // With no data, style chooses which panel is zeroed: 0 clears the
                            // tv_star_7 overview row, and any other value clears the detail panel
                            // and resets its label.
                            if (style == 0) {
                                findViewById<TextView>(R.id.tv_star_7_title1).text="0"
                                findViewById<TextView>(R.id.tv_star_7_title2).text="0"
                                findViewById<TextView>(R.id.tv_star_7_title3).text="0"
                                findViewById<TextView>(R.id.tv_star_7_title4).text="0min"
                            } else {
                                findViewById<TextView>(R.id.tv_olive_zan_1).text="0"
                                findViewById<TextView>(R.id.tv_olive_zan_2).text="0"
                                findViewById<TextView>(R.id.tv_olive_zan_3).text="0"
                                findViewById<TextView>(R.id.tv_olive_zan_4).text="0min"
                                findViewById<TextView>(R.id.tv_olive_zan_5).text="0"
                                findViewById<TextView>(R.id.tv_change_day).text="前7天数据"
                                findViewById<TextView>(R.id.tv_day_times).text="更新至刚刚"
                            }
                        }
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })
    }

    //拉取前30的数据
    private fun initWeek30(style: Int) {
        // interval 30 asks for the figures of the previous thirty days.
        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["hostId"] = BaseApplication.basePreferences.getUserID()
        params["interval"] = 30
        StarHttpMethod.apiInterface?.queryFrontStatisticsDetailByHost(params)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<DayRoomListResponse>() {
                override fun successResult(result: DayRoomListResponse) {
                    if (result.code == "200") {
                        if (result.data != null) {
                            // Unlike initWeek7, data here fills only one panel: style 0 writes the
                            // tv_star_30 overview row, and any other value writes the detail panel
                            // and its "前30天数据" label.
                            if (style == 0) {
                                findViewById<TextView>(R.id.tv_star_30_title1).text= result.data.dzAmount.toString()
                                findViewById<TextView>(R.id.tv_star_30_title2).text= result.data.audienceAmount.toString()
                                findViewById<TextView>(R.id.tv_star_30_title3).text= result.data.gzAmount.toString()
                                findViewById<TextView>(R.id.tv_star_30_title4).text= result.data.liveInIntervalStr + "min"
                            } else {
                                findViewById<TextView>(R.id.tv_olive_zan_1).text= result.data.dzAmount.toString()
                                findViewById<TextView>(R.id.tv_olive_zan_2).text= result.data.audienceAmount.toString()
                                findViewById<TextView>(R.id.tv_olive_zan_3).text= result.data.gzAmount.toString()
                                findViewById<TextView>(R.id.tv_olive_zan_4).text= result.data.liveInIntervalStr + "min"
                                findViewById<TextView>(R.id.tv_olive_zan_5).text= result.data.chatHumanAmount.toString()
                                findViewById<TextView>(R.id.tv_change_day).text="前30天数据"
                                // Same timestamp handling as in initWeek7: the first 16 characters
                                // of endTime, or "更新至刚刚" when endTime is empty.
                                if (!TextUtils.isEmpty(result.data.endTime)){
                                    findViewById<TextView>(R.id.tv_day_times).text="更新至"+ result.data.endTime.substring(0,16)
                                }else{
                                    findViewById<TextView>(R.id.tv_day_times).text="更新至刚刚"
                                }
                            }
                        } else {
                            // With no data, style 0 zeroes the 30-day overview row; any other
                            // style zeroes the detail panel and sets its label to the 30-day text.
                            if (style == 0) {
                                findViewById<TextView>(R.id.tv_star_30_title1).text="0"
                                findViewById<TextView>(R.id.tv_star_30_title2).text="0"
                                findViewById<TextView>(R.id.tv_star_30_title3).text="0"
                                findViewById<TextView>(R.id.tv_star_30_title4).text="0min"
                            } else {
                                findViewById<TextView>(R.id.tv_olive_zan_1).text="0"
                                findViewById<TextView>(R.id.tv_olive_zan_2).text="0"
                                findViewById<TextView>(R.id.tv_olive_zan_3).text="0"
                                findViewById<TextView>(R.id.tv_olive_zan_4).text="0min"
                                findViewById<TextView>(R.id.tv_olive_zan_5).text="0"
                                findViewById<TextView>(R.id.tv_change_day).text="前30天数据"
                                findViewById<TextView>(R.id.tv_day_times).text="更新至刚刚"
                            }
                        }
                    }
                }

                override fun failResult(failMsg: String) {

                }
            })

    }

    /**
     * Tab titles come from R.array.type; each TabEntity is built with 0 for both icon arguments.
     */
    private fun initTabType() {
        val cTabs = context.resources.getStringArray(R.array.type)
        val list: ArrayList<CustomTabEntity> = ArrayList()
        for (i in cTabs.indices) {
            list.add(TabEntity(cTabs[i], 0, 0))
        }
        findViewById<CommonTabLayout>(R.id.type_tablayout).setTabData(list)
        // The layout starts on index 1, so the city panel is the first one shown.
        findViewById<CommonTabLayout>(R.id.type_tablayout).currentTab = 1
        findViewById<CommonTabLayout>(R.id.type_tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when (position) {
                    // Selecting index 0 forces the selection back to 1 and shows the city panel,
                    // so index 0 never stays selected.
                    0 -> {
                        findViewById<CommonTabLayout>(R.id.type_tablayout).currentTab = 1
                        findViewById<LinearLayout>(R.id.city_address_Yl).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ip_address_Yl).visibility = View.GONE
                    }
                    1 -> {
                        findViewById<LinearLayout>(R.id.city_address_Yl).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ip_address_Yl).visibility = View.GONE
                    }
                    else -> {
                        findViewById<LinearLayout>(R.id.city_address_Yl).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ip_address_Yl).visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }


    /**
     * Tab titles come from R.array.center; the layout starts on index 1.
     */
    private fun initTabTime() {
        val cTabs = context.resources.getStringArray(R.array.center)
        val list: ArrayList<CustomTabEntity> = ArrayList()
        for (i in cTabs.indices) {
            list.add(TabEntity(cTabs[i], 0, 0))
        }
        findViewById<CommonTabLayout>(R.id.order_tablayout).setTabData(list)
        findViewById<CommonTabLayout>(R.id.order_tablayout).currentTab = 1
        findViewById<CommonTabLayout>(R.id.order_tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Selecting index 0 snaps back to index 1; no other index changes anything in this
                // screen.
                if (position == 0) {
                    findViewById<CommonTabLayout>(R.id.order_tablayout).currentTab = 1
                }

            }

            override fun onTabReselect(position: Int) {

            }
        })

    }

    /**
     * All eight requests start here, one after another and without waiting, so their callbacks can
     * finish in any order. On success, initWeek7(0) also fills the detail panel and its label,
     * while initWeek30(0) writes only its overview row. The detail panel therefore starts with
     * 7-day figures.
     */
    private fun initDate() {
        initUserInfo()
        initFrontStatisticsAudienceAnalysisByHost()
        initRecordListForApp()
        initWeek1(0)
        initWeek7(0)
        initWeek30(0)
        initAddress()
        initIPAddress()
    }

        /***
         * 所有场次监控列表
         */
        private fun initRecordListForApp() {
            // Lists every live session for the host stored in preferences.
            val params: HashMap<String, Any> = HashMap<String, Any>()
            params["hostId"] = BaseApplication.basePreferences.getUserID()
            StarHttpMethod.apiInterface?.RecordListForApp(params)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<oLiveChangCIResponse>() {
                    override fun successResult(result: oLiveChangCIResponse) {
                        if (result.code== "200") {
                            // Zero entries clear the adapter and show emptyView with the "暂无订单"
                            // text set in initView.
                            if (result.data.size == 0) {
                                mListAdapter.setNewData(null)
                                mListAdapter.setEmptyView(emptyView)
                            } else {
                                mListAdapter.setNewData(result.data)
                            }
                        }
                    }

                    override fun failResult(failMsg: String) {
                        // Unlike the other requests here, this failure is shown to the user as a
                        // toast.
                        ToastUtil.makeText(this@AnchorCenterActivity, failMsg)
                    }
                })
        }

    //个人信息
    private fun initUserInfo() {
        // getInfo takes no parameters; the user is identified by whatever the api layer sends.
        StarHttpMethod.apiInterface?.getInfo()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                override fun successResult(result: UserInfoResponse) {
                    if (result.code== "200") {
                        // The avatar path goes through ImageUtils.getImageUrl, with
                        // R.mipmap.avatar_default as the placeholder.
                        GlideLoader.getInstance().load(
                            context,
                            ImageUtils.getImageUrl(result.user.avatar),
                            findViewById<CircleImageView>(R.id.civ_head),
                            R.mipmap.avatar_default
                        )
                        findViewById<TextView>(R.id.tv_user_lable).text=  result.user.nickName
                        // The saved user id only affects later requests: every hostId in the
                        // current initDate pass was read during onCreate, before this callback can
                        // run on the main thread.
                        BaseApplication.basePreferences.saveUserID(result.user.userId)
                        BaseApplication.basePreferences.saveAvatar(result.user.avatar)
                        // An empty or null signature shows the fixed "这个人很懒什么也没有留下" text instead.
                        if (TextUtils.isEmpty(result.user.personalSignature)) {
                            findViewById<TextView>(R.id.tv_user_name).text="这个人很懒什么也没有留下"
                        } else {
                            findViewById<TextView>(R.id.tv_user_name).text= result.user.personalSignature
                        }
                    }
                }

                override fun failResult(failMsg: String) {

                }
            })
    }
    //统计
    private fun initFrontStatisticsAudienceAnalysisByHost() {
        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["hostId"] = BaseApplication.basePreferences.getUserID()

        StarHttpMethod.apiInterface?.frontStatisticsAudienceAnalysisByHost(params)?.subscribeOn(
            Schedulers.io()
        )?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<AnchorCenterResponse>() {
                override fun successResult(result: AnchorCenterResponse) {
                    if (result.code== "200") {
                        // analysisResult fills the horizontal audience list, and gzAmount goes
                        // into tv_account_num.
                        watchPeopleAdapter.setNewData(result.data.analysisResult)
                        findViewById<TextView>(R.id.tv_account_num).text=result.data.gzAmount.toString()
                    }
                }
                override fun failResult(failMsg: String) {
                }
            })
    }

    /**
     * 点击事件
     */
    fun onclick(v: View) {
        // Dispatches on the clicked view's id; any id not listed below is ignored.
        when (v.id) {
            // Highlights button 1 (red background, white text), resets the other two buttons to
            // white and gray, and shows only panel 1.
            R.id.change_1_button -> {
                findViewById<TextView>(R.id.change_1_button).setBackgroundResource(R.drawable.red_coners5)
                findViewById<TextView>(R.id.change_2_button).setBackgroundResource(R.drawable.white_coners5)
                findViewById<TextView>(R.id.change_3_button).setBackgroundResource(R.drawable.white_coners5)
                findViewById<TextView>(R.id.change_1_button).setTextColor(context.resources.getColor(R.color.white))
                findViewById<TextView>(R.id.change_2_button).setTextColor(context.resources.getColor(R.color.gray66))
                findViewById<TextView>(R.id.change_3_button).setTextColor(context.resources.getColor(R.color.gray66))
                findViewById<LinearLayout>(R.id.change_1_vis_Yl).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.change_2_vis_Yl).visibility = View.GONE
                findViewById<LinearLayout>(R.id.change_3_vis_Yl).visibility = View.GONE
                findViewById<LinearLayout>(R.id.change_4_vis_Yl).visibility = View.GONE
            }
            // Button 2 shows only panel 4, so buttons and panels are not numbered one-to-one.
            R.id.change_2_button -> {
                findViewById<TextView>(R.id.change_2_button).setBackgroundResource(R.drawable.red_coners5)
                findViewById<TextView>(R.id.change_1_button).setBackgroundResource(R.drawable.white_coners5)
                findViewById<TextView>(R.id.change_3_button).setBackgroundResource(R.drawable.white_coners5)
                findViewById<TextView>(R.id.change_2_button).setTextColor(context.resources.getColor(R.color.white))
                findViewById<TextView>(R.id.change_1_button).setTextColor(context.resources.getColor(R.color.gray66))
                findViewById<TextView>(R.id.change_3_button).setTextColor(context.resources.getColor(R.color.gray66))
                findViewById<LinearLayout>(R.id.change_1_vis_Yl).visibility = View.GONE
                findViewById<LinearLayout>(R.id.change_2_vis_Yl).visibility = View.GONE
                findViewById<LinearLayout>(R.id.change_3_vis_Yl).visibility = View.GONE
                findViewById<LinearLayout>(R.id.change_4_vis_Yl).visibility = View.VISIBLE
            }
            // Button 3 shows panels 2 and 3 together and hides panels 1 and 4.
            R.id.change_3_button -> {
                findViewById<TextView>(R.id.change_3_button).setBackgroundResource(R.drawable.red_coners5)
                findViewById<TextView>(R.id.change_2_button).setBackgroundResource(R.drawable.white_coners5)
                findViewById<TextView>(R.id.change_1_button).setBackgroundResource(R.drawable.white_coners5)
                findViewById<TextView>(R.id.change_3_button).setTextColor(context.resources.getColor(R.color.white))
                findViewById<TextView>(R.id.change_2_button).setTextColor(context.resources.getColor(R.color.gray66))
                findViewById<TextView>(R.id.change_1_button).setTextColor(context.resources.getColor(R.color.gray66))
                findViewById<LinearLayout>(R.id.change_1_vis_Yl).visibility = View.GONE
                findViewById<LinearLayout>(R.id.change_2_vis_Yl).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.change_3_vis_Yl).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.change_4_vis_Yl).visibility = View.GONE
            }
            // Builds a wheel dialog with the 7-day and 30-day choices.
            R.id.change_Day -> {
                periodOptions.clear()
                periodOptions.add("前7天数据")
                periodOptions.add("前30天数据")
                val context: AppCompatActivity = context
                mPersonJubaoNoticDialog =
                    object : WheelOliveDialog(context, periodOptions) {
                        // Confirming only logs the selected index; the detail panel is not
                        // reloaded from here.
                        override fun onAffirm(select: Int) {
                            Log.e("========", select.toString())
                        }
                    }
                mPersonJubaoNoticDialog?.show()
            }
            // Each of these entries opens its screen through startVerifyActivity with no extras.
            R.id.anchor_my_ppeople -> {
                startVerifyActivity(MyAudienceActivity::class.java)
            }
            R.id.anchor_my_live -> {
                startVerifyActivity(LiveBookManagerActivity::class.java)
            }
            R.id.anchor_my_setting -> {
                startVerifyActivity(OLiveDateSettingActivity::class.java)
            }
            R.id.anchor_my_list -> {
                startVerifyActivity(ViolationRecordActivity::class.java)
            }
            R.id.anchor_olive -> {
                startVerifyActivity(OliveSettingActivity::class.java)
            }
            R.id.iv_refush -> {
                // The refresh choice comes from the label text: "前7天数据" contains "7" and calls
                // initWeek7(1), while "前30天数据" does not and calls initWeek30(1). Passing 1 sends
                // the figures to the detail panel.
                var strs = findViewById<TextView>(R.id.tv_change_day).text.toString()
                if (strs.trim().contains("7")) {
                    initWeek7(1)
                } else {
                    initWeek30(1)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        //空布局
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<TextView>(R.id.empty_text)
        emptyImg = emptyView?.findViewById(R.id.empty_img)
        emptyTv?.text="暂无订单"

        // Starts with panel 1 visible and the other panels hidden, matching the state that button
        // 1 sets in onclick.
        findViewById<LinearLayout>(R.id.change_1_vis_Yl).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.change_2_vis_Yl).visibility = View.GONE
        findViewById<LinearLayout>(R.id.change_3_vis_Yl).visibility = View.GONE
        findViewById<LinearLayout>(R.id.change_4_vis_Yl).visibility = View.GONE
        mListAdapter =
            OLivePlayCIAdapter(
                ArrayList(),

                object : OLivePlayCIAdapter.RechargeClickListener {
                    // Passes the row's id as a string extra named "liveRecordId"; the type
                    // argument is not read here.
                    override fun itemClick(data: oLiveChangCIResponse.DataBean.DetailsBean, type: String) {
                       startVerifyActivity(
                            SingleDateActivity::class.java,
                            Intent().putExtra("liveRecordId",data.id.toString())
                        )
                    }

                })
        findViewById<RecyclerView>(R.id.olive_recyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.olive_recyclerView).adapter = mListAdapter
//       观众
        watchPeopleAdapter = WatchPeopleAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.time_recyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.time_recyclerView).adapter = watchPeopleAdapter
//       用户地址

        cityAddressAdapter = CityAddressAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.address_recyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.address_recyclerView).adapter = cityAddressAdapter

//       IP

        ipAddressAdapter = IPAddressAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.ip_recyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.ip_recyclerView).adapter = ipAddressAdapter

        // Load-more is switched off, so only pull-to-refresh is active on this layout.
        findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.order_smartRefreshLayout).apply {
            // start is taken immediately before the subtraction, so the delay is about 0 ms and
            // the refresh indicator closes at once without reloading any data.
            setOnRefreshListener { reLayout ->
                val start = System.currentTimeMillis()
                reLayout.finishRefresh((System.currentTimeMillis() - start).toInt())
            }
            // 加载更多至少保持1秒
            setOnLoadMoreListener { reLayout ->
                val start = System.currentTimeMillis()
                val elapsed = (System.currentTimeMillis() - start).toInt()
                reLayout.finishLoadMore(if (elapsed <= 1000) 1000 else elapsed)
            }
        }
    }

    /**
     * With EventBus's default posting mode, this runs on the poster's thread; the stat requests it
     * starts still deliver their results on the main thread.
     */
    @Subscribe
    fun onDataRefreshEvent(event: ProductRefreshEvent) {
        // Only errType 1 is handled: errCode 0 reloads the 7-day detail panel and any other code
        // reloads the 30-day one, both with style 1.
        if (event.errType == 1) {
            if (event.errCode == 0) {
                initWeek7(1)
            } else {
                initWeek30(1)
            }
        }
    }

}
