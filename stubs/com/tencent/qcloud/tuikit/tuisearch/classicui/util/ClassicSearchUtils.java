/* Stand-in for Tencent TUIKit TUISearch (classicui.util): there is no chat UI here, so opening a
   chat records and logs its target, and the chat becomes a conversation of the IM user. */
package com.tencent.qcloud.tuikit.tuisearch.classicui.util;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassicSearchUtils {

    /** Every chat asked for, in order. */
    public static final List<ChatInfo> STARTED_CHATS = new ArrayList<>();

    public static void startChatActivity(ChatInfo chatInfo) {
        STARTED_CHATS.add(chatInfo);
        V2TIMManager.getInstance().addConversation(chatInfo.getId(), chatInfo.getChatName());
        Log.i("ClassicSearchUtils", "startChatActivity type=" + chatInfo.getType() + " id=" + chatInfo.getId()
                + " name=" + chatInfo.getChatName() + " (no chat UI in this stand-in)");
    }
}
