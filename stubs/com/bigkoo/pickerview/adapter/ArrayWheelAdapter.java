/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): only what the app calls. */
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }
}
