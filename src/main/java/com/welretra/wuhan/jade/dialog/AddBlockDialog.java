/*
 * Bottom-anchored two-button dialog that passes taps to abstract callbacks supplied by a subclass.
 * onCreate inflates the layout, binds the left, right and close views and registers this as their
 * listener, and onClick then dispatches by view id.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;

public abstract class AddBlockDialog extends BaseDialog implements View.OnClickListener {

    private TextView iv_add;
    private TextView iv_reduce;
    private ImageView iv_close;


    public AddBlockDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_block_onclick);
        getWindow().setGravity(Gravity.BOTTOM);
        iv_reduce = (TextView) findViewById(R.id.submit_left_btn);
        iv_add = (TextView) findViewById(R.id.submit_right_btn);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_reduce.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The left button dismisses and then calls onAffirm, the right button calls onCancle
        // before dismissing, and the close icon only dismisses.
        switch (v.getId()) {
            case R.id.submit_left_btn:
                dismiss();
                onAffirm();
                break;
            case R.id.submit_right_btn:
                onCancle();
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;

        }

        // Runs after every click, including ids not matched above, so any tap closes the dialog.
        dismiss();
    }

    public abstract void onAffirm();

    public abstract void onCancle();
}
