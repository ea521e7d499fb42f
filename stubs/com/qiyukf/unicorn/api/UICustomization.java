/* Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): chat window look, only what the app sets. */
package com.qiyukf.unicorn.api;

public class UICustomization {

    public String rightAvatar;
    public int    avatarShape;
}
