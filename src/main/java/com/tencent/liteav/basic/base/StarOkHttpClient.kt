/*
 * Provides the shared OkHttpClient that StarHttpMethod uses. Its interceptor reads the "token"
 * string from SPUtils on every request, so a token saved or cleared later applies to the next call
 * without rebuilding the client. Connect, read and write timeouts are each 35 seconds, and failed
 * connections are retried.
 */
package com.tencent.liteav.basic.base

import com.blankj.utilcode.util.SPUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object StarOkHttpClient {

    var okHttpClient: OkHttpClient

    init {
        // Attaches the stored token to every request
        okHttpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val newRequest = chain.request().newBuilder().apply {
                    val tokenInfo =SPUtils.getInstance().getString("token")
                    addHeader("Authorization", tokenInfo)
                }.build()

                return@addInterceptor chain.proceed(newRequest)
            }
            .connectTimeout(35, TimeUnit.SECONDS)
            .readTimeout(35, TimeUnit.SECONDS)
            .writeTimeout(35, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

    }

}
