/*
 * Reports whether a string starts with "http" in any letter case.
 */
package app.network2

object UrlChecker {
    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http", ignoreCase = true) ||
                url.startsWith("https", ignoreCase = true)
    }
}
