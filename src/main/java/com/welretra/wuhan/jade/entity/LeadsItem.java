/*
 * Lead record: ids, user name, number, time, and integer state and type.
 */
package com.welretra.wuhan.jade.entity;

public class LeadsItem {
    public int id;
    public String userName;
    public String number;
    public String time;
    public int state;
    public int type;
    public int userId;
}
