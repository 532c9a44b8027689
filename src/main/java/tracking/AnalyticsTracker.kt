package tracking

/** A progress value (0..1) that watchers read as it changes. */
class AnalyticsTracker(initial: Double) {
    @Volatile
    var value: Double = initial
        private set

    fun update(progress: Float) {
        value = progress.toDouble()
    }
}
