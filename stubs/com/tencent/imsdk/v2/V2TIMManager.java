/* Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): an in-process chat service holding the
   logged-in user, their profile and, per user, the one-to-one chats they have had (a chat opened
   through ClassicSearchUtils.startChatActivity counts for the user logged in then). No IM server
   is contacted; callbacks arrive on the main thread. */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private String            loginUser;
    private V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();
    /** Conversations per user id, newest first. */
    private final Map<String, List<V2TIMConversation>> conversations = new HashMap<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** A new user starts with an empty profile. Empty ids or signatures are refused (6017). */
    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                    callback.onError(6017, "invalid parameters: userID or userSig is empty");
                    return;
                }
                if (!userID.equals(loginUser)) {
                    selfInfo = new V2TIMUserFullInfo();
                }
                loginUser = userID;
                callback.onSuccess();
            }
        });
    }

    /** The logged-in user id, or null before login. */
    public String getLoginUser() {
        return loginUser;
    }

    public V2TIMUserFullInfo getSelfInfo() {
        return selfInfo;
    }

    /** Stores the profile fields that are set; before login it fails with 6014. */
    public void setSelfInfo(final V2TIMUserFullInfo info, final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loginUser == null) {
                    if (callback != null) {
                        callback.onError(6014, "not logged in");
                    }
                    return;
                }
                if (info.getNickname() != null) {
                    selfInfo.setNickname(info.getNickname());
                }
                if (info.getFaceUrl() != null) {
                    selfInfo.setFaceUrl(info.getFaceUrl());
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Stand-in only: the logged-in user chats with peerID (a chat with the same peer moves to the top). */
    public synchronized void addConversation(String peerID, String showName) {
        if (loginUser == null || TextUtils.isEmpty(peerID)) {
            return;
        }
        List<V2TIMConversation> list = conversations.get(loginUser);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(loginUser, list);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (peerID.equals(list.get(i).getUserID())) {
                list.remove(i);
            }
        }
        list.add(0, new V2TIMConversation(peerID, showName));
    }

    /** Stand-in only: the logged-in user's conversations, newest first; none before login. */
    public synchronized List<V2TIMConversation> getConversationList() {
        List<V2TIMConversation> list = loginUser == null ? null : conversations.get(loginUser);
        return list == null ? new ArrayList<V2TIMConversation>() : new ArrayList<>(list);
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
