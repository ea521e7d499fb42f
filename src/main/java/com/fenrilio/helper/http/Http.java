package com.fenrilio.helper.http;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client of the Asy* requests.
 */
public class Http {

    private static final Http INSTANCE = new Http();

    final OkHttpClient client = new OkHttpClient();

    public static Http getInstance() {
        return INSTANCE;
    }

    /**
     * When the system property jade.server.url is set (e.g. "http://127.0.0.1:40123"), the URL's
     * scheme://host[:port] is replaced by it and the path kept; otherwise the URL is returned as is.
     */
    public static String baseUrl(String url) {
        String server = System.getProperty("jade.server.url");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int path = url.indexOf('/', scheme + 3);
        return path < 0 ? server : server + url.substring(path);
    }

    /**
     * Cancels every request still queued or running; their callbacks are not called.
     */
    public void cancelConn() {
        client.dispatcher().cancelAll();
    }
}
