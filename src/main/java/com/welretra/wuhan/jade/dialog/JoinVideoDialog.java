/*
 * Bottom dialog holding a VideoView. It does not load any media itself: right after inflation it
 * hands the view to the subclass through onAffirm, which sets the source and playback. The close
 * icon dismisses it.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.welretra.wuhan.jade.R;

public abstract class JoinVideoDialog extends BaseDialog implements OnClickListener {
    private VideoView video_view;
    private String mess = "";
    private Context mContext;

    public JoinVideoDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_campaigns);
        video_view = findViewById(R.id.video_view);
        findViewById(R.id.iv_close).setOnClickListener(this);

        Window window = getWindow();
        // Full display width and half display height are written into these parameters;
        // window.setAttributes is not called with them in this method.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        wlp.width = d.getWidth();
        wlp.height = d.getHeight() / 2;

        getWindow().setGravity(Gravity.BOTTOM);
        // Called once per onCreate with 0 as the data argument. The VideoView is already available
        // because setContentView and findViewById ran first.
        onAffirm(video_view, 0);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    protected abstract void onAffirm(VideoView cc, int mData);

}
