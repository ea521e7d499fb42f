/*
 * Sends a registration request as a JSON-body POST and turns the reply into a RegistResult for the
 * callback given to the constructor. The caller fills jsonData, the base class carries out the
 * request, and parser maps the whole response object with JsonUtil.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.httpresult.RegistResult;
import com.welretra.wuhan.jade.postJson.RegistJsonData;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

@HttpInlet("user-table/user-table")
public class RegisterPost extends BaseAsyPostBody<RegistResult> {

    public RegistJsonData jsonData;

    @Override
    protected RegistResult parser(JSONObject data) throws Exception {
        // The base parser runs first and its return value is dropped, so only the mapping below
        // decides the result, and any mapping exception is printed and yields null.
        super.parser(data);

        try{
            RegistResult result = JsonUtil.parseJsonToBean(data.toString(), RegistResult.class);
            return result;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void parserHeaders(Headers headers) {

    }

    public RegisterPost(AsyCallBack<RegistResult> callBack) {
        super(callBack);
    }
}
