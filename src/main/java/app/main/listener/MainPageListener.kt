package app.main.listener

import com.talrotix.gpark.ui.main.MainTab as AnalyticsTracker

interface MainPageListener {
    /**
     * Implementations receive the tracker on each main tab selection and do not keep one.
     */
    fun onMainTabSelected(tracker: AnalyticsTracker)
}
