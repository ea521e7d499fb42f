/*
 * Shows a paged feed of posts in a pull-to-refresh list, with a horizontal strip of recommended
 * users above it that appears only for a logged-in user when the server returns recommendations.
 * getListData is the single entry point for loading: onResume, pull-to-refresh, load-more, login
 * events and successful follow or preview actions all call it. Each call reloads the
 * recommendations and requests one page of 10 rows. current holds the page last requested and
 * loadedPage the page of the response being delivered, so one shared observer can decide whether
 * to replace or append rows, and can roll the page counter back on failure. initView must run
 * before initListener, because the listeners attach to the adapter that initView creates.
 */
package com.welretra.wuhan.jade.fragment.posted

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.basic.base.PostRoomDesResponse
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tuicore.util.SPUtils
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ContentDetailsActivity
import com.welretra.wuhan.jade.activity.PersonHomePageActivity
import com.welretra.wuhan.jade.adapter.basequick.NewAttentionAdapter
import com.welretra.wuhan.jade.adapter.basequick.posted.AttentionAdapter
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.network.bean.AttentionNewPeople
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AttentionFragment : AppV4Fragment(){

    /**
     * Inflated once in initView, and handed to mListAdapter only when page 1 comes back empty or a
     * failure leaves the list with no rows.
     */
    private var emptyView: View?=null
    private var emptyImg: ImageView?=null
    private var emptyTv: TextView?=null
    /**
     * Kept in a field so the anonymous dialog's onAffirm can dismiss it after sending.
     */
    var shareDialog: ShareDialog? = null

    /**
     * Page number of the most recent request: getListData(0) resets it to 1 and any other argument
     * adds 1.
     */
    private var current = 1
    /**
     * Page of the response now being delivered. It is set in doOnNext/doOnError just before the
     * shared observer runs, so the observer reads the page that matches this response rather than
     * current, which a later call may already have advanced.
     */
    private var loadedPage = 1
    /**
     * One subscriber serves every page request. When the loaded page is 1 the rows replace the list,
     * otherwise they are appended.
     */
    private val observer = object : BaseSmartSubscriber<AttentionListResponse>(){
        override fun successResult(result: AttentionListResponse) {
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            if (result.code == "200"){
                if (loadedPage == 1){
                    // Only page 1 can show the empty view. An empty page 2 goes to addData with no
                    // rows and leaves the shown rows in place.
                    if (result.rows.size == 0){
                        mListAdapter.setNewData(null)
                        mListAdapter.emptyView = emptyView
                    }else{
                        mListAdapter.setNewData(result.rows)
                    }
                }else{
                    mListAdapter.addData(result.rows)
                }
            }else{
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            // Rolls back a failed load-more so the same page is asked for again. Example: current
            // and loadedPage are both 3 and the request fails, so current becomes 2 and the next
            // getListData(1) requests page 3 again.
            if (loadedPage > 1 && current == loadedPage) current = loadedPage - 1
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
            // The empty view appears only when nothing is displayed, so a failed load-more keeps
            // the rows already shown.
            if (mListAdapter.data?.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again on the same fragment instance when its view is recreated,
        // and EventBus throws if an already registered subscriber registers again. Unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initListener reads the lateinit mListAdapter, so calling it first would throw
        // UninitializedPropertyAccessException.
        initView()
        initListener()
    }

    private lateinit var mListAdapter: AttentionAdapter
    private lateinit var mNewAttentionAdapter: NewAttentionAdapter

    /**
     * Fetches recommended users. With at least one user it shows one_Lin_3 and replaces the
     * strip's data; with none it hides the container and leaves the old data in the adapter. A
     * non-200 code or a failure leaves the strip as it was.
     */
    private fun loadDate() {
        StarHttpMethod.apiInterface?.recommend()
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<AttentionNewPeople>() {
                override fun successResult(result: AttentionNewPeople) {
                    if (result.code == "200") {
                        val size = result.data.size
                        if (size > 0) {
                            view?.findViewById<LinearLayout>(R.id.one_Lin_3)?.visibility = View.VISIBLE
                            mNewAttentionAdapter.setNewData(result.data)
                        } else {
                            view?.findViewById<LinearLayout>(R.id.one_Lin_3)?.visibility = View.GONE
                        }
                    }
                }

                override fun failResult(failMsg: String) {
                }
            })

    }

    private fun initView() {
        mListAdapter = AttentionAdapter(arrayListOf())
        // view!! holds because initView is only called from onViewCreated, when the fragment's
        // view already exists.
        val rvDeal = view!!.findViewById<RecyclerView>(R.id.rv_deal)
        rvDeal.layoutManager = LinearLayoutManager(context)
        rvDeal.adapter = mListAdapter

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_img)
        emptyTv?.text = "暂无数据"

        mNewAttentionAdapter = NewAttentionAdapter(arrayListOf())
        val rvNew = view!!.findViewById<RecyclerView>(R.id.rv_new_attention)
        rvNew.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvNew.adapter = mNewAttentionAdapter
        // Handles the avatar area (opens that user's home page) and the follow label of a
        // recommended user.
        mNewAttentionAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mNewAttentionAdapter.getItem(position)!!
            when (view.id) {
                R.id.content_Yl -> {
                    startActivity(
                        Intent(context, PersonHomePageActivity::class.java)
                            .putExtra("id", bean.userId)
                    )
                }
                // This id comes from the live module's R class, not this app's R. A successful
                // follow (code 200) calls getListData(0), which reloads page 1 of the feed and the
                // recommendation strip.
                com.tencent.liteav.showlive.R.id.tv_user_lable -> {
                    val params: HashMap<String, Any> = HashMap()
                    params["followedUserId"] = bean.userId
                    StarHttpMethod.apiInterface?.getFollow(params)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                            override fun successResult(result: DealResult) {
                                if (result.code == 200) {
                                    getListData(0)
                                } else {
                                    MToastUtil.show(view, result.msg)
                                }
                            }

                            override fun failResult(failMsg: String) {
                                MToastUtil.show(view, failMsg)
                            }
                        })
                }
            }
        }
    }

        private fun initListener() {
        val smartRefreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            // getListData only starts the asynchronous requests; the refresh is finished when the
            // response or the failure arrives.
            getListData(0)
        }

        // The timing measures only how long getListData takes to start its requests, so ms is
        // normally a few milliseconds. Example: ms = 3 gives finishLoadMore(1000). The observer's
        // success path does not finish load-more; only failResult does.
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(1)
            val endTime = System.currentTimeMillis()
            val ms = (endTime - startTime).toInt()
            // keep the load-more indicator for at least one second
            refreshLayout.finishLoadMore(if (ms > 1000) ms else 1000)
        }

        // Row child clicks: detail, share and live-preview actions. The detail actions need a
        // login token.
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mListAdapter.getItem(position)!!
            when (view.id) {
                R.id.check_Yl, R.id.profile_iv -> {
                    // When logged out it posts MyLoginEvent(7). This fragment also subscribes to
                    // MyLoginEvent on the default bus, so it receives its own event and reloads
                    // page 1 as well.
                    if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                        startVerifyActivity(
                            ContentDetailsActivity::class.java,
                            Intent().putExtra("id", bean.id)
                        )
                    } else {
                        EventBus.getDefault().post(MyLoginEvent(7))
                    }
                }
                R.id.swipeMenuLayout -> {
                    if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                        // Rows with postType 3 do not open the detail screen on a row tap. Their
                        // action goes through submit_btn.
                        if (bean.postType != 3) {
                            startVerifyActivity(
                                ContentDetailsActivity::class.java,
                                Intent().putExtra("id", bean.id)
                            )
                        }
                    } else {
                        EventBus.getDefault().post(MyLoginEvent(7))
                    }
                }
                R.id.share_iv -> {
                    // Builds a WeChat webpage message for this row each time the dialog confirms.
                    shareDialog = object : ShareDialog(context) {
                        override fun onAffirm(nn: Int) {
                            val webpage = WXWebpageObject()
                                webpage.webpageUrl = "https://share.example/h5/#/postsContent?postId=" + bean.id
                            val msg = WXMediaMessage(webpage)
                            // An empty title or body falls back to the same string resource, so
                            // the shared card never carries empty text.
                            msg.title =
                                if (TextUtils.isEmpty(bean.title)) UiUtils.getString(
                                    context,
                                    R.string.personalized_setting_2_remark
                                ) else bean.title
                            msg.description =
                                if (TextUtils.isEmpty(bean.context)) UiUtils.getString(
                                    context,
                                    R.string.personalized_setting_2_remark
                                ) else bean.context
                            val bmp =
                                BitmapFactory.decodeResource(context!!.resources, R.mipmap.hx_logo)
                            // The logo is scaled to 150x150 before conversion to keep the
                            // thumbnail bytes small.
                            val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
                            msg.thumbData = UiUtils.bmpToByteArray(thumbBmp, true)
                            val req = SendMessageToWX.Req()
                            req.message = msg
                            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                            // nn 0 sends to a chat session; any other value posts to the timeline.
                            // Both branches dismiss the dialog after sending.
                            if (nn == 0) {
                                req.scene = SendMessageToWX.Req.WXSceneSession
                                api.sendReq(req)
                                shareDialog?.dismiss()
                            } else {
                                req.scene = SendMessageToWX.Req.WXSceneTimeline
                                api.sendReq(req)
                                shareDialog?.dismiss()
                            }
                        }
                    }
                    shareDialog!!.show()
                }
                R.id.submit_btn -> {
                    // The button acts only on postType 3 rows that carry a livePreview; taps on
                    // other rows do nothing.
                    if (bean.postType == 3 && bean.livePreview != null) {
                        val liveOn: Int = bean.livePreview.liveOn
                        when (liveOn) {
                            1 -> {
                                // The button toggles the user's preview. When isPreview is 1 it
                                // cancels, sending livePreviewId and userId; otherwise it adds,
                                // sending only livePreviewId. Either success reloads page 1, so
                                // the row's state is fetched again from the server.
                                if (bean.livePreview.isPreview == 1) {
                                    val params: HashMap<String, Any> = HashMap()
                                    params["livePreviewId"] = bean.livePreview.id
                                    params["userId"] = BaseApplication.basePreferences.userID
                                    StarHttpMethod.apiInterface?.cancelUserPreview(params)
                                        ?.subscribeOn(Schedulers.io())
                                        ?.observeOn(AndroidSchedulers.mainThread())
                                        ?.subscribe(object : BaseSmartSubscriber<PostRoomDesResponse>() {
                                            override fun successResult(result: PostRoomDesResponse) {
                                                if (result.code == "200") {
                                                    getListData(0)
                                                }
                                            }

                                            override fun failResult(failMsg: String) {
                                                ToastUtil.makeText(
                                                    context,
                                                    failMsg
                                                )
                                            }
                                        })
                                } else {
                                    val params: HashMap<String, Any> = HashMap()
                                    params["livePreviewId"] = bean.livePreview.id
                                    StarHttpMethod.apiInterface?.addUserPreview(params)
                                        ?.subscribeOn(Schedulers.io())
                                        ?.observeOn(AndroidSchedulers.mainThread())
                                        ?.subscribe(object : BaseSmartSubscriber<PostRoomDesResponse>() {
                                            override fun successResult(result: PostRoomDesResponse) {
                                                if (result.code == "200") {
                                                    getListData(0)
                                                }
                                            }

                                            override fun failResult(failMsg: String) {
                                                ToastUtil.makeText(
                                                    context,
                                                    failMsg
                                                )
                                            }
                                        })
                                }
                            }
                            2 -> {
                                // Copies the login credentials and avatar into SPUtils before the
                                // live screen opens.
                                SPUtils.getInstance().put("userID", BaseApplication.basePreferences.userID)
                                SPUtils.getInstance().put("token", BaseApplication.basePreferences.token)
                                SPUtils.getInstance().put("faceurl", BaseApplication.basePreferences.readAvatar())
                                Constants.onclickType = 0
                                Constants.float_ROOM_TITLE = bean.livePreview.liveRecord.hostName
                                // imGroupId is turned into a string and then parsed. Example:
                                // 12345 becomes "12345", then 12345. A value that is not all
                                // digits throws NumberFormatException here, and the same
                                // conversion is repeated for the group_id extra.
                                Constants.float_GROUP_ID =
                                    java.lang.Integer.valueOf("" + bean.livePreview.liveRecord.imGroupId)
                                Constants.float_PUSHER_ID = bean.livePreview.liveRecord.imGroupId
                                Constants.float_pullUrl = bean.livePreview.liveRecord.pullUrl
                                Constants.float_PUSHER_NAME = bean.livePreview.liveRecord.hostName
                                Constants.float_COVER_PIC = bean.livePreview.liveRecord.coverImg
                                Constants.float_PUSHER_AVATAR = bean.livePreview.liveRecord.avatar
                                Constants.float_ID = bean.livePreview.liveRecord.id
                                //关闭浮窗
                                if (FloatWindow.mIsShowing) {
                                    FloatWindow.getInstance().destroy()
                                }
                                // The extras repeat the values just stored in Constants.float_*,
                                // under the keys the audience screen reads.
                                val intent = Intent(context, ShowLiveAudienceActivity::class.java)
                                intent.putExtra("room_title", bean.livePreview.liveRecord.hostName)
                                intent.putExtra("group_id", ("" + bean.livePreview.liveRecord.imGroupId).toInt())
                                intent.putExtra("use_cdn_play", true)
                                intent.putExtra("pusher_id", bean.livePreview.liveRecord.imGroupId)
                                intent.putExtra("pullUrl", bean.livePreview.liveRecord.pullUrl)
                                intent.putExtra("pusher_name", bean.livePreview.liveRecord.hostName)
                                intent.putExtra("cover_pic", bean.livePreview.liveRecord.coverImg)
                                intent.putExtra("pusher_avatar", bean.livePreview.liveRecord.avatar)
                                startActivity(intent)
                            }
                            3 -> {
                                // liveOn 3 and 4 only show a toast; any other value is ignored.
                                ToastUtil.makeText(context, "直播结束")
                            }
                            4 -> {
                                ToastUtil.makeText(context, "已过期")
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * type 0 loads the first page; any other value loads the next one. Example: with current 2,
     * getListData(1) requests page 3 and getListData(0) requests page 1. The empty string and the
     * 1 are fixed, and the page size is 10. The recommendation strip reloads on every call,
     * whatever the type.
     */
    fun getListData(type: Int) {
        //我关注的人列表
        if (!TextUtil.isNull(BaseApplication.basePreferences.token)) {
            loadDate()
        } else {
            view?.findViewById<LinearLayout>(R.id.one_Lin_3)?.visibility = View.GONE
        }

        if (type == 0) {
            current = 1
        } else {
            current += 1
        }
        // The page is captured in a val so the doOnNext/doOnError lambdas record this request's
        // page even if current changes before the response arrives.
        val page = current
        StarHttpMethod.apiInterface?.getTestamentForensicsList("", 1, current, 10)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnNext { loadedPage = page }
            ?.doOnError { loadedPage = page }
            ?.subscribe(observer)
    }

    /**
     * Every MyLoginEvent reloads page 1, whatever value it carries, including the ones this
     * fragment posts itself.
     */
    @Subscribe
    fun getAddressEvent(event: MyLoginEvent) {
            getListData(0)
    }

    /**
     * Pairs with the registration in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every resume reloads page 1 and the recommendations, so returning from the detail or live
     * screen shows fresh follow and preview states.
     */
    override fun onResume() {
        super.onResume()
        getListData(0)
    }

    override fun layoutId(): Int = R.layout.fragment_new_attention
}
