/*
 * Shows the paged comment list for the goods whose id arrives in the intent extra "id", with two
 * tabs that switch a search flag sent to the server. Startup, pull-to-refresh and tab clicks
 * reload page 1, and load-more asks for the next page. Every request reuses one parameter map and
 * one shared subscriber, which reads `current` to decide between replacing and appending rows.
 * While page 1 is pending, load-more is ignored. Tapping an item's media opens a dialog that plays
 * mp4 or mov sources, and the pause and resume handlers save and restore the playback position.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.SdkVersionUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.home.ShopDetailCommentAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.JoinVideoDialog
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.NewCommentListResponse
import com.welretra.wuhan.jade.network.bean.NewCommentListResponse.RowsBean
import com.welretra.wuhan.jade.utils.MToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/***
 * 评论
 */
class ShopCommentActivity: BaseActivity() {
    /**
     * Sent as isCommentSearch; onclick sets 0 for the first tab and 1 for the second.
     */
    private var stauts = 0
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    var mListAdapter: ShopDetailCommentAdapter? = null
    var videoView: VideoView? = null
    private var videoDialog: JoinVideoDialog? = null
    /**
     * -1 means no saved position; onPause stores one and onResume consumes it.
     */
    private var mPositionWhenPaused = -1
    private val mHashMap = HashMap<String, Any>()
    /**
     * Current 1-based page: reset to 1 on reload, raised before load-more, lowered on failure, and
     * read by the subscriber to choose between replacing and appending.
     */
    private var current = 1
    /**
     * Set when a page-1 request starts and cleared by any response or failure.
     */
    private var firstPageLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_list_layout)
        EventBus.getDefault().register(this)
        setTitleName("宝贝评价")
        setLineIsShow(true)
        initView()
        getListData(true, 0);
    }

    private fun initView() {
        // Inflated once and reused by both the success and failure paths of the subscriber.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_image)
        emptyTv?.text = resources.getString(R.string.no_notification)
        mListAdapter = ShopDetailCommentAdapter(ArrayList<RowsBean>(),object: ShopDetailCommentAdapter.RechargeClickListener {
            override fun itemClick(bean: RowsBean,types:String) {
                // A new dialog is built on each tap; it hands its own VideoView to onAffirm, which
                // stores it so onPause and onResume act on the latest dialog's player.
                videoDialog = object : JoinVideoDialog(context) {
                    override fun onAffirm(video_view: VideoView?, type: Int) {
                        videoView=video_view;
                        // Only strings containing mp4 or mov are played; any other media leaves
                        // the view idle.
                        if (types.contains("mp4") || types.contains("mov")) {
                            // On Android Q and later, content URIs are parsed and set as a URI;
                            // everything else is treated as a file path.
                            if (SdkVersionUtils.checkedAndroid_Q() && PictureMimeType.isContent(types)) {
                                videoView?.setVideoURI(Uri.parse(types))
                            } else {
                                videoView?.setVideoPath(types)
                            }
                            videoView?.start()
                        }
                    }
                }
                if (!videoDialog!!.isShowing) {
                    videoDialog!!.show();
                }
            }
        })
        findViewById<RecyclerView>(R.id.base_recyclerView).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.base_recyclerView).setAdapter(mListAdapter)
        val base_smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        base_smartRefreshLayout.setOnRefreshListener {
            // The refresh is finished when the response or the failure arrives.
            getListData(false, 0);
        }
        base_smartRefreshLayout.setOnLoadMoreListener {
            // getListData only enqueues an asynchronous request, so this measures the enqueue
            // time, not the network round trip.
            var startTime = System.currentTimeMillis()
            getListData(false, 1);
            var time = (System.currentTimeMillis() - startTime).toInt()


            // The spinner closes after at least one second whatever the response does: 3 ms
            // elapsed gives 1000, and 1500 gives 1500.
            it.finishLoadMore(if (time > 1000) time else 1000)
        }
    }

    /**
     * type 0 reloads from page 1, and any other value requests the page after current, unless page
     * 1 is still pending. The map is reused, so every key is rewritten on each call.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        mHashMap["isCommentSearch"] = stauts
        mHashMap["goodsIdParam"] = intent.getStringExtra("id")
        val pageSize = 10
        if (type == 0) {
            current = 1
            firstPageLoading = true
            mHashMap["pageNum"] = 1
            mHashMap["pageSize"] = pageSize
            StarHttpMethod.apiInterface?.getEvaluateList(mHashMap)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
        } else {
            // Prevents a next-page request from racing a page-1 reload that has not answered yet.
            if (firstPageLoading) return
            current++
            val page = current
            mHashMap["pageNum"] = current
            mHashMap["pageSize"] = pageSize
            StarHttpMethod.apiInterface?.getEvaluateList(mHashMap)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { current >= page }?.subscribe(observer)
        }
    }

    private val observer: BaseSmartSubscriber<NewCommentListResponse> =
        object : BaseSmartSubscriber<NewCommentListResponse>() {
            override fun successResult(result: NewCommentListResponse) {
                // Cleared by any response, including next-page ones.
                firstPageLoading = false
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                // The code is compared as a string; any other value only shows the message and
                // leaves the list unchanged.
                if (result.code=="200"){
                    if (current == 1) {
                        // An empty first page clears the rows and shows the shared empty view.
                        if (result.rows.size == 0) {
                            mListAdapter?.setNewData(null);
                            mListAdapter?.setEmptyView(emptyView);
                        } else {
                            mListAdapter?.setNewData(result.rows)
                        }
                    } else {
                        // Later pages are appended to the rows already shown.
                        mListAdapter?.addData(result.rows)
                    }
                }else {
                    MToastUtil.show(this@ShopCommentActivity.view, result.msg)
                }
            }

            override fun failResult(failMsg: String) {
                firstPageLoading = false
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                // Undoes the increment from getListData so the next load-more asks for the same
                // page again: if page 3 fails, current becomes 2 and the retry requests 3. Page 1
                // is never lowered.
                if (current > 1) {
                    current--
                }

                // The empty view appears only when no rows are shown yet, so a failed next page
                // keeps the existing list.
                if (mListAdapter != null && mListAdapter?.getData()?.size == 0) {
                    mListAdapter?.setNewData(null);
                    mListAdapter?.setEmptyView(emptyView);
                }

            }
        }

    /**
     * Each tab stores its flag, highlights its label in red and greys the other, then reloads page
     * 1.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.rb_navigation1 -> {
                stauts = 0
                findViewById<TextView>(R.id.tv_tab1).setTextColor(context.resources.getColor(R.color.tag_red))
                findViewById<TextView>(R.id.tv_tab2).setTextColor(context.resources.getColor(R.color.gray99))
                getListData(false, 0)
            }
            R.id.rb_navigation2 -> {
                stauts = 1
                findViewById<TextView>(R.id.tv_tab1).setTextColor(context.resources.getColor(R.color.gray99))
                findViewById<TextView>(R.id.tv_tab2).setTextColor(context.resources.getColor(R.color.tag_red))
                getListData(false, 0)
            }

            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // no video has been opened yet: nothing to remember
        videoView?.let { mPositionWhenPaused = it.currentPosition }
        // The position is read before stopping because it is what onResume seeks back to.
        videoView?.stopPlayback()
    }

    override fun onResume() {
        // The seek happens only if onPause saved a position, and the marker is then reset so a
        // later resume does not seek again.
        if (mPositionWhenPaused >= 0) {
            videoView?.seekTo(mPositionWhenPaused)
            mPositionWhenPaused = -1
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
