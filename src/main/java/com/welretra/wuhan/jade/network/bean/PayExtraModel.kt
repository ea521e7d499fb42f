/*
 * Mutable payment details whose defaults let it be built empty and filled in later.
 */
package com.welretra.wuhan.jade.network.bean

data class PayExtraModel(
    var payStatus: Int = 0,
    var purchaseId: String? = null,
    var periodCardCategoryId: String? = null,
    var resultStatus: String? = null
)
