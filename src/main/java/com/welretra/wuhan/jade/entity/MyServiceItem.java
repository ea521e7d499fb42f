/*
 * Service record holding ids, a user name and a reminder value; every field except the name is an
 * int.
 */
package com.welretra.wuhan.jade.entity;

public class MyServiceItem {
    public int serviceId;
    public int serviceType;
    public String userName;
    public int serviceSendReminder;
}
