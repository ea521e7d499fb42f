/*
 * Hosts the message center screen: a title bar with a back button, and a NoAnimationViewPager
 * holding one TUIConversationFragment. onCreate sets the layout and title, registers with the
 * default EventBus and then builds the pager. onDestroy unregisters before calling super, pairing
 * the registration. The activity listens to its own pager and keeps mSelectedPos in step with the
 * isSelected flags in mHomeItems; the click and scroll callbacks are empty.
 */
package com.welretra.wuhan.jade

import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.welretra.wuhan.jade.adapter.MainViewPagerAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.view.NoAnimationViewPager

import org.greenrobot.eventbus.EventBus

class NewMessageActivity : BaseActivity(), ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Views whose isSelected flag mirrors the current page, indexed by page position in
     * onPageSelected.
     */
    private val mHomeItems = ArrayList<View>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_message)
        // This registration is matched by the unregister call in onDestroy; without that call the
        // bus would keep referencing the destroyed activity.
        EventBus.getDefault().register(this)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setTitleName("消息中心")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
    }

    /**
     * Index of the current page. It starts at 0 to match the pager's first page.
     */
    private var mSelectedPos = 0

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun initView() {
        val viewPager = findViewById<NoAnimationViewPager>(R.id.viewpager)
        setupViewPager(viewPager)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

        // Selecting the current page again does nothing; otherwise the new page's view is marked
        // before the previous one is cleared.
        if (mSelectedPos != position) {
            mHomeItems[position].isSelected = true
            if (mSelectedPos != -1)
                mHomeItems[mSelectedPos].isSelected = false
            mSelectedPos = position
        }
    }

    override fun onClick(v: View) {
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = MainViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(TUIConversationFragment())
        // The offscreen limit equals the page count, which is 1 here, so every page stays alive
        // while not shown.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        // The activity receives its own page events, and these drive onPageSelected.
        viewPager.addOnPageChangeListener(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
