/*
 * Public class with no fields, methods or explicit constructors.
 */
package com.welretra.wuhan.jade.network.bean;

public class Data_$$ExternalSynthetic0 {
}
