/* Stand-in for vlayout (com.alibaba.android.vlayout): only what the app calls. */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/** Items one under another. */
public class LinearLayoutHelper extends LayoutHelper {
}
