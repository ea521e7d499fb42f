/*
 * Backs a ViewPager with a list of fragments; the order of addFragment calls sets each page's
 * index.
 */
package com.welretra.wuhan.jade.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val mFragmentList = ArrayList<Fragment>()



    override fun getItem(position: Int): Fragment {
     return   mFragmentList[position]
    }

    override fun getCount(): Int {
    return mFragmentList.size
    }

     /**
      * Call before the pager reads getCount, or follow with notifyDataSetChanged, so the page
      * count stays in step with the list.
      */
     fun addFragment(fragment: Fragment) {
        mFragmentList.add(fragment)
    }
}
