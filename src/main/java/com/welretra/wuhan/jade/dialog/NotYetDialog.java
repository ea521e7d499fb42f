/*
 * Text-input dialog. The constructor shows the given description and wires the confirm and cancel
 * controls. Confirm reads the typed text and, unless TextUtil.isNull rejects it, hands it to
 * onAffirm; cancel calls onCancle. Both paths then reach dismiss.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.utils.TextUtil;

public abstract class NotYetDialog extends BaseDialog implements OnClickListener {
    private EditText et_content;
    private TextView tv_des_info;
    private String des;


    private TextView affirmTv, cancleTv;


    public NotYetDialog(@NonNull Context context, String desc) {
        super(context);
        setContentView(R.layout.dialog_not_yet_layout);
        this.des = desc;
        et_content = (EditText) findViewById(R.id.et_content);
        affirmTv = (TextView) findViewById(R.id.affirm_affirm_tv);
        tv_des_info = (TextView) findViewById(R.id.tv_des_info);
        tv_des_info.setText(des);
        cancleTv = (TextView) findViewById(R.id.affirm_cancel_tv);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.affirm_affirm_tv:
                // The text is not trimmed, so input made only of spaces reaches TextUtil.isNull as
                // typed.
                String content = et_content.getText().toString();
                if (TextUtil.isNull(content)) {
                    // Rejected input returns before dismiss, so the dialog stays open for the user
                    // to type again.
                    return;
                }
                onAffirm(content);

                break;
            case R.id.affirm_cancel_tv:

                onCancle();

                break;

        }
        dismiss();
    }

    public abstract void onAffirm(String content);

    public abstract void onCancle();
}
