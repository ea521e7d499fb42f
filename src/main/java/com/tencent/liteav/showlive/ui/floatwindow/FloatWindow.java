/*
 * Keeps one overlay window per process through the lazy getInstance singleton. show first checks
 * the overlay permission, then calls destroy so any earlier window and player are torn down. It
 * then builds a black frame holding a video view and a close label and adds it through the
 * WindowManager; when a pull URL is set it also starts a player rendering into that view. A tap on
 * the close label calls destroy; a tap elsewhere on the frame calls destroy and launches the
 * audience screen with the float_* values. The static mIsShowing flag is true from a successful
 * show until the next destroy.
 */
package com.tencent.liteav.showlive.ui.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Small picture-in-picture player of the last live room (the Constants.float_* values), floating
 * over the app. A tap on it reopens that room; its close mark, or destroy(), removes it.
 */
public class FloatWindow {

    /** True while the window is on screen. */
    public static boolean mIsShowing;

    /**
     * Created once by getInstance and never cleared, so windowManager, rootView and player carry
     * over between shows.
     */
    private static FloatWindow instance;

    private WindowManager windowManager;
    private View rootView;
    private V2TXLivePlayer player;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized FloatWindow getInstance() {
        if (instance == null) {
            instance = new FloatWindow();
        }
        return instance;
    }

    /**
     * Shows the window bottom-right and starts playing Constants.float_pullUrl. Returns false, and
     * shows nothing, when the app may not draw over other apps.
     */
    public boolean show(Context context) {
        // The application context outlives any screen that calls show, so neither the window nor
        // the player holds on to an activity.
        final Context appContext = context.getApplicationContext();
        // Before Android 6.0 the overlay permission is granted at install, so the check is only
        // needed from M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(appContext)) {
            return false;
        }
        // Tears down any earlier window and player, so at most one is on screen.
        destroy();
        float density = appContext.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(appContext);
        root.setBackgroundColor(Color.BLACK);
        TXCloudVideoView videoView = new TXCloudVideoView(appContext);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView closeTv = new TextView(appContext);
        closeTv.setText("✕");
        closeTv.setTextColor(Color.WHITE);
        closeTv.setGravity(Gravity.CENTER);
        // Sizes are in dp scaled by density; at density 3.0 the close label is 84 by 84 px.
        int closeSize = (int) (28 * density);
        root.addView(closeTv, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        // The label consumes its own clicks, so closing does not also reopen the room through the
        // frame's listener.
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is removed before the launch, so it does not stay over the room it
                // reopens.
                destroy();
                Intent intent = new Intent(appContext, ShowLiveAudienceActivity.class);
                // Required because the activity is started from the application context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("room_title", Constants.float_ROOM_TITLE);
                intent.putExtra("group_id", Constants.float_GROUP_ID);
                intent.putExtra("use_cdn_play", true);
                intent.putExtra("pusher_id", Constants.float_PUSHER_ID);
                intent.putExtra("pullUrl", Constants.float_pullUrl);
                intent.putExtra("pusher_name", Constants.float_PUSHER_NAME);
                intent.putExtra("cover_pic", Constants.float_COVER_PIC);
                intent.putExtra("pusher_avatar", Constants.float_PUSHER_AVATAR);
                intent.putExtra("id", Constants.float_ID);
                appContext.startActivity(intent);
            }
        });

        // 120 by 213 dp, for example 360 by 639 px at density 3.0. The overlay window type changed
        // in Android 8.0, hence the version switch. The window is not focusable, so key input
        // keeps going to the app beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) (120 * density), (int) (213 * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With BOTTOM|END, x and y are offsets from the right and bottom edges: 12 dp in and 80 dp
        // up.
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.x = (int) (12 * density);
        params.y = (int) (80 * density);

        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(root, params);
        rootView = root;
        mIsShowing = true;

        // With no URL the window still shows, as a black box with only the close label.
        if (!TextUtils.isEmpty(Constants.float_pullUrl)) {
            player = new V2TXLivePlayerImpl(appContext);
            player.setRenderView(videoView);
            player.startLivePlay(Constants.float_pullUrl);
        }
        return true;
    }

    /** Stops the player and removes the window; nothing happens when it is not showing. */
    public void destroy() {
        if (player != null) {
            player.stopPlay();
            player = null;
        }
        // Both must be set. removeView throws for a view that is not attached, so rootView is
        // cleared after each removal and a second call removes nothing.
        if (rootView != null && windowManager != null) {
            windowManager.removeView(rootView);
        }
        rootView = null;
        // Cleared even when nothing was showing, so the flag is false after any destroy.
        mIsShowing = false;
    }
}
