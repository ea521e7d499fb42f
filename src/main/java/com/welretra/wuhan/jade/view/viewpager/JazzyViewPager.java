package com.welretra.wuhan.jade.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager with a choice of page transition. It also remembers which object the adapter made
 * for each position, so the adapter can find that page's view again (findViewFromObject).
 */
public class JazzyViewPager extends ViewPager {

    /** Standard is the plain sideways slide. */
    public enum TransitionEffect {
        Standard
    }

    private TransitionEffect effect = TransitionEffect.Standard;
    private final Map<Integer, Object> objects = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
        if (effect == TransitionEffect.Standard) {
            setPageTransformer(false, null);
        }
    }

    public void setObjectForPosition(Object obj, int position) {
        objects.put(position, obj);
    }

    /** The child view showing the object registered for position, or null. */
    public View findViewFromObject(int position) {
        Object obj = objects.get(position);
        PagerAdapter adapter = getAdapter();
        if (obj == null || adapter == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, obj)) {
                return child;
            }
        }
        return null;
    }
}
