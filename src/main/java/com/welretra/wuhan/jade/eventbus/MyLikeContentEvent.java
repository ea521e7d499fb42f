/*
 * Event carrying one list position, set at construction.
 */
package com.welretra.wuhan.jade.eventbus;

public class MyLikeContentEvent {
    public int pos;

    public MyLikeContentEvent(int pos) {
        this.pos = pos;
    }
}
