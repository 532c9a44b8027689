package pagespeed

/** A page's root view that takes the page's load speed, to report it when it draws. */
interface SpeedInfoListener {
    fun setSpeedInfo(pageName: String, fps: Int, extraInfo: String)
}
