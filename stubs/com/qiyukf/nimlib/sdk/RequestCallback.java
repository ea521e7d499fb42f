/* Stand-in for Qiyu / NetEase NIM (com.qiyukf.nimlib.sdk): request result callback. */
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
