/*
 * Lists the user's saved addresses and lets them delete, edit, add or mark one as default. When
 * the screen is opened with isOrder set, tapping an address or making it default posts it on
 * EventBus and closes the screen. Every load goes through getListData, which writes the page
 * number and size into the shared request map and sends the response to the single observer.
 * There, current decides whether the rows replace or extend the adapter's data. Deletions, default
 * changes, AddressChangeEvent and onResume all reload page 1, and the EventBus registration made
 * in onCreate is undone in onDestroy.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.AddressAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.eventbus.AddressChangeEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AddressListResponse
import com.welretra.wuhan.jade.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 收货地址管理/选择收货地址
 */
class AddressListActivity : BaseActivity(), View.OnClickListener {


    /**
     * When true, picking an address hands it back to the caller over EventBus instead of only
     * managing the list; it is read once from the intent in initView.
     */
    private var isOrder: Boolean = false
    lateinit var mListAdapter: AddressAdapter
    /**
     * Request parameters reused by every list call; pageNum and pageSize are overwritten each time
     * rather than building a new map.
     */
    private val mHashMap = HashMap<String, Any>()
    /**
     * 1-based number of the last requested page; the observer replaces the list when it is 1 and
     * appends otherwise.
     */
    private var current = 1
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    private var isNeedRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list_layout)
        // Registered before the first load so AddressChangeEvent posts reach getAddressEvent;
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        setTitleName(R.string.ReceivingAddress)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)

        initView()
        getListData(true,0)
    }

    private fun initView() {

        isOrder = intent.getBooleanExtra("isOrder",false)

        findViewById<LinearLayout>(R.id.add_address_layout).setOnClickListener(this)

        // Inflated without a parent so the adapter can attach it as its empty view when a load
        // yields no rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_data_empty)
        emptyImg = emptyView?.findViewById(R.id.iv_data_empty)
        emptyTv?.setText(R.string.NoDataAddress)

        mListAdapter = AddressAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // With load-more off, only pull-to-refresh starts loads from this layout; the load-more
        // handler below would request the next page if it were enabled.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener{ reLayout ->
            getListData(false, 0)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener{ reLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            val stopTime = System.currentTimeMillis()
            // getListData only subscribes and returns, so the measured time is normally tiny and
            // the footer is held for 1000 ms; e.g. 5 ms elapsed gives 1000, while 1500 ms gives
            // 1500.
            reLayout?.finishLoadMore(if (stopTime - startTime > 1000) (stopTime - startTime).toInt() else 1000)
        }
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position) as AddressListResponse.RowsBean
            when (view?.id) {
                R.id.address_del_img -> {
                    val titleStr = context.resources.getString(R.string.sure_del_address)
                    object :AffirmDialog(context,titleStr){
                        override fun onAffirm() {
                            // Runs only after the user confirms; on success page 1 is reloaded so
                            // the removed row disappears, and on failure a toast is shown and the
                            // list stays as it was.
                            StarHttpMethod.apiInterface?.setDeleteUserAddress( item.id)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(object : BaseSmartSubscriber<Any>() {
                                    override fun successResult(t: Any) {
                                        getListData(true,0)
                                    }

                                    override fun failResult(failMsg: String) {
                                        ToastUtil.makeText(this@AddressListActivity, "失败")
                                    }
                                })


                        }

                        override fun onCancle() {
                        }

                    }.show()
                }
                R.id.address_edit_img -> {
                    // The edit screen gets the whole row through the shared Constants.addressList
                    // field and the id as an extra; coming back here reloads page 1 through
                    // onResume.
                    Constants.addressList = item
                    startActivity(Intent(context, AddressEditActivity::class.java).putExtra("id", item.id))
                }
                R.id.item_address_layout ->{
                    // Outside order mode a tap on the row itself does nothing.
                    if (isOrder) {
                        // 列表返回选中地址
                        EventBus.getDefault().post(item)
                        finish()
                    }
                }
                R.id.cb_default -> {
                    // Both branches send the same setDefault request and differ only in what
                    // happens after success.
                    if (isOrder) {
                        StarHttpMethod.apiInterface?.setDefault( item.id)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<Any>() {
                                override fun successResult(t: Any) {
                                    // The row is flagged locally before it is posted, so the
                                    // receiver sees isDefault as 1 without waiting for a reload.
                                    item.setIsDefault("1")
                                    mListAdapter.notifyDataSetChanged()
                                    // 列表返回选中地址
                                    EventBus.getDefault().post(item)
                                    finish()
                                }

                                override fun failResult(failMsg: String) {
                                    ToastUtil.makeText(this@AddressListActivity, "失败")
                                }
                            })
                    }else{
                        StarHttpMethod.apiInterface?.setDefault( item.id)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<Any>() {
                                override fun successResult(t: Any) {
                                    item.setIsDefault("1")
                                    mListAdapter.notifyDataSetChanged()
                                    // The local setIsDefault touches only this row; reloading page
                                    // 1 brings every row's flag from the server.
                                    getListData(true,0)

                                }

                                override fun failResult(failMsg: String) {
                                    ToastUtil.makeText(this@AddressListActivity, "失败")
                                }
                            })
                    }

                }
            }
        }


    }

    /**
     * Any AddressChangeEvent triggers a fresh page-1 load; with the default thread mode it runs on
     * the thread that posted the event.
     */
    @Subscribe
    fun getAddressEvent(event: AddressChangeEvent) {
        getListData(true,0)
    }


    /**
     * One subscriber receives every list response, so handling depends on the value of current
     * when a response arrives, not when it was requested.
     */
    private val observer = object : BaseSmartSubscriber<AddressListResponse>() {

        override fun successResult(result: AddressListResponse) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            // A response whose code is not "200" only ends the refresh animation and leaves the
            // list untouched.
            if (result.code == "200") {
                if (current == 1) {
                    // An empty first page clears the adapter and shows emptyView; an empty later
                    // page simply appends nothing.
                    if (result.rows.size == 0) {
                        mListAdapter.setNewData(null)
                        mListAdapter.setEmptyView(emptyView)
                    } else {
                        mListAdapter.setNewData(result.rows as MutableList<AddressListResponse.RowsBean>?)
                    }
                } else {
                    mListAdapter.addData(result.rows as MutableList<AddressListResponse.RowsBean>)
                }
            }
        }

        override fun failResult(failMsg: String) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // A failure keeps the rows already shown and falls back to emptyView only when the
            // list is empty.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    }

    /**
     * A type of 0 resets to page 1 and any other value advances one page; e.g. after page 1, a
     * call with type 1 sets current to 2 and asks for rows 21 to 40 at 20 per page.
     */
    internal fun getListData(is_show: Boolean, type: Int) {
        val pageSize = 20
        if (type == 0) {
            current = 1
            mHashMap["pageNum"] = current
            mHashMap["pageSize"] = pageSize
            StarHttpMethod.apiInterface?.getAddressList(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
        } else {
            current++
            mHashMap["pageNum"] = current
            mHashMap["pageSize"] = pageSize
            StarHttpMethod.apiInterface?.getAddressList(mHashMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.add_address_layout -> {
                // Passes isOrder and isNeedRefresh as extras for the add screen.
                startVerifyActivity(AddressAddActivity::class.java,Intent()
                    .putExtra("isOrder",isOrder)
                    .putExtra("isNeedRefresh",isNeedRefresh))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the default bus would keep a reference to the destroyed activity and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 every time the screen returns to the foreground, which picks up changes
        // made on the add and edit screens; on first start this follows the load already made in
        // onCreate.
        getListData(false,0)
    }
}
