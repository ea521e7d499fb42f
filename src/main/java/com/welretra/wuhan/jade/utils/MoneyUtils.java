package com.welretra.wuhan.jade.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats counts for display.
 */
public class MoneyUtils {

    /**
     * Like and comment counts: below 10000 as they are, from 10000 on in units of ten thousand
     * with one decimal, e.g. 12345 gives "1.2w" and 30000 gives "3w".
     */
    public static String getCommentNumber(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal w = new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return w.stripTrailingZeros().toPlainString() + "w";
    }
}
