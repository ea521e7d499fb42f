/*
 * Shows a side panel as a DialogFragment, pinned to the right edge with four fifths of the
 * activity's width and its full height, and hosts a MoreLiveFragment as a child fragment.
 * onCreateView inflates the layout and makes the status bar transparent. onStart then sizes the
 * window and attaches the child fragment, skipping the attach when the container already holds
 * one.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.fragment.MoreLiveFragment;

public class MoreLiveDialog extends DialogFragment  {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.showlive_more_live_dialog, container);
        initStatusBar(getDialog().getWindow());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start of the dialog, so the size is recomputed from the activity's current
        // decor view each time it becomes visible.
        setLocation(getDialog().getWindow());
        intiMoreLiveFragment(getChildFragmentManager());
    }
    private void initStatusBar(Window window) {
        // Transparent status bar with dark status bar icons
        if (window != null && getContext() != null) {
            // From Lollipop on, the layout extends under a transparent status bar with dark icons;
            // on KitKat only the translucent status flag is available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window dialogWindow = getDialog().getWindow();
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialogWindow.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialogWindow.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private void setLocation(Window window) {
        if (window != null && getContext() != null) {
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            DisplayMetrics d = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.gravity = Gravity.RIGHT;
            // Multiplying before dividing keeps integer precision: a 1080-pixel-wide decor view
            // gives 1080 * 4 / 5 = 864 pixels.
            p.width = getActivity().getWindow().getDecorView().getWidth() * 4 / 5;
            p.height = getActivity().getWindow().getDecorView().getHeight();
            dialogWindow.setAttributes(p);
        }
    }

    private void intiMoreLiveFragment(FragmentManager manager) {
        if (manager == null) {
            return;
        }

        Fragment fragment = manager.findFragmentById(R.id.fragment_container_more_live);
        // Replacing only when the container lacks a MoreLiveFragment stops repeated onStart calls,
        // or a restored fragment state, from stacking new instances.
        if (!(fragment instanceof MoreLiveFragment)) {
            FragmentTransaction pageFragmentTransaction = manager.beginTransaction();
            MoreLiveFragment moreLiveFragment = MoreLiveFragment.newInstance();
            pageFragmentTransaction.replace(R.id.fragment_container_more_live, moreLiveFragment);
            pageFragmentTransaction.commit();
        }
    }


}
