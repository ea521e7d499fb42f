/*
 * Shows a bottom sheet with a close icon and one action view. Tapping the action calls
 * onAffirm("2") and leaves the sheet open, so the subclass decides whether to close it.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.showlive.R;

public abstract class OliveManagerDialog extends BottomSheetDialog {

    /**
     * Protected so that subclasses can reach the close icon directly.
     */
    protected ImageView iv_close;
    private TextView    tv_lahei;
    private String      mRoomId;
    private Context     mContext;

    public OliveManagerDialog(Context context, String roomId) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.show_olive_manager_view);
        this.mRoomId = roomId;
        mContext = context;
        initView();
    }

    private void initView() {
        tv_lahei = findViewById(R.id.tv_lahei);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss follows, unlike the close icon; the sheet stays visible until the
                // subclass or the user closes it.
                onAffirm("2");
            }
        });
    }


    public abstract void onAffirm(String msg);
}
