/*
 * Extends Pandora's Params with setters that store crash report fields under fixed keys through
 * realPut. The error message is required: setErrorMessage throws on an empty one and validate
 * throws when none was set. A missing or empty stack is still accepted and only logged when debug
 * logging is on.
 */
package app.crashreport2

import app.handler.LogHelper
import com.meta.pandora.data.entity.Params

/**
 * The internal constructor limits creation to this module.
 */
class ErrorParams internal constructor(eventID: String) : Params(eventID) {
    /**
     * Meant to run after the setters; only a missing errorMessage throws, while a missing
     * errorStack just logs.
     */
    fun validate() {
        if (data["errorMessage"] == null) {
            throw IllegalArgumentException("errorMessage is require")
        }

        if (data["errorStack"] == null) {
            if (LogHelper.isDebugEnabled) {
                LogHelper.getLogger().log(LogHelper.getTag(), "errorStack had better be necessary")
            }
        }
    }

    fun setCrashId(crashId: String) {
        realPut("crash_id", crashId)
    }

    fun setErrorMessage(errorMessage: String) {
        if (errorMessage.isEmpty()) {
            throw IllegalArgumentException("errorMessage can't empty")
        }
        realPut("errorMessage", errorMessage)
    }

    /**
     * An empty stack is still stored after the optional debug log.
     */
    fun setErrorStack(errorStack: String) {
        if (errorStack.isEmpty()) {
            if (LogHelper.isDebugEnabled) {
                LogHelper.getLogger().log(LogHelper.getTag(), "errorStack should not empty")
            }
        }
        realPut("errorStack", errorStack)
    }

    fun setGameId(gameId: String) {
        realPut("gameid", gameId)
    }

    fun setGameVersion(gameVersion: String) {
        realPut("game_version", gameVersion)
    }

    fun setLogcat(logcat: String) {
        realPut("logcat", logcat)
    }

    fun setPackageName(pkgName: String) {
        realPut("packageName", pkgName)
    }

    fun setAppPageLog(pageLog: String) {
        realPut("app_page_log", pageLog)
    }

    fun setProcessName(processName: String) {
        realPut("processName", processName)
    }

    /**
     * Stored as a Long, while every other setter here stores a String.
     */
    fun setDeviceTimestamp(timestamp: Long) {
        realPut("pd_device_timestamp", timestamp)
    }
}
