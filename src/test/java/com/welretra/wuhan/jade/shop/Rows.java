package com.welretra.wuhan.jade.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/** Finds list rows and the app's snackbar message (MToastUtil) on a screen. */
final class Rows {

    /** The view of row pos, after laying the list out. */
    static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        return holder == null ? null : holder.itemView;
    }

    /** Waits for a request to pathEnd after the first since requests, and gives its JSON body. */
    static JSONObject sent(ShopBackend server, String pathEnd, int since) throws Exception {
        RecordedRequest[] found = new RecordedRequest[1];
        TestServer.waitFor(() -> {
            List<RecordedRequest> all = server.requests();
            for (int i = all.size() - 1; i >= since; i--) {
                if (all.get(i).getRequestUrl().encodedPath().endsWith(pathEnd)) {
                    found[0] = all.get(i);
                    return true;
                }
            }
            return false;
        });
        return new JSONObject(found[0].getBody().clone().readUtf8());
    }

    /** Whether a request to pathEnd after the first since requests had query name=value. */
    static boolean asked(ShopBackend server, int since, String pathEnd, String name, String value) {
        List<RecordedRequest> all = server.requests();
        for (int i = since; i < all.size(); i++) {
            if (all.get(i).getRequestUrl().encodedPath().endsWith(pathEnd)
                    && value.equals(all.get(i).getRequestUrl().queryParameter(name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether MToastUtil shows text. Snackbars take turns, and one leaves only when its animation
     * ends, so the clock is moved on in steps while looking.
     */
    static boolean shows(Activity activity, String text) {
        for (int i = 0; i < 20 && !text.equals(snackbar(activity)); i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        return text.equals(snackbar(activity));
    }

    /** The text MToastUtil shows, or null. */
    static String snackbar(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static String find(View view) {
        if (view.getId() == R.id.toast_message && view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = find(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private Rows() {
    }
}
