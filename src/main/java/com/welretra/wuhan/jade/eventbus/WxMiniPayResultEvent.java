package com.welretra.wuhan.jade.eventbus;

public class WxMiniPayResultEvent {

    /**
     * 微信小程序支付回调结果
     * 成功: 0 失败: -1  取消: -2 未安装微信或版本太低:-3   支付结果未知: 1
     */
    public int errCode;

    /**
     * The no-argument form leaves errCode at 0, which the table above reads as success.
     */
    public WxMiniPayResultEvent() {
    }

    public WxMiniPayResultEvent(int errCode) {
        this.errCode = errCode;
    }
}
