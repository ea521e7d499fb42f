/*
 * Numeric-coded response wrapper that BaseSmartSubscriber compares with 200; every field is
 * nullable, mutable and defaulted.
 */
package com.welretra.wuhan.jade.network.base

data class NewBaseResponseModel<T>(
        var code: Int? = null,
        var message: String? = null,
        var msg: String? = null,
        var url: String? = null,
        var status: Int? = 0,
        var data: T? = null
)
