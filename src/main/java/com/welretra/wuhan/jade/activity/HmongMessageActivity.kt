/*
 * Shows a paged list of interaction messages filtered by the selected tab, and lets the user reply
 * to a comment from a list row. Tab selection, pull-to-refresh, load-more and a successful reply
 * all call getListData. It requests a page and hands the result to one shared observer, which
 * replaces or appends the adapter data. getListData and that observer share the page counter
 * current and the firstPageLoading flag: page 1 resets both, later pages advance current, and a
 * failure steps it back.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.posted.HuDongAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.CommentInputDialog
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.HudongMessageResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_hu_dong_layout.*

import org.greenrobot.eventbus.EventBus

class HmongMessageActivity : BaseActivity() {
    private var emptyView: View? = null
    private var emptyTv: TextView? = null

    private var emptyImg: ImageView? = null

    private lateinit var mListAdapter: HuDongAdapter
    var mInputDialog: CommentInputDialog? = null

    private var shareDialog: ShareDialog? = null
    var tab = 0
    var id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hu_dong_layout)
        setTitleName("互动消息")
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // initView must run first, because initListener uses the lateinit adapter that initView
        // creates.
        initView()
        initListener()

        // Loads page 1 of the first tab, matching currentTab = 0 set in initView.
        getListData(0, 0)
    }

    private fun initView() {

        mListAdapter = HuDongAdapter(arrayListOf())
        rv_deal.layoutManager = LinearLayoutManager(
            context
        )
        rv_deal.adapter = mListAdapter

        // The empty view is inflated once and reused each time a page-1 result or a failure leaves
        // the list empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)

        emptyTv = emptyView?.findViewById<TextView>(R.id.normal_tv_empty_content)
        emptyImg = emptyView?.findViewById<ImageView>(R.id.normal_iv_empty_icon)

        emptyTv?.text = "暂无数据"

        val statues: Array<String> = context.resources.getStringArray(R.array.all_message)
        val mTabEntities = ArrayList<CustomTabEntity>()
        // There is one tab per entry of R.array.all_message, and a tab's index is the searchValues
        // sent to the server.
        for (i in statues.indices) {
            mTabEntities.add(TabEntity(statues[i], 0, 0))
        }

        order_tablayout.setTabData(mTabEntities)
        order_tablayout.currentTab = 0
        order_tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                // Changing tabs always restarts at page 1. Reselecting the current tab does
                // nothing.
                tab = pos
                getListData(0, tab)

            }

            override fun onTabReselect(position: Int) {

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initListener() {
        // Load-more starts off and is turned on only by the observer after a successful response.
        smartRefreshLayout.setEnableLoadMore(
            false
        )
        smartRefreshLayout.setOnRefreshListener { reLayout ->
            getListData(0, tab)
            // The refresh is finished when the response or the failure arrives.
        }
        smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val start = System.currentTimeMillis()
            getListData(1, tab)
            val time = (System.currentTimeMillis() - start).toInt()
            // getListData only subscribes and returns at once, so time is usually a few
            // milliseconds. For example, with 5 ms the call passes 1000, and the spinner is
            // finished after at least that long, whether or not the page has arrived.
            reLayout.finishLoadMore(if (time > 1000) time else 1000)
        }
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)!!
            when (view.id) {
                R.id.comment_input_image -> {
                    //评论或回复评论
                    val commentsBean = item.comments
                    // Level 2 makes the dialog send a reply to this row's comment.
                    setCommentDialog(2, commentsBean)

                }
                R.id.profile_iv -> {
                    startActivity(
                        Intent(context, PersonHomePageActivity::class.java)
                            .putExtra("id", item.userId)
                    )
                }

                R.id.swipeMenuLayout -> {
                    Log.e("lllll=====", item.relationId)
                    // Rows with coverType 1 open the deals list, marked with type "互动". All other
                    // rows open the content detail screen with the same relationId.
                    if (item.coverType == 1) {
                        startActivity(
                            Intent(context, MyDealsListActivity::class.java)
                                .putExtra("id", item.relationId)
                                .putExtra("type", "互动")
                        )
                    } else {
                        startActivity(
                            Intent(context, ContentDetailsActivity::class.java)
                                .putExtra("id", item.relationId)
                        )
                    }


                }
            }
        }
    }

    fun getListData(type: Int, searchValues: Int) {
        val pageSize = 10

        // Type 0 restarts at page 1. Any other type advances the page before the request, so after
        // a refresh two load-mores ask for pages 2 and 3; none is sent while page 1 is pending.
        if (type == 0) {
            current = 1
            firstPageLoading = true
            // The page number is captured so that the filter below can tell whether a newer
            // request has moved current since this one was sent.
            val page = current

            StarHttpMethod.apiInterface
                ?.getHudongMessageList(searchValues, "create_time", "desc", current, pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)


        } else {
            // Returning here leaves current unchanged, so a load-more ignored during a refresh
            // does not skip a page.
            if (firstPageLoading) return
            current++
            val page = current
            StarHttpMethod.apiInterface
                ?.getHudongMessageList(searchValues, "create_time", "desc", current, pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }


    }

    /**
     * This is the page of the latest request. The observer uses the value 1 to decide between
     * replacing and appending data.
     */
    private var current = 1

    /**
     * Set by a page-1 request and cleared by either observer callback. While it is true,
     * getListData ignores load-more calls.
     */
    private var firstPageLoading = false

    /**
     * One instance serves every list request. Stale pages are dropped by the filter before they
     * reach it, so it only sees the response for the current value of current.
     */
    private val observer: BaseSmartSubscriber<HudongMessageResponse> =
        object : BaseSmartSubscriber<HudongMessageResponse>() {
            override fun successResult(response: HudongMessageResponse) {
                firstPageLoading = false
                smartRefreshLayout.finishRefresh()
                // A non-200 code only shows the server message. The list, the page counter and the
                // load-more state keep their previous values.
                if (response.code == "200") {
                    // Load-more stays on unless total equals the rows loaded so far, this page
                    // included. For example, total 7 with 7 rows turns it off, while total 25 with
                    // 10 rows turns it on.
                    if (null != response.total && response.total == (if (current == 1) 0 else mListAdapter.data.size) + response.rows.size) {
                        smartRefreshLayout.setEnableLoadMore(false)//设置没有加载更多功能
                    } else {
                        smartRefreshLayout.setEnableLoadMore(true)
                    }

                    if (current == 1) {
                        if (response.rows.size == 0) {

                            // An empty first page clears the old rows so that the empty view shows
                            // instead of the previous tab's data.
                            mListAdapter.setNewData(null)
                            mListAdapter.setEmptyView(emptyView)
                        } else {
                            mListAdapter.setNewData(response.rows)
                        }
                    } else {
                        // Pages after the first are appended to the rows already shown.
                        mListAdapter.addData(response.rows)
                    }
                } else {
                    MToastUtil.show(view, response.msg)
                }


            }

            override fun failResult(failMsg: String) {
                firstPageLoading = false
                // Stepping back lets the next load-more ask for the same page again. For example,
                // if page 3 fails, current goes from 3 to 2, and the next load-more requests 3.
                if (current > 1) current--
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                // The empty view is shown only when nothing has loaded. A failed later page keeps
                // the rows already shown.
                if (mListAdapter.data.size == 0) {
                    mListAdapter.setNewData(null)
                    mListAdapter.setEmptyView(emptyView)
                }
            }
        }

    fun setCommentDialog(commentLevel: Int, item: HudongMessageResponse.RowsBean.CommentsBean) {
        // Each call builds a new dialog and replaces the reference, so dismiss on success acts on
        // the dialog shown last.
        mInputDialog = CommentInputDialog(context, "来,说点什么...")
        mInputDialog!!.setSendBackListener { inputStr ->
            if (TextUtil.isNull(inputStr)) {
                Toast.makeText(context, "您还没评论", Toast.LENGTH_SHORT).show()
            } else {
                val map = HashMap<String, Any>()
                map["comment"] = inputStr!!
                map["commentLevel"] = commentLevel
                map["contentCategory"] = 1
                map["contentId"] = item.contentId
                if (commentLevel == 2) {
                    // A reply is grouped under a top-level comment. If the target is itself a
                    // reply, its parentId is used; otherwise the target comment's own id becomes
                    // the parent.
                    if (!TextUtils.isEmpty(item.parentId)) {
                        map["parentId"] = item.parentId
                    } else {
                        map["parentId"] = item.id
                    }
                    map["commentToId"] = item.id
                }

                StarHttpMethod.apiInterface
                    ?.postComment(map)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object :
                        BaseSmartSubscriber<ContentDetailResponse>() {
                        override fun successResult(response: ContentDetailResponse) {
                            if (response.code == "200") {
                                mInputDialog?.dismiss()
                                MToastUtil.show(view, response.msg)
                                // After a successful reply the current tab reloads from page 1, so
                                // the list reflects the new comment.
                                getListData(0, tab)
                            } else {
                                MToastUtil.show(view, response.msg)
                            }

                        }

                        override fun failResult(failMsg: String) {

                            // On failure the dialog stays open, so the typed text can be sent
                            // again.
                            MToastUtil.show(view, failMsg)
                        }
                    })


            }

        }

        mInputDialog!!.show(
            supportFragmentManager,
            "CommentDialog"
        )
    }


}
