/* Stand-in for Tencent TUICore (com.tencent.qcloud.tuicore.util): a small key-value store over the
   app's default SharedPreferences store (the one blankj's SPUtils.getInstance() uses). The store is
   shared because the callers rely on it: HomePageLiveFragment writes "userID"/"token" with blankj's
   SPUtils and the live room reads "userID" with this one; AttentionFragment writes "token" with this
   one and the live room's StarOkHttpClient reads it with blankj's. */
package com.tencent.qcloud.tuicore.util;

public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }

    /** "" when the key is unset. */
    public String getString(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key);
    }
}
