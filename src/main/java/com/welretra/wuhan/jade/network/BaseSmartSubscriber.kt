/*
 * Sorts each emitted response into a success or a failure for subclasses. Responses of the first
 * wrapper type succeed when their code is null, empty or "200". The second wrapper type succeeds
 * only when its numeric code is 200, and any other non-null value succeeds. Failures pass the
 * message, or an empty string, to failResult. A "401" code, or a transport error whose text
 * contains "401", also clears the stored token. onSubscribe and onComplete do nothing here.
 */
package com.welretra.wuhan.jade.network

import android.util.Log

import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.base.NewBaseResponseModel

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseSmartSubscriber<T> : Observer<T> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(httpResult: T) {
        Log.e("onNext", "获取数据:获取网络数据失--从自行车自行车:")
        if (httpResult is BaseResponseModel) {
            // A null or empty code counts as success: code "" goes to successResult, while "500"
            // goes to failResult.
            if (!httpResult.code.isNullOrEmpty() && httpResult.code != "200") {
                (httpResult.msg ?: "").let {
                    Log.e("onNext", "获取网络数据失败--87:${(httpResult as BaseResponseModel).code}")
                    failResult(it)
                    // failResult has already run before the token is cleared, so the subclass
                    // handles the failure first.
                    if (httpResult.code == "401") {
                        Log.e("onNext", "token失效，清空登陆状态")
                        clearData()
                    }
                }

            } else {
                Log.e("onNext", "获取数据:获取网络数据失--86败:${(httpResult as BaseResponseModel).code}")
                successResult(httpResult)
            }
        } else if (httpResult is NewBaseResponseModel<*>) {
            // A null code is not equal to 200, so it fails here, unlike the string code above,
            // which succeeds when empty.
            if (httpResult.code != 200) {
                (httpResult.msg ?: "").let {
                    Log.e("onNext", "获取网络数据失败---90:${(httpResult as NewBaseResponseModel<T>).msg}")
                    failResult(it)
                }

            } else {
                Log.e("onNext", "获取数据:获取网络数据失败--89:${(httpResult as NewBaseResponseModel<T>).code}")
                successResult(httpResult)
            }
        } else {
            // A null item of any other type reaches neither callback.
            if (httpResult != null) {
                Log.e("onNext", "获取数据:获取网络数据失败vxcvxvc")
                successResult(httpResult)
            }
        }
    }

    private fun clearData() {
        BaseApplication.basePreferences.saveToken("")
    }

    protected abstract fun successResult(t: T)
    protected abstract fun failResult(failMsg: String)

    override fun onError(t: Throwable) {
        Log.e("onNext", "获取数据失败:===== SPCache.clear()${t.message}")
        // With no message, the throwable's description is reported instead.
        val errorMsg = t.message ?: t.toString()
        Log.e("onNext", "获取数据失败:===== SPCache.clear()${t.message}")
        // This matches "401" anywhere in the error text, so any message containing those digits
        // clears the token.
        if (errorMsg.contains("401")) {
            Log.e("onNext", "token失效，清空登陆状态")
            clearData()
        }
        failResult(errorMsg)
    }
}
