/*
 * Shows the posts of the user whose id is in Constants.PersonID as a paged list with pull to
 * refresh, and handles taps on each row. getListData asks myList for a page of 10 rows, and the
 * shared observer either replaces the adapter data (page 1) or appends to it. The observer then
 * turns load more on or off by comparing the server total with the rows held. The fields current
 * and firstPageLoading link the request side to the observer: current is the page last asked for,
 * and firstPageLoading blocks load more until a refresh has answered. Row taps can share to
 * WeChat, toggle a like, open details, book or cancel a live preview, or open the live audience
 * screen.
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
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.liteav.basic.base.PostRoomDesResponse
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.qcloud.tuicore.util.SPUtils
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ContentDetailsActivity
import com.welretra.wuhan.jade.adapter.basequick.posted.AttentionAdapter
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.UiUtils
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_attention.*

class PersonTab1Fragment: AppV4Fragment() {

    // Inflated in initView and given to the adapter only when page 1 comes back empty, or when a
    // request fails while no rows are held.
    private var emptyView: View? = null//刷新无数的时候的展示
    private var emptyTv: TextView?= null
    private var emptyImg: ImageView?= null
    // Page number of the last request sent. It starts at 1, a refresh resets it to 1, load more
    // raises it, and a failed request lowers it again.
    private var current = 1

    // Set from the start of a refresh until its response or failure arrives. While it is set,
    // getListData(1) returns without sending anything.
    private var firstPageLoading = false
    // Created in initView, so any use before onViewCreated throws.
    lateinit var mListAdapter : AttentionAdapter
    // Held in a field so that onAffirm can dismiss its own dialog. Each tap on share replaces it
    // with a new dialog.
    private var shareDialog: ShareDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initView creates mListAdapter, and both initListener and the first
        // response use it.
        initView()
        initListener()
        // Type 0 is a refresh, so the first screen loads page 1.
        getListData(0)
    }

    override fun layoutId(): Int = R.layout.fragment_attention

    /**
     * 初始化控件
     */
    private fun initView() {
        // Starts empty; rows arrive only through the observer.
        mListAdapter = AttentionAdapter(mutableListOf())
        rv_deal.layoutManager = LinearLayoutManager(context)
        rv_deal.adapter = mListAdapter
        // Inflated with no parent so that the adapter can host it as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_iv)
        emptyTv?.text = "暂无数据"
    }

    /**
     * 监听事件
     */
    private fun initListener() {
        // Load more starts off. The observer turns it on once a response shows that more rows
        // remain.
        smartRefreshLayout.setEnableLoadMore(false)
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            getListData(0)
            // getListData only starts the async request, so the refresh header is closed when the
            // response or the failure arrives.
        }
        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            val start = System.currentTimeMillis()
            // This may return at once without a request if a refresh is still pending. The footer
            // is closed on a timer either way.
            getListData(1)
            // The footer always stays at least 1000 ms.
            refreshLayout.finishLoadMore(kotlin.math.max(System.currentTimeMillis()-start,1000).toInt())
        }


        // One listener serves every child view of a row. view.id picks the action and position
        // picks the bean. getItem(position)!! throws if position is outside the data.
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mListAdapter.getItem(position)!!

            when(view.id){
                R.id.share_iv -> {
                    // onAffirm receives the target picked in the dialog as nn.
                    shareDialog = object : ShareDialog(context) {
                        override fun onAffirm(nn: Int) {
                            val webpage = WXWebpageObject()
                            // The shared link carries only the post id.
                            webpage.webpageUrl = "https://share.example/h5/#/postsContent?postId=" + bean.id
                            val msg = WXMediaMessage(webpage)
                            // An empty title falls back to a string resource, and an empty
                            // bean.context falls back to the same resource for the description.
                            msg.title = if (TextUtils.isEmpty(bean.title)) UiUtils.getString(
                                context, R.string.personalized_setting_2_remark
                            ) else bean.title
                            msg.description = if (TextUtils.isEmpty(bean.context)) UiUtils.getString(
                                context, R.string.personalized_setting_2_remark
                            ) else bean.context
                            // The thumbnail is the app logo, scaled to 150 by 150 before it is
                            // turned into bytes.
                            val bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.hx_logo)
                            msg.thumbData = UiUtils.bmpToByteArray(Bitmap.createScaledBitmap(bmp, 150, 150, true), true)
                            val req = SendMessageToWX.Req()
                            req.message = msg
                            // 0 shares to a WeChat chat, any other value to the Moments timeline.
                            req.scene = if (nn == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                            // The request goes through the WeChat API held on BaseApplication. The
                            // dialog is dismissed right after sending, whatever the outcome.
                            BaseApplication.api.sendReq(req)
                            shareDialog?.dismiss()
                        }
                    }
                    shareDialog?.show()
                }
                R.id.profile_iv -> {
                    // Opens the post details with the post id under the extra "id".
                    startVerifyActivity(ContentDetailsActivity::class.java, Intent().putExtra("id",bean.id))
                }
                R.id.check_Yl -> {

                    // The same request body is sent to like and to unlike: contentId is the post,
                    // and likeType and contentCategory are both 1. Only the local toggle below
                    // decides the new state.
                    val map: HashMap<String, Any> = HashMap()
                    map["contentId"] = bean.id
                    map["likeType"] = 1
                    map["contentCategory"] = 1
                    StarHttpMethod.apiInterface?.getLikes(map)?.subscribeOn(Schedulers.io())?.observeOn(
                        AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                        override fun successResult(result: DealResult) {
                            // Only code 200 flips the row. For example, isLike 0 with 5 likes
                            // becomes isLike 1 with 6, and isLike 1 with 6 goes back to 0 with 5.
                            // Any value of isLike other than 0 counts as liked and is reset to 0.
                            if (result.code==200) {
                                if(bean.isLike==0) {
                                    bean.isLike = 1
                                    bean.likes ++
                                }
                                else {
                                    bean.isLike = 0
                                    bean.likes --
                                }

                                //更新单条数据
                                mListAdapter.notifyItemChanged(position)
                            }
                            else {
                                // Any other code shows the server message and leaves the row
                                // unchanged.
                                MToastUtil.show(view, result.msg)
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
                    //点赞 isLike == 0代表没点赞 =！0 已点赞
                }
                R.id.swipeMenuLayout -> {
                    // Posts with postType 3 do not open details from the row. They react only
                    // through submit_btn.
                    if(bean.postType != 3)
                       startVerifyActivity(ContentDetailsActivity::class.java, Intent().putExtra("id",bean.id))
                }
                R.id.submit_btn -> {
                    // Only posts with a livePreview react. liveOn picks the action: 1 books or
                    // cancels, 2 opens the live room, 3 and 4 show a toast, and other values do
                    // nothing.
                    if(bean.postType == 3 && bean.livePreview !=null){
                        when(bean.livePreview.liveOn){
                            1 -> {
                                // isPreview 1 means the preview is already booked, so this tap
                                // cancels it; any other value books it.
                                if(bean.livePreview.isPreview==1) {
                                    //预约，取消预约
                                    val map: HashMap<String, Any> = HashMap()
                                    // Cancelling sends the user id along with the preview id,
                                    // while booking sends only the preview id.
                                    map["userId"] = BaseApplication.basePreferences.userID
                                    map["livePreviewId"] = bean.livePreview.id
                                    StarHttpMethod.apiInterface?.cancelUserPreview(map)?.subscribeOn(Schedulers.io())
                                        ?.observeOn(AndroidSchedulers.mainThread())
                                        ?.subscribe(object :
                                            BaseSmartSubscriber<PostRoomDesResponse>() {
                                            override fun successResult(result: PostRoomDesResponse) {
                                                if (result.code == "200") {
                                                    // On success the whole list reloads from page 1, so
                                                    // the button state comes from the server and is not
                                                    // changed here. A code other than 200 is ignored
                                                    // without a message.
                                                    getListData(0)
                                                }
                                            }

                                            override fun failResult(failMsg: String) {
                                                ToastUtil.makeText(context, failMsg)
                                            }
                                        })
                                }
                                else{
                                    //未预约
                                    val map: HashMap<String, Any> = HashMap()
                                    map["livePreviewId"] = bean.livePreview.id
                                    StarHttpMethod.apiInterface?.addUserPreview(map)?.subscribeOn(Schedulers.io())
                                        ?.observeOn(AndroidSchedulers.mainThread())
                                        ?.subscribe(object :
                                            BaseSmartSubscriber<PostRoomDesResponse>() {
                                            override fun successResult(result: PostRoomDesResponse) {
                                                if (result.code == "200") {
                                                    getListData(0)
                                                }
                                            }

                                            override fun failResult(failMsg: String) {
                                                ToastUtil.makeText(context, failMsg)
                                            }
                                        })
                                }
                            }
                            2 -> {
                                // Copies the user id, token and avatar into SPUtils storage before
                                // the live screen opens.
                                SPUtils.getInstance().put("userID", BaseApplication.basePreferences.userID)
                                SPUtils.getInstance().put("token", BaseApplication.basePreferences.token)
                                SPUtils.getInstance().put("faceurl", BaseApplication.basePreferences.readAvatar())
                                //直播
                                Constants.onclickType = 0
                                // These float_ values match the extras put on the intent below,
                                // both taken from liveRecord.
                                com.tencent.liteav.basic.Constants.float_ROOM_TITLE = bean.livePreview.liveRecord.hostName
                                com.tencent.liteav.basic.Constants.float_GROUP_ID = (bean.livePreview.liveRecord.imGroupId).toInt()
                                com.tencent.liteav.basic.Constants.float_PUSHER_ID = bean.livePreview.liveRecord.imGroupId
                                com.tencent.liteav.basic.Constants.float_pullUrl = bean.livePreview.liveRecord.pullUrl// 直播拉流地址
                                com.tencent.liteav.basic.Constants.float_PUSHER_NAME = bean.livePreview.liveRecord.hostName//主播名称
                                com.tencent.liteav.basic.Constants.float_COVER_PIC = bean.livePreview.liveRecord.coverImg//直播间封面图
                                com.tencent.liteav.basic.Constants.float_PUSHER_AVATAR = bean.livePreview.liveRecord.avatar//主播头像
                                com.tencent.liteav.basic.Constants.float_ID = bean.livePreview.liveRecord.id//直播id
                                // An open floating window is destroyed before the full-screen
                                // audience activity starts.
                                if (FloatWindow.mIsShowing) {
                                    FloatWindow.getInstance().destroy()
                                }
                                // The extras repeat the liveRecord fields, and use_cdn_play is
                                // always true.
                                val intent = Intent(context, ShowLiveAudienceActivity::class.java)
                                intent.putExtra("room_title", bean.livePreview.liveRecord.hostName)
                                intent.putExtra("group_id", (bean.livePreview.liveRecord.imGroupId).toInt())
                                intent.putExtra("use_cdn_play", true)
                                intent.putExtra("pusher_id", bean.livePreview.liveRecord.imGroupId)
                                intent.putExtra("pullUrl", bean.livePreview.liveRecord.pullUrl)
                                intent.putExtra("pusher_name", bean.livePreview.liveRecord.hostName)
                                intent.putExtra("cover_pic", bean.livePreview.liveRecord.coverImg)
                                intent.putExtra("pusher_avatar", bean.livePreview.liveRecord.avatar)
                                startActivity(intent)
                            }
                            3 -> {
                                // Ended and expired previews show only a toast and open nothing.
                                ToastUtil.makeText(context, "直播结束")
                            }
                            4 -> {
                                ToastUtil.makeText(context, "已过期")
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取列表数据
     */
    fun getListData(type: Int){
        //0 刷新 1 加载更多
        val pageSize = 10
        // Type 0 resets to page 1; any other value counts as load more.
        if(type == 0){
            current = 1
            firstPageLoading = true
            // page records the page number when the request is sent. The filter drops a reply
            // whose page no longer equals current, for example a page 2 reply that arrives after a
            // refresh has reset current to 1.
            val page = current
            // Asks myList for the person in Constants.PersonID, with 0 as the second argument,
            // page current and 10 rows.
            StarHttpMethod.apiInterface?.myList(Constants.PersonID, 0,current,pageSize)?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread())?.filter { page == current }?.subscribe(observer)
        }
        else{
            // Pages start at 1, so load more moves to the next page before the request is sent,
            // unless page 1 is still pending.
            if (firstPageLoading) return
            current ++
            val page = current
            // Same request as a refresh, but for the page just reached.
            StarHttpMethod.apiInterface?.myList(Constants.PersonID, 0,current,pageSize)?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread())?.filter { page == current }?.subscribe(observer)
        }
    }



    /**
     * 列表数据回调
     */
    private val observer: BaseSmartSubscriber<AttentionListResponse> = object : BaseSmartSubscriber<AttentionListResponse>() {
        // One observer instance handles the replies to every list request, whether from a refresh
        // or from load more.
        override fun successResult(result: AttentionListResponse) {
            // Cleared first, even when the view is gone, so that load more is not blocked for
            // good.
            firstPageLoading = false
            // smartRefreshLayout is found through the fragment view, so nothing on screen is
            // touched once the view is destroyed.
            if (view == null) return
            // Closes the refresh header. For load more, the footer is closed by the timer set in
            // its listener.
            smartRefreshLayout.finishRefresh()
            if(result.code=="200"){
                // Load more stays on when total is missing or differs from the rows loaded so far,
                // this page included. With total 25 and 10 rows it stays on; with total 7 and 7
                // rows it turns off.
                if(result.total==null || result.total!=(if(current==1) 0 else mListAdapter.data.size)+result.rows.size){
                    smartRefreshLayout.setEnableLoadMore(true)
                }
                else{
                    smartRefreshLayout.setEnableLoadMore(false)
                }

                // Page 1 replaces the data, and an empty page 1 clears the list and shows
                // emptyView. Later pages append their rows.
                if(current==1){
                    if(result.rows.size==0){
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    }
                    else
                        mListAdapter.setNewData(result.rows)
                }
                else
                    mListAdapter.addData(result.rows)

            }
            else{
                // Any other code shows the message and keeps the current data and load more state.
                MToastUtil.show(view, result.msg)
            }

        }

        // Undoes the state changes made when the request was sent.
        override fun failResult(failMsg: String) {
            firstPageLoading = false
            // Takes back the page step of a failed load more, so the next try asks for the same
            // page again. Page 1 stays 1.
            if (current > 1) current--
            if (view == null) return
            // Both indicators are closed because the failure may come from either a refresh or
            // load more.
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()

            // The empty view is shown only when nothing is held; rows already loaded stay on
            // screen after a failure.
            if(mListAdapter.data.size==0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

}
