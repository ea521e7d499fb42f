package com.welretra.wuhan.jade.eventbus;

/**
 * 选择领取优惠券数量
 */
public class RedeemEvent {
}
