/*
 * Event pairing a type string with a data string, both set at construction.
 */
package com.welretra.wuhan.jade.eventbus;

public class EditInfoEvent {
    public String type;
    public String data;

    public EditInfoEvent(String type, String data) {
        this.type = type;
        this.data = data;
    }
}
