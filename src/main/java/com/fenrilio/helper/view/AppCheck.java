/*
 * Image view used as a two-state check box: setCheck stores the state and swaps between the
 * subclass's two drawables, and a tap flips the state.
 */
package com.fenrilio.helper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A check box drawn with getCheckYes()/getCheckNo(); a tap toggles it when getOnClick() is true.
 */
public abstract class AppCheck extends AppCompatImageView {

    private boolean check;

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs during construction, before subclass fields are set, so getCheckNo and getOnClick
        // must not depend on them.
        setCheck(false);
        if (getOnClick()) {
            setOnClickListener(v -> setCheck(!check));
        }
    }

    public void setCheck(boolean check) {
        this.check = check;
        setImageResource(check ? getCheckYes() : getCheckNo());
    }

    protected abstract int getCheckNo();

    protected abstract int getCheckYes();

    protected boolean getOnClick() {
        return true;
    }
}
