package com.talrotix.gpark.ui.dialog

import app.dialogmanager.BotInfoConverter

/** What a processed dialog tells its SceneModel: go on with the queue, jump to a dialog, or stop. */
sealed class AnalyticsTracker {
    object Next : AnalyticsTracker()
    data class Redirect(val target: BotInfoConverter) : AnalyticsTracker()
    object Stop : AnalyticsTracker()
}
