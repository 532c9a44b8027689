package app.startup3

/**
 * The Facebook app this build's Facebook SDK calls (FacebookHandler). No Facebook app id is
 * configured for this build (FacebookSdkInteractor does not start the SDK), so it is empty.
 */
object MetaApi {
    const val APP_ID = ""
}
