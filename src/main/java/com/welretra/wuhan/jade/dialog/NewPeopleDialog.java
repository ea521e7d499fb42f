/*
 * Newcomer prompt built entirely in the constructor. The submit button calls onAffirm with an
 * empty string and then dismisses; the close icon dismisses without any callback. onCancle is
 * declared for subclasses, but no click here calls it.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretra.wuhan.jade.R;

public abstract class NewPeopleDialog extends BaseDialog implements OnClickListener {
    private TextView submit_btn;
    private ImageView iv_close;
    private Context context;


    public NewPeopleDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_new_people_layout);
        this.context = context;
        submit_btn = (TextView) findViewById(R.id.submit_btn);
        iv_close = findViewById(R.id.iv_close);
        submit_btn.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // The dialog collects no input, so an empty string is passed.
                onAffirm("");
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();

                break;

        }
    }

    public abstract void onAffirm(String content);

    public abstract void onCancle();
}
