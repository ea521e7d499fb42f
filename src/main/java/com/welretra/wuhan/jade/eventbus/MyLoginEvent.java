/*
 * Event carrying a login status and an NFT-role flag.
 */
package com.welretra.wuhan.jade.eventbus;

public class MyLoginEvent {

    public int status; //状态：0 登录，1 登出
    public boolean isClib;//是否创建NFT角色

    public MyLoginEvent(int status, boolean isClib) {
        this.status = status;
        this.isClib = isClib;
    }

    /**
     * With this constructor, isClib stays false.
     */
    public MyLoginEvent(int status) {
        this.status = status;
    }
}
