/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): only what the app calls. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * A dialog whose container holds the custom layout (given to CustomListener.customLayout) and the
 * row of wheels. The wheels go into the custom layout's ViewGroup tagged with wheelsTag
 * ("optionspicker" / "timepicker") when it has one, else below the custom layout.
 */
public class BasePickerView {
    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout container;
    private final LinearLayout wheels;

    protected BasePickerView(PickerOptions options, String wheelsTag) {
        this.options = options;
        Context context = options.context;
        FrameLayout root = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.bgColorWheel);
        ViewGroup host = container;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
            container.addView(custom);
            // The wheels' host is found here by the tag "optionspicker" or "timepicker". The real
            // library instead looks up the view with the id optionspicker or timepicker, which a
            // custom layout must contain.
            View tagged = custom.findViewWithTag(wheelsTag);
            if (tagged instanceof ViewGroup) host = (ViewGroup) tagged;
            if (options.customListener != null) options.customListener.customLayout(custom);
        }
        host.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The picker always lives in a Dialog here. By default the real picker attaches to the
        // activity's decor view, and its getDialog() gives null unless dialog mode is on.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(options.context);
        wheel.setCyclic(false);
        wheel.setTextSize(options.textSizeContent);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
