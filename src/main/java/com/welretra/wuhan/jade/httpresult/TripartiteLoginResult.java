/*
 * Third-party login response. DataBean holds a token, the ints userReviews and newStart, and a
 * ConsultanInfoBean profile. The profile includes the external account ids, contact details, token
 * balance, integral and both invitation codes.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;

public class TripartiteLoginResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public ConsultanInfoBean consultanInfo;
        public String token;
        public int userReviews;
        public int newStart;

        /**
         * Flat profile record nested two levels deep. userId, userTokenbalance, smoking, userState
         * and integral are ints, and every date-like field, such as userDateofbirth and
         * userCreationtime, is a string.
         */
        public static class ConsultanInfoBean {
            public int userId;
            public String userNumber;
            public int userTokenbalance;
            public String userPassword;
            public int smoking;
            public String facebookId;
            public String googleId;
            public String userSurname;
            public String userName;
            public String userPhone;
            public String userMailbox;
            public String userAccountnumber;
            public String userHomeaddress;
            public String userhxNumber;
            public String userHeadportrait;
            public String userDateofbirth;
            public int userState;
            public String userCreationtime;
            public String userGender;
            public int integral;
            public String myInvitationCode;
            public String otherInvitationCode;

        }
    }
}
