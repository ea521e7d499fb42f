package com.welretra.wuhan.jade.utils;

import android.text.TextUtils;

/**
 * Picture addresses: the server gives full URLs or paths under the shop's host.
 */
public class ImageUtils {

    private static final String IMAGE_HOST = "https://www.shop.example/";

    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return IMAGE_HOST + (url.startsWith("/") ? url.substring(1) : url);
    }
}
