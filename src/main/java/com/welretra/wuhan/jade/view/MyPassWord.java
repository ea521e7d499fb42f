/*
 * An EditText for passwords that is masked, single-line, limited to 20 characters, and accepts
 * only ASCII letters, digits and dots. getTextString validates the entry, shows a toast for the
 * first rule that fails, and throws. When given a second field, it also requires both values to
 * match.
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
import android.widget.EditText;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.utils.MToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyPassWord extends EditText {

    public MyPassWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackground(null);
        this.setSingleLine(true);
        // Limits keyboard input to the same character set that the regex filter enforces.
        this.setKeyListener(DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM."));
        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.isPassword(true);
        // LengthFilter caps the text at 20 characters. The regex filter then drops an inserted
        // chunk entirely if any character is outside [0-9a-zA-Z.], e.g. pasting "ab#1" inserts
        // nothing.
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[0-9a-zA-Z.]+");
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches()) {
                    return "";
                }
                return source;
            }
        }});
    }

    public void isPassword(boolean isPassword) {
        this.setTransformationMethod(isPassword ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Toggling the transformation can move the cursor, so it is put back at the end of the
        // text.
        this.setSelection(this.getText().toString().length());
    }

    public boolean match(String p) {
        return true;
    }

    /**
     * Checks in order: empty (toasts the hint, which must be non-null), shorter than 6, match,
     * then equality with the other field. The other field is read through getTextString(null), so
     * its own failures toast and throw before the comparison. Each exception has an empty message;
     * the toast is the only user-facing text.
     */
    public String getTextString(MyPassWord appPassword) throws Exception {
        String value = super.getText().toString();
        if (value.length() == 0) {
            MToastUtil.show(this, getHint().toString());
            throw new Exception("");
        }

        if (value.length() < 6) {
            MToastUtil.show(this, getResources().getString(R.string.input_password_not_length));
            throw new Exception("");
        }

        if (match(value) == false) {
            MToastUtil.show(this, getResources().getString(R.string.input_password_qualified));
            throw new Exception("");
        }

        if (appPassword != null) {
            if (value.equals(appPassword.getTextString(null)) == false) {
                MToastUtil.show(this, getResources().getString(R.string.input_password_not_same));
                throw new Exception("");
            }
        }
        return value;
    }
}
