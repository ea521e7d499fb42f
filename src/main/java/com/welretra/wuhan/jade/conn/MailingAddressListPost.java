/*
 * Declares a parameterless BaseAsyGet request bound to userTable/queryMailingAddress. It maps the
 * JSON reply onto MailingAddressListResult, and when the mapping throws, prints the trace and
 * returns null.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.MailingAddressListResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:邮寄地址列表
 ****/

@HttpInlet("userTable/queryMailingAddress")
public class MailingAddressListPost extends BaseAsyGet<MailingAddressListResult> {

    /**
     * Only forwards the callback; no values are needed.
     */
    public MailingAddressListPost(AsyCallBack<MailingAddressListResult> callBack) {
        super(callBack);
    }


    @Override
    protected MailingAddressListResult parser(JSONObject jsonObject) throws Exception {
        // Outside the try, so its exceptions are not swallowed.
        super.parser(jsonObject);
        try {
            // On failure the catch prints the exception and null is returned.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), MailingAddressListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
