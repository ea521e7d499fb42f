/*
 * Submits edited profile fields as a form POST and reuses RegistResult for the reply. Callers set
 * the string and int fields before sending, and parser maps the whole response with JsonUtil,
 * returning null if that mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostForm;
import com.welretra.wuhan.jade.httpresult.RegistResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("userTable/updateUserMessage")
public class UpdateUserMessagePost extends BaseAsyPostForm<RegistResult>{

    //用户邮箱地址
    public String userMailbox;
    //用户住址
    public String userHomeaddress;
    //用户生日
    public String userDateofbirth;
    //其他邀请码
    public String otherInvitationCode;
    //用户性别
    public int userGender;
    //吸烟与否
    public int smoking;

    @Override
    protected RegistResult parser(JSONObject data) throws Exception {
        // As in the other request classes here, the base parser's return value is ignored, and
        // userGender and smoking stay 0 unless set.
        super.parser(data);

        try{
            RegistResult result = JsonUtil.parseJsonToBean(data.toString(), RegistResult.class);
            return result;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    public UpdateUserMessagePost(AsyCallBack<RegistResult> callBack) {
        super(callBack);
    }

}
