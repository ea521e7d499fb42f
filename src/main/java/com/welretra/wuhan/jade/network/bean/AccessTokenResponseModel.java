/*
 * Plain bean with an integer errcode and two user identifiers, openid and unionid. It does not
 * extend BaseResponseModel, so it has no code, msg or total fields.
 */
package com.welretra.wuhan.jade.network.bean;

public class AccessTokenResponseModel {
    private int errcode;
    private String openid;
    private String unionid;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
