package com.welretra.wuhan.jade.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;

public class MToastUtil {

    public static void show(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
        // The transparent background leaves only the inflated custom layout visible.
        snackbar.getView().setBackgroundColor(BaseApplication.getContext().getResources().getColor(R.color.transparent));

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(DisplayUtil.dp2px(12.0F), 0, DisplayUtil.dp2px(12.0F), DisplayUtil.dp2px(12.0F));
        TextView text = snackbarLayout.findViewById(R.id.snackbar_text);
        // INVISIBLE hides the stock text but keeps its space; the custom view is added at index 0
        // to show the message.
        text.setVisibility(View.INVISIBLE);

        View snackView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.view_snackbar_layout, null);
        TextView tv = snackView.findViewById(R.id.toast_message);
        tv.setText(message);
        snackbarLayout.addView(snackView, 0);
        // SnackbarManager holds snackbars weakly: one waiting for the one before it to leave would
        // be collected before its turn, so the view it shows over keeps it.
        view.setTag(R.id.toast_message, snackbar);
        snackbar.show();

    }


}
