/*
 * Shows a grid of live streams tied to the order number in the incoming intent, and lets the user
 * open one or leave for another screen. onCreate builds the adapter and the item click handling in
 * initView, then initData requests the list on an IO thread and hands the rows to that adapter on
 * the main thread. Tapping a stream stores session and stream details, then starts the audience
 * screen, or posts a login event when no token is stored.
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

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.tencent.liteav.basic.Constants
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.NewMainActivity
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.home.PaySuccessOliveAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.network.ApiInterface
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse
import com.welretra.wuhan.jade.network.bean.OrderNOReplaceID

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class CommentSuccessActivity : BaseActivity() {


    private lateinit var liveAdapter: PaySuccessOliveAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private var mBean: OrderNOReplaceID.DataBean?=null

    /**
     * Dispatches on view id. Both branches finish this activity right after starting the next one,
     * so back does not return here. A missing goodsId, orderNo or orderId extra is forwarded as
     * null.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.ll_compare_list -> {
                startVerifyActivity(NewMainActivity::class.java)
                finish()
            }
            R.id.tv_rate_consultant->{
                val intent = Intent()
                intent.setClass(
                    this@CommentSuccessActivity,
                    RateConsultantActivity::class.java
                )
                intent.putExtra("goodsId", getIntent().getStringExtra("goodsId"))
                intent.putExtra("orderNo", getIntent().getStringExtra("orderNo"))
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"))
                startActivity(intent)
                finish()
            }
        }
    }


    /**
     * initView must run before initData because the request callback writes to liveAdapter,
     * which is lateinit and only assigned in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comm_success_layout)
        initView()
        initListener()
        initData()
    }

    private fun initData() {
        var apiInterface: ApiInterface? = StarHttpMethod.apiInterface
        // The fixed arguments 1, 2, 1, 10 are passed as they are, together with the incoming
        // orderNo. If StarHttpMethod.apiInterface is null, the safe calls skip the request and the
        // grid stays empty.
        var getLiveList = apiInterface?.getLiveList2(1,2, 1, 10,intent.getStringExtra("orderNo"))

        // subscribeOn moves the call to the IO scheduler, and observeOn brings the callbacks back
        // to the main thread, where the adapter can be updated.
        getLiveList?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<IndexVideoResponse>() {
                override fun successResult(result: IndexVideoResponse) {
                    // Only a code string equal to "200" replaces the rows. Any other code, or a
                    // failure, leaves the empty list set in initView.
                    if (result.code.equals("200")){
                        liveAdapter.setNewData(result.rows)
                    }
                }
                override fun failResult(failMsg: String) {

                }
            });
    }




    /**
     * One PaySuccessOliveAdapter instance is attached to both rv_image and rv_like, each with a
     * two-column vertical grid, so rows set in initData show up in both.
     */
    fun initView() {
        setTitleName("评价")
       setTitleBackground(R.drawable.shape_white_bottom_corners16)
        val inflater = LayoutInflater.from(context)
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_data)
        emptyImg = emptyView?.findViewById(R.id.iv_data)
        liveAdapter = PaySuccessOliveAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_image).layoutManager =
            GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_image).adapter = liveAdapter
        // A non-empty token in basePreferences is the sign-in check. Without one, MyLoginEvent(7)
        // is posted on the default EventBus and no screen opens.
        liveAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = liveAdapter.getItem(position) as IndexVideoResponse.RowsBean
            if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                SPUtils.getInstance().put("userID", BaseApplication.basePreferences.userID)
                SPUtils.getInstance().put("token", BaseApplication.basePreferences.token)
                SPUtils.getInstance().put("faceurl", BaseApplication.basePreferences.readAvatar())
                // The Constants.float_* fields are static, so each tap overwrites the values left
                // by the previous stream.
                Constants.onclickType = 0
                Constants.float_ROOM_TITLE =entity.hostName
                // Integer.valueOf throws NumberFormatException unless imGroupId is a decimal
                // integer. The same holds for the group_id extra below.
                Constants.float_GROUP_ID = Integer.valueOf(entity.imGroupId)
                Constants.float_PUSHER_ID = entity.imGroupId
                Constants.float_pullUrl = entity.pullUrl
                Constants.float_PUSHER_NAME =entity.hostName
                Constants.float_COVER_PIC = entity.coverImg
                Constants.float_PUSHER_AVATAR = entity.avatar
                Constants.float_ID = entity.id
                if (FloatWindow.mIsShowing) {
                    FloatWindow.getInstance().destroy()
                }
                Log.e("=======USERID", BaseApplication.basePreferences.userID)
                Log.e("=======FACEURL", BaseApplication.basePreferences.readAvatar())
                // The same stream details also travel as intent extras, with use_cdn_play set to
                // true.
                val intent = Intent(
                    this@CommentSuccessActivity,
                    ShowLiveAudienceActivity::class.java
                )
                intent.putExtra("room_title", entity.hostName)
                intent.putExtra("group_id",Integer.valueOf(entity.imGroupId))
                intent.putExtra("use_cdn_play",true)
                intent.putExtra("pusher_id",entity.imGroupId)
                intent.putExtra("pullUrl",entity.pullUrl)
                intent.putExtra("pusher_name",entity.hostName)
                intent.putExtra("cover_pic",entity.coverImg)
                intent.putExtra("pusher_avatar",entity.avatar)

                startActivity(intent)
            } else {
                EventBus.getDefault().post(MyLoginEvent(7))
            }

        }
       findViewById<RecyclerView>(R.id.rv_like).layoutManager =
            GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_like).adapter = liveAdapter
    }


    private fun initListener() {

    }

}
