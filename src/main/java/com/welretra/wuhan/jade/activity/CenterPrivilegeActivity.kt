/*
 * Shows the privilege center: a four-column grid filled from the threeLinks list of a HomePost
 * result, plus a title-bar action opening PointListActivity and an onclick handler opening
 * IntegerListActivity. homePost is built with its callback when the activity is constructed, but
 * the request only runs from initView, after the adapter exists, because onSuccess uses that
 * adapter.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.coupon.IntegerListActivity
import com.welretra.wuhan.jade.adapter.EveryDaySignAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.HomePost
import com.welretra.wuhan.jade.httpresult.HomeResult
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.http.AsyCallBack

/**
 * 홈 我的特权中心 页面
 */
class CenterPrivilegeActivity : BaseActivity() {


    private lateinit var homeAdvertAdapter: EveryDaySignAdapter

    /**
     * Only a result with code 0 fills the grid; any other code leaves it empty.
     */
    private val homePost = HomePost(object : AsyCallBack<HomeResult>() {

        override fun onSuccess(toast: String, type: Int, result: HomeResult) {
            if (result.code == 0) {
                homeAdvertAdapter.setList(context, result.data.threeLinks)

                // Every item shows the same every_sign message, and the clicked position is not
                // used.
                homeAdvertAdapter.setOnItemClickListener { pos ->
                    run {
                        MToastUtil.show(view, context.resources.getString(R.string.every_sign))
                    }
                }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_center_of_privilege_layout)

        setTitleBackground(R.color.transparent)
        setTitleName(R.string.te_me)
        setTitleNameColor(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)

        setRightName(R.string.point_change) { v -> startVerifyActivity(PointListActivity::class.java) }
        setRightNameColor(R.color.white)
        setLineIsShow(false)

        initView()
    }


    /**
     * It is public and takes a View, the form a layout android:onClick handler needs; only iv_next
     * is handled.
     */
    fun onclick(v: View){
        when (v.id) {
            R.id.iv_next -> startVerifyActivity(IntegerListActivity::class.java)
        }
    }

    fun initView() {

        homeAdvertAdapter = EveryDaySignAdapter()
        findViewById<RecyclerView>(R.id.rv_day_advert).layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_day_advert).adapter = homeAdvertAdapter

        homePost.execute(true)
    }
}
