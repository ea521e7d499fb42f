package com.fenrilio.helper.http;

/**
 * POST request with the public fields as form fields, as AsyPost.
 */
public class AsyPostForm<T> extends AsyPost<T> {

    public AsyPostForm(AsyCallBack<T> callBack) {
        super(callBack);
    }
}
