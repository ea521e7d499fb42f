package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container for a page's content, shown or hidden as a whole.
 */
public class AsyActivityView extends LinearLayout {

    public AsyActivityView(Context context) {
        this(context, null);
    }

    public AsyActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
