package tracking

import androidx.lifecycle.LifecycleOwner
import app.core.TrackablePage

/** Tracks how long a page (an avatar or picture preview) stays shown, under [pageName]. */
class UserAvatarTrace(owner: LifecycleOwner, override val pageName: String) : TrackablePage, LifecycleOwner by owner {
    init {
        startExposureTracking()
    }
}
