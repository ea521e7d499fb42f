/*
 * Shows a list of rows fetched from getNonLiveList one row per page, and lets the user follow a
 * row's user, open their home page or drop a row. getNoListData starts a request either from page
 * 1 or at the next page. nocurrent holds the last page asked for, resetCount numbers each restart
 * so replies to older restarts are dropped, and replyPage tells the shared observer which page a
 * reply answers. onResume and pull-to-refresh restart from page 1, dropping a row asks for the
 * next page, and the observer replaces or extends the adapter's list.
 */
package com.welretra.wuhan.jade.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.PersonHomePageActivity
import com.welretra.wuhan.jade.adapter.basequick.DealAdapter
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.IndexAttentionResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.view.video.CustomLayoutManager
import com.fenrilio.helper.fragment.AppV4Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 未开播
 */
class DealFragment : AppV4Fragment() {

    /**
     * Created in initView, which onViewCreated runs before initListener attaches the click
     * listener to it.
     */
    lateinit var mDealAdapter: DealAdapter
    /**
     * Last page requested: set to 1 on a restart and raised by one for each next-page request.
     */
    private  var nocurrent=1
    /**
     * Page of the reply now being delivered, set by doOnNext in getNoListData just before the
     * observer runs.
     */
    private var replyPage=1
    /**
     * Restart counter: a reply is kept only if no restart happened after its request was made. For
     * example, onResume issues restart 1 and a refresh issues restart 2, so a late reply from
     * restart 1 is dropped.
     */
    private var resetCount=0
    private lateinit var smLayoutManager: CustomLayoutManager

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the fragment comes back to the foreground.
        getNoListData(true,0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun layoutId() = R.layout.fragment_deal

    //声明网络请求返回监听类
    private val observer = object : BaseSmartSubscriber<IndexAttentionResponse>() {
        override fun successResult(result: IndexAttentionResponse) {
            // Skips replies that arrive after the view has been destroyed.
            if (view == null) return
            if (result.code == "200") {
                // Page 1 replaces the whole list and any later page is appended. The branch reads
                // the page of the request that this response answers.
                if (replyPage==1){
                    mDealAdapter.setNewData(result.rows)
                }else{
                    if (result.rows.size==0){
                        // An empty later page means the list ran out, so a restart from page 1 is
                        // issued, and its reply will replace the list. For example, with pages 1
                        // to 3 holding rows, an empty reply for page 4 leads to a new request for
                        // page 1. The addData below then adds nothing.
                        getNoListData(false,0)

                    }
                    mDealAdapter.addData(result.rows)
                }
            } else {
               MToastUtil.show(getView(),result.msg)
            }
            // Stops the refresh spinner whatever the result code.
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
        }
        override fun failResult(failMsg: String) {
            if (view == null) return
            MToastUtil.show(getView(),failMsg)
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()

        }
    }

    private fun initView() {
        smLayoutManager = CustomLayoutManager(activity as Context , RecyclerView.VERTICAL, false)

        mDealAdapter= DealAdapter(ArrayList())
        //竖直方向
        requireView().findViewById<RecyclerView>(R.id.rv_leads).setLayoutManager(smLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.rv_leads).setAdapter(mDealAdapter)
    }


    private fun initListener() {

        // Load-more is switched off here, so the load-more listener below fires only if it is
        // enabled again.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { reLayout ->
            getNoListData(false,0)

        }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { reLayout ->
            var start = System.currentTimeMillis()
            getNoListData(false,1)
            // getNoListData only subscribes and returns, so this measures just that call. The
            // delay is clamped to at least 1000 ms, so 3 ms becomes 1000.
            var spendtime = (System.currentTimeMillis() - start).toInt()
            if (spendtime <= 1000) {
                spendtime = 1000
            }
            reLayout.finishLoadMore(spendtime)
        }
        mDealAdapter.setOnItemChildClickListener { adapter, view, position ->
            var bean= mDealAdapter.getItem(position) as IndexAttentionResponse.RowsBean
            when(view.id){

                 R.id.btn_attention ->{//关注
                     var map = HashMap<String, Any>()
                     map["followedUserId"] = bean.userId

                     StarHttpMethod.apiInterface
                         ?.getFollow(map)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                         ?.subscribe(object : BaseSmartSubscriber<DealResult>(){
                             override fun successResult(result: DealResult) {
                                 if (result.code==200){
                                     // Flips the flag locally once the server accepts. Any value
                                     // other than 0 becomes 0.
                                     if(bean.follow==0){
                                         bean.follow=1
                                     }else{
                                         bean.follow=0
                                     }
                                     mDealAdapter.notifyDataSetChanged()

                                 }else{
                                     MToastUtil.show(view,result.msg)

                                 }
                             }

                             override fun failResult(failMsg: String) {
                                 MToastUtil.show(view,failMsg)

                             }
                         })

                }
                R.id.iv_head_certification ->{//通行证
                    // Passes the row's userId under the "id" extra.
                    startActivity(Intent(context,PersonHomePageActivity::class.java).putExtra("id",bean.userId))
                }
                R.id.ll_compare_list ->{//不感兴趣

                    // Drops the row and asks for the next page to fill the gap. For example, with
                    // pages 1 to 3 shown, page 4 is requested and appended.
                    mDealAdapter.remove(position)//删除当前这个item
                    mDealAdapter.notifyItemChanged(position)
                    getNoListData(false,1)//拉取下一条数据
                }

            }


        }


    }

    /**
     * Type 0 restarts at page 1 and bumps resetCount, and any other type asks for the page after
     * nocurrent. Each request asks for a single row. page and reset are captured so that the
     * filter and doOnNext use this request's values, not whatever the fields hold when the reply
     * arrives.
     */
    private fun getNoListData(isShow: Boolean,type:Int) {
        if (type==0){

            nocurrent=1
            resetCount++
            val page = nocurrent
            val reset = resetCount
            StarHttpMethod.apiInterface
                ?.getNonLiveList(page, 1)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { reset == resetCount }?.doOnNext { replyPage = page }
                ?.subscribe(observer)
        }else{
            nocurrent++
            val page = nocurrent
            val reset = resetCount
            StarHttpMethod.apiInterface
                ?.getNonLiveList(page, 1)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.filter { reset == resetCount }?.doOnNext { replyPage = page }
                ?.subscribe(observer)
        }






    }


}
