/*
 * Groups host-supplied values in one interface: Android context, app identity, debug flag, strings
 * and extras.
 */
package app.game.info

import android.content.Context
import android.os.Bundle

/**
 * 宿主环境能力聚合
 */
interface HostContext {
    val context: Context
    val appName: String
    val version: String
    val channel: String
    val isDebug: Boolean
    val strings: StringProvider
    val extras: Bundle
}
