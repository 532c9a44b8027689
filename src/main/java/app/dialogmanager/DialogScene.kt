package app.dialogmanager

import com.talrotix.gpark.ui.dialog.AnalyticsTracker

/**
 * One dialog that a page's SceneModel queues: process shows it (or decides not to) and tells the
 * queue where to go next.
 */
abstract class DialogScene(val scene: BotInfoConverter) {
    abstract suspend fun process(request: DialogRequest): AnalyticsTracker
}
