package app.util2

import android.content.Context
import androidx.annotation.StringRes
import org.koin.core.context.GlobalContext

/**
 * 获取字符串资源
 *
 * @param resId 字符串资源ID
 * @return 获取到的字符串，如果获取失败则返回空字符串
 */
fun getStringRes(@StringRes resId: Int): String {
    // Returns "" if Koin has no Context registered or the resource lookup throws.
    return runCatching {
        GlobalContext.get().get<Context>().getString(resId)
    }.getOrNull() ?: ""
}

/**
 * 获取字符串资源
 *
 * @param resId 字符串资源ID
 * @param formatArgs 字符串格式化参数
 * @return 获取到的字符串，如果获取失败则返回空字符串
 */
fun getFormattedString(@StringRes resId: Int, vararg  formatArgs: Any): String {
    // Also returns "" when a format argument doesn't fit the pattern.
    return runCatching {
        GlobalContext.get().get<Context>().getString(resId, *formatArgs)
    }.getOrNull() ?: ""
}

fun isHttpUrl(url: String): Boolean =
    if (url.isEmpty()) {
        false
    } else {
        // A prefix check only: it is case-sensitive and also matches "https".
        url.startsWith("http")
    }

/** The functions above, for callers that name them through ResourceStrings. */
object ResourceStrings {
    fun getStringRes(@StringRes resId: Int): String = app.util2.getStringRes(resId)

    fun getString(@StringRes resId: Int): String = app.util2.getStringRes(resId)

    fun isHttpUrl(url: String): Boolean = app.util2.isHttpUrl(url)
}
