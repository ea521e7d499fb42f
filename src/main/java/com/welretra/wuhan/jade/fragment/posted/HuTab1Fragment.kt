/*
 * Shows a paged list of interaction messages, fetched 10 per page with the newest create_time
 * first, with pull-to-refresh and load more. Both gestures go through getListData. It sets the
 * shared page counter current and subscribes the single observer. The observer compares current
 * with 1 to decide whether to replace or append rows and how to count loaded rows against total.
 * Each request captures its page number and drops its reply once current no longer matches it.
 * initView must run before initListener, because the listener setup uses the adapter that initView
 * creates.
 */
package com.welretra.wuhan.jade.fragment.posted

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.PersonHomePageActivity
import com.welretra.wuhan.jade.adapter.basequick.posted.HuDongAdapter
import com.welretra.wuhan.jade.dialog.CommentInputDialog
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.HudongMessageResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_attention.*

/**
 * 互动消息
 */
class HuTab1Fragment : AppV4Fragment() {
    override fun layoutId(): Int = R.layout.fragment_attention

    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    private var shareDialog: ShareDialog? = null

    // The 1-based page of the newest request. A refresh sets it to 1, load more adds one, and a
    // failed load more takes the step back.
    private var current = 1

    private var mInputDialog: CommentInputDialog? = null

    private lateinit var mListAdapter: HuDongAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListener()

        // Loads the first page as soon as the view exists, before any pull gesture.
        getListData(0, "")
    }

    private fun initView() {

        mListAdapter = HuDongAdapter(ArrayList())
        rv_deal.layoutManager = LinearLayoutManager(context)
        rv_deal.adapter = mListAdapter
        // Inflated once without a parent and handed to the adapter whenever the list ends up
        // empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.emptyTv)
        emptyImg = emptyView?.findViewById(R.id.emptyImg)
        emptyTv?.text = "暂无数据"

    }

    private fun initListener() {

        // Load more starts off and is turned on only once a response shows that more rows remain.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener { reLayout ->
            getListData(0, "")
            // The request runs asynchronously; the observer finishes the refresh.
        }

        smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val startTime = System.currentTimeMillis()
            getListData(1, "")
            val elapsedMs = (System.currentTimeMillis() - startTime).toInt()
            // The load-more indicator is closed here after at least 1000 ms; the observer only
            // finishes the refresh.
            reLayout.finishLoadMore(if (elapsedMs > 1000) elapsedMs else 1000)
        }

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val dataBean = mListAdapter.getItem(position)!!
            when (view.id) {
                R.id.profile_iv -> {
                    startActivity(
                        Intent(
                            context,
                            PersonHomePageActivity::class.java
                        ).putExtra("id", dataBean.coverType)
                    )
                }

                else -> {

                }
            }
        }
    }

    private fun getListData(type:Int, searchValues: String?){
        if (type == 0) {
            current = 1
            val page = current
            StarHttpMethod.apiInterface?.getHudongMessageList(0, "create_time", "desc", current, 10)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            // Advances before the request, so current names the page in flight. For example,
            // current 2 requests page 2; if a refresh resets current to 1 meanwhile, the filter
            // drops the page 2 reply.
            current++
            val page = current
            StarHttpMethod.apiInterface?.getHudongMessageList(0, "create_time", "desc", current, 10)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }


    private val observer: BaseSmartSubscriber<HudongMessageResponse> = object : BaseSmartSubscriber<HudongMessageResponse>() {
        override fun successResult(result: HudongMessageResponse) {
            // A reply can arrive after the view is destroyed, and the synthetic view lookups need
            // a live view, so nothing is touched then.
            if (view == null) return
            smartRefreshLayout.finishRefresh()
            if (result.code == "200") {
                // Load more stays on unless total equals the rows loaded so far including this
                // page. Total 10 with 10 rows turns it off; total 25 with 10 rows keeps it on.
                if (result.total == null || result.total!! != (if (current == 1) 0 else mListAdapter.data.size) + result.rows.size) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }

                // Page 1 replaces the list and shows the empty view when it has no rows. Later
                // pages append.
                if (current == 1) {
                    if (result.rows.size == 0) {
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        mListAdapter.setNewData(result.rows)
                    }
                } else {
                    mListAdapter.addData(result.rows)
                }


            }else{
                // A non-200 code only shows the server message.
                MToastUtil.show(view, result.msg)
            }
        }

        override fun failResult(failMsg: String) {
            // Undoes the page advance of a failed load more, so the next attempt asks for the same
            // page. It runs before the view check, so it holds even after the view is gone.
            if (current > 1) current--
            if (view == null) return
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            // Rows already shown are kept; the empty view appears only when nothing has loaded.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

}
