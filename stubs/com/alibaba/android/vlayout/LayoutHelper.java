/* Stand-in for vlayout (com.alibaba.android.vlayout): only what the app calls. */
package com.alibaba.android.vlayout;

/** Describes how one sub-adapter's items are laid out. */
public abstract class LayoutHelper {
}
