/*
 * Formats and measures times for display, mainly with java.text.SimpleDateFormat. The time and
 * date patterns come from string resources and use the app locale that LanguageManager returns for
 * the root-scope Context. Those formatters are rebuilt on every call. The file-name and
 * fixed-pattern formatters are single shared instances, and the full date-time formatter is kept
 * per thread. Relative-time and age helpers turn elapsed milliseconds or birth dates into resource
 * strings and AgeOption lists.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import app.di.ServiceLocator
import app.locale.LanguageManager
import app.resources.R
import com.talrotix.gpark.data.model.account.AgeOption
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    val FILE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss")
    val FILE_TIME_MILLIS_FORMAT = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss_SSS")

    /**
     * Each thread gets its own formatter because SimpleDateFormat keeps mutable state. The app
     * locale is read on a thread's first use, so that thread keeps the locale it found then.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateTimeFormat = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                LanguageManager.instance.getAppLocale(
                    ServiceLocator.get().scopeRegistry.rootScope.get(Context::class, null, null)
                )
            )
    }

    /** Formats timeMillis as "yyyy-MM-dd HH:mm:ss" in the app's locale. */
    fun dateTimeFormat(timeMillis: Long): String = dateTimeFormat.get()?.format(Date(timeMillis)) ?: formatTime(timeMillis)

    fun formatRelative(
        timeMillis: Long,
        context: Context = ServiceLocator.get().scopeRegistry.rootScope.get(Context::class, null, null)
    ): String {
        // A zero timestamp counts as now and lands in the first branch. A future time gives a
        // negative elapsed value and lands there too.
        val time = if (timeMillis == 0L) System.currentTimeMillis() else timeMillis
        val elapsed = System.currentTimeMillis() - time

        // Branches are tested top to bottom and counts use integer division, so they are
        // truncated. For example, 90 minutes (5,400,000 ms) fails the hour test and passes the day
        // test, giving R.string.debug with 1.
        val result = when {

            elapsed <= TimeUnit.SECONDS.toMillis(1) -> context.getString(R.string.motor2)
            elapsed <= TimeUnit.MINUTES.toMillis(1) ->
                context.getString(R.string.crash, elapsed / TimeUnit.SECONDS.toMillis(1))

            elapsed <= TimeUnit.HOURS.toMillis(1) ->
                context.getString(R.string.loading, elapsed / TimeUnit.MINUTES.toMillis(1))

            elapsed <= TimeUnit.DAYS.toMillis(1) ->
                context.getString(R.string.debug, elapsed / TimeUnit.HOURS.toMillis(1))

            // Only reached when elapsed is over one day, so this covers just over one day up to
            // two days and shows no count.
            elapsed >= TimeUnit.DAYS.toMillis(1) && elapsed <= TimeUnit.DAYS.toMillis(1) * 2 ->
                context.getString(R.string.network)

            elapsed <= TimeUnit.DAYS.toMillis(1) * 7 ->
                context.getString(R.string.game_settings, elapsed / TimeUnit.DAYS.toMillis(1))

            else -> {
                // Past seven days the count is whole weeks: 20 days gives 20 / 7 = 2.
                context.getString(R.string.grant, elapsed / TimeUnit.DAYS.toMillis(7))
            }
        }
        return result
    }

    /**
     * Minutes do not roll into hours: 125,000 ms gives "02:05" and 61 minutes gives "61:00".
     */
    fun formatDuration(durationMillis: Long): String {
        return (String.format("%02d", durationMillis / 60000) + ":"
                + String.format("%02d", durationMillis % 60000 / 1000))
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTime(timeMillis: Long): String {
        return getTimeFormat().format(Date(timeMillis))
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTime(date: Date): String {
        return getTimeFormat().format(date)
    }

    fun formatDate(timeMillis: Long): String {
        return formatDate(Date(timeMillis))
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date): String {
        return getDateFormat().format(date)
    }

    /**
     * 获得年龄
     */
    fun getAge(date: Date): Int {
        val calendar = Calendar.getInstance()
        // A birth date later than now yields 0 rather than a negative age.
        if (calendar.time.before(date)) {
            return 0
        }
        val curYear = calendar.get(Calendar.YEAR)
        val curMonth = calendar.get(Calendar.MONTH)
        val curDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.setTime(date)
        val targetYear = calendar.get(Calendar.YEAR)
        val targetMonth = calendar.get(Calendar.MONTH)
        val targetDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        var age = curYear - targetYear
        // Takes off one year while this year's birthday has not yet come. For example, a year
        // difference of 14 with the birthday month later than the current month gives 13.
        if (curMonth < targetMonth
            || (curMonth == targetMonth
                    && curDayOfMonth < targetDayOfMonth)
        ) {
            age -= 1
        }

        return age
    }

    fun getAgeOptions(): List<AgeOption> {
        // The first and last of the twelve entries pass range predicates, covering 0 to 7 and 18
        // or more. The ten in between rely on AgeOption's default inAgeRange.
        return listOf(
            AgeOption(7, "≤7", inAgeRange = { isUnderEight(it) }),
            AgeOption(8, "8"),
            AgeOption(9, "9"),
            AgeOption(10, "10"),
            AgeOption(11, "11"),
            AgeOption(12, "12"),
            AgeOption(13, "13"),
            AgeOption(14, "14"),
            AgeOption(15, "15"),
            AgeOption(16, "16"),
            AgeOption(17, "17"),
            AgeOption(18, "18+", inAgeRange = { isAdult(it) }),
        )
    }

    /**
     * Each call returns a new formatter, so callers may change it freely. The AM/PM markers are
     * forced to "AM" and "PM" whatever the locale supplies.
     */
    fun getTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat(
            getStringRes(R.string.time_format),
            LanguageManager.instance.getAppLocale(
                ServiceLocator.get().scopeRegistry.rootScope.get(Context::class, null, null)
            )
        ).apply {
            val formatSymbol = DateFormatSymbols(
                LanguageManager.instance.getAppLocale(
                    ServiceLocator.get().scopeRegistry.rootScope.get(
                        Context::class, null, null
                    )
                )
            )
            formatSymbol.amPmStrings = arrayOf("AM", "PM")
            dateFormatSymbols = formatSymbol
        }
    }

    private fun isUnderEight(age: Int): Boolean {
        return age in 0..7
    }

    private fun isAdult(age: Int): Boolean {
        return age >= 18
    }

    /**
     * Returns the shared FILE_TIME_FORMAT object itself.
     */
    fun getFileTimeFormat(): SimpleDateFormat {
        return FILE_TIME_FORMAT
    }

    /**
     * Only year, month (0 is January) and day are set. Hour, minute, second and millisecond keep
     * the values they had at the moment of the call.
     */
    fun getMinBirthDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, 1900)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar
    }

    /**
     * 格式化时间为HH:mm:ss
     * @param seconds 秒数
     * @return 格式化后的时间
     */
    fun formatElapsed(seconds: Long): String {
        try {
            // Hours do not wrap at 24: 3725 seconds gives 01:02:05, and 90,000 seconds gives
            // 25:00:00.
            val hours = seconds / 3600
            val minutes = seconds % 3600 / 60
            val secs = seconds % 3600 % 60

            return String.format(
                "%02d:%02d:%02d",
                hours,
                minutes,
                secs
            )
        } catch (e: Exception) {
            return "00:00:00"
        }
    }

    fun formatHourMinuteDate(timestamp: Long): String {
        // Locale.ROOT keeps the output independent of the app locale, while the device's default
        // time zone still applies.
        return SimpleDateFormat(
            "HH:mm MM/dd/yyyy", Locale.ROOT
        ).format(Date(timestamp))
    }

    /**
     * Formatting to a day-only string and parsing it back drops the time of day, giving today's
     * local midnight in milliseconds. If parsing throws, 0 is returned.
     */
    fun getTodayMillis(): Long {
        val dayTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateCalendar = Calendar.getInstance()
        var time: Long = 0
        try {
            val stringDate = dayTimeFormat.format(dateCalendar.getTime())
            val dateParseDate = dayTimeFormat.parse(stringDate)
            time = dateParseDate.getTime()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return time
    }

    fun getCurrentTime(): String {
        val dateFormat = SimpleDateFormat("HH:mm")

        val date = Date()
        return dateFormat.format(date)
    }

    fun getCurrentDate(): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    /**
     * Builds a new formatter per call from R.string.date_format in the app locale, without
     * getTimeFormat's AM/PM override.
     */
    fun getDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(
            getStringRes(R.string.date_format),
            LanguageManager.instance.getAppLocale(
                ServiceLocator.get().scopeRegistry.rootScope.get(Context::class, null, null)
            )
        )
    }

    /**
     * These are single shared instances in the default locale, unlike the per-thread copies behind
     * dateTimeFormat.
     */
    val SLASH_DATE_FORMAT = SimpleDateFormat("MM/dd/yyyy")
    val DASH_DATE_FORMAT = SimpleDateFormat("MM-dd-yyyy")
    val DOT_DATE_FORMAT = SimpleDateFormat("MM.dd.yyyy")
    val YEAR_FORMAT = SimpleDateFormat("yyyy")
    val SLASH_MONTH_DAY_FORMAT = SimpleDateFormat("MM/dd")
    val DASH_MONTH_DAY_FORMAT = SimpleDateFormat("MM-dd")
    val DOT_MONTH_DAY_FORMAT = SimpleDateFormat("MM.dd")
}
