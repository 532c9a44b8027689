package app.url

import app.event2.InternalEventSender
import app.handler.LogHelper
import app.ids.PandoraEnv
import app.ids.PandoraManager

/**
 * Switches Pandora's request hosts to a backup domain of the same group after a request to the
 * current one fails. Groups and the chosen domains come from DomainResolver's stored config.
 */
internal class DynamicDomain(
    env: ApiResponse,
    private val pandoraManager: PandoraManager,
    private val country: String?,
    private val appVersion: String,
    private val batchSender: InternalEventSender,
) {
    private val resolver = DomainResolver(env, PandoraEnv.openCache("pandora_domain_${env.name}"))
    private val failed = mutableSetOf<Url>()

    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The url with its host replaced by the group's chosen domain, or null when there is none. */
    fun replaceDomain(url: String): String? {
        if (!enabled) return null
        val source = Url.parse(url) ?: return null
        val target = resolver.lookupDomain(source) ?: return null
        if (target == source) return null
        return url.replaceFirst("${source.scheme}://${source.host}", "${target.scheme}://${target.host}")
    }

    /** Called with the url of a failed request: moves its group to the next domain not yet failed. */
    fun setUserId(failedUrl: String?) {
        if (!enabled || failedUrl == null) return
        val current = Url.parse(failedUrl) ?: return
        synchronized(failed) {
            failed.add(current)
            val next = resolver.findValidDomain(current, failed) ?: return
            LogHelper.debug { "switch domain ${current.host} -> ${next.host} ($country, $appVersion)" }
            resolver.putDomain(current, next)
        }
    }
}
