/*
 * Mutable data holder with nullable name and description strings and two integer fields that
 * default to zero.
 */
package com.welretra.wuhan.jade.network.bean

data class PayMonthRequest(
    var payName: String? = null,
    var photo_select: Int = 0,
    var pay_des: String? = null,
    var payType: Int = 0,
)
