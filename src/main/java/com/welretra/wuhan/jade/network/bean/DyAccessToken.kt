/*
 * Pairs the token Data with a message string.
 */
package com.welretra.wuhan.jade.network.bean

data class DyAccessToken(
    val data: Data,
    val message: String
)
