/*
 * Configures the AppStart base with five items, false from isClick, and the evaluate_start_off and
 * evaluate_start_on images. Items are smaller than in the set variant: 23 scaled units square with
 * a right margin of 5.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welretra.wuhan.jade.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.view.AppStart;

public class EvaluateStarView extends AppStart {

    /**
     * Replaced on every getView call, so it holds only the params of the last item built.
     */
    private LinearLayout.LayoutParams params;

    public EvaluateStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void setSelect(int select) {
        super.setSelect(select);
    }

    @Override
    protected View getView(View view) {
        params = new LinearLayout.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(23), ScaleScreenHelperFactory.getInstance().getWidthHeight(23));
        params.setMargins(0, 0, ScaleScreenHelperFactory.getInstance().getWidthHeight(5), 0);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected boolean isClick() {
        return false;
    }

    @Override
    protected int max() {
        return 5;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.evaluate_start_off;
    }

    @Override
    protected int selectYes() {
        return R.mipmap.evaluate_start_on;
    }
}
