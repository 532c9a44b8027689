/*
 * Base for launch failures; each subclass fixes one errorType string from the companion constants,
 * so callers can group failures by that string instead of by class.
 */
package com.talrotix.gpark.function.mw.launch.exception

open class BaseTSLaunchException(
    val errorType: String
) : RuntimeException() {

    companion object {
        const val ERROR_TYPE_MW_CORE_FAILED = "mw_core_failed"
        const val ERROR_TYPE_ENGINE_FAILED = "engine_failed"
        const val ERROR_TYPE_MGS_FAILED = "mgs_failed"
        const val ERROR_TYPE_OFFLINE_FAILED = "offline_failed"
        const val ERROR_TYPE_SYSTEM_FAILED = "system_failed"
        const val ERROR_TYPE_INFO_API_FAILED = "info_api_failed"
        const val ERROR_TYPE_MGS_API_FAILED = "mgs_api_failed"
        /**
         * Unlike most constants here, this value and ERROR_TYPE_ENGINE_NOT_MATCH lack the _failed
         * suffix.
         */
        const val ERROR_TYPE_VERSION_COMPATIBLE_FAILED = "version_compatible"
        const val ERROR_TYPE_LOGIN_FAILED = "login_failed"
        const val ERROR_TYPE_NOT_FOREGROUND_FAILED = "not_foreground_failed"
        const val ERROR_TYPE_OTHER_FAILED = "other_failed"
        const val ERROR_TYPE_ENGINE_NOT_MATCH = "engine_not_match"

    }

}
