/*
 * Posts AddProductRecordJsonData to the path in its annotation and reads the reply as a plain
 * BaseDataResult. Unlike most siblings, it also overrides header handling with an empty body.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.postJson.AddProductRecordJsonData;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

@HttpInlet(value = "evaluating/addUserconsultationProductrecord")
public class AddProductRecordPost extends BaseAsyPostBody<BaseDataResult> {
    public AddProductRecordPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    public AddProductRecordJsonData jsonData;

    @Override
    protected BaseDataResult parser(JSONObject json) throws Exception {
        // The base class parses first, then the full JSON text becomes a BaseDataResult. Any parse
        // failure prints a trace and yields null.
        super.parser(json);
        try {
            return JsonUtil.parseJsonToBean(json.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * No super call is made, so whatever the base class would do with these headers never runs.
     */
    @Override
    public void parserHeaders(Headers allHeaders) {
        // response headers are ignored for this request
    }
}
