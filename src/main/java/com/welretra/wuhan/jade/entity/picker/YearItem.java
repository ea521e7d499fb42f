/*
 * Picker option for a number of years, labelled with the number followed by the Year string
 * resource.
 */
package com.welretra.wuhan.jade.entity.picker;

import android.content.Context;

import com.contrarywind.interfaces.IPickerViewData;
import com.welretra.wuhan.jade.R;

public class YearItem implements IPickerViewData {
    public int type;

    private Context context;

    public YearItem(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public String getPickerViewText() {
        // The resource is looked up on every call, so type 5 gives 5 followed by that string.
        return type + context.getResources().getString(R.string.Year);
    }
}
