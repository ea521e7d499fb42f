/*
 * Generic base whose parse yields a T; only same-package subclasses can implement it.
 */
package com.welretra.wuhan.jade.network.bean;

/**
 * fileName: com.welretra.wuhan.jade.network.bean.IBean.java
 */
public abstract class IBean<T> {
    abstract T parse();
}
