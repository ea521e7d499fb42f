/*
 * Wraps a payload of any type with a layout type and a grid span size for a multi-item list
 * adapter.
 */
package com.welretra.wuhan.jade.network.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommodityProjectItemBean<T>(
    var t: T,
    var type: Int,
    var spanSize: Int,
    var currentPosition: Int? = null
) : MultiItemEntity {

    /**
     * The adapter picks the layout from this value, so changing type changes how the item is
     * drawn.
     */
    override fun getItemType(): Int {
        return type
    }
}
