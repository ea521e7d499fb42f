/*
 * Fragment base that returns layout id 0 and tells AndroidAutoSize to scale against a 667 dp
 * design height rather than width.
 */
package com.welretra.wuhan.jade.base;

import com.fenrilio.helper.fragment.AppV4Fragment;

import me.jessyan.autosize.internal.CustomAdapt;

public class BaseFragment extends AppV4Fragment implements CustomAdapt {

    @Override
    protected int layoutId() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
