package mgs.interactor

import startup.project.Project
import timber.log.Timber

/**
 * Google sign-in at start: a silent sign-in that restores the last Google account. No Google
 * services run on this machine, so no account is restored and the user signs in with the app's
 * own account.
 */
class GoogleInteractor {
    var signedIn: Boolean = false
        private set

    fun login(project: Project) {
        signedIn = false
        Timber.tag("GoogleLogin").d("silent login in %s: no Google services", project.processName)
    }
}
