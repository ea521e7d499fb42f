/*
 * Posts a service entry as a JSON body and maps the reply to the generic BaseDataResult. Callers
 * set serviceDetailJsonData before use, parser converts the whole response object with JsonUtil,
 * and the header hook has an empty body, so response headers are never read.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.postJson.ServiceDetailJsonData;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

@HttpInlet("service-table/addService")
public class ServiceDetailPost extends BaseAsyPostBody<BaseDataResult> {

    public ServiceDetailJsonData serviceDetailJsonData;

    @Override
    protected BaseDataResult parser(JSONObject data) throws Exception {
        super.parser(data);

        // A mapping failure is printed and turned into a null result instead of being thrown.
        try{
            BaseDataResult result = JsonUtil.parseJsonToBean(data.toString(), BaseDataResult.class);
            return result;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void parserHeaders(Headers headers) {

    }

    public ServiceDetailPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }
}
