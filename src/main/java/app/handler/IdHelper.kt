package app.handler

import java.util.UUID

/** Ids for crash reports: the crash kind ("java", "native", ...) and a random part. */
object IdHelper {
    fun generateCrashId(type: String): String = "$type-${UUID.randomUUID()}"
}
