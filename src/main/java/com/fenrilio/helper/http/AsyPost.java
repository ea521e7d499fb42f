/*
 * Turns the parameters gathered by AsyRequest into a POST whose body is the URL-encoded form;
 * AsyPostForm inherits this unchanged.
 */
package com.fenrilio.helper.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST request: the public fields go as form fields (application/x-www-form-urlencoded).
 */
public class AsyPost<T> extends AsyRequest<T> {

    public AsyPost(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    Request.Builder request(String url, Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Values pass through text, so a Boolean true is sent as true and an object as its
            // JSON.
            form.add(param.getKey(), text(param.getValue()));
        }
        return new Request.Builder().url(url).post(form.build());
    }
}
