/*
 * Serializable invited user. Only the invite time starts as an empty string; the other fields
 * start null.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class MyInviteDataItem implements Serializable {
    public String userId;
    public String userName;
    public String userHeadportrait;
    public String userCreationtime;
    public String inviteusersCreationtime = "";
}
