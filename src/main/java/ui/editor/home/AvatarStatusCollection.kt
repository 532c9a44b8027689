/*
 * Drives the content container, the login dialog and load retries from the avatar loading states
 * of the home view model. Loading shows the container at full opacity. Success hides it, fading it
 * out first when the status is fake. An error retries a limited number of times and then shows the
 * login dialog.
 */
package ui.editor.home

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import app.lifecycle2.ViewExtensions
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.function.pandora.PandoraToggle
import flow.FlowKt
import app.logging.Logger2
import math.MathUtil
import java.util.concurrent.TimeUnit

suspend fun collectAvatarStatus(base: BaseEditorHomeFragment) {
    // Consecutive equal statuses are dropped, so a repeated state does not rerun its UI changes.
    FlowKt.distinctUntilChangedBy(base.homeViewModel.avatarLoadingStatus) { it }.collect { status ->
        Logger2.log("Received avatar loading status:$status")
        when (status) {
            is AvatarLoadingStatus.Loading -> {
                BaseEditorHomeFragment.dismissLoginDialogOf(base)
                val group: ViewGroup = base.contentContainer
                // Cancel any running fade and reset alpha so a fade from an earlier fake success
                // does not leave the container transparent.
                group.animate().cancel()
                group.alpha = 1f
                ViewExtensions.setVisible(group)
            }

            is AvatarLoadingStatus.Success -> {
                val group: ViewGroup = base.contentContainer
                if (status.isFake) {
                    group.animate().alpha(0f).setInterpolator(DecelerateInterpolator())
                        .setDuration(400L).withEndAction {
                            base.homeViewModel.showAvatarSuccess()
                            ViewExtensions.hide(group)
                        }.start()
                } else {
                    ViewExtensions.hide(group)
                }
            }

            is AvatarLoadingStatus.Error -> {
                Logger2.log("Avatar load failed autoLoadFailCnt:" + base.homeViewModel.loadType)
                val vm = base.homeViewModel
                // loadType counts errors: counts 0 to 2 trigger a retry, and the fourth error
                // reaches the dialog branch.
                val cnt = vm.loadType
                vm.loadType = cnt + 1
                if (cnt < 3) {
                    if (PandoraToggle.avatarLoadingStrategy.progressiveBackOff) {
                        // The delay is in minutes, taken from the already incremented count and
                        // capped at 3: cnt 0 gives min(2,3)=2, while cnt 1 and 2 give 3.
                        val delay = MathUtil.min(vm.loadType + 1L, 3L)
                        vm.requestGameLoad(TimeUnit.MINUTES.toMillis(delay))
                    } else {
                        vm.retryLoad()
                    }
                } else {
                    ViewExtensions.setVisible(base.contentContainer)
                    BaseEditorHomeFragment.showLoginDialogOf(base, status.errorCode, status.message)
                }
            }
        }
        // This runs after every status, so with editor launch enabled the container ends up hidden
        // even after Loading or the error dialog.
        if (BaseEditorHomeFragment.getGameManagerOf(base).isEditorLaunchEnabled) {
            val group: ViewGroup = base.contentContainer
            ViewExtensions.hide(group)
        }
    }
}
