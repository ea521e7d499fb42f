/*
 * Serializable time slot holding an hour and a text label; toString returns only the label, such
 * as the default "00:00-00:30".
 */
package com.welretra.wuhan.jade.entity.picker;

import java.io.Serializable;

public class TimeDataItem implements Serializable {
    //0-23
    public int hour;
    public int position;
    public String time_data = "00:00-00:30";

    public TimeDataItem(int hour, String time_data) {
        this.position = position;
        this.hour = hour;
        this.time_data = time_data;
    }

    @Override
    public String toString() {
        return time_data;
    }
}
