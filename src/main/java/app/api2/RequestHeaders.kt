package app.api2

/** Extra headers of the risk-check requests when the caller gives none: none beyond the common ones. */
object RequestHeaders {
    fun defaultMap(): Map<String, String> = emptyMap()
}
