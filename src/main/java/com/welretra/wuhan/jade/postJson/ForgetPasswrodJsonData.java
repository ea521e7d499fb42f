/*
 * Holds the phone number, verification code and new password for a password reset, all set through
 * the constructor.
 */
package com.welretra.wuhan.jade.postJson;

public class ForgetPasswrodJsonData {
    public String phoneNumber;
    public String code;
    public String userPassword;

    public ForgetPasswrodJsonData(String phoneNumber, String code, String userPassword) {
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.userPassword = userPassword;
    }
}
