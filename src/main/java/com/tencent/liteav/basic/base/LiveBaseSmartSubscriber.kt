/*
 * Turns RxJava Observer callbacks into a single successResult or failResult per reply. onNext
 * sorts each value by type. A BaseResponseModel succeeds when its string code is null, empty or
 * "200". A NewBaseResponseModel succeeds only when its integer code is 200. Any other non-null
 * value succeeds. A 401 code, or an error message containing "401", sets the stored token to
 * empty, so later requests send an empty Authorization header. onSubscribe discards the
 * Disposable, so this class never cancels a request.
 */
package com.tencent.liteav.basic.base

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class LiveBaseSmartSubscriber<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(httpResult: T) {
        Log.e("onNext","获取数据:获取网络数据失--从自行车自行车:")
        when (httpResult) {
            is BaseResponseModel -> {
                // For example, a code of "200" or null succeeds, while "500" goes to failResult
                // with msg.
                if (httpResult.code.isNullOrEmpty() || httpResult.code == "200") {
                    Log.e("onNext","获取数据:获取网络数据失--86败:" + httpResult.code)
                    successResult(httpResult)
                } else {
                    // A failure without msg is reported with an empty message.
                    val msg = httpResult.msg ?: ""
                    Log.e("onNext","获取网络数据失败--87:" + httpResult.code)
                    failResult(msg)
                    // failResult runs before the token is cleared, so a subclass reacting to the
                    // failure still finds the old token.
                    if (httpResult.code == "401") {
                        Log.e("onNext","token失效，清空登陆状态")

                                clearData()
                    }
                }
            }
            is NewBaseResponseModel<*> -> {
                // Here a null code fails, and a 401 leaves the token untouched.
                if (httpResult.code != null && httpResult.code == 200) {
                    Log.e("onNext","获取数据:获取网络数据失败--89:" + httpResult.code)
                    successResult(httpResult)
                } else {
                    // A failure without msg is reported with an empty message.
                    val msg = httpResult.msg ?: ""
                    Log.e("onNext","获取网络数据失败---90:" + msg)
                    failResult(msg)
                }
            }
            else -> {
                // A null value reaches neither callback.
                if (httpResult != null) {
                    Log.e("onNext","获取数据:获取网络数据失败vxcvxvc")
                    successResult(httpResult)
                }
            }
        }
    }
    override fun onError(t: Throwable) {
        Log.e("onNext","获取数据失败:===== SPCache.clear()" + t.message)
        // A throwable with no message is reported by its description.
        val errMsg = t.message ?: t.toString()
        Log.e("onNext","获取数据失败:===== SPCache.clear()" + t.message)
        // Matches anywhere in the message, such as Retrofit's HttpException text "HTTP 401 ...".
        if (t.message?.contains("401") == true) {
            Log.e("onNext","token失效，清空登陆状态")
            clearData()
        }
        failResult(errMsg)
    }
    private fun clearData() {
        // The live module's requests send the token saved here (StarOkHttpClient).
        SPUtils.getInstance().put("token", "")
    }
    override fun onComplete() {}
    //成功
    protected abstract fun successResult(t: T)
    //失败
    protected abstract fun failResult(failMsg: String)

}
