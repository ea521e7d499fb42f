package com.welretra.wuhan.jade.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class RegexUtils {

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** True for an address such as name@mail.com; false for null or empty text. */
    public static boolean isEmail(String input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
