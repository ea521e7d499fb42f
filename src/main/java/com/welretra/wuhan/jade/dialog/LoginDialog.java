/*
 * Phone-number dialog with two modes, chosen by the string passed to the constructor. When the
 * string contains "去登录", it shows a login header, the third-party login row and the agreement
 * checkbox row; otherwise it shows a bind-phone header and hides both rows. The WeChat icon calls
 * onCancle, the other icon calls douLogin, submit calls onAffirm with the checked number, and
 * other_login calls OtherLogin. All views are bound in the constructor, so they are ready as soon
 * as the object exists.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.utils.AnimUtils;
import com.welretra.wuhan.jade.utils.MToastUtil;
import com.welretra.wuhan.jade.utils.Utils;

public abstract class LoginDialog extends BaseDialog implements OnClickListener {
    private TextView contentTv;
    private TextView submitTv, other_login, tv_agreement;
    private ImageView wechatLogin, iv_close, douLogin;
    private Context context;
    private LinearLayout threeLogin;
    private EditText codelogin_phone_et;
    private TextView tv_login_type;
    private LinearLayout codelogin_regist_check_layout;
    LinearLayout codelogin_phone_layout;
    CheckBox codelogin_regist_checkbox;
    /**
     * Mode text; the only check made on it is whether it contains "去登录".
     */
    private String mType = "";

    public LoginDialog(@NonNull Context context, String mess) {
        super(context);
        setContentView(R.layout.dialog_login_layout);
        this.context = context;
        mType = mess;
        tv_agreement = findViewById(R.id.tv_agreement);
        codelogin_phone_et = findViewById(R.id.codelogin_phone_et);
        codelogin_phone_layout = findViewById(R.id.codelogin_phone_layout);
        codelogin_regist_checkbox = findViewById(R.id.codelogin_regist_checkbox);
        submitTv = findViewById(R.id.submit_btn);
        wechatLogin = findViewById(R.id.wechat_login);
        douLogin = findViewById(R.id.wechat_dou);
        tv_login_type = findViewById(R.id.tv_login_type);
        other_login = findViewById(R.id.other_login);
        iv_close = findViewById(R.id.iv_close);
        threeLogin = findViewById(R.id.threeLogin);
        codelogin_regist_check_layout = findViewById(R.id.codelogin_regist_check_layout);

        Utils.initAgreement(context, tv_agreement);
        wechatLogin.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        douLogin.setOnClickListener(this);
        other_login.setOnClickListener(this);
        // In bind mode the checkbox row is hidden, and the submit handler also skips the checkbox
        // check in that mode, so binding needs only a number that passes the checks.
        if (mType.contains("去登录")) {
            tv_login_type.setText("登录后享更多功能");
            threeLogin.setVisibility(View.VISIBLE);
            codelogin_regist_check_layout.setVisibility(View.VISIBLE);
        } else {
            tv_login_type.setText("去绑定手机号");
            threeLogin.setVisibility(View.GONE);
            codelogin_regist_check_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_login:
                // Both third-party icons require the agreement box. If it is unchecked, a hint
                // toast shows and the method returns without calling a callback.
                if (codelogin_regist_checkbox.isChecked()) {
                    onCancle();
                } else {
                    MToastUtil.show(v, context.getResources().getString(R.string.hint_login_agreen));
                    return;
                }

                break;
            case R.id.wechat_dou:
                if (codelogin_regist_checkbox.isChecked()) {
                    douLogin();
                } else {
                    MToastUtil.show(v, context.getResources().getString(R.string.hint_login_agreen));
                    return;
                }
                break;
            case R.id.submit_btn:
                // The input is trimmed before checking, so " 13800000000 " passes as 11
                // characters.
                String phone = codelogin_phone_et.getText().toString().trim();
                Log.e("=====phone", phone);
                // Empty input and wrong-length input get the same response: a toast, a shake of
                // the phone row and Utils.setFailsView on it.
                if (TextUtils.isEmpty(phone)) {
                    MToastUtil.show(v, "请输入正确的手机号码");
                    AnimUtils.startShakeByPropertyAnim(codelogin_phone_layout, 1f, 1f, 1.1f, 500);
                    Utils.setFailsView(context,true,codelogin_phone_layout);
                    return;
                }
                // Only the length is checked, so any 11 characters pass, e.g. "1380000000a".
                // Inputs of 10 or 12 characters fail.
                if (phone.length() != 11) {
                    MToastUtil.show(v, "请输入正确的手机号码");
                    AnimUtils.startShakeByPropertyAnim(codelogin_phone_layout, 1f, 1f, 1.1f, 500);
                    Utils.setFailsView(context,true,codelogin_phone_layout);
                    return;
                }
                // The agreement checkbox is enforced only in login mode.
                if (mType.contains("去登录")){
                    if (!codelogin_regist_checkbox.isChecked()) {
                        MToastUtil.show(v,  context.getResources().getString(R.string.hint_login_agreen));
                        return;
                    }
                }

                // The dialog is not dismissed here, so closing it after a successful submit is up
                // to the subclass.
                onAffirm(phone);
                break;
            case R.id.iv_close:
                dismiss();

                break;
            case R.id.other_login:
                OtherLogin();
                // OtherLogin runs before dismiss.
                dismiss();
                break;

        }
    }

    public abstract void douLogin();

    public abstract void OtherLogin();

    public abstract void onAffirm(String phone);

    public abstract void onCancle();
}
