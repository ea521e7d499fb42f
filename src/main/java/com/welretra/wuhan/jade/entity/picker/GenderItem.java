/*
 * Picker option pairing a numeric type with a title; the picker library shows the title through
 * getPickerViewText.
 */
package com.welretra.wuhan.jade.entity.picker;

import com.contrarywind.interfaces.IPickerViewData;

public class GenderItem implements IPickerViewData {

    public int type;
    public String title = "";

    public GenderItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }
}
