package com.tencent.liteav.basic.base

/**
 * 基类型
 */
data class NewBaseResponseModel<T>(
    var code: Int? = null,

    var message: String? = null,
    var msg: String? = null,
    var url:String? = null,
    var status: Int? = 0,
    var data: T? = null,

    )
