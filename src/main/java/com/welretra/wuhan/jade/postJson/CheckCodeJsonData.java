/*
 * Pairs a phone number with an SMS code; both fields stay null until set.
 */
package com.welretra.wuhan.jade.postJson;

public class CheckCodeJsonData {
    public String phoneNo;
    public String smsCode;
}
