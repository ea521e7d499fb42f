/*
 * Holds the single OkHttpClient behind the Retrofit service, built on first access.
 */
package com.welretra.wuhan.jade.network

import com.welretra.wuhan.jade.BaseApplication

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object StarOkHttpClient {
    var okHttpClient: OkHttpClient

    init {
        val build = OkHttpClient.Builder()
        // 添加公共请求头
        build.addInterceptor {
            val builder = it.request().newBuilder()
            // The token is read on every request, so a token saved or cleared later applies to the
            // next call without rebuilding the client.
            builder.addHeader("Authorization", BaseApplication.basePreferences.getToken())

            return@addInterceptor it.proceed(builder.build())
        }
        // Connect, read and write each allow up to 35 seconds.
        build.connectTimeout(35, TimeUnit.SECONDS)
        build.readTimeout(35, TimeUnit.SECONDS)
        build.writeTimeout(35, TimeUnit.SECONDS)
        build.retryOnConnectionFailure(true)

        okHttpClient = build.build()
    }


}
