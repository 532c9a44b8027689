/*
 * Reports whether HTTP/3 is on, reading the delegate's protocol setting once and caching the
 * result for every later read.
 */
package app.ids

import app.handler.LogHelper

object Http3Feature {

    /**
     * Must be assigned before isHttp3Enabled is first read, or the lazy lookup throws.
     */
    lateinit var delegate: PandoraManager

    // Evaluated once, on first access, from the remote protocol setting
    private val http3Enabled: Lazy<Boolean> = lazy {
        val enabled = delegate.getConfigValue("control_pandora_sdk_http_protocol", "") == "http3"

        if (enabled && LogHelper.isDebugEnabled) {
            LogHelper.logger.debug(LogHelper.tag, "enableHttp3")
        }

        enabled
    }

    val isHttp3Enabled: Boolean
        get() = http3Enabled.value
}
