/*
 * Holds login credentials and mode. The constructor overwrites the phone, password, code, mailbox
 * and type defaults, so only accessType keeps its initial value of 0.
 */
package com.welretra.wuhan.jade.postJson;

public class LoginJsonData {
    public String userPhone;//手机号
    public String code = "888888"; //验证码
    public String userMailbox =""; //邮箱号
    public String userPassword = "";//密码
    public int type = 1;//登录方式
    public int accessType = 0;//授权方式
    /**
     * The argument order here (phone, password, code, mailbox, type) differs from the field order,
     * so callers must match the parameters, not the declarations.
     */
    public LoginJsonData(String userPhone, String userPassword, String code, String userMailbox, int type) {
        this.userPhone = userPhone;
        this.userPassword = userPassword;
        this.code = code;
        this.userMailbox = userMailbox;
        this.type = type;
    }

}
