/* Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): no customer-service backend or UI.
   setUserInfo keeps the visitor, openServiceActivity records and logs the request, logout clears. */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import com.qiyukf.nimlib.sdk.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    /** One request to open the service window. */
    public static class ServiceRequest {
        public final String        title;
        public final ConsultSource source;
        public final YSFUserInfo   userInfo;

        ServiceRequest(String title, ConsultSource source, YSFUserInfo userInfo) {
            this.title = title;
            this.source = source;
            this.userInfo = userInfo;
        }
    }

    /** Every service window asked for, in order. */
    public static final List<ServiceRequest> SERVICE_REQUESTS = new ArrayList<>();

    private static YSFUserInfo sUserInfo;

    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        sUserInfo = userInfo;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        SERVICE_REQUESTS.add(new ServiceRequest(title, source, sUserInfo));
        Log.i("Unicorn", "openServiceActivity title=" + title + " user="
                + (sUserInfo == null ? null : sUserInfo.userId) + " (no customer-service UI in this stand-in)");
    }

    public static void logout() {
        sUserInfo = null;
    }
}
