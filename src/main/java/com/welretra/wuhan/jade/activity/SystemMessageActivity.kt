/*
 * Shows live notices from liveNoticeList in a pull-to-refresh list and opens
 * ShowLiveAudienceActivity when a type 1 notice is tapped. onCreate builds the views in initView,
 * then asks for page 1. getListData writes the paging values into the shared mHashMap and
 * subscribes the one observer. That observer runs on the main thread. It ends the refresh
 * animation and turns load-more on or off. It then replaces or appends adapter rows depending on
 * current, so current must be set before each request.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.MessageListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.SystemNotifyResponse
import com.welretra.wuhan.jade.utils.MToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class SystemMessageActivity : BaseActivity() {
    /**
     * Empty-state view, built in initView and given to the adapter when a first page has no rows
     * or a failure leaves the list empty.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list_layout)
        // Paired with the unregister in onDestroy; left registered, the bus would keep a reference
        // to this activity.
        EventBus.getDefault().register(this)


        setTitleName("系统公告")

        setLineIsShow(true)

        initView()

        getListData(true, 0);
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Request parameters reused by every call to getListData; pageNum and pageSize are overwritten
     * before each request.
     */
    private val mHashMap = HashMap<String, Any>()

    private var status = 1

    /**
     * Page number of the latest request; the observer reads it to choose between replacing and
     * appending rows.
     */
    private var current = 1

    lateinit var mListAdapter: MessageListAdapter

    private fun initView() {


        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_iv)
        emptyTv?.text = resources.getString(R.string.no_notification)

        mListAdapter = MessageListAdapter(mutableListOf())


        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)

        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        // Load-more starts off and is switched on only by the observer, when a response's total
        // differs from its row count.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {

            // Type 0 resets paging, so pulling down reloads page 1 and replaces the list.
            getListData(false, 0);
        }

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener {
            // No request is made here; start and end are read back to back, so delta is about 0
            // and longDelta becomes 1000 ms.
            val start = System.currentTimeMillis()

            val end = System.currentTimeMillis()
            val delta = (end - start).toInt()

            // finish the load-more animation after at least one second
            var longDelta = 0
            longDelta = if (delta > 1000) {
                delta
            } else {
                1000
            }
            it.finishLoadMore(longDelta)
        }

        mListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                val notify = mListAdapter.getItem(position) as SystemNotifyResponse.RowsBean

                // Only type 1 notices react to a tap; any other type does nothing.
                if (notify.type == 1) {
                    Constants.onclickType = 0
                    // An open floating player is destroyed before the new room's values overwrite
                    // the shared Constants fields.
                    if (FloatWindow.mIsShowing) {
                        FloatWindow.getInstance().destroy();
                    }
                    Constants.float_ROOM_TITLE = notify?.hostName
                    // Integer.valueOf throws NumberFormatException when imGroupId is null or not a
                    // decimal integer.
                    Constants.float_GROUP_ID = Integer.valueOf(notify?.imGroupId)
                    Constants.float_PUSHER_ID = notify?.imGroupId
                    Constants.float_pullUrl = notify.pullUrl
                    Constants.float_PUSHER_NAME = notify?.hostName
                    Constants.float_COVER_PIC = notify?.coverImg
                    Constants.float_PUSHER_AVATAR = notify?.avatar
                    Constants.float_ID = notify?.id

                    Log.e("=======USERID", BaseApplication.basePreferences.getUserID())
                    Log.e("=======FACEURL", BaseApplication.basePreferences.readAvatar())


                    // The same room values also go to the audience screen as extras, with CDN
                    // playback requested.
                    var intent: Intent = Intent(this@SystemMessageActivity, ShowLiveAudienceActivity::class.java)
                    intent.putExtra("room_title", notify?.hostName)
                    intent.putExtra("group_id", Integer.valueOf(notify?.imGroupId).toInt())
                    intent.putExtra("use_cdn_play", true)
                    intent.putExtra("pusher_id", notify?.imGroupId)
                    intent.putExtra("pullUrl", notify.pullUrl)
                    intent.putExtra("pusher_name", notify?.hostName)
                    intent.putExtra("cover_pic", notify?.coverImg)
                    intent.putExtra("pusher_avatar", notify?.avatar)


                    startActivity(intent)

                }

            }
        })


    }


    /**
     * Type 0 sets current to 1 and requests page 1. Any other type increments current and requests
     * that page. Both ask for 1000 rows, fetch on the io scheduler and deliver to the shared
     * observer on the main thread.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            //刷新
            current = 1
            mHashMap["pageNum"] = 1
            mHashMap["pageSize"] = 1000
            StarHttpMethod.apiInterface?.liveNoticeList(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
        } else {
            //加载更多
            current++
            mHashMap["pageNum"] = current
            mHashMap["pageSize"] = 1000

            StarHttpMethod.apiInterface?.liveNoticeList(mHashMap)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(observer)
        }
    }

    /**
     * One observer instance handles refresh and load-more replies alike; current tells them apart.
     */
    private val observer = object : BaseSmartSubscriber<SystemNotifyResponse>() {
        override fun successResult(result: SystemNotifyResponse) {
            // The refresh animation is ended before the code check, so it stops even on a non-200
            // reply.
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            if (result.code == "200") {

                val total: Int? = result.total
                val listSize: Int = result.rows.size
                // This compares total with this reply's rows only, not all loaded rows. For
                // example, total 25 with 25 rows turns load-more off, while total 30 with 25 rows,
                // or a null total, turns it on.
                if (total == null || total != listSize) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true);
                } else {
                    //已加载条数=总条数
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false);
                }

                if (current == 1) {
                    if (result.rows.size == 0) {
                        // An empty first page clears any old rows and shows the empty-state view.
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        mListAdapter.setNewData(result.rows)
                    }
                } else {
                    mListAdapter.addData(result.rows)
                }


            } else {

                // A non-200 code shows the server message and leaves the list as it was.
                MToastUtil.show(view, result.msg)
            }
        }

        // Both animations are ended because a failure can follow either kind of request. Rows
        // already shown are kept, and the empty view appears only when the adapter holds none.
        override fun failResult(failMsg: String) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }


}
