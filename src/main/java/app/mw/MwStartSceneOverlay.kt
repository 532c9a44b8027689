/*
 * Adds a full-screen start-scene overlay to the fragment's activity window, or to its dialog
 * window for a BaseDialogFragment, and removes it again. show and hide both test the atomic
 * showing flag, so each add is paired with at most one removal. show also sets the fullscreen
 * window flag and, by default, schedules hide ten seconds later in the fragment's lifecycle scope.
 * Stop and destroy events of the fragment also hide the overlay. The first animated show swaps the
 * inner frame's size and turns it 90 degrees, either at once or after its first non-empty layout.
 */
package app.mw

import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.fragment.BaseDialogFragment
import app.fragment.BaseFragment
import app.lifecycle2.setPaddingEx
import app.lifecycle2.setSize
import app.resources.AvatarOptions
import app.util2.DensityUtil
import app.util2.StatusBarUtils
import com.talrotix.gpark.databinding.MwGameStartSceneBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger3
import androidx.core.view.ViewCompat

class MwStartSceneOverlay(
    private val fragment: Fragment
) : LifecycleEventObserver {

    private var binding: MwGameStartSceneBinding
    private val rootView: View
    /**
     * True from a successful show until the next hide; repeated show or hide calls in the same
     * state do nothing.
     */
    private val showing = AtomicBoolean(false)
    private val lifecycleScope = fragment.lifecycleScope
    /**
     * Starts as the activity decor view, or null if that lookup failed; for a BaseDialogFragment
     * it is replaced by the dialog's decor view on every add.
     */
    private var container: ViewGroup? = null
    /**
     * Set when the rotation is applied or scheduled, so later animated shows leave the frame
     * alone.
     */
    private var frameRotated = false
    private var autoHideJob: Job? = null

    /**
     * Needs the fragment to be attached, because requireContext and requireActivity throw
     * otherwise.
     */
    init {
        fragment.lifecycle.addObserver(this)
        binding = MwGameStartSceneBinding.inflate(LayoutInflater.from(fragment.requireContext()))
        rootView = binding.root
        container = runCatching {
            fragment.requireActivity().window.decorView as ViewGroup
        }.getOrNull()
    }

    /**
     * Errors are caught and dropped; with a null container nothing is added, yet showing stays
     * true.
     */
    private fun addOverlayView(view: View) {
        runCatching {
            val target = fragment
            if (target is BaseDialogFragment) {
                val dm = target.dialog
                container = dm?.window?.decorView as? ViewGroup
            }
            container?.let { group ->
                val activity = fragment.activity
                activity?.let {
                    val nevHeight = DensityUtil.getNavigationBarHeight(it)
                    Logger3.d("MwStartScene addView navHeight:$nevHeight")
                    // Pads the content bottom by the navigation bar height, e.g. 48 px of bottom
                    // padding for a 48 px bar.
                    if (nevHeight > 0) {
                        binding.linearLayout.setPaddingEx(bottom = nevHeight)
                    }
                }
                group.addView(view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                if (activity != null && shouldSetStatusBar(fragment)) {
                    StatusBarUtils.resetLightStatusBar(activity)
                }
                group
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
            hide()
        }
    }

    fun setIconState(isOn: Boolean) {
        val imgRes = if (isOn) AvatarOptions.ICON_ON else AvatarOptions.ICON_OFF
        binding.imageView.setImageResource(imgRes)
    }

    /**
     * Reverses show: detaches the view and clears the fullscreen flag. It turns the light status
     * bar back on when shouldSetStatusBar allows; if the activity is gone, requireActivity throws
     * and the error is dropped.
     */
    fun removeOverlayView(v: View) {
        runCatching {
            container?.removeView(v)
            fragment.requireActivity().apply {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                if (shouldSetStatusBar(fragment)) {
                    StatusBarUtils.setLightStatusBarOn(this)
                }
            }
        }
    }

    fun hide() {
        // Only the call that flips showing from true to false removes the view.
        if (showing.compareAndSet(true, false)) {
            removeOverlayView(rootView)
        }
    }

    fun isShowing(): Boolean {
        return showing.get()
    }

    /**
     * Returns true for a BaseFragment only while it is visible to the user, for a
     * BaseDialogFragment only in light status bar mode, and for any other fragment always.
     */
    fun shouldSetStatusBar(fragment: Fragment): Boolean {
        return when (fragment) {
            is BaseFragment -> {
                fragment.isVisibleToUser()
            }
            is BaseDialogFragment -> {
                fragment.isStatusBarLightMode()
            }
            else -> true
        }
    }

    fun show(isShowAnim: Boolean = false, isAutoHide: Boolean = true) {
        if (showing.compareAndSet(false, true)) {
            if (isShowAnim && !frameRotated) {
                frameRotated = true
                binding.frameLayout.let {
                    // Reuses the current size only when the frame has a non-zero size and no
                    // layout is pending; otherwise it waits for a layout pass that gives it one.
                    if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested && it.width > 0 && it.height > 0) {
                        val width = it.width
                        // Swaps width and height, rotates 90 degrees clockwise about the top-left
                        // corner, and shifts the frame right by the old width. For example, a
                        // 300x100 frame becomes 100x300, and after rotating it sits left of its
                        // origin until the 300 px shift puts it back over its original box.
                        it.setSize(it.height,width)
                        it.pivotX = 0f // 左上角为旋转中心
                        it.pivotY = 0f
                        it.animate().translationX(width.toFloat()).setDuration(0).rotation(90f).start()
                        setIconState(true)
                    } else {
                        it.addOnLayoutChangeListener(object :OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                val curWidth = right - left
                                val curHeight = bottom - top
                                if (curHeight > 0 && curWidth > 0) {
                                    // Removed first so the rotation runs only once, on the first
                                    // layout with a real size.
                                    v.removeOnLayoutChangeListener(this)
                                    val width = v.width
                                    v.setSize(v.height,width)
                                    v.pivotX = 0f // 左上角为旋转中心
                                    v.pivotY = 0f
                                    v.animate().translationX(width.toFloat()).setDuration(0).rotation(90f).start()
                                    setIconState(true)
                                }
                            }
                        })
                    }
                }
            }
            // The fullscreen flag set next is cleared again by removeOverlayView.
            addOverlayView(rootView)
            fragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Drops any earlier timer so it cannot hide this new show early.
            autoHideJob?.cancel()
            if (isAutoHide) {
                // Runs on the main thread in the fragment's lifecycle scope, so the timer stops
                // with the fragment; if the overlay is already hidden, hide does nothing.
                autoHideJob = lifecycleScope.launch(Dispatchers.Main) {
                    delay(10_000L)
                    hide()
                }
            }
        }
    }
}
