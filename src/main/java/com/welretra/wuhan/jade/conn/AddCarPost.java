/*
 * Posts an add-to-cart request to the path in its annotation and turns the JSON reply into an
 * AddCarResult. The caller supplies the callback and fills jsonData before the request runs.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.httpresult.AddCarResult;
import com.welretra.wuhan.jade.postJson.AddCartJsonData;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "shop/addShoppingCart")
@HttpFiltration({})
public class AddCarPost extends BaseAsyPostBody<AddCarResult> {
    public AddCarPost(AsyCallBack<AddCarResult> callBack) {
        super(callBack);
    }

    public AddCartJsonData jsonData;

    @Override
    protected AddCarResult parser(JSONObject json) throws Exception {
        // The base parser sees the reply first. If conversion to the bean fails, the trace is
        // printed and null is returned instead of an exception.
        super.parser(json);
        try {
            return JsonUtil.parseJsonToBean(json.toString(), AddCarResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
