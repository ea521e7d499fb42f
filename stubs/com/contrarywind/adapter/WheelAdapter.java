/* Stand-in for Android-PickerView 4.1.x wheel (com.contrarywind): only what the app calls. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
