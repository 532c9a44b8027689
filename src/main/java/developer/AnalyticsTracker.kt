package developer

/**
 * One entry of the developer menu: its title and the navigation destination it opens (negative
 * ids stand for actions handled in place).
 */
data class AnalyticsTracker(val title: String, val navId: Int)
