/*
 * Despite the name, this extends the GET base and sends no fields of its own. It maps the reply
 * for the path in its annotation onto an AdvisorTopListResult.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.AdvisorTopListResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "evaluating/selectTopTenConsultant")
public class AdvisorTopListPost extends BaseAsyGet<AdvisorTopListResult> {
    public AdvisorTopListPost(AsyCallBack<AdvisorTopListResult> callBack) {
        super(callBack);
    }

    @Override
    protected AdvisorTopListResult parser(JSONObject json) throws Exception {
        // The base parsing runs first. A failure in the bean conversion is printed and turned into
        // a null result.
        super.parser(json);

        try {
            return JsonUtil.parseJsonToBean(json.toString(), AdvisorTopListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
