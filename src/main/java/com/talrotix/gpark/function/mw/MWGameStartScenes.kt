/*
 * Shows a start cover over a fragment's window and removes it again. show adds the pre-inflated
 * binding root to the activity's decor view, or to the dialog's window decor for a
 * BaseDialogFragment. It then sets the fullscreen window flag and starts a 10-second timer that
 * calls dismiss. dismiss removes the cover and clears the flag, and it also runs on the fragment's
 * ON_STOP or ON_DESTROY. The shown flag lets each show be matched by at most one dismiss, so
 * repeated calls do nothing.
 */
package com.talrotix.gpark.function.mw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.lifecycle2.setSize
import com.talrotix.gpark.util.extension.updatePadding
import databinding.MWGameStartSceneBinding
import display.FullScreenHelper
import display.NavBarUtils
import app.fragment.BaseDialogFragment
import base.FullScreenFragment
import app.logging.Logger2 as Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * MW游戏启动章的容器
 */
class MWGameStartScenes(val fragment: Fragment) : LifecycleEventObserver {

    private val lifecycleScope = fragment.lifecycleScope

    /**
     * compareAndSet lets only one of several show or dismiss calls act on each state change.
     */
    private val shown = AtomicBoolean(false)

    private var dismissJob: Job? = null

    private var binding: MWGameStartSceneBinding? = null

    /**
     * 封面的根View
     */
    private val rootView: View

    /**
     * 添加封面的容器
     */
    private var container: ViewGroup?

    init {
        fragment.lifecycle.addObserver(this)
        binding = MWGameStartSceneBinding.inflate(LayoutInflater.from(fragment.requireContext()))
        rootView = binding!!.root

        // Failure is caught, so a fragment without an activity leaves container null and
        // addToContainer later returns without adding.
        container =
            runCatching { fragment.requireActivity().window.decorView as ViewGroup }.getOrNull()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
            dismiss()
        }
    }

    fun addToContainer(coverView: View) {
        runCatching {
            if (fragment is BaseDialogFragment) {
                // Reassigned on every add for dialog fragments, so removeFromContainer removes the
                // cover from that same dialog window.
                container = fragment.dialog?.window?.decorView as? ViewGroup
            }
            // runCatching is inline, so this return leaves addToContainer itself.
            val container = this.container ?: return
            val activity = fragment.activity
            if (activity != null) {
                val navBarHeight = NavBarUtils.getNavHeight(activity)
                Logger.i("MwStartScene addView navHeight:$navBarHeight")

                // 需要让出导航栏的空间
                if (navBarHeight > 0) {
                    // The cover fills the whole decor view, so bottom padding keeps its content
                    // above the navigation bar.
                    binding?.contentLayout?.updatePadding(bottom = navBarHeight)
                }
            }
            container.addView(coverView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            if (activity != null && isFullScreen(fragment)) {
                FullScreenHelper.enterFullScreen(activity)
            }
        }
    }

    fun removeFromContainer(coverView: View) {
        runCatching {
            container?.removeView(coverView)
            // requireActivity throws when the fragment is detached; runCatching swallows that
            // after the view has already been removed.
            val activity = fragment.requireActivity()
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (isFullScreen(fragment)) {
                FullScreenHelper.exitFullScreen(activity)
            }
        }
    }

    fun dismiss() {
        if (shown.compareAndSet(true, false)) {
            removeFromContainer(rootView)
        }
    }

    fun isFullScreen(fragment: Fragment): Boolean {
        return when (fragment) {
            is FullScreenFragment -> fragment.isFullScreen()
            is BaseDialogFragment -> fragment.isFullScreen()
            else -> true
        }
    }

    fun show(rotate: Boolean = false) {
        if (shown.compareAndSet(false, true)) {
            if (rotate) {
                binding?.sceneRoot?.let { sceneRoot ->
                    val rootWidth = NavBarUtils.getWidth(rootView.context)
                    val rootHeight = NavBarUtils.getHeight(rootView.context)
                    // Height and width are passed swapped for the rotated scene. Rotating 90
                    // degrees around the top-left corner swings the view left of x 0, and
                    // translating by the screen width brings it back on screen.
                    sceneRoot.setSize(rootHeight, rootWidth)
                    sceneRoot.pivotX = 0f
                    sceneRoot.pivotY = 0f
                    sceneRoot.animate().translationX(rootWidth.toFloat()).setDuration(0)
                        .rotation(90f).start()
                }
            }
            addToContainer(rootView)
            fragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Any earlier timer is cancelled first; the job runs in the fragment's lifecycleScope
            // and is cancelled with it.
            dismissJob?.cancel()
            dismissJob = lifecycleScope.launch(Dispatchers.Main) {
                // 10s 后自动移除
                delay(10000L)
                dismiss()
            }
        }
    }
}
