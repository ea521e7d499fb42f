/*
 * Event carrying integral and token strings, each defaulting to "0" until set.
 */
package com.welretra.wuhan.jade.eventbus;

/**
 * 工分、登出后更新顶部数据
 * 兑换完回到工分主页面
 */
public class RewardTopDataEvent {
    public String integral = "0";
    public String token = "0";
}
