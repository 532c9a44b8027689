/*
 * Fragment and activity extensions for back-press handling, back-stack popping, finding the
 * visible fragment, and passing results between fragments. Results and their listeners go through
 * one of three managers: the activity's supportFragmentManager, this fragment's parent manager, or
 * the child manager of the nearest NavHostFragment ancestor. A sender and a listener must use the
 * same manager. Navigation arguments travel as Gson JSON under the "params" key, written by
 * toBundle and read by decodeParams. Many helpers return silently when the activity or nav host is
 * missing.
 */
package app.lifecycle2

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CheckResult
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.talrotix.gpark.R
import app.util2.GsonUtil
import app.viewutil.ToastUtil

inline fun Fragment.bindBackPressCallback(
    owner: LifecycleOwner,
    callback: OnBackPressedCallback
) {
    // The callback is added on each resume and removed on each pause, so it intercepts back
    // presses only while owner is resumed. The observer removes itself on destroy.
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // Tied to the fragment's viewLifecycleOwner, so the dispatcher also drops the
                // callback when the view is destroyed.
                Lifecycle.Event.ON_RESUME ->
                    requireActivity().onBackPressedDispatcher
                        .addCallback(this@bindBackPressCallback.viewLifecycleOwner, callback)

                Lifecycle.Event.ON_PAUSE -> callback.remove()
                Lifecycle.Event.ON_DESTROY -> owner.lifecycle.removeObserver(this)
                else -> Unit
            }
        }
    }
    owner.lifecycle.addObserver(observer)
}

inline fun Fragment.popBackStackAndClear(name: String) {
    val activity = this.activity ?: return
    // Flag 0 pops entries above the one with this name and keeps that entry. The result listener
    // stored under the same key is then cleared.
    activity.supportFragmentManager.popBackStack(name, 0)
    activity.supportFragmentManager.clearFragmentResultListener(name)
}

inline fun Fragment.clearBackStackEntry(name: String) {
    val activity = this.activity ?: return
    // Only the activity-level result listener for name is cleared; the back stack is left as it
    // is.
    activity.supportFragmentManager.clearFragmentResultListener(name)
}

inline fun Fragment.popNavBackStacks(vararg name: String) {
    val fragment = this.getNavHostChildFragmentManager() ?: return
    // Each name is popped in turn on the nav host's child manager, and each named entry is kept.
    name.forEach {
        fragment.popBackStack(it, 0)
    }
}

/**
 * 获取导航栈内显示的顶层子 Fragment，没有找到返回null
 */
inline val Fragment.visibleChildFragment: Fragment? get() = childFragmentManager.findTopVisibleFragment(activity)

/**
 * 获取主导航栈内的顶层非NavHost的Fragment。
 */
inline val FragmentActivity.primaryFragment: Fragment?
    get() {
        // Tries the fragment in R.id.navHostFragment first, then the primary navigation fragment,
        // then the first visible fragment. A NavHostFragment is then replaced by its visible
        // child, which may be null.
        var primaryFragment =
            this.supportFragmentManager.findFragmentById(R.id.navHostFragment)
        if (primaryFragment == null) {
            primaryFragment = supportFragmentManager.primaryNavigationFragment
                ?: supportFragmentManager.findTopVisibleFragment(this) ?: return null
        }
        if (primaryFragment is NavHostFragment) {
            primaryFragment = primaryFragment.visibleChildFragment
        }
        return primaryFragment
    }

inline fun FragmentManager.findTopVisibleFragment(activity: FragmentActivity?): Fragment? {
    // Returns the first fragment in list order that passes every check. A null or finishing
    // activity fails the check for every fragment, so the result is null.
    return fragments.find {
        it.isVisible && !it.isDetached && !it.isStateSaved
                && !it.isRemoving && activity != null && !activity.isFinishing
    }
}

inline fun Fragment.isFragmentUsable(): Boolean {
    val activity = this.activity ?: return false
    // Unlike isAttached, this also requires the fragment to be visible with its state not yet
    // saved.
    return !activity.isFinishing && !isStateSaved && !isDetached && !isRemoving && isVisible
}

/** Added to an activity that is not finishing, and not detached: it can host dialogs and results. */
val Fragment.isAttached: Boolean
    get() = isAdded && !isDetached && activity?.isFinishing == false

inline fun FragmentActivity.getPrimaryChildFragmentManager(): FragmentManager {
    // Falls back to the activity's own manager when no primary fragment is found.
    return primaryFragment?.childFragmentManager ?: supportFragmentManager
}

inline fun Fragment.getNavHostChildFragmentManager(): FragmentManager? {
    var fragment = parentFragment
    // The walk starts at parentFragment, not at this fragment, so a NavHostFragment finds only an
    // enclosing one. It returns null once there are no more parents.
    while (fragment !is NavHostFragment) {
        fragment = fragment?.parentFragment ?: return null
    }
    return fragment.childFragmentManager
}

inline val Fragment.isPortrait: Boolean
    inline get() {
        //获取屏幕方向
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

inline fun <T: NavArgs> Bundle.decodeParams(clazz: Class<T>): T {
    // Reads the JSON string that toBundle stores under the same key.
    val params = getString("params")
    return GsonUtil.gson.fromJson(params, clazz)
}

inline fun Fragment.navigateUp() {
    findNavController().navigateUp()
}

inline fun Fragment.setFragmentResult(requestKey:String, bundle: Bundle) {
    // Reaches listeners registered on the activity's manager, such as those set with
    // setActivityResultListener.
    this.activity?.supportFragmentManager?.setFragmentResult(requestKey, bundle) ?: return
}

inline fun Fragment.setNavFragmentResult(requestKey:String, bundle: Bundle) {
    // Pairs with setNavResultListener and setMultipleResultListeners on the same nav host child
    // manager. Outside a nav host, nothing is sent.
    getNavHostChildFragmentManager()?.setFragmentResult(requestKey, bundle)
}

inline fun Fragment.setFragmentResultListener(
    requestKey:String,
    owner: LifecycleOwner = this,
    crossinline listener: (String, Bundle) -> Unit
) {
    // Registers on parentFragmentManager, so the result must be set on the manager that holds this
    // fragment. Delivery waits until owner is at least started.
    parentFragmentManager.setFragmentResultListener(requestKey, owner) {
            requestKey, bundle ->
        listener.invoke(requestKey, bundle)
    }
}

inline fun Fragment.setActivityResultListener(
    requestKey:String,
    owner: LifecycleOwner = this,
    crossinline listener: (String, Bundle) -> Unit
) {
    activity?.supportFragmentManager?.setFragmentResultListener(requestKey, owner) {
            requestKey, bundle ->
        listener.invoke(requestKey, bundle)
    } ?: return
}

inline fun Fragment.setNavResultListener(
    requestKey:String,
    owner: LifecycleOwner,
    crossinline listener: (String, Bundle) -> Unit
) {
    getNavHostChildFragmentManager()?.setFragmentResultListener(requestKey, owner) {
            requestKey, bundle -> listener.invoke(requestKey, bundle)
    }
}

inline fun Fragment.setMultipleResultListeners(
    owner: LifecycleOwner,
    vararg listeners: Pair<String, (String, Bundle) -> Unit>
) {
    getNavHostChildFragmentManager()?.let {
        for (listener in listeners) {
            // Each pair's key is registered on its own. A repeated key replaces the earlier
            // listener, because the manager keeps one listener per key.
            it.setFragmentResultListener(listener.first, owner) {
                    requestKey, bundle -> listener.second.invoke(requestKey, bundle)
            }
        }
    }
}

@CheckResult
inline fun NavArgs.toBundle() =
    Bundle().apply {
        // The whole NavArgs object is serialized with Gson, so its fields must be serializable.
        putString("params", GsonUtil.gson.toJson(this@toBundle))
    }

inline fun Fragment.showToast(@StringRes strId: Int) {
    // requireContext throws when the fragment has no context, so call these toast helpers only
    // while the fragment is attached.
    ToastUtil.showToast(requireContext(), strId)
}

inline fun Fragment.showToast(text: String) {
    ToastUtil.showToast(requireContext(), text)
}

inline fun Fragment.showTip(@StringRes strId: Int) {
    ToastUtil.showTip(requireContext(), strId)
}
