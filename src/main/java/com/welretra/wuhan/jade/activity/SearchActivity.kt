/*
 * Shows a search field above two switchable fragment tabs and passes typed text on to the keyword
 * search screen. onCreate sets the layout, then initView builds the navigation manager over
 * fl_search with ProductTopFragment and AdvisorTopFragment and shows tab 0. Listeners are attached
 * after setContentView because the synthetic view properties need the inflated layout. Clicking a
 * tab label calls showFragmentByPosition, which restyles both labels and shows the matching
 * fragment; the search label starts SearchClassfilyActivity with the field's text.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.fragment.AdvisorTopFragment
import com.welretra.wuhan.jade.fragment.ProductTopFragment
import com.fenrilio.helper.activity.AppActivity
import com.fenrilio.helper.fragment.navigation.NavigationManager
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory

import kotlinx.android.synthetic.main.activity_home_search.*

class SearchActivity : BaseActivity() ,View.OnClickListener {
    // Assigned in initView; showFragmentByPosition would throw
    // UninitializedPropertyAccessException if it ran before that.
    private lateinit var navigationManager: NavigationManager<Fragment>
    // Index of the visible tab, 0 or 1, written only by showFragmentByPosition.
    private var state:Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_search)
        initView()
        initListener()
    }

    private fun initView() {
        setTitleBackground(R.color.transparent)
        setTitleName(R.string.Searching)
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setTitleNameColor(R.color.white)

        // The cast throws ClassCastException if context is not an AppActivity.
        navigationManager = NavigationManagerFactory.createV4(context as AppActivity,R.id.fl_search)
        // Both classes are registered up front so that show can later switch between them by
        // class.
        navigationManager.addFragment(arrayOf<Class<*>>(
            ProductTopFragment::class.java,AdvisorTopFragment::class.java))

        // Starts on the product tab so that one fragment is visible before any click.
        showFragmentByPosition(0)
    }

    // Only positions 0 and 1 are handled; any other value changes neither the labels nor the
    // fragment. The chosen label gets white text on the gradient and the other gets colored text
    // on the outline, so the two always look opposite.
    private fun showFragmentByPosition(position: Int) {
        when (position) {
            0 -> {
                state=0
                tv_product_top.setTextColor(resources.getColor(R.color.white))
                tv_product_top.setBackgroundResource(R.drawable.gradient_992bac_353bb0_corner22)

                tv_advisor_top.setTextColor(resources.getColor(R.color.Cr_992BAC))
                tv_advisor_top.setBackgroundResource(R.drawable.shape_stroke_992bac_corners22)

                navigationManager.show(ProductTopFragment::class.java)

            }
            1 -> {
                state=1
                tv_advisor_top.setTextColor(resources.getColor(R.color.white))
                tv_advisor_top.setBackgroundResource(R.drawable.gradient_992bac_353bb0_corner22)

                tv_product_top.setTextColor(resources.getColor(R.color.Cr_992BAC))
                tv_product_top.setBackgroundResource(R.drawable.shape_stroke_992bac_corners22)

                navigationManager.show(AdvisorTopFragment::class.java)
            }
        }
    }

    private fun initListener() {
        tv_search.setOnClickListener(this)
        tv_product_top.setOnClickListener(this)
        tv_advisor_top.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search->{
                // Sends the current text of et_search_layout as "name", which
                // SearchClassfilyActivity puts into its own search field; an empty field sends an
                // empty string.
                startVerifyActivity(SearchClassfilyActivity::class.java, Intent().putExtra("name",et_search_layout.text.toString()))
            }

            R.id.tv_product_top->{
                showFragmentByPosition(0)
            }

            R.id.tv_advisor_top->{
                showFragmentByPosition(1)
            }
        }
    }
}
