/* Stand-in for the Tencent demo module com.tencent.liteav.debug: NOT a real UserSig. There is no
   secret key here; the "signature" is a made-up, non-secret string derived from the user id, which
   the stand-in chat service (V2TIMManager) takes unchecked. */
package com.tencent.liteav.debug;

public class GenerateTestUserSig {

    public static String genTestUserSig(String userId) {
        return "sig-" + userId;
    }
}
