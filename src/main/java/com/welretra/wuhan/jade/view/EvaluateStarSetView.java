/*
 * Configures the AppStart base with five items, clicks enabled, and the evaluate_start_set_off and
 * evaluate_start_set_on images returned from selectNo and selectYes.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welretra.wuhan.jade.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.view.AppStart;

public class EvaluateStarSetView extends AppStart {

    public EvaluateStarSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(View view) {
        // Each item is a square whose side, like the right margin of 10, goes through
        // ScaleScreenHelperFactory's getWidthHeight instead of being used directly as pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(32), ScaleScreenHelperFactory.getInstance().getWidthHeight(32));
        params.rightMargin = ScaleScreenHelperFactory.getInstance().getWidthHeight(10);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected boolean isClick() {
        return true;
    }

    @Override
    protected int max() {
        return 5;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.evaluate_start_set_off;
    }

    @Override
    protected int selectYes() {
        return R.mipmap.evaluate_start_set_on;
    }
}
