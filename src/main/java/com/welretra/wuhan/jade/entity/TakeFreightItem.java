package com.welretra.wuhan.jade.entity;

/**
 * Pickup point record. Opening hours, week and the address parts all stay Strings as received.
 */
public class TakeFreightItem {

    //自提信息id	自提信息id
    public String take_id;
    //门店 id	门店 id
    public String store_id;
    //自提名称	自提名称
    public String take_name;
    //联系人姓名	联系人姓名
    public String contacts_name;
    //联系人手机	联系人手机
    public String contacts_phone;
    //营业开始时间	营业开始时间
    public String start_hours;
    //营业结束时间	营业结束时间
    public String end_hours;
    //可运营时间 周	可运营时间
    public String week;
    //省	省
    public String province;
    //市	市
    public String city;
    //区	区
    public String area;
    //详细地址	详细地址
    public String address;

    /**
     * Selection flag, false by default. It is the only non-String field and is printed last by
     * toString.
     */
    public boolean isSelected;

    /**
     * toString prints every field in declaration order. Unset Strings appear as null.
     */
    @Override
    public String toString() {
        return "TakeFreightItem{" +
                "take_id='" + take_id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", take_name='" + take_name + '\'' +
                ", contacts_name='" + contacts_name + '\'' +
                ", contacts_phone='" + contacts_phone + '\'' +
                ", start_hours='" + start_hours + '\'' +
                ", end_hours='" + end_hours + '\'' +
                ", week='" + week + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
