/*
 * Sends a third-party login as a form POST and maps the reply to TripartiteLoginResult. The public
 * fields are the values the caller sets before the request, and parser maps the response object,
 * returning null if that mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostForm;
import com.welretra.wuhan.jade.httpresult.TripartiteLoginResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("userTable/tripartiteUserlogin")
public class TripartiteLoginPost extends BaseAsyPostForm<TripartiteLoginResult> {


    public String tripartiteId;
    public String userName;
    public String userImg;
    public String type;
    /**
     * Starts as "0" when the caller leaves it alone, while the other string fields start as null.
     */
    public String accessType="0";

    @Override
    protected TripartiteLoginResult parser(JSONObject data) throws Exception {
        super.parser(data);

        try{
            TripartiteLoginResult result = JsonUtil.parseJsonToBean(data.toString(), TripartiteLoginResult.class);
            return result;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public TripartiteLoginPost(AsyCallBack<TripartiteLoginResult> callBack) {
        super(callBack);
    }
}
