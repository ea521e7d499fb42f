/*
 * One area's id and name, with a choice flag and an integer type.
 */
package com.welretra.wuhan.jade.entity;

public class AreaDataItem {
    public String area_id;
    public String area_name;
    public boolean isChoose;
    public int type;
}
