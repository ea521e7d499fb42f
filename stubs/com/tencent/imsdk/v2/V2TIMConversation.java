/* Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): only the conversation type the app names. */
package com.tencent.imsdk.v2;

public class V2TIMConversation {

    /** One-to-one chat. */
    public static final int V2TIM_C2C = 1;
}
