/*
 * Tab title with a selection flag.
 */
package com.welretra.wuhan.jade.entity;

public class FeedbackTabItem {
    public String title = "";
    public boolean isSelected;

    /**
     * Keeps the title as an empty string rather than null.
     */
    public FeedbackTabItem() {}

    public FeedbackTabItem(String title) {
        this.title = title;
    }
}
