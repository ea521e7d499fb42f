/*
 * Event that also serves as a response bean: it extends BaseDataResult and nests a data object
 * holding a list of appointment schedule entries, each with ids, a time string and a state string.
 */
package com.welretra.wuhan.jade.eventbus;

import com.welretra.wuhan.jade.base.BaseDataResult;

import java.util.List;

public class SaveAppointmentTimeEvent extends BaseDataResult {

    /**
     * appointmentSchedules : [{"appointmentId":58,"appointmentTime":"2021-10-15 08:00","appointmenttimeId":38,"appointmenttimeState":"1"},{"appointmentId":58,"appointmentTime":"2021-10-15 09:00","appointmenttimeId":37,"appointmenttimeState":"1"},{"appointmentId":58,"appointmentTime":"2021-10-15 10:00","appointmenttimeId":36,"appointmenttimeState":"1"}]
     */

    public DataBean data;

    /**
     * Wraps the schedule list, which is null until filled.
     */
    public static class DataBean {
        /**
         * appointmentId : 58
         * appointmentTime : 2021-10-15 08:00
         * appointmenttimeId : 38
         * appointmenttimeState : 1
         */

        public List<AppointmentSchedulesBean> appointmentSchedules;

        /**
         * One time slot: its ids are ints, while its time and state stay strings such as "1".
         */
        public static class AppointmentSchedulesBean {
            public int appointmentId;
            public String appointmentTime;
            public int appointmenttimeId;
            public String appointmenttimeState;
        }
    }
}
