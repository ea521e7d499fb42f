/*
 * Shows the stored list of products picked for comparison. Users can select items through a
 * checkbox, delete entries, and submit two or three selected ids as a comparison record.
 * ListDataSaveUtils supplies the list and is rewritten after each delete. chooseID mirrors the
 * items' isSelect flags and is rebuilt on each checkbox tap and on each CompareProductEvent.
 * Submission goes through addProductRecordPost, whose callback opens a dialog that leads to
 * MainNavigationActivity, and the activity stays registered on EventBus from onCreate to
 * onDestroy.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.MainNavigationActivity
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.CompareProductsAddListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.base.BaseDataResult
import com.welretra.wuhan.jade.conn.AddProductRecordPost
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.entity.CompareProductsAddItem
import com.welretra.wuhan.jade.eventbus.CompareProductEvent
import com.welretra.wuhan.jade.eventbus.MainTabChangeEvent
import com.welretra.wuhan.jade.eventbus.PendingEvent
import com.welretra.wuhan.jade.postJson.AddProductRecordJsonData
import com.welretra.wuhan.jade.utils.ListDataSaveUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.UtilsLog
import com.fenrilio.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CompareProductsAddListActivity : BaseActivity(), View.OnClickListener {
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    /**
     * Assigned in initView. The event handler also reads it, so it must be set before any
     * CompareProductEvent is handled.
     */
    private lateinit var mListDataSaveUtils: ListDataSaveUtils
    private var productDataList = ArrayList<CompareProductsAddItem>()
    lateinit var mListAdapter: CompareProductsAddListAdapter

    /**
     * Count of selected items, which each update path keeps equal to chooseID.size.
     */
    private var num: Int = 0
    /**
     * Product ids of the selected items. Its size drives both the three-item cap on checkbox taps
     * and the two-item minimum on submit.
     */
    private val chooseID: MutableList<Int> = ArrayList()

    /**
     * On code 0, it posts PendingEvent and shows the confirm dialog. Any other code shows
     * result.msg as a toast.
     */
    private val addProductRecordPost = AddProductRecordPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == 0) {
                EventBus.getDefault().post(PendingEvent())
                // Both buttons start MainNavigationActivity and call retainActivity with it. Only
                // the cancel button, labelled Go_Pending, also posts MainTabChangeEvent(1).
                val affirmDialog = object : AffirmDialog(context, resources.getString(R.string.comparison_submitted)) {
                    override fun onAffirm() {
                        startVerifyActivity(MainNavigationActivity::class.java)
                        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)

                    }

                    override fun onCancle() {
                        startVerifyActivity(MainNavigationActivity::class.java)
                        EventBus.getDefault().post(MainTabChangeEvent(1))
                        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
                    }
                }

                affirmDialog.setAffirmName(resources.getString(R.string.Home))
                affirmDialog.setCancleName(resources.getString(R.string.Go_Pending))
                affirmDialog.show()
            } else {
                MToastUtil.show(getView(), result.msg);
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compare_products_add_list)
        EventBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        setTitleName(R.string.Compare_List)
        setTitleColorWhite()
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setTitleBackground(R.drawable.gradient_992bac_353bb0_corner0)
        setLineIsShow(false)
        val inflater = LayoutInflater.from(context)
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_data)
        mListDataSaveUtils = ListDataSaveUtils(context, ListDataSaveUtils.PRODUCT_DATA)

        productDataList = mListDataSaveUtils.getDataList(ListDataSaveUtils.PRODUCT_DATA, CompareProductsAddItem::class.java) as ArrayList<CompareProductsAddItem>
        mListAdapter = CompareProductsAddListAdapter(productDataList)

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
           val mData =   mListAdapter.getItem(position) as CompareProductsAddItem
            when(view.id){
                R.id.check->{
                    // A tap toggles the item while fewer than three ids are chosen. Once three are
                    // chosen, the tapped item is forced off. Example: with A, B and C selected,
                    // tapping D leaves D off and chooseID at 3, while tapping A turns A off and
                    // the rebuild leaves 2.
                    if(chooseID.size<3){
                        mData.isSelect = !mData.isSelect
                    }else{
                        mData.isSelect = false
                    }
                    // chooseID and num are rebuilt from every item's flag rather than patched, so
                    // after the tap they match the selection in list order.
                    chooseID.clear()
                    num = 0
                    for (index in 0..mListAdapter.data.size - 1){
                        val entity = mListAdapter.getItem(index) as CompareProductsAddItem
                        if (entity.isSelect) {
                            chooseID.add(
                                (mListAdapter.getItem(index) as CompareProductsAddItem).productId
                            )
                            num++
                        }
                    }
                    mListAdapter.notifyDataSetChanged()
                }
                R.id.ll_item->{
                    startVerifyActivity(PaySuccessActivity::class.java,Intent().putExtra("id",mData.productId!!))
                }
                R.id.tv_delete->{
                    UtilsLog.e("productDataList.size="+productDataList.size)
                    // chooseID drops the selected item's id by value, so the submit check sees the
                    // reduced count.
                    if (mData.isSelect) {
                        chooseID.remove(mData.productId)
                        num--
                    }
                    // The adapter position indexes productDataList directly, which needs both in
                    // the same order. The stored copy is then cleared and rewritten from the
                    // remaining items.
                    productDataList.removeAt(position)
                    mListDataSaveUtils.clearShare()
                    mListDataSaveUtils.setDataList(ListDataSaveUtils.PRODUCT_DATA, productDataList)
                    mListAdapter.notifyDataSetChanged()
                    showData()
                }
            }


        }

        findViewById<RecyclerView>(R.id.rv_compare_products).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_compare_products).adapter = mListAdapter
        findViewById<TextView>(R.id.tv_bottom_data).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bottom_add).setOnClickListener(this)
        showData()
    }

    /**
     * With no products, the header shows compare_list_no, the adapter gets emptyView and the
     * submit button is hidden. Otherwise the header shows choose_the_products and the button is
     * visible.
     */
    private fun showData() {
        if (productDataList.size == 0) {
            findViewById<TextView>(R.id.tv_data).text = resources.getString(R.string.compare_list_no)
            mListAdapter.setNewData(null)
            mListAdapter.setEmptyView(emptyView)
            findViewById<TextView>(R.id.tv_bottom_data).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_data).text = resources.getString(R.string.choose_the_products)
            findViewById<TextView>(R.id.tv_bottom_data).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_bottom_data -> {
                if (productDataList.size == 0) {
                    startVerifyActivity(SearchClassfilyActivity::class.java)
                } else {
                    UtilsLog.e("chooseID.size=" + chooseID.size)
                    // Two ids are the minimum, and the checkbox cap is three, so each submission
                    // carries two or three product ids.
                    if (chooseID.size < 2) {
                        MToastUtil.show(getView(), getString(R.string.Select_at_least2))
                    } else {
                        val data = AddProductRecordJsonData()
                        // productIds gets the chooseID list itself, and the result arrives in the
                        // callback of addProductRecordPost.
                        data.productIds = chooseID
                        addProductRecordPost.jsonData = data
                        addProductRecordPost.execute(true)
                    }
                }
            }
            R.id.tv_bottom_add -> {
                startVerifyActivity(SearchClassfilyActivity::class.java)
            }

        }
    }

    /**
     * Reloads the stored list on each CompareProductEvent, replaces the adapter data, and rebuilds
     * chooseID and num from the stored isSelect flags. Selections saved with the items therefore
     * survive the reload.
     */
    @Subscribe
    fun onCompareProductEvent(event: CompareProductEvent?) {
        productDataList = mListDataSaveUtils.getDataList(ListDataSaveUtils.PRODUCT_DATA, CompareProductsAddItem::class.java) as ArrayList<CompareProductsAddItem>
        mListAdapter.setNewData(productDataList)
        chooseID.clear()
        productDataList.filter { it.isSelect }.forEach { chooseID.add(it.productId) }
        num = chooseID.size
        showData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this)

    }
}
