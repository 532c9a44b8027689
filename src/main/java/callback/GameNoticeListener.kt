package callback

/** Hears the notices (feature name, MgsResult JSON) the MGS service sends for one game. */
interface GameNoticeListener {
    fun onNotice(featureName: String?, json: String?)
}
