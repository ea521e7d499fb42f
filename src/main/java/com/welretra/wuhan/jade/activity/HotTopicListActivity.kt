/*
 * Shows one hot topic: on creation it sets up the title bar, reads the "id" extra, builds two tabs
 * that switch between HotFragment and MoodyzFragment through a shared NavigationManager, then
 * requests the topic content. The tab listener and initView both go through navigationManager, so
 * initView must run before any tab can be selected. The request result is delivered on the main
 * thread and written straight into the label and description views.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.order.MyOrderAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.fragment.posted.HotFragment
import com.welretra.wuhan.jade.fragment.posted.MoodyzFragment
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.base.NewBaseResponseModel
import com.welretra.wuhan.jade.network.bean.TopicContentResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.fragment.navigation.NavigationManager
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 热门话题列表
 */
class HotTopicListActivity : BaseActivity() {

    /**
     * Index of the initially selected tab; it only seeds currentTab and is not updated when the
     * user switches tabs.
     */
    private var tab = 0

    /**
     * Filled from the extra via toString, so a missing extra becomes the text "null";
     * getDetailsData reads the extra again rather than this field.
     */
    var id: String = ""

    lateinit var mListAdapter: MyOrderAdapter

    var navigationManager: NavigationManager<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_topic_layout)
        setTitleName("")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setRightNameColor(R.color.white)
        setRightButtonImg(R.drawable.line_purple_corner14)
        // The right-hand title button opens PostTieActivity through startVerifyActivity.
        setRightName(R.string.go_fabu) {
            startVerifyActivity(PostTieActivity::class.java)
        }
        id = intent.getStringExtra("id").toString()
        initView()
        getDetailsData()
    }

    private fun initView() {
        // Both fragment classes are registered in the fl_rewards container first, then HotFragment
        // is shown to match the default tab 0.
        navigationManager = NavigationManagerFactory.createV4(this, R.id.fl_rewards)
        navigationManager?.addFragment(arrayOf(HotFragment::class.java, MoodyzFragment::class.java))
        navigationManager?.show(HotFragment::class.java)
        val titles = context.resources.getStringArray(R.array.my_hot_titles)
        val tabEntities = ArrayList<CustomTabEntity>()
        // One TabEntity per string in my_hot_titles, with no icons. Position 0 maps to HotFragment
        // and every other position to MoodyzFragment, so with three titles, tabs 1 and 2 would
        // both show MoodyzFragment.
        titles.indices.forEach {
            tabEntities.add(TabEntity(titles[it], 0, 0))
        }
        findViewById<CommonTabLayout>(R.id.order_tablayout).setTabData(tabEntities)
        findViewById<CommonTabLayout>(R.id.order_tablayout).currentTab = tab
        findViewById<CommonTabLayout>(R.id.order_tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                when (pos) {
                    0 -> {
                        navigationManager?.show(HotFragment::class.java)
                    }
                    else -> {
                        navigationManager?.show(MoodyzFragment::class.java)
                    }
                }
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    /**
     *点击监听
     */
    fun onclick(v: View) {
        // Only card_shop_view is handled; clicks from any other view are ignored.
        when (v.id) {
            R.id.card_shop_view -> {
                startVerifyActivity(ContentDetailsActivity::class.java)
            }
        }
    }

    /**
     * 请求
     */
    fun getDetailsData() {
        val id = intent.getStringExtra("id")
        // No request is made when the extra is absent.
        id?.let {
            // The call runs on the io scheduler and results are observed on the main thread, which
            // is what allows the view updates below.
            StarHttpMethod.apiInterface?.getTopicContent(id)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<NewBaseResponseModel<TopicContentResponse>>() {
                override fun successResult(result: NewBaseResponseModel<TopicContentResponse>) {
                    if (result.code == 200) {
                        // For a topicName of "Tea" this shows "#Tea#"; a null data or name gives
                        // "#null#" through string concatenation.
                        findViewById<TextView>(R.id.tv_hot_lable).text = "#" + result.data?.topicName + "#"
                        findViewById<TextView>(R.id.tv_hot_desc).text = result.data?.topicContent.toString()
                    } else {
                        // Any response code other than 200 shows the server message in a toast.
                        MToastUtil.show(view, result.msg)
                    }
                }

                override fun failResult(failMsg: String) {

                }

            })
        }
    }

}
