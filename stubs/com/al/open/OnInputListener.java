/* Stand-in for SplitEditTextView (com.al.open): only what the app calls. */
package com.al.open;

public interface OnInputListener {
    /** The text reached the cell count. */
    void onInputFinished(String content);

    void onInputChanged(String text);
}
