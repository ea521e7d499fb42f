/*
 * Links the recommendation, appointment and consultant ids with time, place, integer state and the
 * consultant's contact details.
 */
package com.welretra.wuhan.jade.entity;

public class ConfirmAppointmentItem {
    public int recommendedrecordsId;
    public int appointmentId;
    public int consultantId;
    public String hxNumber;
    public String appointmentTime;
    public int appointmentState;
    public String appointmentPlace;
    public String consultantName;
    public String consultantPhone;
    public String consultantEmail;
    public String number;
    /**
     * Zero is a placeholder value, not a real consult type.
     */
    public int consultType;  //咨询类型 0--占位，1--文字，2--电话，3--面谈
}
