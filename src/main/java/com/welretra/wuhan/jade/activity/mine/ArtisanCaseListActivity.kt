/*
 * Shows a searchable list of case rows fetched page by page from getWorkThemsList, where each row
 * shows a picture banner. onCreate builds the views and loads page 1. Submitting a search or
 * clearing the search box reloads from page 1 with the current name, and load-more asks for the
 * next page. Both kinds of request feed one shared observer, which replaces or appends adapter
 * data depending on `current` and turns load-more on or off from the response total. `current` and
 * `firstPageLoading` are shared state: a response whose page no longer equals `current` is
 * dropped, and load-more does nothing while page 1 is pending.
 */
package com.welretra.wuhan.jade.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ExampleDetailsActivity
import com.welretra.wuhan.jade.adapter.DifferentImageAdapter
import com.welretra.wuhan.jade.adapter.ding.ArtisanCaseListAdapter
import com.welretra.wuhan.jade.adapter.ding.ArtisanCaseListAdapter.RechargeClickListener
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse.RowsBean
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.Utils
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow
import com.welretra.wuhan.jade.wxapi.CallServiceActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import kotlin.math.max

class ArtisanCaseListActivity : BaseActivity() {

    /**
     * Label inside emptyView, set to a no-data text once in initView.
     */
    private var emptyTv: TextView? = null
    private var emptyView: View? = null
    private lateinit var mListAdapter: ArtisanCaseListAdapter
    /**
     * One-based page number of the latest request; it is incremented before a load-more request
     * and rolled back by failResult.
     */
    private var current = 1
    /**
     * True from a page-1 request until the observer gets a success or failure; while true,
     * load-more requests are skipped.
     */
    private var firstPageLoading = false
    private var tab = 1
    /**
     * Search keyword sent with every request; it starts empty and is empty again after the box is
     * cleared.
     */
    private var name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_artisan_case_list_layout)
        // Registered here and unregistered in onDestroy, so the two stay paired over the
        // activity's life.
        EventBus.getDefault().register(this)
        initView()
        // The first load uses the empty name, so it asks for the unfiltered first page.
        getListData(false, 0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        setSearchEditShow()
        setTitleName("")
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setLineIsShow(false)
        // Fetches user info first. With code "200" and a non-empty expert customer id it opens a
        // C2C chat with that id, otherwise it opens CallServiceActivity with a source extra. A
        // non-200 code or a failed request does nothing.
        setRightButton(R.mipmap.iv_service) {
            StarHttpMethod.apiInterface
                ?.getInfo()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                    public override fun successResult(result: UserInfoResponse) {
                        if (result.code == "200") {
                            if (!TextUtils.isEmpty(result.getCustomerIdExpert())) {
                                val chatInfo = ChatInfo()
                                chatInfo.setType(V2TIMConversation.V2TIM_C2C)
                                chatInfo.setId(result.getCustomerIdExpert())
                                chatInfo.setChatName("")
                                ClassicSearchUtils.startChatActivity(chatInfo)
                            } else {
                                startVerifyActivity(
                                    CallServiceActivity::class.java,
                                    Intent().putExtra("source", "案例列表")
                                )
                            }
                        }
                    }

                    public override fun failResult(failMsg: String) {}
                })
        }
        findViewById<EditText>(R.id.et_search).setHint("快来搜索一下")
        // Only the IME search action takes the trimmed text as name, reloads from page 1 and hides
        // the keyboard; returning true consumes that action, and other actions return false so the
        // default handling runs.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(OnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                name = findViewById<EditText>(R.id.et_search).text.toString().trim()
                getListData(false, 0)
                SoftKeyHideShow.HideShowSoftKey(this)
                return@OnEditorActionListener true
            }
            false
        })
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Runs only when the box becomes empty: name resets to empty and page 1 reloads, so
            // clearing the text restores the full list without pressing search. Typing text sends
            // no request.
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().length <= 0) {
                    name = editable.toString().trim()
                    getListData(false, 0)
                    SoftKeyHideShow.HideShowSoftKey(this@ArtisanCaseListActivity)
                }
            }
        })
        // Tapping the search container focuses the edit text and opens the soft keyboard.
        findViewById<LinearLayout>(R.id.ll_searching_et).setOnClickListener {
            findViewById<EditText>(R.id.et_search).requestFocus()
            findViewById<EditText>(R.id.et_search).findFocus()
            Utils.showSoftInput(context, findViewById<EditText>(R.id.et_search))
        }
        val inflater = LayoutInflater.from(context)
        // Inflated once with no parent and reused each time the adapter needs an empty view.
        emptyView = inflater.inflate(
            R.layout.empty_data_layout,
            null
        )
        emptyTv = emptyView?.findViewById(R.id.tv_empty)
        emptyTv?.setText("没有数据")

        val arrayList = ArrayList<RowsBean>()
        // The adapter calls itemClick to bind a row's banner. It fills the banner from the row's
        // picture list, ties the banner to this activity's lifecycle, and opens
        // ExampleDetailsActivity with the row id on a banner tap. A null bean throws at the `!!`.
        val listener: RechargeClickListener = object : RechargeClickListener {
            override fun itemClick(bean: RowsBean?, banner_view: Banner<*, *>, mcontext: Context) {
                val adapter = DifferentImageAdapter(
                    this@ArtisanCaseListActivity,
                    bean!!.getPicturesFileList()
                )
                banner_view.addBannerLifecycleObserver(this@ArtisanCaseListActivity) //添加生命周期观察者
                banner_view.setIndicator(RectangleIndicator(this@ArtisanCaseListActivity))
                // The banner arrives star-projected, which cannot accept setAdapter, so both sides
                // are cast unchecked.
                @Suppress("UNCHECKED_CAST")
                (banner_view as Banner<Any, BannerAdapter<Any, *>>).setAdapter(adapter as BannerAdapter<Any, *>)
                banner_view.setOnBannerListener { data, position ->
                    startVerifyActivity(
                        ExampleDetailsActivity::class.java,
                        Intent().putExtra("id", bean.getId())
                    )
                }
            }
        }
        mListAdapter = ArtisanCaseListAdapter(arrayList, findViewById<RecyclerView>(R.id.content_recyclerView), listener)
        findViewById<RecyclerView>(R.id.content_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.content_recyclerView).adapter = mListAdapter

        // A tap outside the banner also opens the details screen. A missing item passes a null id
        // extra.
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mListAdapter.getItem(position)
            startVerifyActivity(
                ExampleDetailsActivity::class.java,
                Intent().putExtra("id", bean?.getId())
            )
        }
        // Load-more starts off and is switched on only by a successful response whose total shows
        // more rows.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        // Pull-to-refresh sends no request. The elapsed time is about zero, so the indicator
        // closes almost at once.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            refreshLayout.finishRefresh((System.currentTimeMillis() - startTime).toInt())
        }
        // getListData only starts the request, so elapsed covers setup, not the network reply, and
        // the delay is usually exactly 1000 ms. The success path never closes this indicator
        // itself.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            val elapsed = (System.currentTimeMillis() - startTime).toInt()
            // keep the load-more indicator visible for at least one second
            refreshLayout.finishLoadMore(max(elapsed, 1000))
        }
    }

    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 restarts at page 1, for the first load and for each new search. Any other value
        // requests the next page of 10, unless page 1 is still pending.
        if (type == 0) {
            current = 1
            firstPageLoading = true
            // The page is captured here and compared with `current` when the response arrives.
            // Example: a load-more for page 3 is pending, then a search resets current to 1; the
            // page-3 response is filtered out and never reaches the observer.
            val page = current
            StarHttpMethod.apiInterface?.getWorkThemsList(
                name,
                current,
                10
            )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            // Returns before touching `current`, so a skipped load-more leaves the page count
            // unchanged.
            if (firstPageLoading) return
            current += 1
            val page = current
            StarHttpMethod.apiInterface?.getWorkThemsList(
                name,
                current,
                10
            )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }
    }

    /**
     * One observer handles both page-1 and next-page responses; which one it is gets read from
     * `current`.
     */
    private val observer: BaseSmartSubscriber<CustomerAnListResponse> =
        object : BaseSmartSubscriber<CustomerAnListResponse>() {
            override fun successResult(result: CustomerAnListResponse) {
                // Cleared on every success, including a non-200 code, so load-more is unblocked
                // again.
                firstPageLoading = false
                if (result.code == "200") {
                    // Load-more stays on when total is missing or differs from the number of rows
                    // loaded so far, including this response. With total 25 and 10 rows loaded it
                    // stays on; with total 10 and 10 rows loaded it is turned off.
                    if (result.getTotal() == null || result.getTotal() != (if (current == 1) 0 else mListAdapter.data.size) + result.getRows().size) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true) //允许加载更多
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false) //禁止加载更多
                    }
                    // Page 1 replaces the data. An empty page 1 clears the list and shows
                    // emptyView, and later pages are appended.
                    if (current == 1) {
                        if (result.getRows().size == 0) {
                            mListAdapter.setNewData(null)
                            mListAdapter.setEmptyView(emptyView)
                        } else {
                            mListAdapter.setNewData(result.getRows())
                        }
                    } else {
                        mListAdapter.addData(result.getRows())
                    }
                } else {
                    // A non-200 code only shows the message; the data and the load-more setting
                    // stay as they were.
                    MToastUtil.show(view, result.msg)
                }

            }

            override fun failResult(failMsg: String) {
                firstPageLoading = false
                // Undoes the increment so the next load-more asks for the same page again.
                // Example: page 3 fails, current goes back to 2, and the next load-more requests
                // 3. Page 1 stays 1.
                if (current > 1) current -= 1
                // Both indicators close right away on failure, whichever request failed.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                // The empty view appears only if nothing has loaded yet; rows already shown are
                // kept.
                if (mListAdapter.data.size == 0) {
                    mListAdapter.setNewData(null)
                    mListAdapter.setEmptyView(emptyView)
                }
            }
        }

    /**
     * Holder that keeps a reference to the RoundedImageView found by personal_avatar_img in its
     * item view.
     */
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val image: RoundedImageView

        init {
            image = itemView.findViewById(R.id.personal_avatar_img)
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
