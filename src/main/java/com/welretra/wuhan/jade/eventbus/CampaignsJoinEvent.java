package com.welretra.wuhan.jade.eventbus;

/**
 * 我的游戏活动，参与了游戏
 */
public class CampaignsJoinEvent {
}
