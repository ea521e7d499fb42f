/*
 * Holds a user profile: names, location, avatar and identifiers, with an error code and
 * description.
 */
package com.welretra.wuhan.jade.network.bean

import java.io.Serializable

/**
 * Every field is a non-null String, even error_code, which is an Int in Data.
 */
data class DataX(
    val avatar: String,
    val city: String,
    val country: String,
    val description: String,
    val e_account_role: String,
    val error_code: String,
    val gender: String,
    val nickname: String,
    val open_id: String,
    val province: String,
    val union_id: String
): Serializable
