/*
 * Holds a fixed set of parameter key names, including the key UserRepository puts on every
 * recorded event, plus a name prefix, both exposed read-only.
 */
package app.ids

object ConfigPair {
    private const val PREFIX = "pd_"
    private val KEYS: Set<String> = setOf(
        "kind",
        "kind_event_id",
        "onlyid",
        "appversioncode",
        "selfpackagename",
        "systemversioncode",
        "sessionid",
        "timestamp",
        "installationid",
        "installation_id",
        "build_id",
        UserRepository.source
    )

    val keys: Set<String>
        get() = KEYS

    val prefix: String
        get() = PREFIX
}
