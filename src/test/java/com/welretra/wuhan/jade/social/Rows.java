package com.welretra.wuhan.jade.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowToast;

/** Reaches the rows of a list the way a finger does: lays the list out and finds a row's views. */
public final class Rows {

    /** The view of the row at the adapter position, after laying the list out on a phone-sized area. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Whether the view or one of its children shows exactly this text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The view (the given one or a child) that shows exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, also when it was shown through utilcode's ToastUtils (a custom view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }

    private Rows() {
    }
}
