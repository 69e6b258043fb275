/*
 * Stateless helpers in a companion object: regex checks on text, ColorStateList builders for view
 * states, dp-to-pixel conversion and balance formatting with 万 or 亿 units. isOtherLanguage
 * combines isChinese and isNumeric, and the two-color toColorStateList delegates to the four-color
 * one.
 */
package com.lanlanex.ubchat.common.utils

import android.content.Context
import android.content.res.ColorStateList
import java.util.regex.Pattern

class Utils {

    companion object{
        /**
         * Java callers reach the helpers as Utils.INSTANCE.
         */
        @JvmField
        val INSTANCE = this

        /**
         * True when the text holds a Chinese character.
         */
        fun isChinese(str: String): Boolean {
            // Finds a match anywhere in the string, so one such character inside Latin text is
            // enough.
            return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find()
        }

        /**
         * True for text that is neither Chinese nor only digits, e.g. Latin letters.
         */
        fun isOtherLanguage(str: String): Boolean {
            // Since isNumeric accepts the empty string, "" returns false, while mixed text like
            // "12a" returns true.
            return !isChinese(str) && !isNumeric(str)
        }

        fun toColorStateList(
            normalColor: Int,
            pressedColor: Int,
            focusedColor: Int,
            unableColor: Int
        ): ColorStateList {
            // Colors pair with states by index, and the first matching state set wins, so the
            // order of both arrays matters; the empty last set is the fallback.
            val colors = intArrayOf(
                pressedColor,
                focusedColor,
                normalColor,
                focusedColor,
                unableColor,
                normalColor
            )
            val states = arrayOfNulls<IntArray>(6)
            states[0] = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
            states[1] = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused)
            states[2] = intArrayOf(android.R.attr.state_enabled)
            states[3] = intArrayOf(android.R.attr.state_focused)
            states[4] = intArrayOf(android.R.attr.state_window_focused)
            states[5] = intArrayOf()
            return ColorStateList(states, colors)
        }

        fun toColorStateList(normalColor: Int, pressedColor: Int): ColorStateList {
            return toColorStateList(normalColor, pressedColor, pressedColor, normalColor)
        }

        fun isNumeric(str: String): Boolean {
            // The star allows zero digits, so "" counts as numeric.
            val pattern = Pattern.compile("[0-9]*")
            return pattern.matcher(str).matches()
        }

        /**
         * Only ASCII letters pass; an empty string skips the loop and returns true.
         */
        fun isPhonticName(str: String): Boolean {
            for (i in 0 until str.length) {
                val c: Char = str.get(i)
                if (!(c in 'a'..'z' || c in 'A'..'Z')) {
                    return false
                }
            }
            return true
        }

        /**
         * Rounds by adding 0.5 before truncating: 3dp at density 1.5 gives 4.5 + 0.5 = 5px. A
         * missing context or missing resources gives 0.
         */
        fun dip2px(context: Context?, dpValue: Float): Int {
            return when {
                context == null -> {
                    0
                }
                context.resources == null -> {
                    0
                }
                else -> {
                    val scale = context.resources.displayMetrics.density
                    (dpValue * scale + 0.5f).toInt()
                }
            }
        }

        //余额大于一万以上处理
        fun balanceConversion(much: Double): String {
            // Below 10000 the raw Double is printed, e.g. "500.0"; a NaN fails every test and
            // yields "0".
            return if (much == 0.0 || much < 10000) {
                "$much"
            } else if (much == 10000.0) {
                "1万"
            } else if (much > 10000 && much < 100000000) {
                DecimalUtils.divideWithScale(much, 10000.0, 2).toString() + "万"
            } else if (much == 100000000.0) {
                "1亿"
            } else if (much > 100000000) {
                DecimalUtils.divideWithScale(much, 100000000.0, 2).toString() + "亿"
            } else {
                "0"
            }
        }
    }

}
