/*
 * Posts a cart item's fields to the path in its annotation to change that entry, reading the reply
 * as a BaseDataResult.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPost;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "cart/update")
public class CarEditAttrPost extends BaseAsyPost<BaseDataResult> {
    public CarEditAttrPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    public String cart_id;
    public String goods_id;
    /**
     * Only products_id has a non-null default (""). The other strings stay null unless set, and
     * inventory starts at 0.
     */
    public String products_id = "";
    public String image;
    public String file;
    public String goods_name;
    public String attr;
    public String goods_attr;
    public String price;
    public String number;
    public int inventory;

    @Override
    protected BaseDataResult parser(JSONObject json) throws Exception {
        // The base parse runs before conversion. On error the trace is printed and null is
        // returned rather than rethrown.
        super.parser(json);
        try {
            return JsonUtil.parseJsonToBean(json.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
