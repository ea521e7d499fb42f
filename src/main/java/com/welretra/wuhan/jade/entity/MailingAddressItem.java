/*
 * Mailing address entry: a name, a number and an area code.
 */
package com.welretra.wuhan.jade.entity;

public class MailingAddressItem {
    public String name;//收件地址
    public String number; //邮编号码
    public String areaCode;
}
