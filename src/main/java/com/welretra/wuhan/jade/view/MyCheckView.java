/*
 * Gives the AppCheck base the icon_check_normal and icon_check_selected images from getCheckNo and
 * getCheckYes, and false from getOnClick.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welretra.wuhan.jade.R;
import com.fenrilio.helper.view.AppCheck;

public class MyCheckView extends AppCheck {


    public MyCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCheckNo() {
        return R.mipmap.icon_check_normal;
    }

    @Override
    protected int getCheckYes() {
        return R.mipmap.icon_check_selected;
    }

    @Override
    protected boolean getOnClick() {
        return false;
    }
}
