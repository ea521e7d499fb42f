package com.welretra.wuhan.jade.eventbus;

/**
 * 车型管理，选中车辆后，供应商点击添加商品
 */
public class AddProductEvent {
}
