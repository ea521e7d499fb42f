/*
 * Two-button confirm dialog whose message is given at construction. The constructor inflates the
 * layout and attaches the listeners, so the setters for the title, visibility and button labels
 * work before the dialog is shown. Either button calls its abstract callback and then dismisses.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;

public abstract class ExitOLiveEndDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView contentTv;
    private TextView affirmTv;
    private TextView cancleTv;

    //取消
    public abstract void onCancle();

    //确定
    public abstract void onAffirm();

    public ExitOLiveEndDialog(Context context, String str) {
        super(context);
        setContentView(R.layout.dialog_order_return_submit_layout);
        titleTv = (TextView) findViewById(R.id.affirm_title_tv);
        contentTv = (TextView) findViewById(R.id.affirm_content_tv);
        affirmTv = (TextView) findViewById(R.id.affirm_affirm_tv);
        cancleTv = (TextView) findViewById(R.id.affirm_cancel_tv);
        contentTv.setText(str);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }

    public void setTitle(String title) {
        // Unlike setTitleShow, this always makes the title visible as well as setting its text.
        this.titleTv.setText(title);
        this.titleTv.setVisibility(View.VISIBLE);
    }

    public void setTitleShow(boolean show){
        this.titleTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setContentShow(boolean show){
        this.contentTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setMessageGravity(int gravity){
    }

    public void setAffirmName(String affirmName) {
        this.affirmTv.setText(affirmName);
    }

    public void setAffirmNameColor(int color) {
        this.affirmTv.setTextColor(color);
    }

    public void setCancleName(String cancleName) {
        this.cancleTv.setText(cancleName);
    }

    @Override
    public void onClick(View v) {
        // Runs the matching callback before dismiss, so the dialog is still showing while onAffirm
        // or onCancle executes.
        switch (v.getId()) {
            case R.id.affirm_affirm_tv:
                onAffirm();
                break;
            case R.id.affirm_cancel_tv:
                onCancle();
                break;
        }
        dismiss();
    }
}
