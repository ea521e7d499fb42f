/*
 * Declares a BaseAsyGet request bound to user-table/viewNotificationDetails that carries a
 * notification id and the stored member id. It maps the reply onto NotificationDetailsResult and
 * returns null when the mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.NotificationDetailsResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:系统通知详情
 ****/

@HttpInlet("user-table/viewNotificationDetails")
public class NotificationDetailsPost extends BaseAsyGet<NotificationDetailsResult> {

    /**
     * Null until the caller sets it.
     */
    public String id;//通知主键pk
    /**
     * Read from preferences once, at construction, so an instance created before the stored id
     * changes keeps the earlier value.
     */
    public String userId = BaseApplication.basePreferences.readMemberId();

    public NotificationDetailsPost(AsyCallBack<NotificationDetailsResult> callBack) {
        super(callBack);
    }


    @Override
    protected NotificationDetailsResult parser(JSONObject jsonObject) throws Exception {
        // Runs before the try, so its exceptions are not caught here.
        super.parser(jsonObject);
        try {
            // On failure the exception is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), NotificationDetailsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
