package com.fenrilio.helper.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open AppActivity screens, oldest first. An activity is added when it is created and removed
 * when it is destroyed.
 */
public class ActivityStack {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    static void add(Activity activity) {
        ACTIVITIES.add(activity);
    }

    static void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * The newest open activity that is not finishing, else the newest one, else null.
     */
    public static Activity current() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            if (!ACTIVITIES.get(i).isFinishing()) {
                return ACTIVITIES.get(i);
            }
        }
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity whose class is one of cls.
     */
    public static void finishActivitys(Class<?>... cls) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            for (Class<?> c : cls) {
                if (activity.getClass() == c) {
                    activity.finish();
                }
            }
        }
    }
}
