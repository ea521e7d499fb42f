/*
 * Serializable holder for a response's numeric code and message text.
 */
package com.welretra.wuhan.jade.base;

import java.io.Serializable;

public class BaseDataResult implements Serializable {

    public int code;

    public String msg;
}
