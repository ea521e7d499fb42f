/*
 * Shows one expert's profile, fetched by the "id" intent extra, with a two-column grid of works
 * and a rich-text description that a two-tab bar switches between. onCreate builds the list and
 * the tabs before the first request, so the adapter and empty view exist when the response
 * arrives. Each request runs on the io scheduler and its result is applied on the main thread,
 * filling the name, avatar, works grid and description and closing the pull-to-refresh. Tab
 * clicks, pull-to-refresh and load-more all go through the same request method.
 */
package com.welretra.wuhan.jade.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.ding.GoCustomListAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.GoCustomerDetailResponse
import com.welretra.wuhan.jade.utils.DisplayUtil
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.view.tabindicator.MyIndicator
import com.welretra.wuhan.jade.view.tabindicator.ScaleTransitionPagerTitleView
import com.fenrilio.helper.glide.GlideLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_go_custom_list_layout.*

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus

class GoCustomListActivity : BaseActivity() {
    /**
     * Created in initView; getListData's callback uses it, and onCreate calls initView before the
     * first request.
     */
    private lateinit var worksAdapter: GoCustomListAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    /**
     * Set to 1 when the first tab is chosen and to 0 for any other tab; the adapter receives the
     * value it holds when initView runs.
     */
    var stauts = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_go_custom_list_layout)
        setTitleName("")
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setTitleBackground(R.color.transparent)
        setRightNameColor(R.color.white)
        setLineIsShow(false)
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        initTabListener()
        getListData(false, 0)
    }

    /**
     * Reads the expert id from the launching intent on every call, so refreshes and tab switches
     * reload the same expert.
     */
    fun getListData(is_show: Boolean, type: Int) {
        val id = intent.getStringExtra("id")
        // Without an "id" extra no request is made.
        id?.let {
            StarHttpMethod.apiInterface
                ?.getExpertDetail(it)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<GoCustomerDetailResponse>() {
                    override fun successResult(result: GoCustomerDetailResponse) {
                        content_smartRefreshLayout.finishRefresh()
                        // The code is compared as the string "200"; any other code leaves the
                        // views unchanged, and only the refresh indicator is closed.
                        if (result.code == "200") {
                            tv_activityEndtime.text = result.data.name
                            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(result.data.avatar), iv_activityEndtime, R.mipmap.glide_180_180)
                            worksAdapter.setNewData(result.data.works)
                            // The description arrives as HTML and is rendered into styled text by
                            // Html.fromHtml.
                            tv_release_agreement_moment.text = Html.fromHtml( result.data.description)
                            // The right title button is set again on each successful response and
                            // forwards the same id to ExpertListActivity.
                            setRightName(R.string.qo_caogao) {
                                startVerifyActivity(
                                    ExpertListActivity::class.java,
                                    Intent().putExtra("id", intent.getStringExtra("id"))
                                )
                            }
                            // An empty works list clears the adapter and shows the "没有作品" view
                            // from initView; otherwise the list replaces the adapter data.
                            if(result.data.works.size ==0){
                                worksAdapter.setNewData(null)
                                worksAdapter.setEmptyView(emptyView)
                            }else{
                                worksAdapter.setNewData(result.data.works)
                            }

                        }
                    }

                    // The failure message is not shown; only the refresh animation stops.
                    override fun failResult(failMsg: String) {
                        content_smartRefreshLayout.finishRefresh()
                    }
                })
        }
    }

    private fun initView() {
        //数据为空时的视图
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_empty_content)
        emptyTv?.setText("没有作品")
        worksAdapter = GoCustomListAdapter(arrayListOf(), stauts)
        content_recyclerView.layoutManager = GridLayoutManager(context, 2)
        content_recyclerView.adapter = worksAdapter
        // Opens WorksDetailsActivity with the tapped work's id; a null item passes a null id.
        worksAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = worksAdapter.getItem(position)
            startVerifyActivity(
                WorksDetailsActivity::class.java,
                Intent().putExtra("id", bean?.id)
            )
        }
        content_smartRefreshLayout.setEnableLoadMore(false)
        // The request runs on the io scheduler, so the refresh is finished when the response or
        // the failure arrives.
        content_smartRefreshLayout.setOnRefreshListener { reLayout ->
            getListData(false, 0)
        }

        content_smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val time = System.currentTimeMillis()
            getListData(false, 1)
            // getListData returns as soon as the request is subscribed, so a measures only that
            // start-up time, not the response; e.g. a = 12 gives a 1000 ms delay, and a = 1500
            // would give 1500 ms.
            val a = (System.currentTimeMillis() - time).toInt()
            reLayout.finishLoadMore(if (a > 1000) a else 1000)
        }
    }

    var navigatorAdapter: CommonNavigatorAdapter? = null
    private fun initTabListener() {
        // The tab count and titles come from this array; index 0 is the works tab and every other
        // index counts as the description tab.
        val tabsList = resources.getStringArray(R.array.ding_tab_titles)
        val fragmentContainerHelper = FragmentContainerHelper()
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        navigatorAdapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabsList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView: ScaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                titleView.text = tabsList[index] //文字
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                //设置title颜色
                titleView.normalColor = context.resources.getColor(R.color.gray66)
                titleView.selectedColor = context.resources.getColor(R.color.black)

                //点击切换,选中字体
                titleView.setOnClickListener {
                    // Tells the helper which index is selected so that the attached indicator
                    // moves to it.
                    fragmentContainerHelper.handlePageSelected(index)
                    when (index) {
                        0 -> {
                            tv_release_agreement.visibility = View.GONE
                            content_recyclerView.visibility = View.VISIBLE
                            stauts = 1
                        }
                        else -> {
                            tv_release_agreement.visibility = View.VISIBLE
                            content_recyclerView.visibility = View.GONE
                            stauts = 0
                        }
                    }
                    // After the views are switched, the expert detail is requested again.
                    getListData(true,1)
                }

                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = MyIndicator(context)
                indicator.roundRadius = DisplayUtil.dp2px(1F).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Height and width are both 0 dp, so the indicator line has no size.
                indicator.lineHeight = DisplayUtil.dp2px(0F).toFloat()
                indicator.lineWidth = DisplayUtil.dp2px(0F).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.black))
                return indicator
            }
        }
        commonNavigator.adapter = navigatorAdapter

        magic_indicator.navigator = commonNavigator
        // Links the helper to the indicator view; without this, handlePageSelected would not move
        // it.
        fragmentContainerHelper.attachMagicIndicator(magic_indicator)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
