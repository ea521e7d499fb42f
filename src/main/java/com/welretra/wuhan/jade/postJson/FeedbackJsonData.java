/*
 * Holds feedback text with optional content source, tagged with the current member's ID.
 */
package com.welretra.wuhan.jade.postJson;

import com.welretra.wuhan.jade.BaseApplication;

public class FeedbackJsonData {
    /**
     * Read from BaseApplication.basePreferences each time an instance is constructed, so
     * basePreferences must already be initialised before the first new FeedbackJsonData().
     */
    public String userId = BaseApplication.basePreferences.readMemberId();
    public String content;
    public String contentSrc = "";
}
