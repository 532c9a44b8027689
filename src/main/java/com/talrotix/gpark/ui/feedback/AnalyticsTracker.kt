package com.talrotix.gpark.ui.feedback

/**
 * The source a game visit opened from a page is reported under; null while no page has set one.
 */
class AnalyticsTracker private constructor() {

    var currentSource: String? = null

    companion object {
        private val instance by lazy { AnalyticsTracker() }

        fun get(): AnalyticsTracker = instance
    }
}
