package com.welretra.wuhan.jade.eventbus;

/**
 * 车型管理 选择车辆数量管理
 */
public class CarNumberEvent {
}
