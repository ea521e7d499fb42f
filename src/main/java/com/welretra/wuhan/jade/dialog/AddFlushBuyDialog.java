/*
 * Shows a bottom-anchored form for a flash-sale entry with an avatar, a room label and three text
 * inputs. onCreate inflates the layout and binds the views, and clicks on the add-image, save and
 * close views all reach onClick, which acts only on the close icon.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;

/**
 * @Describe 添加闪购营销活动
 */
public class AddFlushBuyDialog extends BaseDialog implements View.OnClickListener {


    //头像
    private RoundedImageView personal_avatar_img;

    private TextView tv_public_room;

    private EditText tv_buy_prices;
    private EditText tv_public_yugao;
    private EditText tv_public_shop;

    public AddFlushBuyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_dialog_add_flash_bug_all);
        // Gravity.BOTTOM pins the dialog window to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        personal_avatar_img = (RoundedImageView) findViewById(R.id.personal_avatar_img);
        tv_buy_prices = findViewById(R.id.tv_buy_prices);
        tv_public_yugao = findViewById(R.id.tv_public_yugao);
        tv_public_shop  = findViewById(R.id.tv_public_shop);
        tv_public_room = findViewById(R.id.tv_public_room);

        // All three views share this listener, but onClick handles only R.id.iv_close, so taps on
        // add-image and save do nothing there.
        findViewById(R.id.tv_add_image).setOnClickListener(this);
        findViewById(R.id.add_save).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
