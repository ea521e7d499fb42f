/*
 * Planet offered for gifting, with price and owned count held as strings.
 */
package com.welretra.wuhan.jade.entity;

//赠送星球对象
public class GiftPlanetItem {
    public String planetId;
    public String planeName;
    public String planePicture;
    public String planetPrice;
    public String myplanetNumber;
}
