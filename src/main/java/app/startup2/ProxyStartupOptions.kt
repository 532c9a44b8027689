/*
 * Immutable option set whose defaults apply unless a caller overrides them by name or through
 * copy.
 */
package app.startup2

data class ProxyStartupOptions(
    val autoReconnect: Boolean = false,
    val enabledMethodExecTimeoutTracing: Boolean = true,
    val enabledQueuedEvent: Boolean = false,
    val processRestartMaxCount: Int = 5,
    val processRestartTimeLimit: Int = 5000,
    val methodExecTimeOutInMs: Long = 10000,
    val startServiceMode: Boolean = false
) {
    /**
     * Each property maps under a fixed capitalised key, for example "MethodExecTimeoutInMs" for
     * methodExecTimeOutInMs, with map order matching listing order.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "AutoReconnect" to autoReconnect,
            "EnabledMethodExecTimeoutTracing" to enabledMethodExecTimeoutTracing,
            "EnabledQueuedEvent" to enabledQueuedEvent,
            "ProcessRestartMaxCount" to processRestartMaxCount,
            "ProcessRestartTimeLimit" to processRestartTimeLimit,
            "MethodExecTimeoutInMs" to methodExecTimeOutInMs,
            "StartServiceMode" to startServiceMode
        )
    }

}
