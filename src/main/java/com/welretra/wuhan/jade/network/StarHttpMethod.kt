/*
 * Builds one Retrofit service when StarHttpMethod is first accessed, using the shared
 * StarOkHttpClient, Gson conversion and the RxJava2 call adapter, so ApiInterface methods can
 * return RxJava types consumed by BaseSmartSubscriber.
 */
package com.welretra.wuhan.jade.network

import com.tencent.mm.opensdk.utils.Log

import com.fenrilio.helper.http.Http
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object StarHttpMethod {

    var apiInterface : ApiInterface?

    init {
        Log.e("StarHttpMethod", "创建Retrofit网络工具类")
        val retrofit = Retrofit.Builder()
            .client(StarOkHttpClient.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(Http.baseUrl("https://www.shop.example/gateway-api/"))
            .build()
        apiInterface = retrofit.create(ApiInterface::class.java)
    }
}
