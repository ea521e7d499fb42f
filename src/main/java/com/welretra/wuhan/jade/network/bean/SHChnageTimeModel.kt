/*
 * Adapts a plain title string to the FlycoTabLayout tab-entry interface so that the tab shows text
 * only; both icon getters return 0 instead of a resource id.
 */
package com.welretra.wuhan.jade.network.bean

import com.flyco.tablayout.listener.CustomTabEntity

data class SHChnageTimeModel(var title: String) : CustomTabEntity {
    override fun getTabUnselectedIcon(): Int {
        return 0
    }

    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabTitle(): String {
        return title
    }
}
