/* Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): a quick-entry button of the chat window. */
package com.qiyukf.unicorn.api;

public class QuickEntry {

    public final long   id;
    public final String name;
    public final String iconUrl;

    public QuickEntry(long id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }
}
