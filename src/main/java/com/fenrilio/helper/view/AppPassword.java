package com.fenrilio.helper.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Password field that can show or hide its text.
 */
public class AppPassword extends EditText {

    public AppPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the text when true, shows it when false; the cursor stays at the end. */
    public void isPassword(boolean isPassword) {
        setTransformationMethod(isPassword ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        setSelection(getText().length());
    }

    /**
     * The text; throws when it is empty or, with confirmWith given, differs from that field's text.
     */
    public String getTextString(AppPassword confirmWith) throws Exception {
        String text = getText().toString();
        if (text.isEmpty()) {
            throw new Exception("empty password");
        }
        if (confirmWith != null && !text.equals(confirmWith.getTextString(null))) {
            throw new Exception("passwords differ");
        }
        return text;
    }
}
