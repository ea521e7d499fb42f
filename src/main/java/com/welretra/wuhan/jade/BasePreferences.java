/*
 * Wraps one private SharedPreferences file with a getter and a setter per key. String values pass
 * through read and save, so a missing string reads as an empty string. Boolean and int values go
 * through the editor directly.
 */
package com.welretra.wuhan.jade;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved session and settings (token, user, profile, agreement), kept in SharedPreferences.
 */
public class BasePreferences {

    /**
     * Opened in the constructor; every method reads or writes this one file.
     */
    private final SharedPreferences sp;

    public BasePreferences(Context context) {
        sp = context.getSharedPreferences("base_preferences", Context.MODE_PRIVATE);
    }

    private String read(String key) {
        // Returns an empty string, not null, when the key was never saved.
        return sp.getString(key, "");
    }

    private void save(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public String getToken() { return read("token"); }
    public void saveToken(String token) { save("token", token); }

    public String getUserID() { return read("userID"); }
    public void saveUserID(String userID) { save("userID", userID); }

    public String readAvatar() { return read("avatar"); }
    public void saveAvatar(String avatar) { save("avatar", avatar); }

    public String readNickname() { return read("nickname"); }
    public void saveNickname(String nickname) { save("nickname", nickname); }

    public String readMemberId() { return read("memberId"); }
    public void saveMemberId(String memberId) { save("memberId", memberId); }

    public void savePhone(String phone) { save("phone", phone); }

    public void saveEmail(String email) { save("email", email); }

    public void saveInviteCode(String inviteCode) { save("inviteCode", inviteCode); }

    public void saveReview(int review) { sp.edit().putInt("review", review).apply(); }

    public String readHistoryList() { return read("historyList"); }
    public void saveHistoryList(String historyList) { save("historyList", historyList); }

    public void saveIsLogin(boolean isLogin) { sp.edit().putBoolean("isLogin", isLogin).apply(); }

    /**
     * False until saved, so the agreement counts as not accepted on a fresh install.
     */
    public boolean readIsAgreement() { return sp.getBoolean("isAgreement", false); }
    public void saveIsAgreement(boolean isAgreement) { sp.edit().putBoolean("isAgreement", isAgreement).apply(); }

    public void saveIsGuide(boolean isGuide) { sp.edit().putBoolean("isGuide", isGuide).apply(); }
}
