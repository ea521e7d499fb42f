package com.welretra.wuhan.jade.custom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.ShopBackend;

/** What the area-C tests read off a screen: list rows and the app's snackbar messages. */
public final class Screen {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts a screen with its caller's intent (null: none), to be closed by closeAll. */
    public static <T extends Activity> T open(Class<T> screen, Intent caller) {
        ActivityController<T> controller = caller == null
                ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, caller);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Destroys the screens a test opened, so none stays subscribed to the app's events. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** JSON written with single quotes, for short answers in the tests. */
    public static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /** How many requests whose path ends with pathEnd the server got so far. */
    public static long count(ShopBackend server, String pathEnd) {
        return server.requests().stream()
                .filter(r -> r.getRequestUrl().encodedPath().endsWith(pathEnd)).count();
    }

    /** The row view at a position of a list, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a TextView inside a row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds the given number of rows. */
    public static void waitRows(RecyclerView list, int count) {
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** Waits until the activity starts another screen, and returns its intent. */
    public static Intent waitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits until the app's snackbar (MToastUtil) shows the message. */
    public static void waitSnack(Activity activity, String message) {
        // a snackbar waits for the one before it to time out, so the clock is moved on as well
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return has(activity.getWindow().getDecorView(), message);
        });
    }

    private static boolean has(View view, String message) {
        if (view.getId() == R.id.toast_message && view instanceof TextView
                && message.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (has(group.getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Screen() {
    }
}
