/*
 * Keeps a per-environment configuration of interchangeable host groups and the replacement host
 * currently chosen for each group. The configuration is stored as JSON under the environment's
 * name, and each group's chosen replacement is stored under that group's host. Construction loads
 * the saved configuration into `groups`. Callers map any host to its group key with
 * `resolveGroup`, then read or write the group's replacement through `lookupDomain` and
 * `putDomain`, caching results in `resolved`. `findValidDomain` picks an alternative host from the
 * same group.
 */
package app.url

import com.meta.pandora.data.entity.DomainConfig
import app.handler.AppUtils
import app.handler.KeyValueStore
import app.handler.LogHelper
import java.util.concurrent.ConcurrentHashMap as MapStore

internal class DomainResolver(
    val environment: ApiResponse,
    val store: KeyValueStore,
    val resolved: MutableMap<Url, Url> = MapStore(),
    val groups: MutableMap<Url, Set<Url>> = MapStore()
) {
    /**
     * Returns null when nothing is saved or decoding throws. The failure is only logged when debug
     * logging is on.
     */
    fun loadConfig(): DomainConfig? {
        return runCatching {
            val jsonStr = store.getString(environment.name)
            if (jsonStr.isEmpty()) {
                return@runCatching null
            }
            return@runCatching AppUtils.jsonConfig.decodeFromString<DomainConfig>(jsonStr)
        }.onFailure {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.logger.error(LogHelper.tag, "get domain config failed: ${it.message}")
            }
        }.getOrNull()
    }

    fun loadHosts(domainConfig: DomainConfig) {
        domainConfig.hosts.forEach { (sourceHost, hosts) ->
            val sourceUrl = Url.parse(sourceHost) ?: return@forEach
            // Unparseable hosts are dropped. The source host is always added to its own set, and
            // any earlier group under the same key is replaced.
            groups[sourceUrl] = hosts.mapNotNull { Url.parse(it) }.toHashSet()
                .apply {
                    add(sourceUrl)
                }
        }
    }

    // Cached mapping first, then the persisted one for the group's host.
    fun lookupDomain(sourceKey: Url): Url? {
        val group = resolveGroup(sourceKey)
        // `resolved` is keyed by the group key, so every host in a group shares one cached entry.
        val raw = resolved[group]
        if (raw != null) return raw
        // Falls back to the value stored under the group's host. Only a value that parses is
        // cached; otherwise the result is null.
        return Url.parse(store.getString(group.host))?.also { res -> resolved[group] = res }
    }

    // Returns the key of the group that contains the host, or the host itself.
    fun resolveGroup(sourceHost: Url): Url = if (groups.containsKey(sourceHost)) {
        sourceHost
    } else {
        // If a host appears in several groups, the first entry the map yields wins.
        groups.entries.firstOrNull { entry -> entry.value.contains(sourceHost) }?.key ?: sourceHost
    }

    /**
     * Keeps only groups that have been switched. For example, key a mapped to b is kept, while a
     * mapped to a or left unmapped is skipped.
     */
    fun getDomainKeys(): Set<Url> = groups.mapNotNull { (key, set) ->
        if (lookupDomain(key) == null || lookupDomain(key) == key) {
            null
        } else {
            key to set
        }
    }.toMap().keys

    /**
     * Writes both the cache and the store, so a new instance sees the same choice.
     */
    fun putDomain(sourceHost: Url, value: Url) {
        val group = resolveGroup(sourceHost)
        resolved[group] = value
        store.putString(group.host, value.toString())
    }

    fun updateConfig(domainConfig: DomainConfig) {
        runCatching {
            // The config is saved before the hosts are loaded. If saving throws, `groups` stays
            // unchanged.
            saveConfig(domainConfig)
            loadHosts(domainConfig)
        }.onFailure {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.DynamicDomainLogTag.apply {
                    LogHelper.logger.error(LogHelper.tag, "$prefix update config failed: ${it.message}")
                }
            }
        }
    }

    fun saveConfig(config: DomainConfig) {
        val jsonStr = AppUtils.jsonConfig.encodeToString(DomainConfig.serializer(), config)
        store.putString(environment.name, jsonStr)
    }

    fun getDomainMapping(): Map<String, String> = groups.entries.associate { (sourceHost, _) ->
        val raw = lookupDomain(sourceHost)
        sourceHost.toString() to (raw?.toString() ?: sourceHost.toString())
    }

    fun findValidDomain(sourceHost: Url, exclude: Set<Url>): Url? {
        val group = resolveGroup(sourceHost)
        val candidates = groups[group]
        if (candidates.isNullOrEmpty()) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.logger.error(LogHelper.tag, "not found domain config:${sourceHost.host}")
            }
            return null
        }
        // Never returns the requesting host itself. For group {a,b,c} with source a and exclude
        // {b}, the result is c. It is null when every other host is excluded.
        return candidates.firstOrNull { candidate ->
            if (candidate != sourceHost) !exclude.contains(candidate) else false
        }
    }

    init {
        loadConfig()?.also {
            loadHosts(it)
            if (LogHelper.isDebugEnabled()) {
                LogHelper.DynamicDomainLogTag.apply {
                    LogHelper.logger.debug(LogHelper.tag, "$prefix local domain config:$it")
                }
            }
            if (LogHelper.isDebugEnabled()) {
                LogHelper.DynamicDomainLogTag.apply {
                    LogHelper.logger.debug(LogHelper.tag, "$prefix curr valid domains:${this@DomainResolver.getDomainMapping()}")
                }
            }
        }
    }
}
