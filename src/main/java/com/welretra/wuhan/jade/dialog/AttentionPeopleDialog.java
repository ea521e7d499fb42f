/*
 * Bottom-anchored dialog showing a contact's avatar, name and label, with a checkbox and a name
 * input. onCreate inflates the layout, binds these views and makes this the listener for the
 * checkbox, the name input and two action buttons. onClick dismisses for every one of them without
 * reading any input.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;

/**
 * @Describe 关注添加联系人
 */
public class AttentionPeopleDialog extends BaseDialog implements View.OnClickListener {



    //头像
    private RoundedImageView iv_head;

    private TextView tv_user_name;

    private ImageView set_checkbox;

    private TextView attention_name_input;

    private TextView tv_user_lable;

    public AttentionPeopleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attention_interlocutor);
        getWindow().setGravity(Gravity.BOTTOM);
        iv_head = findViewById(R.id.iv_head);
        attention_name_input = findViewById(R.id.attention_name_input);
        set_checkbox = findViewById(R.id.set_checkbox);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_lable = findViewById(R.id.tv_user_lable);

        // Because onClick never checks the view id, each of these four views only dismisses the
        // dialog.
        findViewById(R.id.set_checkbox).setOnClickListener(this);
        findViewById(R.id.attention_name_input).setOnClickListener(this);
        findViewById(R.id.tv_join_now).setOnClickListener(this);
        findViewById(R.id.tv_buy_now).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
