/* Stand-in for Tencent TUIKit TUISearch (bean): the target of a chat. */
package com.tencent.qcloud.tuikit.tuisearch.bean;

public class ChatInfo {

    /** 1 = one-to-one chat (V2TIMConversation.V2TIM_C2C). */
    private int    type;
    /** Peer user id. */
    private String id;
    private String chatName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
