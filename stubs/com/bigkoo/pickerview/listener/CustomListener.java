/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): only what the app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout, to find its own buttons in it. */
public interface CustomListener {
    void customLayout(View v);
}
