/*
 * Picker option with a numeric type and a title; getPickerViewText gives the picker the title,
 * never the type.
 */
package com.welretra.wuhan.jade.entity.picker;

import com.contrarywind.interfaces.IPickerViewData;

public class SmokingItem implements IPickerViewData {
    public int type;
    public String title = "";

    public SmokingItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }
}
