package com.fenrilio.helper.http;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST request with a JSON body. A single object field (such as jsonData) is the body itself;
 * otherwise the body is an object of all the public fields.
 */
public class AsyPostBody<T> extends AsyRequest<T> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public AsyPostBody(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    Request.Builder request(String url, Map<String, Object> params) {
        Object body = params;
        if (params.size() == 1) {
            Object only = params.values().iterator().next();
            if (!simple(only)) {
                body = only;
            }
        }
        return new Request.Builder().url(url).post(RequestBody.create(GSON.toJson(body), JSON));
    }
}
