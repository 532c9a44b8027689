/*
 * Reports whether a key is being checked for the first time on the current local calendar day, and
 * stores the time of the last accepted check in MMKV.
 */
package app.cache.local

import com.tencent.mmkv.MMKV
import java.util.Calendar

class DayOnceChecker(val mmkv: MMKV) {

    fun getDayKey(day:String) = "day_once_by_timestamp_$day"

    fun isFirstTimeToday(key: String): Boolean {
        val daykey = getDayKey(key)
        val timestamp = mmkv.getLong(daykey, 0)
        // A missing entry reads as 0, so the first call for a key records the current time and
        // returns true.
        if (timestamp == 0L) {
            //当前时间没有缓存，视为第一次
            mmkv.putLong(daykey, System.currentTimeMillis())
            return true
        }
        val nowCalendar = Calendar.getInstance()
        val prevCalendar = Calendar.getInstance()
        prevCalendar.timeInMillis = timestamp

        // Only a true result stores a new time, so any later call on the same day returns false.
        return (nowCalendar[Calendar.YEAR] != prevCalendar[Calendar.YEAR] ||
                nowCalendar[Calendar.MONTH] != prevCalendar[Calendar.MONTH] ||
                nowCalendar[Calendar.DAY_OF_MONTH] != prevCalendar[Calendar.DAY_OF_MONTH]).also {
            if (it) mmkv.putLong(daykey, System.currentTimeMillis())
        }
    }
    companion object
}
