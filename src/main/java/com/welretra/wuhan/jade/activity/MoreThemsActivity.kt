/*
 * Shows a paged, searchable list of items fetched from the server, filtered by two rows of tabs
 * and a search box, and also provides a static IM login helper. onCreate builds the list and input
 * handlers in initView, builds the fixed top tabs in initTabListener, then fetches categories in
 * initTabListenerAdd, whose success selects the first category and loads page one. Every list
 * request goes through getListData, which resets or advances the shared page counter and feeds the
 * single shared observer that replaces or appends adapter rows. The fields current,
 * firstPageLoading, stauts, stautsAdd and name are the shared request state read by getListData
 * and changed by tab clicks, search and the observer.
 */
package com.welretra.wuhan.jade.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.liteav.basic.AvatarConstant
import com.tencent.liteav.basic.UserModel
import com.tencent.liteav.basic.UserModelManager
import com.tencent.liteav.debug.GenerateTestUserSig
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.ding.MoreThemsListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.bean.CategaryListResponse
import com.welretra.wuhan.jade.network.bean.MoreThemsListResponse
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.DisplayUtil
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow
import com.welretra.wuhan.jade.view.tabindicator.MyIndicator
import com.welretra.wuhan.jade.view.tabindicator.ScaleTransitionPagerTitleView
import com.welretra.wuhan.jade.wxapi.CallServiceActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Random

import kotlinx.android.synthetic.main.activity_more_them_list_layout.*

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus

/**
 * 优质题材
 */
class MoreThemsActivity : BaseActivity() {
    /**
     * Inflated once in initView and given to the adapter whenever page one comes back empty or a
     * failure leaves the adapter with no rows.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    /**
     * Starts with an empty list; the observer replaces its data on page one and appends on later
     * pages.
     */
    var mListAdapter: MoreThemsListAdapter? = null
    var navigatorAdapter: CommonNavigatorAdapter? = null
    var navigatorAdapterAdd: CommonNavigatorAdapter? = null
    /**
     * One-based page number of the newest list request. Type 0 resets it to 1, type 1 increments
     * it, and failures step it back while above 1. The filter in getListData compares against it
     * to drop stale responses.
     */
    private var current = 1
    /**
     * True from a page-one request until the observer handles a result; while true, load-more
     * returns early so a later page cannot be requested before the first one is back.
     */
    private var firstPageLoading = false
    /**
     * 1 when the first top tab is selected and 0 for the others; sent as the last request
     * argument, and when 0 the category argument becomes "0" instead of stautsAdd.
     */
    var stauts = 1
    /**
     * Trimmed search keyword sent with every list request; set by the search action or emptied
     * when the box is cleared.
     */
    private var name = ""
    /**
     * Id of the selected category in the second tab row; set to the first category's id when
     * categories load, then to the id of whichever category tab is clicked.
     */
    var stautsAdd = ""

    /**
     * Filled in the same loop as titlesTabId, so index i in both lists refers to the same
     * category; a tab click at index i reads its id from titlesTabId.
     */
    val titlesTab = mutableListOf<String>()
    val titlesTabId = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_them_list_layout)
        // Registered here and unregistered in onDestroy; the two calls must stay paired across the
        // activity lifecycle.
        EventBus.getDefault().register(this)
        // initView runs first so mListAdapter exists before any list result reaches the observer;
        // initTabListenerAdd comes last because its success callback starts the first list load.
        initView()
        initTabListener()
        initTabListenerAdd()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_tv) as TextView?
        mListAdapter = MoreThemsListAdapter(ArrayList())
        content_recyclerView.layoutManager = LinearLayoutManager(this)
        content_recyclerView.adapter = mListAdapter
        // Child clicks inside a row; the position is used both to read the row and, for likes, to
        // redraw just that row.
        mListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            var item: MoreThemsListResponse.RowsBean? =
                mListAdapter?.getItem(position)
            when (view.id) {
                R.id.check_Yl -> {
                    Log.e("===========", "${item?.isLikes}")
                    // The like request runs only when the row has a non-null id. On code "200" the
                    // local row is flipped rather than reloaded: isLikes 0 with likes 5 becomes
                    // isLikes 1 with likes 6, and isLikes 1 with likes 6 goes back to 0 and 5.
                    item?.id?.run {
                        StarHttpMethod.apiInterface?.getStyleLike(this)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<BaseResponseModel>() {

                                override fun successResult(result: BaseResponseModel) {
                                    if (result.getCode() == "200") {
                                        item?.run {
                                            if (this.isLikes == 0) {
                                                this.isLikes = 1
                                                this.likes += 1
                                            } else {
                                                this.isLikes = 0
                                                this.likes -= 1
                                            }
                                            mListAdapter?.notifyItemChanged(position)
                                        }
                                    } else {
                                        //后台报错
                                        MToastUtil.show(view, result.getMsg())
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    ToastUtil.makeText(this@MoreThemsActivity, failMsg)
                                }
                            })
                    }
                }
                // Opens the detail screen with the row id as the "id" extra, which is null when no
                // item exists at that position.
                R.id.content -> {
                    startVerifyActivity(
                        CustomerDetailsActivity::class.java,
                        Intent().putExtra("id", item?.id)
                    )
                }
            }
        }


        smartRefreshLayout.setEnableLoadMore(true)
        // Pull-to-refresh reloads page one with the current tab, category and keyword.
        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
        }
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener {
            // getListData only subscribes to an asynchronous request, so the measured time is
            // usually a few milliseconds; the value is raised to at least 1000, so a 3 ms call
            // closes the load-more footer after 1000 ms.
            val start: Long = System.currentTimeMillis()
            getListData(false, 1)
            val end = System.currentTimeMillis()
            var intTime = (end - start).toInt()
            if (intTime <= 1000) {
                intTime = 1000
            }
            it.finishLoadMore(intTime)
        }

        // On the keyboard search action the trimmed text becomes the keyword, page one reloads and
        // the keyboard is hidden; returning true consumes the action, and other actions return
        // false.
        et_public_comment_input.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                name = et_public_comment_input.text.toString().trim()
                getListData(false, 0)
                SoftKeyHideShow.HideShowSoftKey(this)
                return@setOnEditorActionListener true
            }
            false
        }

        et_public_comment_input.addTextChangedListener(object :
            TextWatcher {
            // Acts only when the box becomes empty: the keyword is reset to empty and page one
            // reloads, so clearing the text restores the unfiltered list. Non-empty typing sends
            // nothing until the search action.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    name = s.toString().trim()
                    getListData(false, 0)
                    SoftKeyHideShow.HideShowSoftKey(this@MoreThemsActivity)
                }
            }
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
        })

    }

    /**
     * 网络请求
     */
    fun getListData(is_show: Boolean, type: Int) {
        // Type 0 starts over at page one, and any other value requests the next page. The page
        // number is captured so the filter drops a response if current has moved: if page 3 is in
        // flight and a refresh resets current to 1, the page 3 result fails 3 == 1 and never
        // reaches the observer.
        if (type == 0) {
            current = 1
            firstPageLoading = true
            val page = current
            // Arguments in order: category ("0" when stauts is 0, otherwise stautsAdd), keyword,
            // 0, page, page size 10, then 1 when the "type" extra is "0" and 0 otherwise, then
            // stauts.
            StarHttpMethod.apiInterface?.getGoodThemsListName(
                if (stauts == 0) "0" else stautsAdd,
                name,
                0, current, 10,
                if (intent.getStringExtra("type") == "0") 1 else 0,
                stauts
            )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            // Skips load-more while page one is pending, so appended rows cannot land before the
            // replacement list.
            if (firstPageLoading) return
            // The counter is advanced before the request; the observer steps it back if the
            // request fails.
            current += 1
            val page = current
            StarHttpMethod.apiInterface?.getGoodThemsListName(
                if (stauts == 0) "0" else stautsAdd,
                name,
                0, current, 10,
                if (intent.getStringExtra("type") == "0") 1 else 0,
                stauts
            )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }

    /**
     * 数据成功后接口回调
     */
    private val observer =
        object : BaseSmartSubscriber<MoreThemsListResponse>() {
            // Clears the page-one flag and stops the refresh animation before checking the code,
            // so both happen for any delivered result.
            override fun successResult(result: MoreThemsListResponse) {
                firstPageLoading = false
                smartRefreshLayout.finishRefresh()
                if (result?.code == "200") {
                    // Page one replaces the list, and an empty page one clears it and shows the
                    // empty view; later pages are appended after the existing rows.
                    if (current == 1) {
                        if (result?.rows!!.size == 0) {
                            mListAdapter?.setNewData(null)
                            mListAdapter?.setEmptyView(emptyView)
                        } else {
                            mListAdapter?.setNewData(result?.rows)
                        }
                    } else {
                        mListAdapter?.addData(result?.rows!!)
                    }
                } else {
                    //后台报错
                    if (current > 1) current -= 1
                    MToastUtil.show(view, result?.msg)
                }
            }

            // Rolls the page back the same way and stops both refresh and load-more animations;
            // the empty view is shown only when the adapter holds no rows, so rows already on
            // screen stay.
            override fun failResult(failMsg: String) {
                firstPageLoading = false
                if (current > 1) current -= 1
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                if (mListAdapter?.data?.size == 0) {
                    mListAdapter?.setNewData(null)
                    mListAdapter?.setEmptyView(emptyView)
                }
            }
        }

    private fun initTabListener() {
        // A "type" extra of "1" selects one title array, and any other value, including a missing
        // extra, selects the other; the same check sets the global Constants.mThemsType to "1" or
        // "2".
        val resId: Int = if (intent.getStringExtra("type") == "1") {
            R.array.good_tab_titles
        } else {
            R.array.good_tab_titles3
        }

        val mTitleDataList = resources.getStringArray(resId)

        if (intent.getStringExtra("type") == "1") {
            Constants.mThemsType = "1"
        } else {
            Constants.mThemsType = "2"
        }
        val fragmentContainerHelper = FragmentContainerHelper()

        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the fixed titles across the full width.
        commonNavigator.isAdjustMode = true
        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = mTitleDataList[index]
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                simplePagerTitleView.normalColor = context.resources.getColor(R.color.gray66)
                simplePagerTitleView.selectedColor = context.resources.getColor(R.color.black)
                // The helper moves the indicator to the tapped tab. Tab 0 sets stauts to 1 and
                // shows the category row; any other tab sets stauts to 0, hides that row and makes
                // requests send category "0". Page one then reloads.
                simplePagerTitleView.setOnClickListener {
                    fragmentContainerHelper.handlePageSelected(index)
                    if (index == 0) {
                        stauts = 1
                        magic_indicator_add.visibility = View.VISIBLE
                    } else {
                        stauts = 0
                        magic_indicator_add.visibility = View.GONE
                    }
                    getListData(true, 0)
                }
                return simplePagerTitleView
            }

            // Black line indicator of exact width 20dp, height 3dp and corner radius 2dp.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = MyIndicator(context)
                indicator.roundRadius = DisplayUtil.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DisplayUtil.dp2px(3f).toFloat()
                indicator.lineWidth = DisplayUtil.dp2px(20f).toFloat()
                indicator.setColors(
                    ContextCompat.getColor(context, R.color.black),
                    ContextCompat.getColor(context, R.color.black)
                )
                return indicator
            }
        }
        commonNavigator.adapter = navigatorAdapter
        magic_indicator.navigator = commonNavigator
        // Attaching lets handlePageSelected in the click listener animate this indicator.
        fragmentContainerHelper.attachMagicIndicator(magic_indicator)
    }

    /**
     * 设置点击事件
     */
    fun onclick(v: View) {
        // The back button finishes the activity; the service button fetches the user info to
        // choose whom to contact.
        when (v.id) {
            R.id.back_iv -> {
                finish()
            }
            R.id.callService_tv -> {
                StarHttpMethod.apiInterface?.getInfo()
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                        override fun successResult(result: UserInfoResponse) {
                            // With code "200", the "type" extra "1" reads customerIdMaterial and
                            // any other value reads customerIdPattern. A non-empty id opens a
                            // one-to-one chat with a blank name, and an empty id opens
                            // CallServiceActivity with a source extra. A non-200 code does
                            // nothing.
                            if (result?.code == "200") {

                                if (intent.getStringExtra("type") == "1") {
                                    if (!TextUtils.isEmpty(result.customerIdMaterial)) {
                                        val info = ChatInfo()
                                        info.type = V2TIMConversation.V2TIM_C2C
                                        info.id = result.customerIdMaterial
                                        info.chatName = ""
                                        ClassicSearchUtils.startChatActivity(info)
                                    } else {
                                        startVerifyActivity(
                                            CallServiceActivity::class.java,
                                            Intent().putExtra("source", "样式列表")
                                        )
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(result.customerIdPattern)) {
                                        val info = ChatInfo()
                                        info.type = V2TIMConversation.V2TIM_C2C
                                        info.id = result.customerIdPattern
                                        info.chatName = ""
                                        ClassicSearchUtils.startChatActivity(info)
                                    } else {
                                        startVerifyActivity(
                                            CallServiceActivity::class.java,
                                            Intent().putExtra("source", "样式列表")
                                        )
                                    }
                                }
                            }
                        }

                        override fun failResult(failMsg: String) {
                            ToastUtil.makeText(this@MoreThemsActivity, failMsg)
                        }
                    })
            }
        }
    }



    companion object {
    /**
     * 新登陆: the IM login of the user getInfo gave; NewMainActivity calls it once it knows the user.
     */
    @JvmStatic
    fun loginNew(context: Context, mWritingMeetBean: UserInfoResponse.UserBean?) {
        // A null bean also gives a null id, which TextUtils.isEmpty treats as empty, so past this
        // check both the bean and tuiId are non-null; the later !! uses rely on that.
        val tuiId = mWritingMeetBean?.userId
        if (TextUtils.isEmpty(tuiId)) {
            Toast.makeText(context, R.string.user_id_is_empty, Toast.LENGTH_SHORT).show()
            return
        }
        val model = UserModel()
        model.userId = tuiId
        model.userName = mWritingMeetBean?.userName
        // The avatar stored on the model is picked at random from
        // AvatarConstant.USER_AVATAR_ARRAY; it is separate from the faceUrl set after login.
        val random = Random()
        val index = random.nextInt(AvatarConstant.USER_AVATAR_ARRAY.size)
        model.userAvatar = AvatarConstant.USER_AVATAR_ARRAY[index]
        // The signature is generated on the device from the user id, and the model is stored in
        // the UserModelManager singleton before login starts.
        val userSig: String = GenerateTestUserSig.genTestUserSig(tuiId!!)
        model.userSig = userSig
        val userModelManager: UserModelManager = UserModelManager.getInstance()
        userModelManager.setUserModel(model)

        val v2TIMSDKConfig = V2TIMSDKConfig()
        v2TIMSDKConfig.logLevel = V2TIMSDKConfig.V2TIM_LOG_DEBUG
        // The SDK is initialised with a listener whose expiry and kick-off callbacks are empty, so
        // those events trigger no action here.
        TUILogin.init(context, 1400812143, null, object : V2TIMSDKListener() {
            override fun onUserSigExpired() {

            }

            override fun onKickedOffline() {

            }
        })

        // Logs in with the application context. On success the profile nickname is the user name,
        // or the phone number when the name is empty, and the face URL is the user's avatar or a
        // fixed default image.
        TUILogin.login(
            BaseApplication.INSTANCE, 1400812143, model.userId, model.userSig,
            object : TUICallback() {
                override fun onSuccess() {

                    val userFullInfo = V2TIMUserFullInfo()
                    if (!TextUtils.isEmpty(mWritingMeetBean?.userName)) {
                        userFullInfo.nickname = mWritingMeetBean?.userName
                    } else {
                        userFullInfo.nickname = mWritingMeetBean?.phonenumber
                    }
                    if (!TextUtils.isEmpty(mWritingMeetBean!!.avatar)) {
                        userFullInfo.faceUrl = mWritingMeetBean.avatar
                    } else {
                        userFullInfo.faceUrl =
                            "https://assets.example/icon_user_avatar_def.png"
                    }
                    // The result of updating the profile is only logged; neither success nor error
                    // changes any state.
                    V2TIMManager.getInstance().setSelfInfo(userFullInfo, object : V2TIMCallback {
                        override fun onSuccess() {
                            Log.e("code====0:", "${model.userId}")
                            Log.e("code====0:笑笑笑笑", "${model.userId}")
                        }

                        override fun onError(code: Int, desc: String) {
                            Log.e("code====11:", "${model.userId}")
                            Log.e("code====22:笑笑笑笑", desc)
                        }
                    })

                }

                // A failed login is logged and shown to the user as a toast.
                override fun onError(code: Int, msg: String) {
                    Log.e("code====0:", "${code}")
                    Log.e("code====0:", "${msg.toString()}")
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            })
    }
    }

    /**
     * 分类列表
     */
    private fun initTabListenerAdd() {
        // Clearing first keeps the parallel title and id lists from doubling if categories are
        // loaded again.
        titlesTab.clear()
        titlesTabId.clear()

        val params = hashMapOf<String, Any>()
        // Requests the first page of top-level categories, ten per page, with categoryType 2 when
        // the "type" extra is "1" and 3 otherwise, and isFilterAll set to 1.
        params["pageNum"] = 1
        params["parentId"] = 0    //一级分类
        if (intent.getStringExtra("type") == "1") {  //材质列表 分类
            params["categoryType"] = 2
        } else {  //样式列表 分类
            params["categoryType"] = 3
        }
        params["pageSize"] = 10
        params["isFilterAll"] = 1   //全部

        StarHttpMethod.apiInterface?.getCategoryList(params)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<CategaryListResponse>() {
                override fun successResult(result: CategaryListResponse) {
                    if (result?.code == "200") {
                        Log.e("======", result.code)
                        if (result.rows != null && result.rows.size > 0) {

                            // This is the activity's first list load. With a non-200 code or no
                            // rows, nothing is requested here, and the list stays empty until a
                            // tab tap, search or refresh.
                            stautsAdd = result.rows[0].id
                            getListData(false, 0)

                            Log.e("======size", result!!.rows.size.toString())
                            for (aa in result!!.rows.indices) {
                                titlesTab.add(result!!.rows[aa].categoryName.toString())
                                titlesTabId.add(result!!.rows[aa].id.toString())
                            }
                            val fragmentContainerHelper = FragmentContainerHelper()

                            val commonNavigator = CommonNavigator(context)
                            // Adjust mode is off, so category tabs keep their own widths and the
                            // row can scroll.
                            commonNavigator.isAdjustMode = false
                            navigatorAdapterAdd = object : CommonNavigatorAdapter() {
                                override fun getCount(): Int {
                                    return titlesTab.size
                                }

                                override fun getTitleView(
                                    context: Context,
                                    index: Int
                                ): IPagerTitleView {
                                    val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                                    simplePagerTitleView.text = titlesTab[index].toString()
                                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                                    simplePagerTitleView.normalColor =
                                        context.resources.getColor(R.color.gray66)
                                    simplePagerTitleView.selectedColor =
                                        context.resources.getColor(R.color.black)
                                    // Selects the tapped category's id and reloads page one;
                                    // stauts is left unchanged.
                                    simplePagerTitleView.setOnClickListener {
                                        fragmentContainerHelper.handlePageSelected(index)
                                        stautsAdd = titlesTabId[index]
                                        getListData(false, 0)
                                    }
                                    return simplePagerTitleView
                                }

                                // Black line indicator, 12dp wide, 4dp tall, with a 2dp corner
                                // radius.
                                override fun getIndicator(context: Context): IPagerIndicator {
                                    val indicator = MyIndicator(context)
                                    indicator.roundRadius = DisplayUtil.dp2px(2f).toFloat()
                                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                                    indicator.lineHeight = DisplayUtil.dp2px(4f).toFloat()
                                    indicator.lineWidth = DisplayUtil.dp2px(12f).toFloat()
                                    indicator.setColors(
                                        ContextCompat.getColor(context, R.color.black),
                                        ContextCompat.getColor(context, R.color.black)
                                    )
                                    return indicator
                                }
                            }
                            commonNavigator.adapter = navigatorAdapterAdd
                            magic_indicator_add.navigator = commonNavigator
                            fragmentContainerHelper.attachMagicIndicator(magic_indicator_add)
                        }
                    }
                }

                // On failure only a toast is shown; no category row is built and no list is
                // loaded.
                override fun failResult(failMsg: String) {
                    ToastUtil.makeText(this@MoreThemsActivity, failMsg)
                }
            })
    }
}
