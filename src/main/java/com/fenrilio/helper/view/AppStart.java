package com.fenrilio.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of max() stars: the first n show selectYes(), the others selectNo(). When isClick() is
 * true, tapping a star selects up to it.
 */
public abstract class AppStart extends LinearLayout {

    public AppStart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < max(); i++) {
            ImageView star = new ImageView(context);
            if (isClick()) {
                final int count = i + 1;
                star.setOnClickListener(v -> setSelect(count));
            }
            addView(getView(star));
        }
        setSelect(0);
    }

    /** Shows the first selectedCount stars as selected. */
    public void setSelect(int selectedCount) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < selectedCount ? selectYes() : selectNo());
        }
    }

    /** Lets a subclass set the star's layout; returns the view to add. */
    protected View getView(View star) {
        return star;
    }

    protected boolean isClick() {
        return false;
    }

    protected int max() {
        return 5;
    }

    protected abstract int selectNo();

    protected abstract int selectYes();
}
