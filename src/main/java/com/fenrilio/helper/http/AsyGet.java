/*
 * Turns the parameters gathered by AsyRequest into a GET: each one becomes a query parameter on
 * the annotated URL, and no body is sent.
 */
package com.fenrilio.helper.http;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET request: the public fields go in the query string.
 */
public class AsyGet<T> extends AsyRequest<T> {

    public AsyGet(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    Request.Builder request(String url, Map<String, Object> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Objects go as JSON text, so a list of 1 and 2 is sent as [1,2].
            builder.addQueryParameter(param.getKey(), text(param.getValue()));
        }
        return new Request.Builder().url(builder.build()).get();
    }
}
