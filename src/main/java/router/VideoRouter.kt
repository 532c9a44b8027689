package router

import androidx.fragment.app.Fragment
import app.navigation.DeepLinkRouter
import app.navigation.VideoFeedNavActions

object VideoRouter {

    fun openFullScreen(fragment: Fragment, routePage: String) {
        VideoFeedNavActions.navigateToRoute(fragment, routePage)
    }

    /**
     * Picks one video from the device (PictureSelector's video mime type is 2), without the camera.
     */
    fun openVideoSelect(fragment: Fragment) {
        val activity = fragment.activity ?: return
        DeepLinkRouter.openLocalPictureSelector(activity, 1, 2, false, null)
    }
}
