/*
 * Shows a paged two-column grid of content rows, with pull-to-refresh, load-more, liking, sharing
 * and a details screen. Resume and refresh call getListData with type 0, which resets paging,
 * while load-more advances current. Every list reply goes to one shared observer, which reads
 * current to decide whether to replace or append the adapter's rows, and steps current back on
 * failure. The firstPageLoading flag is set before a page-1 request and cleared by the observer,
 * and it blocks load-more until that first page settles. Liking and opening details need a stored
 * token; without one, a login event is posted on EventBus.
 */
package com.welretra.wuhan.jade.fragment.posted

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.ContentDetailsActivity
import com.welretra.wuhan.jade.adapter.basequick.posted.FindAdapter
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.ShareDialog
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.view.SpacesItemDecoration
import com.fenrilio.helper.fragment.AppV4Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_attention.*

import org.greenrobot.eventbus.EventBus

class FindFragment : AppV4Fragment() {

    lateinit var mListAdapter: FindAdapter
    private var shareDialog: ShareDialog? = null

    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null

    /**
     * Number of the most recently requested page, starting at 1; getListData sets or advances it
     * before each request and failResult steps it back.
     */
    private var  current :Int= 1

    /**
     * True from the start of a page-1 request until the observer's success or failure callback
     * runs.
     */
    private var firstPageLoading = false

    /**
     * Keyword reused by refresh and load-more; onResume fills it from Constants.SearchName,
     * turning null into an empty string.
     */
    private var searchValue : String = ""

    override fun layoutId(): Int {
        return R.layout.fragment_attention
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because initListener registers on mListAdapter, which is only
        // assigned there.
        initView()
        initListener()
    }

    private fun initView() {
        mListAdapter = FindAdapter(ArrayList<AttentionListResponse.RowsBean>())
        rv_deal.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_deal.adapter = mListAdapter
        val decoration = SpacesItemDecoration(20)
        rv_deal.addItemDecoration(decoration)
        // Inflated once with no parent and reused as the adapter's empty view whenever no rows are
        // left to show.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_data_empty)
        emptyImg = emptyView?.findViewById(R.id.img_data_empty)


        emptyTv?.text = "暂无数据"

    }

    private fun initListener() {
        smartRefreshLayout.setEnableLoadMore(true) //是否启用上拉加载功能
        smartRefreshLayout.run {
            setOnRefreshListener { reLayout ->
                // The observer finishes the refresh when the response or the failure arrives.
                getListData(0, searchValue)
            }



            setOnLoadMoreListener { reLayout ->
                val startTime = System.currentTimeMillis()
                getListData(1, searchValue)
                // getListData only subscribes and returns, so this measures starting the request,
                // not its reply, and normally stays under 1000.
                var loadTime = (System.currentTimeMillis() - startTime).toInt()
                //加载动画至少显示1秒
                if (loadTime <= 1000)
                    loadTime = 1000
                reLayout.finishLoadMore(loadTime)
            }
        }

        // Children are matched by id: the like toggle, the share icon, and the whole swipe item,
        // which opens details with the row id.
        mListAdapter.setOnItemChildClickListener { adapter, view, i ->
            val bean: AttentionListResponse.RowsBean = mListAdapter.getItem(i) as AttentionListResponse.RowsBean
            when(view.id){
                R.id.check_Yl->{
                    if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                        val map = hashMapOf<String, Any>()
                        map["contentId"] = bean.id
                        map["likeType"] = 1
                        map["contentCategory"] = 1

                        StarHttpMethod.apiInterface?.getLikes(map)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<DealResult>() {
                                override fun successResult(result: DealResult) {
                                    if (result.code == 200) {
                                        // The like state flips locally instead of reloading:
                                        // isLike 0 with likes 5 becomes isLike 1 with likes 6, and
                                        // only position i is redrawn.
                                        if(bean.isLike==0){
                                            bean.isLike=1
                                            bean.likes=bean.likes+1
                                        }else{
                                            bean.isLike=0
                                            bean.likes=bean.likes-1
                                        }
                                        mListAdapter.notifyItemChanged(i)
                                    } else {
                                        MToastUtil.show(view,result.msg)
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    MToastUtil.show(view,failMsg)
                                }
                            })
                    }else{
                        EventBus.getDefault().post(MyLoginEvent(7))
                    }
                }
                R.id.share_iv->{
                    shareDialog = object : ShareDialog(context) {
                        override fun onAffirm(nn: Int) {
                            TODO("Not yet implemented")
                        }

                    }
                    shareDialog?.show()
                }

                R.id.swipeMenuLayout->{
                    if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                        startVerifyActivity(ContentDetailsActivity::class.java, Intent().putExtra("id", bean.id))
                    }else{
                        EventBus.getDefault().post(MyLoginEvent(7))
                    }
                }
            }
        }
    }


    private fun getListData(type: Int, searchValues: String?) {
        val pageSize = 10
        val types = 0
        // Type 0 restarts at page 1. Any other type, unless page 1 is still pending, advances
        // current before the request. For example, after a refresh, two load-mores ask for pages
        // 2 and 3 with 10 rows each.
        if (type == 0) {
            current = 1
            firstPageLoading = true
            // page keeps the number this request asked for, and the filter drops the reply if
            // current has changed since. For example, if a refresh resets current to 1 while page
            // 3 is pending, the page 3 reply never reaches the observer.
            val page = current
            StarHttpMethod.apiInterface?.getTestamentForensicsList(searchValue =searchValues,isFocus = types,pageNum = current,pageSize = pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        } else {
            // Returning here keeps current from moving past a first page that has not finished
            // loading.
            if (firstPageLoading) return
            current++
            val page = current
            StarHttpMethod.apiInterface?.getTestamentForensicsList(searchValue =searchValues,isFocus = types,pageNum = current,pageSize = pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { page == current }
                ?.subscribe(observer)
        }

    }

    /**
     * Shared by all list requests, so the chosen branch depends on current when the reply arrives,
     * not on the request's type.
     */
    private val observer: BaseSmartSubscriber<AttentionListResponse> =object :
        BaseSmartSubscriber<AttentionListResponse>() {
        override fun successResult(result: AttentionListResponse) {
            firstPageLoading = false
            // The flag is cleared before this check, so a reply that arrives after the view is
            // gone still unblocks later loads.
            if (view == null) return
            smartRefreshLayout?.finishRefresh()
            if (result.code == "200") {
                if (current == 1) {
                    if (result.rows.size == 0) {
                        // An empty first page clears the old rows and shows emptyView; later pages
                        // are appended even when empty.
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        mListAdapter.setNewData(result.rows)
                    }
                }
                else {
                    mListAdapter.addData(result.rows)
                }
            } else {
                MToastUtil.show(view, result.msg)
            }

        }

        override fun failResult(failMsg: String) {
            firstPageLoading = false
            // A failed request for page 3 leaves current at 2, so the next load-more asks for page
            // 3 again; page 1 is never stepped back.
            if (current > 1) current--
            if (view == null) return
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            // Rows already shown stay in place on failure; the empty view appears only when the
            // adapter holds none.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1 using Constants.SearchName. Pull-to-refresh and
        // load-more pass searchValue.
        searchValue = Constants.SearchName ?: ""
        getListData(0,Constants.SearchName)
    }

}
