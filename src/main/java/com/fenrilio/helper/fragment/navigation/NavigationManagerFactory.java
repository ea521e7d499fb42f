package com.fenrilio.helper.fragment.navigation;

import androidx.fragment.app.Fragment;

import com.fenrilio.helper.activity.AppActivity;

/**
 * Makes NavigationManagers.
 */
public class NavigationManagerFactory {

    /** A manager for the androidx fragments shown in the view containerId of activity's screen. */
    public static NavigationManager<Fragment> createV4(AppActivity activity, int containerId) {
        return new NavigationManager<>(activity, containerId);
    }
}
