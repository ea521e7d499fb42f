/*
 * Two static slots, an Android Context and a YSFOptions, that any code can read or write; both
 * stay null until something assigns them.
 */
package com.welretra.wuhan.jade.qy;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

public class DemoCache {

    public static Context context;
    public static YSFOptions ysfOptions;
}
