/*
 * Defines the view-type ids 0, 1 and 2, with the same names and values as in Constants.
 */
package com.welretra.wuhan.jade.conn

object Stants {
    //商品Adapter类型
    /**
     * banner
     */
    const val COMMODITY_BANNER:Int = 0
    /**
     * 商品
     */
    const val COMMODITY_PRODUCT:Int = 1
    /**
     * 话题
     */
    const val COMMODITY_TOPIC:Int = 2
}
