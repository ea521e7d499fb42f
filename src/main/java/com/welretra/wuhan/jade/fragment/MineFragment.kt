/*
 * Fills the profile screen's header, counters and order badges from two asynchronous server
 * requests, and routes taps on its entries to other screens. initView fires both requests. It is
 * triggered by onResume when a token is stored, by pull-to-refresh, and by a MyLoginEvent with
 * status 1. Each callback first checks that the fragment still has a view, because responses can
 * arrive after the view is torn down. A successful user-info response also copies the user id,
 * avatar and token into preferences and Constants.token, where uiCustomization and other code read
 * them. Clicks from every registered view go to the single onClick switch.
 */
package com.welretra.wuhan.jade.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.qiyukf.unicorn.api.UICustomization
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.liteav.basic.Constants
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.NewMessageActivity
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.AddressListActivity
import com.welretra.wuhan.jade.activity.FansFocusListActivity
import com.welretra.wuhan.jade.activity.GetPraisedListActivity
import com.welretra.wuhan.jade.activity.LiveBookActivity
import com.welretra.wuhan.jade.activity.NewCartActivity
import com.welretra.wuhan.jade.activity.PersonHomePageActivity
import com.welretra.wuhan.jade.activity.SettingActivity
import com.welretra.wuhan.jade.activity.WebActivity
import com.welretra.wuhan.jade.activity.coupon.MyCouponsActivity
import com.welretra.wuhan.jade.activity.mine.AnchorCenterActivity
import com.welretra.wuhan.jade.activity.mine.SaleReturnListActivity
import com.welretra.wuhan.jade.activity.mine.VideoCollectionActivity
import com.welretra.wuhan.jade.activity.order.MyOrderTabActivity
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.OrderCountResponse
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.qy.DemoCache
import com.welretra.wuhan.jade.utils.ConverUtils
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.PropertyUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.glide.GlideLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Description: 我的
 */
class MineFragment : AppV4Fragment(), View.OnClickListener {

    /**
     * Last user bean from a user-info response with code "200". It is replaced on each such
     * response and kept as is when a request fails or returns another code.
     */
    private var mDate: UserInfoResponse.UserBean? = null

    override fun layoutId(): Int {
        return R.layout.fragment_mine_layout
    }

    /**
     * The view must exist before this runs, because initListener and initRefresh look up children
     * with requireView(), which throws while there is no view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is recreated, but the fragment instance stays registered
        // until onDestroy, so registering again without this check would make EventBus throw for a
        // duplicate subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initListener()
        initRefresh()

    }

    private fun initRefresh() {
        // Only pull-to-refresh is enabled, so the refresh listener below is the path the user can
        // trigger from this layout.
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
                .setOnRefreshListener {
                    // initView only starts asynchronous requests and returns at once, so the
                    // refresh is finished when the user-info response or failure arrives.
                    initView()
                }
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
                .setOnLoadMoreListener {
                    // The measured time covers only the synchronous part of initView, because the
                    // requests finish later. For example, 5 ms is raised to finishLoadMore(1000),
                    // while 1500 ms would be passed through unchanged.
                    val startTime = System.currentTimeMillis()
                    initView()
                    var finalTime = (System.currentTimeMillis() - startTime).toInt()
                    if (finalTime <= 1000) {
                        finalTime = 1000
                    }
                    it.finishLoadMore(finalTime)
                }
    }

    override fun onResume() {
        super.onResume()
        // The header is loaded only when TextUtil.isNull reports a stored token. Otherwise the
        // views keep whatever they showed before, from the layout or an earlier response.
        if (!TextUtil.isNull(BaseApplication.basePreferences.token)) {
            initView()
        }
    }

    //初始化页面
    private fun initView() {
        // Two independent requests start here: user info for the header and order counts for the
        // badges. Their responses may arrive in either order, and neither callback depends on the
        // other. If apiInterface is null, nothing is sent and neither callback runs.
        StarHttpMethod.apiInterface?.getInfo()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                    override fun successResult(result: UserInfoResponse) {
                        // A response can arrive after onDestroyView while the fragment is still
                        // alive. Then view is null, and requireView() would throw
                        // IllegalStateException.
                        if (view == null) return
                        // The refresh spinner is stopped before the code check, so a response
                        // whose code is not "200" still ends the refresh but leaves every header
                        // view unchanged.
                        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                        if (result.code == "200") {
                            mDate = result.user
                            // avatar_default is the placeholder GlideLoader is given for this
                            // view; the same placeholder appears in the failure path.
                            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(result.user.avatar), requireView().findViewById(R.id.personal_avatar_img), R.mipmap.avatar_default)
                            requireView().findViewById<TextView>(R.id.tv_user_lable).text = result.user.nickName
                            // An empty or null signature is replaced by a fixed default line
                            // rather than showing a blank row.
                            if (TextUtils.isEmpty(result.user.personalSignature)) {
                                requireView().findViewById<TextView>(R.id.tv_user_name).text = "这个人很懒什么也没有留下"
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_user_name).text = result.user.personalSignature
                            }

                            // The saved user id is what the ll_user click later passes to
                            // PersonHomePageActivity as "id", so that screen opens for the user
                            // from the last successful load.
                            BaseApplication.basePreferences.saveUserID(result.user.userId)
                            BaseApplication.basePreferences.saveAvatar(result.user.avatar)
                            // Only userType 2 shows iv_logo_left, the entry whose click opens
                            // AnchorCenterActivity. Any other value hides it.
                            if (result.user.userType == 2) {
                                requireView().findViewById<ImageView>(R.id.iv_logo_left).visibility = View.VISIBLE
                            } else {
                                requireView().findViewById<ImageView>(R.id.iv_logo_left).visibility = View.GONE
                            }
                            requireView().findViewById<TextView>(R.id.praised_num_tv).text = result.user.likes.toString()
                            requireView().findViewById<TextView>(R.id.fans_tv).text = result.user.fans.toString()
                            requireView().findViewById<TextView>(R.id.fouse_tv).text = result.user.follows.toString()

                            // The same user id, token and avatar are also written to SPUtils under
                            // "userID", "token" and "faceurl". uiCustomization reads "faceurl"
                            // back, so renaming a key here breaks that lookup.
                            SPUtils.getInstance().put("userID", result.user.userId)
                            SPUtils.getInstance().put("token", BaseApplication.basePreferences.token)
                            SPUtils.getInstance().put("faceurl", result.user.avatar)
                            // Constants.token receives the token from
                            // BaseApplication.basePreferences, not from this response, so it is
                            // only as current as the stored login.
                            Constants.token = BaseApplication.basePreferences.token
                        }
                    }

                    // On failure the header shows the logged-out texts and the avatar_default
                    // placeholder, and the badges tv_msg through tv_msg3 and tv_msg5 are hidden.
                    override fun failResult(failMsg: String) {
                        // This uses the same guard as the success path, since a failure can also
                        // arrive after the view is gone.
                        if (view == null) return
                        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                        // An empty path is passed on purpose so that the load falls back to the
                        // placeholder image.
                        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(""), requireView().findViewById(R.id.personal_avatar_img), R.mipmap.avatar_default)
                        requireView().findViewById<TextView>(R.id.tv_user_lable).text = "登录开启匠艺传奇"
                        requireView().findViewById<TextView>(R.id.tv_user_name).text = "去首页登录吧"
                        requireView().findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_msg2).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_msg3).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_msg5).visibility = View.GONE
                    }

                })
        // The order-count response drives the four badges tv_msg, tv_msg2, tv_msg3 and tv_msg5. It
        // has no refresh handling, so the spinner depends only on the user-info callbacks.
        StarHttpMethod.apiInterface?.staticCount()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<OrderCountResponse>() {
                    override fun successResult(result: OrderCountResponse) {
                        if (view == null) return
                        if (result.code == "200") {
                            // Each of the four counts follows the same rule: 0 hides the badge, 1
                            // to 99 shows the number, and above 99 shows "99+". For example,
                            // waitToPay 7 shows "7" and 150 shows "99+". A negative count matches
                            // neither test and is shown as its number.
                            if (result.data.waitToPay == 0) {
                                requireView().findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
                            } else {
                                if (result.data.waitToPay > 99) {
                                    requireView().findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_msg).text = "99+"
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_msg).text = result.data.waitToPay.toString()
                                }
                            }

                            //待发货
                            if (result.data.waitToExpress == 0) {
                                requireView().findViewById<TextView>(R.id.tv_msg2).visibility = View.GONE
                            } else {
                                if (result.data.waitToExpress > 99) {
                                    requireView().findViewById<TextView>(R.id.tv_msg2).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_msg2).text = "99+"
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_msg2).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_msg2).text = result.data.waitToExpress.toString()
                                }
                            }

                            //待收货
                            if (result.data.waitToReceive == 0) {
                                requireView().findViewById<TextView>(R.id.tv_msg3).visibility = View.GONE
                            } else {
                                if (result.data.waitToReceive > 99) {
                                    requireView().findViewById<TextView>(R.id.tv_msg3).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_msg3).text = "99+"
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_msg3).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_msg3).text = result.data.waitToReceive.toString()
                                }
                            }
                            //售后退款
                            if (result.data.refundUnder == 0) {
                                requireView().findViewById<TextView>(R.id.tv_msg5).visibility = View.GONE
                            } else {
                                if (result.data.refundUnder > 99) {
                                    requireView().findViewById<TextView>(R.id.tv_msg5).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_msg5).text = "99+"
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_msg5).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_msg5).text = result.data.refundUnder.toString()
                                }

                            }


                        }
                    }

                    // A failed count request leaves the badges as they were. Only the user-info
                    // failure path hides them.
                    override fun failResult(failMsg: String) {
                    }

                })

    }

    private fun initListener() {
        // The spacer v_status_bar is sized to the device's status-bar height so the header content
        // starts below the status bar.
        ConverUtils.setStatusBarHeight(requireView().findViewById(R.id.v_status_bar), PropertyUtils.getStatusBarHeight(activity))
        // Every view registered here has a matching branch in onClick. A new entry needs both a
        // registration here and a branch there, or its taps do nothing.
        requireView().findViewById<ImageView>(R.id.iv_logo_setting).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_logo_message).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_logo_left).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_all_order).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.order_pay_view).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.order_fa_view).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.order_shou_view).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.order_complete_view).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.order_tui_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.coupon_view).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.praised_view).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.fans_view).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.focus_view).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.ll_user).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.Yl_address).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.collection_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.cart_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.service_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.olive_yuyue).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.yl_setting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.Yl_about).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or an id without a branch, matches nothing and the tap is ignored.
        when (v?.id) {
            // This is the only entry opened with startActivity directly rather than through
            // startVerifyActivity. It passes the user id saved by the last successful user-info
            // load.
            R.id.ll_user -> {
                startActivity(Intent(context, PersonHomePageActivity::class.java)
                        .putExtra("id", BaseApplication.basePreferences.userID))

            }

            R.id.iv_logo_setting -> {
                startVerifyActivity(SettingActivity::class.java)
            }
            R.id.iv_logo_message -> {
                startVerifyActivity(NewMessageActivity::class.java)
            }
            // The five order entries open the same screen, and the "tab" extra from 0 to 4 selects
            // which tab it opens on. Refunds open SaleReturnListActivity instead.
            R.id.tv_all_order -> {
                startVerifyActivity(MyOrderTabActivity::class.java, Intent().putExtra("tab", 0))
            }
            R.id.order_pay_view -> {
                startVerifyActivity(MyOrderTabActivity::class.java, Intent().putExtra("tab", 1))
            }
            R.id.order_fa_view -> {
                startVerifyActivity(MyOrderTabActivity::class.java, Intent().putExtra("tab", 2))
            }
            R.id.order_shou_view -> {
                startVerifyActivity(MyOrderTabActivity::class.java, Intent().putExtra("tab", 3))
            }
            R.id.order_complete_view -> {
                startVerifyActivity(MyOrderTabActivity::class.java, Intent().putExtra("tab", 4))
            }
            R.id.order_tui_view -> {
                startVerifyActivity(SaleReturnListActivity::class.java)
            }
            R.id.iv_logo_left -> {//主播中心
                startVerifyActivity(AnchorCenterActivity::class.java)
            }
            R.id.coupon_view -> {//优惠券
                // Both "tab" 1 and "staute" 0 are read by MyCouponsActivity. Their meaning is
                // defined there, not here.
                startVerifyActivity(MyCouponsActivity::class.java, Intent().putExtra("tab", 1).putExtra("staute", 0))
            }
            R.id.praised_view -> {//获赞
                startVerifyActivity(GetPraisedListActivity::class.java)
            }
            R.id.fans_view -> {//粉丝
                // Fans and follows share FansFocusListActivity, and only the "type" text tells the
                // two lists apart, so these strings must match what that activity compares
                // against.
                startVerifyActivity(FansFocusListActivity::class.java, Intent().putExtra("type", "我的粉丝"))
            }
            R.id.focus_view -> {//关注
                startVerifyActivity(FansFocusListActivity::class.java, Intent().putExtra("type", "我的关注"))
            }
            R.id.Yl_address -> {//地址管理
                startVerifyActivity(AddressListActivity::class.java)
            }
            R.id.collection_view -> {//我的视频收藏
                startVerifyActivity(VideoCollectionActivity::class.java)
            }
            R.id.cart_view -> {//购物车
                startVerifyActivity(NewCartActivity::class.java)
            }
            R.id.service_view -> {//客服中心
                startVerifyActivity(CallServiceActivity::class.java, Intent().putExtra("source", "我的"))
            }
            R.id.olive_yuyue -> {//我的预约
                startVerifyActivity(LiveBookActivity::class.java)
            }
            R.id.yl_setting -> {//系统设置
                startVerifyActivity(SettingActivity::class.java)
            }
            R.id.Yl_about-> {//关于页面
                // Opens WebActivity with a fixed title and page address, and, unlike most entries,
                // does not go through startVerifyActivity.
                WebActivity.launchActivity(context,"关于示例","https://www.app.example/h5/#/about")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts for the whole fragment instance, not just one view, so events can
        // arrive between onDestroyView and here. The view == null checks in initView's callbacks
        // cover the responses they trigger.
        EventBus.getDefault().unregister(this)
    }

    /**
     * With the default EventBus thread mode, this runs on the posting thread. That is acceptable
     * because initView only builds requests that run on the io scheduler and deliver on the main
     * thread.
     */
    @Subscribe
    fun getAddressEvent(event: MyLoginEvent) {
        // Only status 1 reloads the header and badges. Any other status is ignored, so logged-out
        // texts are shown only when a later request fails.
        if (event.status == 1) {
            initView()
        }

    }

    /**
     * Lazily creates the UICustomization shared through DemoCache.ysfOptions and then changes that
     * shared object in place. Every holder of it therefore sees the new avatar and avatarShape,
     * not only this caller.
     */
    private fun uiCustomization(): UICustomization {
        if (DemoCache.ysfOptions.uiCustomization == null) {
            DemoCache.ysfOptions.uiCustomization = UICustomization()
        }
        val uiCustomization: UICustomization = DemoCache.ysfOptions.uiCustomization
        // This reads the "faceurl" value written by the user-info success path, so it reflects the
        // avatar from the last successful load.
        uiCustomization.rightAvatar = SPUtils.getInstance().getString("faceurl")
        uiCustomization.avatarShape = 0
        return uiCustomization
    }
}
