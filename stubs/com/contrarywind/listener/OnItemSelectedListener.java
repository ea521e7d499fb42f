/* Stand-in for Android-PickerView 4.1.x wheel (com.contrarywind): only what the app calls. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
