/*
 * Planet holding entry with id, name, picture and an integer owned count.
 */
package com.welretra.wuhan.jade.entity;

public class InventoryCheersItem {
    //盘存界面显示给用户的星球明细
    public int planetId;              //星球id
    public String planeName;          //星球名称
    public String planePicture;       //星球图片
    public int myplanetNumber;      //星球拥有的数量
}
