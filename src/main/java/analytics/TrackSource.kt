package analytics

/** Where the current page was opened from, as the events of the legal links report it. */
object TrackSource {

    private var source: String = ""

    fun getSource(): String = source
}
