package com.welretra.wuhan.jade.eventbus;

public class OliveResultEvent {
    /**
     * -1  Provider=null or Activity=null
     * 2   登录失败，有其他登陆失败原因请查看LGErrCode
     * 0   全部成功
     * 1   授权失败
     * 3   参数错误/防止移动应用被重新打包
     * 4   自定义参数key 与olive内部key冲突
     * 5   自定义参数value格式不为json
     */
    public int errCode;

    /**
     * The no-argument form leaves errCode at 0, which the table above reads as full success.
     */
    public OliveResultEvent() {
    }

    public OliveResultEvent(int errCode) {
        this.errCode = errCode;
    }
}
