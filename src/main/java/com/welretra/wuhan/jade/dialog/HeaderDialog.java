/*
 * Bottom sheet with two choices and a cancel button; subclasses supply the two actions. onCreate
 * sets the layout, docks the window at the bottom and lets a touch outside cancel it. onClick
 * dismisses first, then dispatches by view id.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.welretra.wuhan.jade.R;

/**
 * 底部选择框：选视频（onAlbum）或选图片（onCamera），选后关闭；"取消"只关闭。
 */
public abstract class HeaderDialog extends BaseDialog implements View.OnClickListener {

    public HeaderDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.header_dialog);
        // BOTTOM gravity anchors the sheet to the screen's lower edge instead of the default
        // centred position.
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.header_dialog_album).setOnClickListener(this);
        findViewById(R.id.header_dialog_camera).setOnClickListener(this);
        findViewById(R.id.header_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs before the callback, so a subclass that opens a picker does so with this
        // sheet already closing. Any other id, such as cancel, gets only the dismiss.
        dismiss();
        if (v.getId() == R.id.header_dialog_album) {
            onAlbum();
        } else if (v.getId() == R.id.header_dialog_camera) {
            onCamera();
        }
    }

    protected abstract void onAlbum();

    protected abstract void onCamera();
}
