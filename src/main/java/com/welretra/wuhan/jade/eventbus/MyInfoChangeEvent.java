/*
 * Event with a status code and a flag for the NFT role.
 */
package com.welretra.wuhan.jade.eventbus;

public class MyInfoChangeEvent {

    public int status; //状态：0 编辑个人信息成功，1 NFT成功
    public boolean isClib;//是否创建NFT角色

    public MyInfoChangeEvent(int status,boolean isClib) {
        this.status = status;
        this.isClib = isClib;
    }

    /**
     * This one-argument form leaves isClib false.
     */
    public MyInfoChangeEvent(int status) {
        this.status = status;
    }
}
