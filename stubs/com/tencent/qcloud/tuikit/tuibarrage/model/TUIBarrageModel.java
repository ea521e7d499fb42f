/* Stand-in for Tencent TUIKit TUIBarrage (model): one barrage message. */
package com.tencent.qcloud.tuikit.tuibarrage.model;

import java.util.HashMap;
import java.util.Map;

public class TUIBarrageModel {

    /** The message text (the app puts a JSON payload here). */
    public String              message;
    /** Sender data: "userId", "userName", "userAvatar". */
    public Map<String, Object> extInfo = new HashMap<>();
}
