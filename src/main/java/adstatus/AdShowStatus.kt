package adstatus

/** What became of the ad a game asked for, as AdProxy tells the game ("showStatus"). */
enum class AdShowStatus(val value: Int) {
    AD_SHOW(1),
    AD_SHOW_ERROR(2),
    AD_REWARDED(3),
    AD_CLOSED(4),
}
