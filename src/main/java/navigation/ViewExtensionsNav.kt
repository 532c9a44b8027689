package navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import app.lifecycle2.setNavFragmentResult
import app.navigation.NavigationHelper
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.R
import com.talrotix.gpark.ui.plot.chooseimage.MellaVelImageFragmentArgs

/** Pages a fragment opens for a result under the same navigation host: the image clip page, and a page's own result. */
object ViewExtensionsNav {

    const val NAV_RESULT = "nav_result"

    /** Opens the clip page on [inputPath] at a [ratioWidth]:[ratioHeight] crop; [onResult] gets what it sends as "clip_result". */
    fun pickImage(fragment: Fragment, inputPath: String, ratioWidth: Int, ratioHeight: Int, onResult: (String?) -> Unit) {
        fragment.setFragmentResultListener("clip_result") { _, bundle -> onResult(bundle.getString("clip_result")) }
        NavigationHelper.navigate(
            fragment,
            R.id.aiBotUgcImageClip,
            MellaVelImageFragmentArgs(inputPath, ratioWidth, ratioHeight, true).asMavericksArgs()
        )
    }

    /** Sends [json] to the page under the same navigation host that listens for [NAV_RESULT]. */
    fun setNavResult(fragment: Fragment, json: String) {
        fragment.setNavFragmentResult(NAV_RESULT, bundleOf(NAV_RESULT to json))
    }
}
