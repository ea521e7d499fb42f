/* Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the user profile, only what the app sets. */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    private String nickname;
    private String faceUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
