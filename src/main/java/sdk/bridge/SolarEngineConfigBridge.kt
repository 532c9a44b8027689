/*
 * Immutable config passed to Callback.init. Every flag defaults to false, and fbAppID and
 * attributionListener default to null, so callers set only the values they need.
 */
package sdk.bridge

data class SolarEngineConfigBridge(
    val logEnabled: Boolean = false,
    val enable2GReporting: Boolean = false,
    val isDebugModel: Boolean = false,
    val isGDPRArea: Boolean = false,
    val adPersonalizationEnabled: Boolean = false,
    val adUserDataEnabled: Boolean = false,
    val coppaEnabled: Boolean = false,
    val kidsAppEnabled: Boolean = false,
    val fbAppID: String? = null,
    val attributionListener: Callback.JsonHandler? = null
)
