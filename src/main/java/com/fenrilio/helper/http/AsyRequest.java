package com.fenrilio.helper.http;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrilio.helper.activity.ActivityStack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;
import com.fenrilio.helper.http.note.HttpServer;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shared engine of AsyGet, AsyPost, AsyPostForm and AsyPostBody. The URL is the class's @HttpServer
 * plus its @HttpInlet; the parameters are the public instance fields of the subclasses, less those
 * named by @HttpFiltration. The call runs on OkHttp's threads; parserHeaders, parser and the
 * callback run on the main thread.
 */
public abstract class AsyRequest<T> {

    static final Gson GSON = new Gson();

    /** The server's message, set by parser; passed to the callback. */
    protected String TOAST = "";
    /** The Context of the last execute. */
    protected Context context;

    private final AsyCallBack<T> callBack;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public AsyRequest(AsyCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /** Adds or replaces a request header; a null value removes it. */
    public void header(String name, String value) {
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
    }

    /** Turns the response JSON into the result; null means failure. */
    protected T parser(JSONObject json) throws Exception {
        return null;
    }

    /** Sees the response headers before parser. */
    protected void parserHeaders(Headers headers) {
    }

    /** The request for url carrying params (no headers). */
    abstract Request.Builder request(String url, Map<String, Object> params);

    public void execute() {
        execute(true);
    }

    public void execute(boolean show) {
        execute(show, 0);
    }

    public void execute(boolean show, int type) {
        execute(show, type, null);
    }

    /** Runs with the current top activity as Context. */
    public void execute(boolean show, int type, Object tag) {
        execute(ActivityStack.current(), show, type, tag);
    }

    public void execute(Context context, boolean show, Object tag) {
        execute(context, show, 0, tag);
    }

    /**
     * Sends the request. show puts up a loading dialog until the answer; type and tag come back in
     * the callback (onSuccess with tag only when tag is not null).
     */
    public void execute(Context context, boolean show, int type, Object tag) {
        this.context = context;
        TOAST = "";
        Request.Builder builder = request(url(), params());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Dialog loading = show ? loading(context) : null;
        Handler main = new Handler(Looper.getMainLooper());
        Http.getInstance().client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> done(call, context, loading, null, null, e, type, tag));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                IOException error = null;
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful()) {
                        body = responseBody.string();
                    } else {
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (IOException e) {
                    error = e;
                }
                String text = body;
                IOException failure = error;
                main.post(() -> done(call, context, loading, response.headers(), text, failure, type, tag));
            }
        });
    }

    private void done(Call call, Context context, Dialog loading, Headers headers, String body,
                      Exception error, int type, Object tag) {
        boolean gone = context instanceof Activity && ((Activity) context).isFinishing();
        if (loading != null && !((Activity) context).isDestroyed()) {
            loading.dismiss();
        }
        HttpFinish finish = getClass().getAnnotation(HttpFinish.class);
        if (call.isCanceled() || (gone && finish != null && finish.value())) {
            return;
        }
        T result = null;
        if (error == null) {
            try {
                parserHeaders(headers);
                result = parser(new JSONObject(body));
            } catch (Exception e) {
                error = e;
            }
        }
        String toast = error != null ? message(error) : TOAST == null ? "" : TOAST;
        if (result == null) {
            callBack.onFail(toast, type);
        } else {
            try {
                if (tag == null) {
                    callBack.onSuccess(toast, type, result);
                } else {
                    callBack.onSuccess(toast, type, tag, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast = message(e);
                callBack.onFail(toast, type);
            }
        }
        callBack.onEnd(toast, type);
    }

    private String url() {
        HttpServer server = getClass().getAnnotation(HttpServer.class);
        HttpInlet inlet = getClass().getAnnotation(HttpInlet.class);
        return Http.baseUrl((server == null ? "" : server.value()) + (inlet == null ? "" : inlet.value()));
    }

    private Map<String, Object> params() {
        HttpFiltration filtration = getClass().getAnnotation(HttpFiltration.class);
        List<String> skip = filtration == null ? Collections.<String>emptyList() : Arrays.asList(filtration.value());
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = getClass(); c != AsyRequest.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || field.isSynthetic()
                        || skip.contains(field.getName()) || params.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /** A field value as form or query text: plain values as they print, objects as JSON. */
    static String text(Object value) {
        return simple(value) ? String.valueOf(value) : GSON.toJson(value);
    }

    static boolean simple(Object value) {
        return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character;
    }

    private static String message(Exception e) {
        return e.getMessage() == null ? e.toString() : e.getMessage();
    }

    private static Dialog loading(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        return ProgressDialog.show(context, null, null, true, true);
    }
}
