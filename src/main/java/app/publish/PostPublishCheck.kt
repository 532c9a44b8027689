package app.publish

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.GparkApi
import app.viewutil.ToastUtil
import com.talrotix.gpark.R
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The check a post passes before it is published: its author must not be muted. A muted author is
 * told so and the publish stops; otherwise [start]'s callback goes on with the publish.
 */
object PostPublishCheck {

    fun start(fragment: Fragment, scene: Int, onPassed: (publishAction: Boolean) -> Unit) {
        val api = GlobalContext.get().get<GparkApi>()
        fragment.lifecycleScope.launch {
            // A failed status query does not block publishing; the server checks again on save.
            val status = runCatching { api.checkPublishPermission()() }.getOrNull()
            if (status?.isMuted == true) {
                val context = fragment.context ?: return@launch
                ToastUtil.showToast(context, context.getString(R.string.muted_tip, context.getString(R.string.muted_tip_2)))
            } else {
                onPassed(true)
            }
        }
    }
}
