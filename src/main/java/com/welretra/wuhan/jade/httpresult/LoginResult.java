/*
 * Login response: ResultData holds the token, the consultanInfo user record and an int
 * userReviews.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.LoginUserInfoData;

public class LoginResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {
        public String token;
        public LoginUserInfoData consultanInfo;

        public int userReviews;
    }
}
