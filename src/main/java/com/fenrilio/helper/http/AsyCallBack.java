package com.fenrilio.helper.http;

/**
 * Result of an Asy* request, called on the main thread. type is the int given to execute, toast the
 * server's message ("msg"), or the error text on failure. Every method does nothing by default.
 */
public abstract class AsyCallBack<T> {

    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    /**
     * Called instead of the three-argument form when execute was given a tag; by default it passes
     * on to that form.
     */
    public void onSuccess(String toast, int type, Object tag, T t) throws Exception {
        onSuccess(toast, type, t);
    }

    public void onFail(String toast, int type) {
    }

    /**
     * Called last, after onSuccess or onFail.
     */
    public void onEnd(String toast, int type) {
    }
}
