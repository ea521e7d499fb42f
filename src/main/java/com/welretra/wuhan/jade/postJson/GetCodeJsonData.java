/*
 * Carries phone-number and SMS-code values; phoneNumber and phoneNo are separate fields, and all
 * three stay null until set.
 */
package com.welretra.wuhan.jade.postJson;

public class GetCodeJsonData {
    public String phoneNumber;
    public String phoneNo;
    public String smsCode;
}
