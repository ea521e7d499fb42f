/*
 * Event carrying a tab position as a string, set once in the constructor.
 */
package com.welretra.wuhan.jade.eventbus;

public class ChangeFreightEvent {
    public String tab_pos;
    public ChangeFreightEvent(String tab_pos){
        this.tab_pos = tab_pos;
    }
}
