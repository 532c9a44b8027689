package interactor

import android.app.Application

/** The host app and package the avatar editor runs for; a later init for another package replaces them. */
class EditorManager {
    var application: Application? = null
        private set
    var hostPackage: String = ""
        private set
    var fullScreen: Boolean = false
        private set

    fun init(application: Application, packageName: String, fullScreen: Boolean) {
        this.application = application
        this.hostPackage = packageName
        this.fullScreen = fullScreen
    }
}
