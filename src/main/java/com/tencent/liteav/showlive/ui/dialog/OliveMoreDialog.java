/*
 * Shows a bottom sheet with two option views. Each tap reports its option to the subclass as "1"
 * or "2" through onAffirm, then closes the sheet.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.showlive.R;

public abstract class OliveMoreDialog extends BottomSheetDialog {

    /**
     * Protected so that subclasses can reach this option view directly.
     */
    protected LinearLayout iv_close;
    private   LinearLayout shareToFriends;
    private   String       mRoomId;
    private   Context      mContext;

    public OliveMoreDialog(Context context, String roomId) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.show_olive_more_view);
        this.mRoomId = roomId;
        mContext = context;
        initView();
    }

    private void initView() {

        // iv_close's name doesn't match its view: it holds wechat_2.
        shareToFriends = findViewById(R.id.wechat_1);
        iv_close = findViewById(R.id.wechat_2);

        shareToFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAffirm runs before dismiss, so the handler is called while the sheet is still
                // showing.
                onAffirm("1");
                dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same order applies here: the subclass is told of option "2" first, then the
                // sheet closes.
                onAffirm("2");
                dismiss();
            }
        });


    }


    public abstract void onAffirm(String msg);
}
