/*
 * Shows a long Snackbar whose built-in text is hidden and replaced by an inflated custom message
 * view on a transparent background.
 */
package com.welretra.wuhan.jade.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;

public class SnackbarUtils {

    public static void show(View v,String mToastContent) {
        Snackbar mSnackbar = Snackbar.make(v, "", Snackbar.LENGTH_LONG);
        mSnackbar.getView().setBackgroundColor(BaseApplication.getContext().getResources().getColor(R.color.transparent));
        Snackbar.SnackbarLayout mSnackbarLayout = (Snackbar.SnackbarLayout) mSnackbar.getView();
        // The padding is 12dp left, right and bottom with none on top, so the message sits inset
        // from the screen edges.
        mSnackbarLayout.setPadding(DisplayUtil.dp2px(12),  0,DisplayUtil.dp2px(12), DisplayUtil.dp2px(12));
        TextView mTextView = mSnackbarLayout.findViewById(R.id.snackbar_text);
        // INVISIBLE rather than GONE keeps the default text's space in the layout.
        mTextView.setVisibility(View.INVISIBLE);
        View mToastView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.view_snackbar_layout, null);
        TextView mToastTextView = mToastView.findViewById(R.id.toast_message);
        mToastTextView.setText(mToastContent);
        // Index 0 places the custom view ahead of the Snackbar's own children.
        mSnackbarLayout.addView(mToastView, 0);
        mSnackbar.show();
    }
}
