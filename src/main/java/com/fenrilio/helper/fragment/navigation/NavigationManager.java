package com.fenrilio.helper.fragment.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows one of its fragments at a time in a container view. Each fragment is made the first time
 * it is shown and then hidden and shown again. When the container lies in a fragment's view, that
 * fragment's child manager holds them.
 */
public class NavigationManager<T> {

    private final FragmentActivity activity;
    private final int containerId;
    private final List<Class<?>> classes = new ArrayList<>();
    private FragmentManager manager;

    NavigationManager(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void addFragment(Class<?>[] fragments) {
        classes.addAll(Arrays.asList(fragments));
    }

    public void addFragment(Class<?> fragment, Class<?>... more) {
        classes.add(fragment);
        classes.addAll(Arrays.asList(more));
    }

    /** Shows the fragment of class cls and hides the others. */
    public void show(Class<?> cls) {
        if (manager == null) {
            manager = host(activity.getSupportFragmentManager());
            if (manager == null) {
                manager = activity.getSupportFragmentManager();
            }
        }
        if (!classes.contains(cls)) {
            classes.add(cls);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Class<?> c : classes) {
            Fragment fragment = manager.findFragmentByTag(c.getName());
            if (c == cls) {
                if (fragment == null) {
                    fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), c.getName());
                    transaction.add(containerId, fragment, c.getName());
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** The child manager of the fragment whose view holds the container, if any. */
    private FragmentManager host(FragmentManager parent) {
        for (Fragment fragment : parent.getFragments()) {
            View view = fragment.getView();
            if (view != null && view.findViewById(containerId) != null) {
                FragmentManager inner = host(fragment.getChildFragmentManager());
                return inner != null ? inner : fragment.getChildFragmentManager();
            }
        }
        return null;
    }
}
