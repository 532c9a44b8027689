package app.files2

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.util.Calendar
import kotlin.math.abs

object TimeUtils {
    /** A message's send time as its row shows it: the time for today's messages, else the date and time. */
    fun formatTime(time: Long, context: Context): String =
        if (DateUtils.isToday(time)) DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME)
        else DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)

    /** Whether two send times lie more than intervalSeconds apart, so the later row shows its own time. */
    fun isWithin(currentTime: Long, previousTime: Long, intervalSeconds: Int): Boolean =
        abs(currentTime - previousTime) > intervalSeconds * 1000L

    /** The current time as a calendar. */
    fun now(): Calendar = Calendar.getInstance()
}
