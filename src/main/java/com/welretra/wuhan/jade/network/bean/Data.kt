/*
 * Holds an access-token result: the token, the refresh token, their expiry values, scope and an
 * error code.
 */
package com.welretra.wuhan.jade.network.bean

data class Data(
    val access_token: String,
    val description: String,
    val error_code: Int,
    val expires_in: Long,
    val open_id: String,
    val refresh_expires_in: Long,
    val refresh_token: String,
    val scope: String
)
