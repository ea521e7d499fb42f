/*
 * Holds the single ApiInterface implementation, built once when the object is first used. It sends
 * calls through StarOkHttpClient's client, parses JSON with Gson and returns RxJava2 Observables.
 * BASE_URL passes through Http.baseUrl first.
 */
package com.tencent.liteav.basic.base

import android.util.Log
import com.fenrilio.helper.http.Http
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object StarHttpMethod {

    private const val BASE_URL = "https://www.api-host.example/hxmall-gateway-api/"

    var apiInterface: ApiInterface
    init {
        Log.e("StarHttpMethod0000", "创建Retrofit网络工具类")
        apiInterface = Retrofit.Builder()
            .client(StarOkHttpClient.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(Http.baseUrl(BASE_URL))
            .build()
            .create(ApiInterface::class.java)
    }

}
