/*
 * Password field that accepts only digits, at most six of them, masked by default. The constructor
 * stacks a digit key listener, a length filter and a punctuation filter; getTextString then checks
 * what was entered, showing a toast and throwing a message-less exception on each failure, and can
 * compare the entry against a second field for confirmation.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.utils.MToastUtil;
import com.fenrilio.helper.view.AppPassword;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayPasswordView extends AppPassword {

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setSingleLine(true);
        setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // The length filter caps input at six characters, so any value that passes the length
        // check below is exactly six digits.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // An inserted chunk containing any of these ASCII or full-width punctuation marks,
                // or a space, is dropped whole: returning "" rejects it, while returning null
                // keeps the source as typed.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(charSequence.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        isPassword(true);
    }

    @Override
    public void isPassword(boolean isPassword) {
        setTransformationMethod(isPassword ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Places the cursor after the last character once the masking mode has changed.
        setSelection(getText().toString().length());
    }

    @Override
    public String getTextString(AppPassword viewAppPassword) throws Exception {
        String et1 = super.getText().toString();
        if (et1.length() == 0) {
            MToastUtil.show(this, getContext().getResources().getString(R.string.password_cannot_be_none));
            throw new Exception("");
        } else if (et1.length() < 6) {
            MToastUtil.show(this, getContext().getResources().getString(R.string.cannot_be_less_than6));
            throw new Exception("");
        } else if (viewAppPassword != null && !et1.equals(viewAppPassword.getTextString(null))) {
            MToastUtil.show(this, viewAppPassword.getContext().getResources().getString(R.string.donot_same_password));
            throw new Exception("");
        }
        return et1;
    }
}
