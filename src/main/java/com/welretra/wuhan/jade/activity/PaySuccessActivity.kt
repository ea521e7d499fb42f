/*
 * Shows the payment-complete screen, fills a list of recommended live rooms, loads the order's
 * details and wires the submit button. onCreate runs initView, initListener, then initData,
 * because initView creates liveAdapter, which initData's response later fills. initData starts two
 * independent requests that both read the goodsIds intent extra. The first fills liveAdapter and
 * shows or hides the one_Lin_2 section. The second stores mBean and shows a failure description
 * when payWay is 3. Tapping a live item copies its fields into the shared Constants and opens the
 * audience screen when a token exists; otherwise it posts a login event.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.NewMainActivity
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.order.MyOrderTabActivity
import com.welretra.wuhan.jade.adapter.home.PaySuccessOliveAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse
import com.welretra.wuhan.jade.network.bean.OrderNOReplaceID
import com.welretra.wuhan.jade.network.bean.PayExtraModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_pay_success_layout.*

import org.greenrobot.eventbus.EventBus

class PaySuccessActivity : BaseActivity() {
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    /**
     * lateinit: assigned in initView, which onCreate calls before initData, so the network
     * callbacks can use it without a null check.
     */
    private lateinit var liveAdapter: PaySuccessOliveAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_success_layout)
        initView()
        initListener()
        initData()
    }

    /**
     * Holds the order detail from detailByOrderNo once that response has code "200"; it stays null
     * if the request fails or if goodsIds is absent.
     */
    private var mBean: OrderNOReplaceID.DataBean? = null

    fun initView() {
        setTitleName("支付完成")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        val inflater = LayoutInflater.from(context)
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_layout_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_image)

        // Starts with an empty list; setNewData in initData's success callback replaces the
        // contents.
        liveAdapter = PaySuccessOliveAdapter(arrayListOf())
        rv_image.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_image.adapter = liveAdapter

        // Requires a stored token. With one, the handler copies the user id, token and avatar into
        // SPUtils and the room fields into Constants, then launches the audience screen with the
        // same fields as extras.
        liveAdapter.setOnItemClickListener { _, view, position ->
            var bean: IndexVideoResponse.RowsBean = liveAdapter.getItem(position)!!

            if (!TextUtils.isEmpty(BaseApplication.basePreferences.getToken())) {
                SPUtils.getInstance().put("userID", BaseApplication.basePreferences.getUserID())
                SPUtils.getInstance().put("token", BaseApplication.basePreferences.getToken())
                SPUtils.getInstance().put("faceurl", BaseApplication.basePreferences.readAvatar())

                Constants.onclickType = 0
                Constants.float_ROOM_TITLE = bean.hostName
                // imGroupId is used twice: once converted to an Int for the group id and once as
                // the raw string for the pusher id; toInt throws NumberFormatException if it is
                // not decimal integer text.
                Constants.float_GROUP_ID = bean.imGroupId.toInt()
                Constants.float_PUSHER_ID = bean.imGroupId
                Constants.float_pullUrl = bean.pullUrl
                Constants.float_PUSHER_NAME = bean.hostName
                Constants.float_COVER_PIC = bean.coverImg
                Constants.float_PUSHER_AVATAR = bean.avatar
                Constants.float_ID = bean.id
                // Any floating window already on screen is destroyed before the new room opens.
                if (FloatWindow.mIsShowing) {
                    FloatWindow.getInstance().destroy()
                }
                Log.e("=======USERID", BaseApplication.basePreferences.getUserID())
                Log.e("=======FACEURL", BaseApplication.basePreferences.readAvatar())

                val intent = Intent(this, ShowLiveAudienceActivity::class.java)
                intent.putExtra("room_title", bean.hostName)
                intent.putExtra("group_id", bean.imGroupId.toInt())
                intent.putExtra("use_cdn_play", true)
                intent.putExtra("pusher_id", bean.imGroupId)
                intent.putExtra("pullUrl", bean.pullUrl)
                intent.putExtra("pusher_name", bean.hostName)
                intent.putExtra("cover_pic", bean.coverImg)
                intent.putExtra("pusher_avatar", bean.avatar)
                startActivity(intent)
            } else {
                // Without a token, no room is opened and only MyLoginEvent(7) is posted.
                EventBus.getDefault().post(MyLoginEvent(7))
            }
        }

        rv_like.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        rv_like.adapter = liveAdapter
    }

    private fun initData() {
        // Sent even when goodsIds is absent, unlike the detail request below, which runs only for
        // a non-null extra.
        StarHttpMethod.apiInterface?.getLiveList2(
            1,
            2,
            1,
            10,
            intent.getStringExtra("goodsIds")
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                BaseSmartSubscriber<IndexVideoResponse>() {
                override fun successResult(result: IndexVideoResponse) {
                    if (result.code == "200") {
                        // A non-200 code leaves one_Lin_2 as it is. The section is hidden only by
                        // a 200 response whose rows list is null or empty.
                        if (result.rows != null && result.rows.size>0) {
                            liveAdapter.setNewData(result.rows)
                            findViewById<LinearLayout>(R.id.one_Lin_2).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.one_Lin_2).visibility = View.GONE
                        }
                    }
                }

                // Errors are dropped: the list stays empty and one_Lin_2 keeps its layout
                // visibility.
                override fun failResult(failMsg: String) {
                }
            })
        // Runs only when goodsIds is non-null, and passes that value as the order number to
        // detailByOrderNo.
        intent.getStringExtra("goodsIds")?.let {
            StarHttpMethod.apiInterface?.detailByOrderNo(it)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                    BaseSmartSubscriber<OrderNOReplaceID>() {
                    override fun successResult(result: OrderNOReplaceID) {
                        if (result.code == "200") {
                            mBean = result.data
                            // payWay 3 is the only value that shows tv_add_des_product with
                            // checkFailDesc; every other value hides it.
                            if (result.data.payWay == 3) {
                                findViewById<TextView>(R.id.tv_add_des_product).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_add_des_product).text =
                                    result.data.checkFailDesc
                            } else {
                                findViewById<TextView>(R.id.tv_add_des_product).visibility =
                                    View.GONE
                            }
                            // Re-binding replaces the listener set in initListener with an
                            // identical handler, and the failure path does the same.
                            setSubmitListener()
                        }
                    }

                    override fun failResult(failMsg: String) {
                        ToastUtils.showShort(failMsg)
                        setSubmitListener()
                    }
                })
        }
    }

    /**
     * A tap posts a PayExtraModel with payStatus -1 on EventBus, then opens MyOrderTabActivity on
     * tab 0. This activity is not finished.
     */
    private fun setSubmitListener() {
        findViewById<LinearLayout>(R.id.ll_quotation_submit).setOnClickListener {
            PayExtraModel().apply {
                payStatus = -1
            }.also {
                EventBus.getDefault().post(it)
            }
            startVerifyActivity(
                MyOrderTabActivity::class.java,
                Intent().putExtra("tab", 0)
            )
        }
    }

    /**
     * Ignores every id except ll_compare_list, which opens NewMainActivity and finishes this
     * screen so that back does not return to it.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.ll_compare_list -> {
                startVerifyActivity(NewMainActivity::class.java)
                finish()
            }
        }
    }

    /**
     * Binds the submit button at creation, so it works before the order detail request completes.
     */
    private fun initListener() {
        setSubmitListener()
    }
}
