/*
 * An empty class with no fields or methods; it adds nothing beyond Object.
 */
package com.welretra.wuhan.jade.network.bean;

public class JsonBean {
}
