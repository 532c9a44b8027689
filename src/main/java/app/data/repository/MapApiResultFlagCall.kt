package app.data.repository

/**
 * Stores transform and source lambdas; executes source, applies transform.
 */
internal class MapApiResultFlagCall<in Original : Any, out Result : Any>(
    private val transform: suspend (Original?) -> Result?,
    private val source: suspend () -> Original?,
) {
    /**
     * source runs first; its result, possibly null, goes straight to transform.
     */
    suspend operator fun invoke(): Result? = transform(source())
}
