/*
 * Confirmation dialog with a title, a message and confirm and cancel buttons, whose outcomes go to
 * the abstract onAffirm and onCancle. The constructor inflates the layout and sets the message at
 * once, so the setters work before show(). onClick runs the matching callback and then dismisses.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;

public abstract class AffirmDialog extends BaseDialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView contentTv;
    private TextView affirmTv;
    private TextView cancleTv;
    public AffirmDialog(Context context, String content) {
        super(context);
        setContentView(R.layout.dialog_affirm_layout);
        titleTv = findViewById(R.id.affirm_title_tv);
        contentTv = findViewById(R.id.affirm_content_tv);
        affirmTv = findViewById(R.id.affirm_affirm_tv);
        cancleTv = findViewById(R.id.affirm_cancel_tv);
        contentTv.setText(content);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }

    /**
     * Setting a title also makes the title view visible, so no separate setTitleShow(true) call is
     * needed.
     */
    public void setTitle(String title){
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
    }

    public void setTitleShow(boolean visible){
        titleTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    public void setContentShow(boolean visible){
        contentTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    public void setAffirmName(String msg){
        affirmTv.setText(msg);
    }
    /**
     * Takes a resolved color int, not a resource id, because the value goes straight to
     * setTextColor.
     */
    public void setAffirmNameColor(int msg){
        affirmTv.setTextColor(msg);
    }

    public void setCancleName(String msg){
        cancleTv.setText(msg);
    }

    public void setMessageGravity(int gravity){

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.affirm_affirm_tv:
                onAffirm();
                break;
            case R.id.affirm_cancel_tv:
                onCancle();
                break;
        }
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        dismiss();
    }

    public abstract void onAffirm();
    public abstract void onCancle();


}
