/*
 * Fetches order-confirmation data for one commodity with a GET to the path in its annotation,
 * mapping the reply onto a ConfirmOrderInfoResult.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.ConfirmOrderInfoResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "order/selectUnpaidCommodity")
@HttpFiltration({})
public class ConfirmOrderBuyNowPost extends BaseAsyGet<ConfirmOrderInfoResult> {
    public ConfirmOrderBuyNowPost(AsyCallBack<ConfirmOrderInfoResult> callBack) {
        super(callBack);
    }

    // Both specification ids default to "" and count defaults to "1". A caller that sets only
    // commodityId therefore asks for one item with no specification chosen.
    public String specificationoneId = "";
    public String specificationtowId = "";
    public String count = "1";
    public String commodityId;// 商品ID

    @Override
    protected ConfirmOrderInfoResult parser(JSONObject json) throws Exception {
        // The base parse runs first. Any exception from the bean conversion is printed and null is
        // returned.
        super.parser(json);
        try {
            return JsonUtil.parseJsonToBean(json.toString(), ConfirmOrderInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
