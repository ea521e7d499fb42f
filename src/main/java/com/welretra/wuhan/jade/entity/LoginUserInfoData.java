/*
 * Logged-in user's profile. Every field, including id, dates and token balance, is held as a
 * string.
 */
package com.welretra.wuhan.jade.entity;

public class LoginUserInfoData {
    public String userId;
    public String userGender;
    public String myInvitationCode;
    public String userSurname;
    public String userName;
    public String otherInvitationCode;
    public String userMailbox;
    public String userAccountnumber;
    public String userHeadportrait;
    public String userhxNumber;
    public String userCreationtime;
    public String userDateofbirth;
    /**
     * The third-party account ids stay null unless assigned.
     */
    public String googleId;
    public String facebookId;
    public String userTokenbalance;
    public String userPhone;
}
