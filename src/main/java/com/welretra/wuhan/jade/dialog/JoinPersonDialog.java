/*
 * Bottom dialog for blocking or unblocking a user, driven by the flag passed in. A flag of 0
 * labels the action "拉黑" (block); any other value labels it "解除拉黑" (unblock). The confirm area
 * reports the flag through onAffirm, with 0 staying 0 and any non-zero value becoming 1. The
 * cancel area calls onCancle, and every click, including the close icon, ends in dismiss.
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
 * @desc 拉黑弹窗
 */
public abstract class JoinPersonDialog extends BaseDialog implements OnClickListener {
    private Context mContext;
    private LinearLayout iv_reduce, iv_add;
    private ImageView iv_close;
    /**
     * 0 means the user is not blocked yet; any other value means already blocked.
     */
    private int isBlacklist;
    private TextView tvIsBlacklist;

    public JoinPersonDialog(@NonNull Context context, int misBlacklist) {
        super(context);
        mContext = context;
        isBlacklist = misBlacklist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_defriend_person);
        getWindow().setGravity(Gravity.BOTTOM);
        iv_reduce = findViewById(R.id.iv_reduce);
        iv_add = findViewById(R.id.iv_add);
        iv_close = findViewById(R.id.iv_close);
        tvIsBlacklist = findViewById(R.id.tvIsBlacklist);
        iv_reduce.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        if (isBlacklist == 0) {
            tvIsBlacklist.setText("拉黑");
        } else {
            tvIsBlacklist.setText("解除拉黑");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reduce:
                onCancle();
                dismiss();
                break;
            case R.id.iv_add:
                // dismiss runs before onAffirm, so the callback runs while the dialog is already
                // closing.
                dismiss();
                if (isBlacklist == 0) {
                    onAffirm(0);

                } else {
                    onAffirm(1);
                }
                break;
        }
        // Reached after each case and for the close icon, which has no case of its own.
        dismiss();
    }

    public abstract void onAffirm(int mType);

    public abstract void onCancle();
}
