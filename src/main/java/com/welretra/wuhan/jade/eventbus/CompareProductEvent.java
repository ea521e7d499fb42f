/*
 * Payload-free event with an explicit empty constructor; only its type matters.
 */
package com.welretra.wuhan.jade.eventbus;

/**
 * 车型管理 商品对比页面
 */
public class CompareProductEvent {

    public CompareProductEvent() {
    }
}
