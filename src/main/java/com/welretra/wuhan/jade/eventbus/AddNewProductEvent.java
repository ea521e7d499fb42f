/*
 * Payload-free event; its class alone tells subscribers what happened.
 */
package com.welretra.wuhan.jade.eventbus;

/**
 * 选中车辆选型后，供应商点击添加车型
 */
public class AddNewProductEvent {

    public AddNewProductEvent() {
    }
}
