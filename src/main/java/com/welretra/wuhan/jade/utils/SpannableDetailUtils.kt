/*
 * Builds a styled copy of the text in which each run of digits and dots is drawn at 40 px in the
 * app's main color with normal style, and other characters keep their look. Null content returns
 * null.
 */
package com.welretra.wuhan.jade.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.welretra.wuhan.jade.R
import java.util.regex.Pattern

/*
* 文本中的数字部分放大并使用主题色
* */
object SpannableDetailUtils {

    fun getSpannableStringBuilder(context: Context, content: String? = null, typeface: Int): SpannableStringBuilder? {
        if (content == null) {
            return null
        }
        // Splitting on runs of anything but digits and dots leaves the numeric pieces. For
        // example, "Pay 12.5 in 3 days" gives "", "12.5" and "3", and the leading empty piece is
        // skipped below.
        val pattern = Pattern.compile("[^0-9.]+")
        val originArr = pattern.split(content)
        val ssb = SpannableStringBuilder(content)
        var searchFrom = 0
        for (numStr in originArr) {
            if (!numStr.isNullOrEmpty()) {
                // Spans go at the occurrence of each piece that follows the previous piece.
                val index = content.indexOf(numStr, searchFrom)
                // For "3 of 3" the second "3" is searched for from index 1, so it is found at 5
                // instead of at 0 again.
                searchFrom = index + numStr.length
                // The one-argument AbsoluteSizeSpan takes pixels, not dip; EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge of a run unstyled.
                ssb.setSpan(AbsoluteSizeSpan(40), index, index + numStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.main_color)),
                    index, index + numStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(StyleSpan(Typeface.NORMAL),
                    index, index + numStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return ssb
    }
}
