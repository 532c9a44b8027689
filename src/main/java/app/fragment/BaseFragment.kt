/*
 * Abstract base for fragments that ties each page to monitoring hooks, view binding, optional
 * status-bar padding and a data load that runs once. onCreate notifies the monitoring hooks and
 * the launch tracker, and it may start a PageLoadReporter. onCreateView creates the lifecycle
 * holder, adjusts the root for the status bar and binds a PageLayout root to its page.
 * onViewCreated runs initView every time but runs loadData only once until onDetach. The lifecycle
 * holder exists only between onCreateView and onDestroyView.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.launch.AppLaunchTracker
import app.lifecycle2.applyTopPadding
import app.storage3.LifecycleOwnerHolder
import app.storage3.ViewBindingHost
import app.util2.ServerUrls
import app.util2.StatusBarUtils
import kotlin.math.max
import app.logging.Logger2
import monitor.page.BriveRixTarget
import pageload.PageLoadReporter
import monitor.layout.PageLayout
import briverix.FragmentMonitorHooks
import briverix.BriveRix

abstract class BaseFragment : Fragment(), ViewBindingHost, BriveRixTarget {
    /**
     * Set on the first onViewCreated and cleared only in onDetach, so a view that is recreated
     * while the fragment stays attached reruns initView but not loadData.
     */
    private var initialized = false

    /**
     * Non-null only from onCreateView until onDestroyView; isViewCreated and getLifecycleHolder
     * depend on that window.
     */
    private var viewHelper: LifecycleOwnerHolder? = null

    /**
     * Read in onCreateView and returned as the fragment's view, so a subclass must be able to
     * supply it by then.
     */
    abstract val binding: ViewBinding

    // first: no system window fitting; second: pad the root below the status bar
    protected open fun getFlagPair(): Pair<Boolean, Boolean> = false to false

    protected open fun shouldSkipMonitor() = false

    protected abstract fun getPageName(): String

    @get:JvmName("pageNameOf")
    val pageName: String get() = getPageName()

    protected abstract fun initView()

    protected abstract fun loadData()

    protected fun isViewCreated() = viewHelper != null

    open fun isVisibleToUser(): Boolean = true

    override fun getInflater(): LayoutInflater = layoutInflater

    override fun getLifecycleHolder(): LifecycleOwnerHolder {
        // Throws when called before onCreateView or after onDestroyView.
        return viewHelper ?: throw IllegalStateException("view not create or destory")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentMonitorHooks.onPageCreate(this)
        super.onCreate(savedInstanceState)
        AppLaunchTracker.onFragmentAttached(this)
        if (!shouldSkipMonitor()) {
            PageLoadReporter(this, getPageName())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewHelper = LifecycleOwnerHolder()
        val flagPair = getFlagPair()
        val isNeedStatusBarPaddingFlag = flagPair.first
        val isSetPaddingTopFlag = flagPair.second
        // The second flag has effect only when the first flag is set and ServerUrls.isImmersive()
        // is true.
        if (isNeedStatusBarPaddingFlag && ServerUrls.isImmersive()) {
            binding.root.fitsSystemWindows = false
            if (isSetPaddingTopFlag) {
                // Any exception here, such as a null rootWindowInsets or a detached activity, is
                // swallowed and the root keeps its existing padding.
                runCatching {
                    binding.root.applyTopPadding(
                        top = max(
                            requireActivity().window.decorView.rootWindowInsets.systemWindowInsetTop,
                            StatusBarUtils.getStatusBarHeight(requireContext())
                        )
                    )
                }
            }
        }
        val root = binding.root
        // A page known to BriveRix but without a PageLayout root only logs a warning.
        if (root is PageLayout) {
            // The page is identified by its simple class name, this instance's hashCode and
            // pageKey().
            root.bindPage(javaClass.simpleName, hashCode(), pageKey())
        } else if (BriveRix.findPage(javaClass.simpleName) != null) {
            Logger2.tag("BriveRix").warn("${javaClass.simpleName} not set page monitor layout!")
        }
        return root
    }

    override fun onDestroyView() {
        FragmentMonitorHooks.onPageDestroyView(this)
        super.onDestroyView()
        // The holder is destroyed before the field is cleared, so isViewCreated is false from here
        // on and getLifecycleHolder throws.
        viewHelper?.destroy()
        viewHelper = null
    }

    override fun onDetach() {
        super.onDetach()
        initialized = false
    }

    override fun onResume() {
        FragmentMonitorHooks.onPageResume(this)
        super.onResume()
        // Runs on every resume; isVisibleToUser, which is true by default, chooses between turning
        // the light status bar on and resetting it.
        setImmersiveMode(isVisibleToUser())
    }

    override fun onStart() {
        FragmentMonitorHooks.onPageStart(this)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentMonitorHooks.onPageViewCreated(this)
        super.onViewCreated(view, savedInstanceState)
        // Called for every new view, unlike loadData, which the initialized flag gates.
        initView()
        if (!initialized) {
            initialized = true
            loadData()
        }
    }

    protected open fun setImmersiveMode(enable: Boolean) {
        if (enable) {
            StatusBarUtils.setLightStatusBarOn(requireActivity())
        } else {
            StatusBarUtils.resetLightStatusBar(requireActivity())
        }
    }
}
