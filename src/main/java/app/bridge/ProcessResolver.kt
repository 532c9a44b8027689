/*
 * Classifies the current process by its name relative to the app package and keeps the result in a
 * shared singleton that reports HOST until resolved.
 */
package app.bridge

import android.content.Context

object ProcessResolver {
    private var resolvedType: ProcessType = ProcessType.HOST
    enum class ProcessType { HOST, MW, R, AUTOTEST, OTHER }

    val processType: ProcessType
        get() = resolvedType

    fun resolveProcessType(context: Context, processName: String) {
        // Only exact names match, e.g. the package plus ":m" gives MW, while any other suffix
        // falls to OTHER.
        resolvedType = when (processName) {
            "${context.packageName}" -> ProcessType.HOST
            "${context.packageName}:m" -> ProcessType.MW
            "${context.packageName}:r" -> ProcessType.R
            "${context.packageName}:auto_test" -> ProcessType.AUTOTEST
            else -> ProcessType.OTHER
        }
    }
}
