/*
 * Declares a parameterless BaseAsyGet request bound to evaluating/selectIntegrationRule. It maps
 * the JSON reply onto PointsRuleResult, and when that mapping throws, prints the trace and returns
 * null.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.PointsRuleResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:积分规则
 ****/

@HttpInlet("evaluating/selectIntegrationRule")
public class PointsRuleGet extends BaseAsyGet<PointsRuleResult> {

    /**
     * Only forwards the callback; there are no values to set.
     */
    public PointsRuleGet(AsyCallBack<PointsRuleResult> callBack) {
        super(callBack);
    }


    @Override
    protected PointsRuleResult parser(JSONObject jsonObject) throws Exception {
        // Runs before the try, so its exceptions propagate.
        super.parser(jsonObject);
        try {
            // The whole reply becomes the bean; failures fall through to the null return.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), PointsRuleResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
