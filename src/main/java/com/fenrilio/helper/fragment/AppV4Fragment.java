package com.fenrilio.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base fragment: its view is inflated from layoutId() (0 = no view).
 */
public abstract class AppV4Fragment extends Fragment {

    protected abstract int layoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = layoutId();
        return layout == 0 ? super.onCreateView(inflater, container, savedInstanceState)
                : inflater.inflate(layout, container, false);
    }

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, null);
    }

    /**
     * Starts cls with the extras of the given intent (may be null).
     */
    public void startVerifyActivity(Class<?> cls, Intent extras) {
        Intent intent = new Intent(requireContext(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
