package app.ids

/**
 * Pandora's server addresses, all under one base URL (the app's backend setting): config and
 * A/B test under primaryUrl, events under logUrl, real-time events under reportUrl and monitor
 * data under fallbackUrl.
 */
class EnvConfig(baseUrl: String) {
    private val base = baseUrl.trimEnd('/') + "/pandora"
    val primaryUrl = base
    val logUrl = "$base/log"
    val reportUrl = "$base/rt"
    val fallbackUrl = "$base/monitor"
}
