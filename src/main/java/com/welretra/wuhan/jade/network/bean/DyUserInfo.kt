/*
 * Wraps the profile DataX and is Serializable, so DataX must be Serializable too.
 */
package com.welretra.wuhan.jade.network.bean

import java.io.Serializable

data class DyUserInfo(
    val data: DataX
):Serializable
