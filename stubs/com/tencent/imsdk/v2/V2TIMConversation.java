/* Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the conversation type the app names, and
   one one-to-one conversation of the logged-in user (its peer and the name shown for it). */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

public class V2TIMConversation {

    /** One-to-one chat. */
    public static final int V2TIM_C2C = 1;

    private final String userID;
    private final String showName;

    V2TIMConversation(String userID, String showName) {
        this.userID = userID;
        this.showName = showName;
    }

    public String getUserID() {
        return userID;
    }

    /** The chat's name, or the peer's id when it has none. */
    public String getShowName() {
        return TextUtils.isEmpty(showName) ? userID : showName;
    }
}
