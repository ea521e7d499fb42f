/*
 * Shows a grid of entries loaded from a home request. onCreate sets up the title bar and then
 * calls initView, which builds the adapter and a seven-column grid before firing the request. On a
 * response with code 0, the adapter receives result.data.threeLinks, and tapping any item shows a
 * toast with the sign title string.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.EveryDaySignAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.HomePost
import com.welretra.wuhan.jade.httpresult.HomeResult
import com.welretra.wuhan.jade.utils.ConverUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.PropertyUtils
import com.fenrilio.helper.http.AsyCallBack

class EveryDaySignActivity : BaseActivity() {
    /**
     * The callback reads the lateinit homeAdvertAdapter, so it relies on initView assigning the
     * adapter before homePost.execute is called.
     */
    private val homePost = HomePost(object : AsyCallBack<HomeResult>(){
        override fun onSuccess(toast: String, type: Int, result: HomeResult) {
            // Any nonzero code leaves the grid unchanged and shows no message.
            if (result.code == 0){
                homeAdvertAdapter.setList(context,result.data.threeLinks)
                // The click listener is set again on each successful response.
                homeAdvertAdapter.setOnItemClickListener {
                    MToastUtil.show(getView(), context.resources.getString(R.string.every_sign))
                }
            }

        }
    })
    private lateinit var homeAdvertAdapter: EveryDaySignAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_every_day_sign_layout)
        setTitleBackground(R.color.transparent)
        setTitleName(R.string.every_sign)
        setTitleNameColor(R.color.black)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        initView()
    }

    fun initView(){
        ConverUtils.setStatusBarHeight(findViewById<View>(R.id.v_status_bar), PropertyUtils.getStatusBarHeight(context))
        homeAdvertAdapter = EveryDaySignAdapter()
        // Seven columns, vertical and not reversed, so items fill rows of seven from the top left.
        findViewById<RecyclerView>(R.id.rv_day_advert).layoutManager = GridLayoutManager(this,7,GridLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rv_day_advert).adapter = homeAdvertAdapter
        homePost.execute(true)
    }
}
