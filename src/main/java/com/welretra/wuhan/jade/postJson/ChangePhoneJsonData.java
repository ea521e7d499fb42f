/*
 * Holds a phone number and verification code, both set through the constructor for a phone-change
 * request.
 */
package com.welretra.wuhan.jade.postJson;

public class ChangePhoneJsonData {
    public String phoneNumber;
    public String code;

    public ChangePhoneJsonData(String phoneNumber, String code) {
        this.phoneNumber = phoneNumber;
        this.code = code;
    }
}
