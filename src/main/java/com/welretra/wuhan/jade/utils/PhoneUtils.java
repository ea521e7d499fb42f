/*
 * Checks and formats phone numbers. checkPhone shows a snackbar through MToastUtil and returns
 * false for an empty or non-matching number, using isPhone for the regex test. The other two
 * methods mask or strip a number for display and storage.
 */
package com.welretra.wuhan.jade.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.regex.Pattern;

public class PhoneUtils {

    public static final String REGEX_MOBILE_EXACT = "^((13[0-9])|(14[5,7,9])|(15[0-3,5-9])|(16[5,6])|(17[1,3-8])|(18[0-9])|(19[8,9]))\\d{8}|((1705)|(1709))\\d{7}$";
    // 得到具有保护性的手机号
    public static String getAsteriskPhone(String str) {
        // For 11 characters, "13812345678" becomes "138****5678". Strings of ten or fewer
        // characters come back unchanged.
        if (str.length() > 10) {
            return str.substring(0, 3)
                    + "****"
                    + str.substring(7,str.length());
        } else {
            return str;
        }
    }

    public static boolean checkPhone(View view, String phone) {
        if (TextUtils.isEmpty(phone)) {
            MToastUtil.show(view, "请输入手机号");
            return false;
        } else if (!isPhone(REGEX_MOBILE_EXACT, phone)) {
            MToastUtil.show(view, "手机号格式错误");
            return false;
        } else {
            return true;
        }

    }

    public static boolean isPhone(final String regex, final CharSequence input) {
        if (null != input) {
            final int len = input.length();
            return len > 0 && Pattern.matches(regex, input);
        }
        return false;
    }

    public static String formatPhoneNum(String phoneNum) {
        final Pattern pattern = Pattern.compile("(\\+86)|[^0-9]");
        // "+86 138-1234-5678" becomes "13812345678".
        return pattern.matcher(phoneNum).replaceAll("");
    }

}
