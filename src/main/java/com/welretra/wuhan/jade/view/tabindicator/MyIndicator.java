package com.welretra.wuhan.jade.view.tabindicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The app's tab indicator: a rounded line under the selected title, either as wide as the title
 * (mode 0) or exactly lineWidth wide (mode 2), in the colours given.
 */
public class MyIndicator extends LinePagerIndicator {

    public MyIndicator(Context context) {
        super(context);
    }
}
