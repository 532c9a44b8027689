package app.route

import android.net.Uri

/**
 * Fills a deep-link pattern such as "gpark://gpark.fun/review/game?gameId={gameId}" with the
 * values of the same-named properties of params (URI-encoded). A placeholder params lacks, or
 * whose value is null, is left empty.
 */
object NavUriBuilder {

    private val placeholder = Regex("\\{(\\w+)\\}")

    fun buildUri(pattern: String, params: Any): Uri {
        val filled = placeholder.replace(pattern) { match ->
            val value = runCatching {
                params.javaClass.getDeclaredField(match.groupValues[1]).apply { isAccessible = true }.get(params)
            }.getOrNull()
            Uri.encode(value?.toString().orEmpty())
        }
        return Uri.parse(filled)
    }
}
