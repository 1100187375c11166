/*
 * Formats durations, dates and timestamps as text for display and file names. Duration helpers
 * split milliseconds into hour, minute, second and sometimes tenths, joining parts formatted by
 * TimeFormatter.formatUnit. Date labels compare "yyyy/MM/dd" strings with today and with the day
 * before, using parseDateToMillis. Each call builds a fresh SimpleDateFormat rather than sharing
 * one.
 */
package app.locale

import android.content.Context
import android.text.format.DateUtils
import com.ralrito.xrecord.screenrecorder.R
import format.TimeFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    val weekdayNames = listOf(
        "Sunday",
        "Monday",
        "Tuesday",
        "Wednesday",
        "Thursday",
        "Friday",
        "Saturday"
    )

    /**
     * Takes milliseconds: 3,725,000 gives hour 1, minute 2, second 5. Below one hour the hour part
     * is dropped.
     */
    fun formatDuration(duration: Long): String {
        val hour = (duration / DateUtils.HOUR_IN_MILLIS)
        val minute = (duration % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS
        val second = (duration % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS
        return if (hour > 0) "${TimeFormatter.formatUnit(hour)}:${TimeFormatter.formatUnit(minute)}:${TimeFormatter.formatUnit(second)}"
        else "${TimeFormatter.formatUnit(minute)}:${TimeFormatter.formatUnit(second)}"
    }

    /**
     * Takes seconds, not milliseconds: 125 gives 2 and 5.
     */
    fun formatMinutesSeconds(duration: Long): String {
        val minutes = duration / 60
        val seconds = duration % 60

        return "${TimeFormatter.formatUnit(minutes)}:${TimeFormatter.formatUnit(seconds)}"
    }

    /**
     * The hour part is always included, and the last digit is tenths: 1,234 ms gives second 1 and
     * digit 2.
     */
    fun formatDurationWithMillis(duration: Long): String {
        val hour = (duration / DateUtils.HOUR_IN_MILLIS)
        val minute = (duration % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS
        val second = (duration % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS
        val milliseconds = (duration % 1000) // Extract milliseconds from the duration

        return "${TimeFormatter.formatUnit(hour)}:${TimeFormatter.formatUnit(minute)}:${TimeFormatter.formatUnit(second)}.${milliseconds / 100}"
    }

    fun formatDurationWithTenths(duration: Long): String {
        val hour = duration / DateUtils.HOUR_IN_MILLIS
        val minute = (duration % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS
        val second = (duration % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS
        val tenths = (duration % 1000) / 100

        return if (hour > 0) {
            "${TimeFormatter.formatUnit(hour)}:${TimeFormatter.formatUnit(minute)}:${TimeFormatter.formatUnit(second)}.$tenths"
        } else {
            "${TimeFormatter.formatUnit(minute)}:${TimeFormatter.formatUnit(second)}.$tenths"
        }
    }

    /**
     * The timestamp is in seconds and is scaled to milliseconds.
     */
    fun toCalendar(timestamp: Long): Calendar {
        val date = java.util.Date(timestamp * 1000)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    fun getRelativeDateLabel(context: Context, dateStr: String): String {
        val today = Calendar.getInstance()

        // When parsing fails, parseDateToMillis returns 0, so the difference is far outside the
        // yesterday range and the input string is returned unchanged.
        return when {
            dateStr == formatDate(today) -> context.getString(R.string.today)
            // Yesterday matches when the two parsed midnights are one day apart: 24 hours, or 23 or 25
            // across a daylight-saving change.
            parseDateToMillis(formatDate(today)) - parseDateToMillis(dateStr) in 23 * 60 * 60 * 1000L..25 * 60 * 60 * 1000L -> context.getString(
                R.string.yesterday
            )

            else -> dateStr
        }
    }

    fun formatDate(calendar: Calendar): String {
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        return formatter.format(calendar.time)
    }

    /**
     * Parses with the default locale and yields midnight local time, or 0 when the string cannot
     * be parsed.
     */
    fun parseDateToMillis(dateStr: String): Long {
        val formatter = SimpleDateFormat("yyyy/MM/dd")
        return try {
            val date = formatter.parse(dateStr)
            date?.time ?: 0
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Digits plus one underscore, so names sort in time order.
     */
    fun currentTimestampForFile(): String {
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val currentDate = Date(System.currentTimeMillis())
        return dateFormat.format(currentDate)
    }
}
