/*
 * Package-level callback that takes an EqualsListResponse.RowsBean and a String, separate from
 * RatingsListAdapter's nested interface.
 */
package com.welretra.wuhan.jade.adapter.basequick

import com.welretra.wuhan.jade.network.bean.EqualsListResponse

interface RechargeClickListener {
    fun itemClick(bean: EqualsListResponse.RowsBean,type : String)
}
