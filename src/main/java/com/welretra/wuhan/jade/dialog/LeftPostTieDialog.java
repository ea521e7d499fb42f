/*
 * Bottom exit prompt with three controls. The submit_left_btn text calls onAffirm, the sava_Exit
 * area calls onCancle, and the close icon only dismisses. Every click also reaches dismiss after
 * the switch, so the dialog closes whichever control is used.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretra.wuhan.jade.R;

/**
 * 退出弹窗提示
 */
public abstract class LeftPostTieDialog extends BaseDialog implements OnClickListener {
    private LinearLayout iv_add;
    private ImageView iv_close;
    /**
     * Holds the TextView bound to submit_left_btn.
     */
    private TextView iv_reduce;


    public LeftPostTieDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_left_onclick);
        getWindow().setGravity(Gravity.BOTTOM);
        iv_reduce = findViewById(R.id.submit_left_btn);
        iv_add = findViewById(R.id.sava_Exit);
        iv_close = findViewById(R.id.iv_close);
        iv_reduce.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_left_btn:
                // Here dismiss comes before onAffirm; the sava_Exit case calls onCancle first and
                // dismisses afterwards.
                dismiss();
                onAffirm();

                break;
            case R.id.sava_Exit:
                onCancle();
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
        dismiss();
    }

    public abstract void onAffirm();

    public abstract void onCancle();
}
