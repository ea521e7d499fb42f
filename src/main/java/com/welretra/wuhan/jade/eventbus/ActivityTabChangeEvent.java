/*
 * Event carrying a tab position as a string, set at construction.
 */
package com.welretra.wuhan.jade.eventbus;

public class ActivityTabChangeEvent {
    public String tab_pos;
    public ActivityTabChangeEvent(String tab_pos){
        this.tab_pos = tab_pos;
    }
}
