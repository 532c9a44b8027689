/*
 * Builds the parameter sets attached to outgoing analytics events, to shared common parameters and
 * to crash reports. For an event, send merges the event's own params with kind, id, timestamp,
 * network and A/B group fields, then passes the result to the supplied callback. Parameters that
 * fail AppUtils.filterParams are reported through InternalEventSender instead. Bad event params
 * drop the event outright. Bad common params are reported once per key and the event still goes
 * on. The sentNotAsciiParams cache is shared by send and both common-params builders, so a key
 * reported by one is not reported again by another.
 */
package app.ids

import com.meta.pandora.data.entity.CommonParams
import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.ImmutableParams
import com.meta.pandora.data.entity.Params
import app.abtest.ABTestManager
import app.featureconfig.FeatureConfigManager
import app.crashreport2.CrashType
import app.crashreport2.ErrorParams
import app.event2.InternalEventSender
import app.ids.AppDataStore.Region.CHINA
import params.KindCommonParams
import params.toParam
import app.handler.AppUtils
import util.InstallationIdProvider
import app.handler.LogHelper
import app.handler.SetCache

/**
 * Holds the host's configuration, the optional A/B and feature-config sources, the sender used to
 * report rejected params, and the device data copied into common params.
 */
class EventReporter(
    private val config: AppDataStore,
    private val abGroups: ABTestManager?,
    private val abConfig: FeatureConfigManager?,
    private val internalEventSender: InternalEventSender,
    private val deviceInfo: DeviceInfo,
) {

    /**
     * Records keys already reported under common_params, so a repeated bad key is reported only
     * once while it stays recorded.
     */
    private val sentNotAsciiParams = SetCache<String>()

    /**
     * The callback runs only when the event survives validation; if its own params fail, the
     * method returns early and the callback is never called.
     */
    fun send(
        eventData: EventData,
        callback: (Params) -> Unit,
    ) {

        // A fresh CommonParams per call, so nothing added here leaks into the next event.
        val commonParams = CommonParams(eventData.event.kind)

        val params = eventData.params
        if (params != null) {
            commonParams.put(params)
            // skipKeys and invalidKeys are copied over because reportInvalidKeys at the end reads
            // invalidKeys from this object, not from the original params.
            commonParams.skipKeys = params.skipKeys
            commonParams.invalidKeys = params.invalidKeys
        }

        // Validation is skipped when disabled, for crash events, and for the banned-params event
        // itself, so reporting a rejection never validates its own report.
        val customRegistryKeys = if (config.isEnabled() && !eventData.isCrash() && shouldReport(eventData.event)) {
            val registeredKeys = abConfig?.getNotAsciiEventParams(eventData.event.kind) ?: emptySet()
            val invalidParams = AppUtils.filterParams(commonParams, registeredKeys)
            if (invalidParams.isNotEmpty()) {
                // The event is replaced by a banned-params report carrying the whole param set,
                // and the return means none of the later steps or callbacks run.
                dispatch(eventData.event.kind, invalidParams, commonParams)
                return
            }
            // These keys passed the per-kind check, so they are added to the allowed set in the
            // second check and are not flagged again there.
            eventData.params?.data?.keys
        } else {
            null
        }

        // Runs before the pd_ fields are written, so this callback sees only the event's own
        // params.
        config.getEventCallback()?.invoke(eventData.event, commonParams)

        commonParams.realPut("pd_kind", eventData.event.kind)
        commonParams.realPut("pd_kind_id", eventData.uuid)
        // A caller-supplied pd_device_timestamp wins; the event's own timestamp is only a
        // fallback.
        if (!commonParams.contains("pd_device_timestamp")) {
            commonParams.realPut("pd_device_timestamp", eventData.timestamp)
        }

        // With no network info an empty type is still written, so the key is present on every
        // event.
        val networkType = config.getNetworkInfo()?.getNetworkType() ?: ""
        commonParams.realPut("pd_network_type", networkType)

        val sessionId = eventData.sessionId
        if (sessionId.isNotEmpty()) {
            commonParams.realPut("pd_session_id", sessionId)
        }

        // Each A/B list is written only when non-empty, so an event may carry none, some or all
        // four group fields.
        if (abGroups != null) {
            val allVids = abGroups.getAllVids()
            if (allVids.isNotEmpty()) {
                commonParams.realPut("pd_ab_group", allVids)
            }

            val newAbGroup = abGroups.getNewMemberVids()
            if (newAbGroup.isNotEmpty()) {
                commonParams.realPut("pd_new_ab_group", newAbGroup)
            }

            val joinedVids = abGroups.getJoinedVids()
            if (joinedVids.isNotEmpty()) {
                commonParams.realPut("pd_switch_ab_group", joinedVids)
            }

            val newMemberJoinedVids = abGroups.getNewMemberJoinedVids()
            if (newMemberJoinedVids.isNotEmpty()) {
                commonParams.realPut("pd_switch_new_ab_group", newMemberJoinedVids)
            }
        }

        if (config.isEnabled() && !eventData.isCrash() && shouldReport(eventData.event)) {
            val registeredKeys =
                abConfig?.notAsciiParams?.toMutableSet() ?: LinkedHashSet()
            if (customRegistryKeys != null) {
                registeredKeys.addAll(customRegistryKeys)
            }
            // Unlike the first check this one covers the enriched params, and it does not drop the
            // event: new bad keys are recorded and reported under common_params, and sending
            // continues.
            val invalidParams = AppUtils.filterParams(commonParams, registeredKeys, reportNotificationAscii = true)
                .filterKeys { key ->
                    if (sentNotAsciiParams.includesSafe(key)) {
                        false
                    } else {
                        true
                    }
                }
            if (invalidParams.isNotEmpty()) {
                sentNotAsciiParams.addAllSafe(invalidParams.keys)
                dispatch("common_params", invalidParams, null)
            }
        }

        // 回调参数
        config.getEventParamsCallback()?.let { callback ->
            if (shouldReport(eventData.event)) {
                // For crashes with reporting enabled the listener gets an empty Params instead of
                // the event's fields. The event kind is still passed, and the event itself is
                // still sent below.
                val newParams = if (config.isEnabled() && eventData.isCrash()) {
                    // 崩溃不上报普通事件参数
                    Params()
                } else {
                    commonParams
                }
                // Wrapped in ImmutableParams so the listener receives a read-only view of the
                // params.
                callback(eventData.event, ImmutableParams(newParams))
            }
        }

        // Runs after every listener, so it logs any invalid keys the listeners added. Clearing
        // invalidKeys keeps them out of the params handed to the callback.
        reportInvalidKeys(commonParams)

        callback(commonParams)
    }

    /**
     * Device fields are filled before the host callback, so the host can overwrite any of them.
     * Validation runs after it, so host-added keys are checked too.
     */
    fun buildCommonParams(): CommonParams {
        val params = CommonParams("common_params")

        fillDeviceInfo(params)
        config.getCommonParamsCallback()?.invoke(params)

        if (config.isEnabled()) {
            // 合法参数检查
            val registeredKeys = abConfig?.notAsciiParams ?: emptySet()
            val invalidParams = AppUtils.filterParams(params, registeredKeys, reportNotificationAscii = true)
                .filterKeys { key ->
                    if (sentNotAsciiParams.includesSafe(key)) {
                        false
                    } else {
                        true
                    }
                }
            if (invalidParams.isNotEmpty()) {
                sentNotAsciiParams.addAllSafe(invalidParams.keys)
                dispatch("common_params", invalidParams, null)
            }
        }

        reportInvalidKeys(params)
        return params
    }

    /**
     * Same steps as buildCommonParams, but the host hook is the alternate common-params callback.
     */
    fun buildCommonParamsAlt(): CommonParams {
        val params = CommonParams("common_params")

        fillDeviceInfo(params)
        config.getCommonParamsCallbackAlt()?.invoke(params)

        if (config.isEnabled()) {
            // 合法参数检查
            val registeredKeys = abConfig?.notAsciiParams ?: emptySet()
            val invalidParams = AppUtils.filterParams(params, registeredKeys, reportNotificationAscii = true)
                .filterKeys { key ->
                    if (sentNotAsciiParams.includesSafe(key)) {
                        false
                    } else {
                        true
                    }
                }
            if (invalidParams.isNotEmpty()) {
                sentNotAsciiParams.addAllSafe(invalidParams.keys)
                dispatch("common_params", invalidParams, null)
            }
        }

        reportInvalidKeys(params)
        return params
    }

    /**
     * Only the banned-params event kind is excluded; every other kind is reported and validated.
     */
    private fun shouldReport(event: Event): Boolean {
        return event.kind != InternalEventSender.eventParamsBannedEvent.kind
    }

    /**
     * invalidKeys is cleared even when debug logging is off, so the same keys are never logged
     * twice for one Params.
     */
    private fun reportInvalidKeys(params: Params) {
        if (params.invalidKeys.isNotEmpty()) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().warn(
                    LogHelper.getTag(),
                    params.kind + " " +
                            "has invalid keys:" + params.invalidKeys + ", please check that its value " +
                            "isn't empty, null or non-finite number"
                )
            }
        }
        params.invalidKeys.clear()
    }

    private fun dispatch(kind: String, apiParams: Map<String, KindCommonParams>, eventParams: Params?) {
        internalEventSender.sendEventParamsBanned(kind, apiParams, eventParams)
    }

    /**
     * Shared by both common-params builders, so any field added here appears in both.
     */
    private fun fillDeviceInfo(ap: Params) {
        with(ap) {
            realPut("pd_sdk_version", BuildConfig.PANDORA_VERSION_NAME)
            realPut("pd_package_name", deviceInfo.packageName)
            realPut("pd_system_version", deviceInfo.osVersion)
            realPut("pd_system_version_code", deviceInfo.sdkVersion)
            realPut("pd_real_app_version_name", deviceInfo.versionName)
            realPut("pd_real_app_version_code", deviceInfo.versionCode)
            realPut("pd_country_code", deviceInfo.countryCode)
            realPut("pd_resolution", deviceInfo.screenResolution)
            realPut("pd_device_name", deviceInfo.model)
            realPut("pd_device_brand", deviceInfo.brand)
            realPut("pd_language", deviceInfo.language)
            realPut("pd_timezone", deviceInfo.timeZone)
            // The installation id is stored under a different key for the CHINA region than for
            // any other region.
            if (config.getRegion() == CHINA) {
                realPut("installationId", InstallationIdProvider.getInstallationId())
            } else {
                realPut("installation_id", InstallationIdProvider.getInstallationId())
            }
            if (!deviceInfo.abi.isNullOrEmpty()) {
                realPut("pd_app_abi", deviceInfo.abi)
            }
            // A non-empty app version from config overrides the real package version, and its code
            // is derived from that string through AppUtils.versionToCode.
            if (config.getAppVersion().isNullOrEmpty()) {
                realPut("pd_app_version_name", deviceInfo.versionName)
                realPut("pd_app_version_code", deviceInfo.versionCode)
            } else {
                realPut("pd_app_version_name", config.getAppVersion())
                realPut("pd_app_version_code", AppUtils.versionToCode(config.getAppVersion()!!))
            }
        }
    }

    /**
     * Writes into the caller's ErrorParams in place and returns nothing.
     */
    fun fillCrashInfo(
        crashKind: CrashType,
        payload: ErrorParams,
        firstLaunchTime: Long,
        isForeground: Boolean
    ) {
        with(payload) {
            put("crashType", crashKind.code)
            // firstLaunchTime must come from the same elapsedRealtime clock. For example, launched
            // at 20000 ms and crashing at 120000 ms gives an app_play_time of 100000.
            put(
                "app_play_time",
                PandoraEnv.elapsedRealtime() - firstLaunchTime
            )
            put("is_foreground", isForeground.toString())

            // Memory fields are added only when both network info and a memory state are
            // available.
            config.getNetworkInfo()?.apply {
                getMemoryState()?.let { memoryState ->
                    put("available_memory", memoryState.availablePercent())
                    put("used_memory", memoryState.usedPercent())
                    memoryState.formatUsedParts()?.let { detail ->
                        put("used_memory_detail", detail)
                    }
                }
            }

            // The storage value is destructured as available and total, then stored as a
            // percentage built by AppUtils.formatPercent.
            config.getNetworkInfo()?.getStorage()?.let { (available, total) ->
                put("available_app_storage", AppUtils.formatPercent(available, total))
            }

            config.getBuildId()?.let {
                realPut("build_id", it.toLong())
            }

            if (config.getAppVersion().isNullOrEmpty()) {
                realPut("pd_app_version_name", deviceInfo.versionName)
                realPut("pd_app_version_code", deviceInfo.versionCode)
            } else {
                realPut("pd_app_version_name", config.getAppVersion())
                realPut("pd_app_version_code", AppUtils.versionToCode(config.getAppVersion()!!))
            }

            // Called last, so the host's crash callback sees every field set above and may replace
            // any of them.
            config.getCrashCallback()?.invoke(config.getSourceType(), crashKind, this)
        }
    }

    /**
     * Only a positive count is written; zero or negative leaves the map unchanged.
     */
    fun putSendCount(apiParams: MutableMap<String, KindCommonParams>, eventSendCount: Long) {
        if (eventSendCount > 0) {
            apiParams["pd_kind_send_count"] = eventSendCount.toParam()
        }
    }

}
