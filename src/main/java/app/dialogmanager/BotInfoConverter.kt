package app.dialogmanager

/** The dialogs a page scene can queue (DialogScene.scene; AnalyticsTracker.Redirect targets one). */
enum class BotInfoConverter {
    InformationCollectDialog,
    CylaTiaDialog,
}
