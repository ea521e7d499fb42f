/*
 * Builds a home screen with a tab strip, whose titles come from a string array, above a container
 * that switches between three child fragments. initView sizes the status bar spacer and wires two
 * header buttons. It then runs initListener, which registers the pages with a NavigationManager
 * and shows the first one, and after that initTabListener, whose tab clicks go through
 * showFragmentByPosition. Each page switch writes the shared Constants.isTab and the state field
 * and posts EventBus events, so listeners elsewhere learn which page is current. The header
 * buttons open an activity only when a stored token is present; otherwise they post a login event.
 */
package com.welretra.wuhan.jade.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.tencent.liteav.basic.Constants
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.NewMessageActivity
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.DDMainActivity
import com.welretra.wuhan.jade.dialog.AddFlushBuyDialog
import com.welretra.wuhan.jade.dialog.AttentionPeopleDialog
import com.welretra.wuhan.jade.dialog.ExitOLiveEndDialog
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.eventbus.OliveResultEvent
import com.welretra.wuhan.jade.eventbus.WxMiniPayResultEvent
import com.welretra.wuhan.jade.fragment.home.HomePageLiveFragment
import com.welretra.wuhan.jade.fragment.home.OLiveFragment
import com.welretra.wuhan.jade.utils.ConverUtils
import com.welretra.wuhan.jade.utils.DisplayUtil
import com.welretra.wuhan.jade.utils.PropertyUtils
import com.welretra.wuhan.jade.view.tabindicator.MyIndicator
import com.welretra.wuhan.jade.view.tabindicator.ScaleTransitionPagerTitleView
import com.fenrilio.helper.activity.AppActivity
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.fragment.navigation.NavigationManager
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus

/**
 * 首页
 */
class HomeFragment : AppV4Fragment(), View.OnClickListener {

    /**
     * Assigned in initListener; calling showFragmentByPosition before onViewCreated has run would
     * throw UninitializedPropertyAccessException, because this lateinit field is read there.
     */
    private lateinit var navigationManager: NavigationManager<Fragment>
    /**
     * Built in initTabListener; it supplies both the tab title views and the underline indicator
     * to the CommonNavigator.
     */
    var navigatorAdapter: CommonNavigatorAdapter? = null
    private var affirmDialog: ExitOLiveEndDialog? = null
    private var attentionPeopleDialog: AttentionPeopleDialog? = null
    private var addFlushBuyDialog: AddFlushBuyDialog? = null
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    /**
     * Holds the same value as Constants.isTab: 2 for the product page, 1 for the live page and 0
     * for the short videos.
     */
    private var state: Int = 0


    override fun layoutId() = R.layout.fragment_home_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }


    private fun initView() {

        // Gives the status bar placeholder view the real status bar height, so the header sits
        // below the system bar.
        ConverUtils.setStatusBarHeight(view?.findViewById<View>(R.id.v_status_bar), PropertyUtils.getStatusBarHeight(activity))

        // Inflated with a null parent, so this view is detached from the fragment's layout and its
        // own root layout params are not applied.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.tv_empty)
        emptyImg = emptyView?.findViewById(R.id.image_empty)

        requireView().findViewById<ImageView>(R.id.iv_posted).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)

        // Must run before initTabListener, because tab clicks call showFragmentByPosition, which
        // needs navigationManager to be set.
        initListener()

        initTabListener()


    }


    private fun initTabListener() {

        // The number of tabs equals the length of this array; getTitleView indexes into it
        // directly.
        val titles = requireContext().resources.getStringArray(R.array.index_tab_titles)
        val mFragmentContainerHelper = FragmentContainerHelper()

        val commonNavigator = CommonNavigator(context)

        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true

        navigatorAdapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int = titles.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = MyIndicator(context)
                indicator.roundRadius = DisplayUtil.dp2px(2f).toFloat()
                // With MODE_EXACTLY the underline uses the fixed lineWidth (20dp) rather than the
                // title's width; radius 2dp and height 3dp are converted to pixels by DisplayUtil.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DisplayUtil.dp2px(3f).toFloat()
                indicator.lineWidth = DisplayUtil.dp2px(20f).toFloat()

                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = titles[index]
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                titleView.normalColor = context.resources.getColor(R.color.gray66)
                titleView.selectedColor = context.resources.getColor(R.color.white)
                titleView.setOnClickListener {
                    // Updates the indicator's selected tab and animation; this helper only works
                    // because it is attached to the same MagicIndicator further down.
                    mFragmentContainerHelper.handlePageSelected(index)

                    // Any index of 2 or more falls into the else branch and shows page 2. For
                    // index 0, WxMiniPayResultEvent(1) ends up posted twice, once inside
                    // showFragmentByPosition and once here; for index 2 the
                    // WxMiniPayResultEvent(0) below is the only pay event, since position 2 posts
                    // none.
                    when (index) {
                        0 -> {
                            showFragmentByPosition(0)
                            EventBus.getDefault().post(WxMiniPayResultEvent(1))
                        }
                        1 -> {
                            showFragmentByPosition(1)
                            EventBus.getDefault().post(WxMiniPayResultEvent(1))
                        }
                        else -> {
                            showFragmentByPosition(2)
                            EventBus.getDefault().post(WxMiniPayResultEvent(0))
                        }
                    }
                }
                return titleView
            }
        }

        commonNavigator.adapter = navigatorAdapter
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Links the container helper to the indicator so that handlePageSelected in the click
        // handler can drive its selection.
        mFragmentContainerHelper.attachMagicIndicator(requireView().findViewById(R.id.magic_indicator))

    }

    private fun initListener() {
        // The cast throws ClassCastException if the hosting activity is not an AppActivity. The
        // three page classes are registered in the same order that showFragmentByPosition uses for
        // positions 0 to 2.
        navigationManager = NavigationManagerFactory.createV4(context as AppActivity?, R.id.fl_search).also {
            it.addFragment(
                    ProductTopFragment::class.java,
                    HomePageLiveFragment::class.java,
                    OLiveFragment::class.java
            )
        }

        // Shows the product page first, which also sets Constants.isTab to 2 and posts its events
        // during view creation.
        showFragmentByPosition(0)

    }


    /**
     * Position 0 shows ProductTopFragment with isTab and state set to 2. Position 1 shows
     * HomePageLiveFragment with both set to 1. Position 2 shows OLiveFragment with both set to 0.
     * The events are posted before the page is shown. Any other position changes nothing.
     */
    fun showFragmentByPosition(position: Int) {
        when (position) {
            0 -> {
                Constants.isTab = 2
                EventBus.getDefault().post(WxMiniPayResultEvent(1))
                EventBus.getDefault().post(OliveResultEvent(1))
                state = 2
                navigationManager.show(ProductTopFragment::class.java)

            }
            1 -> {
                Constants.isTab = 1
                EventBus.getDefault().post(WxMiniPayResultEvent(1))
                EventBus.getDefault().post(OliveResultEvent(0))
                state = 1
                navigationManager.show(HomePageLiveFragment::class.java)

            }
            2 -> {
                Constants.isTab = 0
                EventBus.getDefault().post(OliveResultEvent(1))
                state = 0
                navigationManager.show(OLiveFragment::class.java)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_posted -> {
                // TextUtils.isEmpty treats both null and an empty string as no token, so either
                // case leads to the login event.
                if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                    startVerifyActivity(DDMainActivity::class.java)
                } else {
                    // Asks elsewhere for a login instead of opening the screen; the same event
                    // value is used for both buttons.
                    EventBus.getDefault().post(MyLoginEvent(7))
                }
            }
            R.id.iv_search -> {
                if (!TextUtils.isEmpty(BaseApplication.basePreferences.token)) {
                    startVerifyActivity(NewMessageActivity::class.java)
                } else {
                    EventBus.getDefault().post(MyLoginEvent(7))
                }
            }
        }
    }


    /**
     * Shows a confirm dialog with the exit text. Confirming opens the add-buy dialog and
     * cancelling opens the attention dialog, so exactly one follow-up dialog appears for each
     * choice.
     */
    fun showDialog() {
        val s = resources.getString(R.string.exit_end_olive)

        // A new dialog instance replaces affirmDialog on every call, and its two overrides are the
        // only routes to the follow-up dialogs.
        affirmDialog = object : ExitOLiveEndDialog(context, s) {
            override fun onAffirm() {
                showAddBuyDialog()
            }

            override fun onCancle() {
                showPlaceYugaoDialog()
            }

        }

        if (!affirmDialog!!.isShowing) {
            affirmDialog!!.show()
        }
    }

    /**
     * Creates a fresh AttentionPeopleDialog on every call and keeps only the latest one in the
     * field.
     */
    private fun showPlaceYugaoDialog() {
        attentionPeopleDialog = object : AttentionPeopleDialog(context) {

        }
        attentionPeopleDialog?.show()
    }

    /**
     * Creates a fresh AddFlushBuyDialog on every call, replacing the earlier reference.
     */
    private fun showAddBuyDialog() {
        addFlushBuyDialog = object : AddFlushBuyDialog(context) {

        }
        addFlushBuyDialog?.show()
    }

}
