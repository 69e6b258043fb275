/*
 * Formats time values for display. The absolute formatters take epoch milliseconds and build a new
 * SimpleDateFormat on each call, which uses the default time zone. The relative describers take
 * Unix seconds and measure the gap to the current clock against the second-based constants below.
 * They return either a phrase or, after multiplying by 1000, the output of an absolute formatter.
 * isSameData and isSameDay decide whether two instants fall on the same calendar day.
 */
package com.lanlanex.ubchat.common.utils

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeUtil {
    /**
     * Java callers reach the object as TimeUtil.instance.
     */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    /**
     * Date as "yyyy-MM-dd".
     */
    fun formatDate(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date(time))
    }

    /**
     * Relative description of a past timestamp; see getDescriptionTimeFromTimestamp.
     */
    fun format(timestamp: Long): String = getDescriptionTimeFromTimestamp(timestamp)

    /**
     * Gives the same result as format.
     */
    fun formatTime(timestamp: Long): String = getDescriptionTimeFromTimestamp(timestamp)

    /**
     * A duration in ms as "HH:mm".
     */
    fun getHourMinute(durationMs: Long): String {
        // Minutes are truncated and hours are not wrapped at 24. For example, 5,400,000 ms gives
        // 90 minutes, which formats as "01:30".
        val minutes = durationMs / 60000
        return String.format("%02d:%02d", minutes / 60, minutes % 60)
    }

    /**
     * Date as "yyyy年MM月dd日".
     */
    fun formatDateTimeCn(time: Long): String {
        return SimpleDateFormat("yyyy年MM月dd日").format(Date(time))
    }

    /**
     * All constants are in seconds. MONTH counts 30 days and YEAR counts 365 days.
     */
    private const val YEAR = 365 * 24 * 60 * 60// 年
    private const val MONTH = 30 * 24 * 60 * 60// 月
    private const val TWO_DAY = 2 * 24 * 60 * 60// 两天

    private const val DAY = 24 * 60 * 60// 天
    private const val HOUR = 60 * 60// 小时
    private const val HALF_HOUR = 60 * 30// 半小时
    private const val TWENTY_MINUTE = 60 * 20// 20分钟
    private const val TEN_MINUTE = 60 * 10// 10分钟
    private const val FIVE_MINUTE = 60 * 5// 5分钟
    private const val MINUTE = 60// 分钟

    val FORMAT_DATE_TIME_SECOND = "yyyy年MM月dd日  HH:mm"

    /**
     * 从时间戳获取形如 20小时前、2个月前、1年前的字符串
     */
    fun getAnchorPlayTime(timestamp: Long): String {
        val currentTimeMillis = System.currentTimeMillis()
        // timestamp must be in seconds. The gap is the number of seconds elapsed since then.
        val nowTime = currentTimeMillis / 1000 - timestamp
        println("timeGap: $nowTime")
        var result = ""
        // Every comparison is strictly greater-than, so a gap of exactly 60 s gives "刚刚". A gap of
        // 7,200 s gives 7200 / 3600 = "2小时前".
        result = if (nowTime > YEAR) {
            (nowTime / YEAR).toString() + "年前"
        } else if (nowTime > MONTH) {
            (nowTime / MONTH).toString() + "个月前"
        } else if (nowTime > DAY) {
            (nowTime / DAY).toString() + "天前"
        } else if (nowTime > HOUR) {
            (nowTime / HOUR).toString() + "小时前"
        } else if (nowTime > MINUTE) {
            (nowTime / MINUTE).toString() + "分钟前"
        } else {
            "刚刚"
        }
        return result

    }

    /**
     * 从时间戳获取形如 5分钟前、昨天 HH:mm、MM-dd HH:mm 的描述
     */
    fun getDescriptionTimeFromTimestamp(timestamp: Long): String {
        val currentTimeMillis = System.currentTimeMillis()
        val nowTime = currentTimeMillis / 1000
        val timeGap = nowTime - timestamp
        // For example, a gap of 600 s falls under TEN_MINUTE, exceeds FIVE_MINUTE and gives
        // "10分钟前". A gap of three days gives "MM-dd HH:mm".
        val result = if (timeGap > YEAR) {
            getGreaterThanOneYearTime(timestamp * 1000)
        } else if (timeGap > TWO_DAY) {
            getOneYearTime(timestamp * 1000)
        } else if (timeGap > DAY) {
            // A gap of one to two days is checked against yesterday's midnight. duration is the
            // gap in whole hours. If it exceeds the current hour of day plus 24, the timestamp
            // falls before yesterday. For example, at 10:00 a 40-hour gap exceeds 34 and shows a
            // date, while a 30-hour gap gives "昨天".
            val duration = timeGap / HOUR
            val currentTime = getCurrentHours(currentTimeMillis)
            if (duration > currentTime + 24) {
                getOneYearTime(timestamp * 1000)
            } else {
                "昨天 ${getLessThanTwoDayTime(timestamp * 1000)}"
            }

        } else if (timeGap > HOUR) {
            // A gap of one hour to one day may still cross midnight, so the calendar day decides
            // between today and yesterday.
            if (DateUtils.isToday(timestamp * 1000)) {
                "今天 ${getLessThanTwoDayTime(timestamp * 1000)}"
            } else {
                "昨天 ${getLessThanTwoDayTime(timestamp * 1000)}"
            }
        } else if (timeGap > HALF_HOUR) {
            "1小时前"
        } else if (timeGap > TWENTY_MINUTE) {
            "半小时前"
        } else if (timeGap > TEN_MINUTE) {
            "20分钟前"
        } else if (timeGap > FIVE_MINUTE) {
            "10分钟前"
        } else if (timeGap > MINUTE) {
            "5分钟前"
        } else {
            "刚刚"
        }
        return result
    }

    fun getDescriptionTimeFromTimestamp2(timestamp: Long): String? {
        var result = ""
        // timestamp here is a duration in seconds, not a point in time. For example, 7,200 gives
        // "2小时", and both 90 and 30 give "1分钟".
        result = if (timestamp > HOUR) {
            (timestamp / HOUR).toString() + "小时"
        } else if (timestamp > MINUTE) {
            (timestamp / MINUTE).toString() + "分钟"
        } else {
            "1分钟"
        }
        return result
    }


    fun getTime(time: Long): String {
        val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm") //24小时制
        val simpleDate = format.format(Date(time))
        return simpleDate
    }

    fun getDate(time: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val simpleDate = format.format(Date(time))
        return simpleDate
    }

    fun getLessThanTwoDayTime(time: Long): String {
        val format = SimpleDateFormat("HH:mm") //24小时制
        val simpleDate = format.format(Date(time))
        return simpleDate
    }

    fun getOneYearTime(time: Long): String {
        val format = SimpleDateFormat("MM-dd HH:mm") //24小时制
        val simpleDate = format.format(Date(time))
        return simpleDate
    }

    fun getGreaterThanOneYearTime(time: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm") //24小时制
        val simpleDate = format.format(Date(time))
        return simpleDate
    }

    fun getCurrentHours(time: Long): Int {
        val format = Date(time) //24小时制
        // Returns the hour of day, 0–23, in the default time zone.
        return format.hours
    }

    fun getStringMS(time: Int): String {
        val minute = time / 60
        val second = time % 60
        return if (minute == 0) "0分${second}秒" else "${minute}分${second}秒"
    }

    /**
     * 时间格式化
     */
    fun getFormatDay(): String? {
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(Date().time)
    }

    fun isSameData(currentTime: Long, lastTime: Long): Boolean {
        try {
            val calendar1 = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            val format1 = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val format2 = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val s1 = format1.format(currentTime)
            val s2 = format2.format(lastTime)
            // Formatting and then parsing back drops the milliseconds. Any exception on the way
            // makes the method return false.
            val parse1 = format1.parse(s1)
            val parse2 = format2.parse(s2)
            calendar1.time = parse1
            calendar2.time = parse2
            return isSameDay(calendar1, calendar2)
        } catch (pe: Exception) {
            pe.printStackTrace()
        }
        return false

    }

    fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        return if (cal1 != null && cal2 != null) {
            // Field indices 0, 1 and 6 are Calendar.ERA, YEAR and DAY_OF_YEAR, so the check
            // matches the same day of the same year and era.
            cal1.get(0) == cal2.get(0) && cal1.get(1) == cal2.get(1) && cal1.get(6) == cal2.get(6)
        } else {
            false
        }
    }
}
