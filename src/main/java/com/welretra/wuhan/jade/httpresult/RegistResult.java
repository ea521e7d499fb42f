/*
 * Registration response: a static DataBean holds the token and the user as LoginUserInfoData.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.LoginUserInfoData;

public class RegistResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public String token;
        public LoginUserInfoData user;
    }
}
