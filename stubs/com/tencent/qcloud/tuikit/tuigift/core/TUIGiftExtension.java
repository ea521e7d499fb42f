/* Stand-in for Tencent TUIKit TUIGift (core): the registry of a room's gift views, keyed by
   groupId + "plug" / groupId + "panel". Nothing in this app registers any. */
package com.tencent.qcloud.tuikit.tuigift.core;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TUIGiftExtension {

    public static final Map<String, WeakReference<Object>> map = new HashMap<>();
}
