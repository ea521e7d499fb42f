/*
 * Holds seven string fields for a service follow-up entry: user, form, follow-up time, type,
 * title, notice and reminder; all are null until set.
 */
package com.welretra.wuhan.jade.postJson;

public class ServiceDetailJsonData {
    public String userId;
    public String serviceForm;
    public String serviceFollowUpTime;
    public String serviceType;
    public String serviceTitle;
    public String serviceNotice;
    public String serviceSendReminder;
}
