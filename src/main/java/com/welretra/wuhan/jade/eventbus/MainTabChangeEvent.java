/*
 * Event carrying a tab position as an int, set at construction.
 */
package com.welretra.wuhan.jade.eventbus;

public class MainTabChangeEvent {
    public int tab_pos;

    public MainTabChangeEvent(int tab_pos) {
        this.tab_pos = tab_pos;
    }
}
