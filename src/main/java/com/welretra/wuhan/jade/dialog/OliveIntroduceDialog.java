/*
 * Bottom dialog for editing a live-room introduction together with an on/off flag. The constructor
 * takes the address, the introduction text and an int state. onCreate shows the avatar from app
 * preferences, fills the address and text fields, and checks the box when the state is nonzero. A
 * checkbox listener keeps check at 1 or 0, and confirm requires non-empty text before posting a
 * ProductRefreshEvent and calling onAffirm with the flag and the text.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.liteav.basic.ImageLoader;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.eventbus.ProductRefreshEvent;
import com.welretra.wuhan.jade.utils.MToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public abstract class OliveIntroduceDialog extends BaseDialog implements View.OnClickListener {

    private TextView address_tv, tv_join_now;
    private CheckBox set_checkbox;
    private ImageView iv_close;
    private EditText feedback_et;
    private CircleImageView Rounded_iv;
    private Context mContext;
    private String message;
    private String mAddress;
    /**
     * Holds the caller's state until the user toggles the checkbox. After that it is always 0 or
     * 1.
     */
    private int check = 0;

    public OliveIntroduceDialog(Context context, String address, String Introduce, int state) {
        super(context);
        mContext = context;
        message = Introduce;
        mAddress = address;
        check = state;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_olive_introduce);
        getWindow().setGravity(Gravity.BOTTOM);
        set_checkbox = findViewById(R.id.set_checkbox);
        address_tv = findViewById(R.id.address_tv);
        tv_join_now = findViewById(R.id.tv_join_now);
        Rounded_iv = findViewById(R.id.Rounded_iv);
        feedback_et = findViewById(R.id.feedback_et);
        // The avatar comes from the app-wide preferences, not from constructor arguments.
        ImageLoader.loadImage(mContext, Rounded_iv, BaseApplication.basePreferences.readAvatar(), R.drawable.picture_icon_data_error);
        findViewById(R.id.address_tv).setOnClickListener(this);
        findViewById(R.id.tv_join_now).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        address_tv.setText(mAddress);
        feedback_et.setText(message);
        // Any nonzero state checks the box. For example, state 2 shows as checked but check stays
        // 2 unless the box is toggled, after which it becomes 1 or 0.
        if (check == 0) {
            set_checkbox.setChecked(false);
        } else {
            set_checkbox.setChecked(true);
        }

        // The listener is attached after the initial setChecked, so restoring the starting state
        // does not overwrite check.
        set_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check = 1;
                } else {
                    check = 0;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_join_now:
                // The text is not trimmed, so an introduction made only of spaces passes this
                // check.
                if (TextUtils.isEmpty(feedback_et.getText().toString())){
                    MToastUtil.show(view,"直播间介绍为空");
                    // Returning here skips the dismiss call below, so the dialog stays open for
                    // the user to fill the text in.
                    return;
                }
                EventBus.getDefault().post(new ProductRefreshEvent(0,3));
                onAffirm(check, feedback_et.getText().toString());
                dismiss();
                break;
        }
    }

    public abstract void onAffirm(int check, String IntroduceStr);


}
