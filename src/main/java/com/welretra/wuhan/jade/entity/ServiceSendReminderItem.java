/*
 * Holds only a selection flag, which is false until set.
 */
package com.welretra.wuhan.jade.entity;

public class ServiceSendReminderItem {
    public boolean isSelected;
}
