/*
 * Finds runs of digits and dots by splitting the text on everything else and gives each run five
 * spans. The run is widened 1.2 times, wrapped in a RoundedBackgroundSpan built from a fixed hex
 * color and the white resource, set to 44 px, colored white and made bold. Null content returns
 * null. The spans are set on the builder in order, and all of them cover the same range.
 */
package com.welretra.wuhan.jade.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StyleSpan
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.view.RoundedBackgroundSpan
import java.util.regex.Pattern

/**
 * 描述：数字部分加圆角背景的富文本
 */
object SpannableUtils {

    fun getSpannableStringBuilder(
        context: Context,
        content: String? = null,
        typeface: Int
    ): SpannableStringBuilder? {
        if (content == null) {
            return null
        }
        // For example, "x1.5y" splits into "" and "1.5", because Pattern.split drops the trailing
        // empty piece and the leading one is skipped below.
        val pattern = Pattern.compile("[^0-9.]+")
        val originArr = pattern.split(content)
        val ssb = SpannableStringBuilder(content)
        var start = 0
        for (numStr in originArr) {
            if (!numStr.isNullOrEmpty()) {
                // The search start moves past each match so that repeated pieces are found in
                // order. A piece made only of dots, such as the "." in "Go. Now", also matches and
                // is styled.
                val index = content.indexOf(numStr, start).also { start = it + numStr.length }
                ssb.setSpan(
                    ScaleXSpan(1.2f), index, index + numStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    RoundedBackgroundSpan(
                        Color.parseColor("#D93720"),
                        context.resources.getColor(R.color.white)
                    ),
                    index, index + numStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The numeric runs are 44 px here, while SpannableDetailUtils uses 40.
                ssb.setSpan(
                    AbsoluteSizeSpan(44), index, index + numStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.white)),
                    index, index + numStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index, index + numStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return ssb
    }
}
