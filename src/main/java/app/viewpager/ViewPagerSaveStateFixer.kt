/*
 * Checks a ViewPager2's saved or pending adapter state for fragment entries that its
 * FragmentManager can no longer resolve, and wipes that state so that restoring it does not throw.
 * Both public entry points go through checkSaveStateInvalid, which turns any exception into false
 * plus a warning log. The restore step reads the private fields through reflection, caches them on
 * this object for reuse across all pagers, and then probes each fragment key with
 * FragmentManager.getFragment. The first key that fails causes the current item to be reset to -1
 * and the adapter state to be set to null.
 */
package app.viewpager

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field
import app.logging.Logger2

/**
 * [androidx.viewpager2.widget.ViewPager2.onRestoreInstanceState]
 *
 * [androidx.recyclerview.widget.RecyclerView.onRestoreInstanceState]
 * [androidx.viewpager2.adapter.FragmentStateAdapter.restoreState]
 * 会报错 FragmentManager.getFragment
 */
object ViewPagerSaveStateFixer {

    /**
     * Passing a state checks that ViewPager2.SavedState object; omitting it checks the pager's
     * pending fields instead. Returns true only when stale state was found and cleared.
     */
    fun isSaveStateInvalid(pager: ViewPager2, adapter: RecyclerView.Adapter<*>?, state: View.BaseSavedState? = null): Boolean {
        return checkSaveStateInvalid(pager, adapter, state)
    }

    /**
     * Runs the check first so that any stale pending state is already cleared when the adapter is
     * assigned; the boolean result is ignored.
     */
    fun setAdapterSafely(pager: ViewPager2, adapter: RecyclerView.Adapter<*>?) {
        checkSaveStateInvalid(pager, adapter)
        pager.adapter = adapter
    }

    /**
     * Wraps the block in a Result so that the caller can attach an onFailure handler.
     */
    private inline fun safeTry(block: () -> Unit): Result<Unit> {
        return kotlin.runCatching(block)
    }

    /**
     * Reflection handles are resolved on first use and then reused; the first three serve the
     * saved-state path.
     */
    private var savedStateClass: Class<*>? = null
    private var adapterStateField: Field? = null
    private var currentItemField: Field? = null

    /**
     * These serve the pending-state path on the pager itself and the FragmentManager lookup.
     */
    private var pendingAdapterStateField: Field? = null
    private var pendingCurrentItemField: Field? = null
    private var fragmentManagerField: Field? = null

    private fun checkSaveStateInvalid(pager: ViewPager2, adapter: RecyclerView.Adapter<*>?, state: View.BaseSavedState? = null): Boolean {
        val result = kotlin.runCatching {
            restoreAdapterState(pager, adapter, state)
        }.onFailure {
            Logger2.w("nimbusfix checkSaveStateInvalid fix failed, error:$it")
        }
        // Any failure, including the error calls inside the restore step, yields false, so callers
        // see "not invalid" when the inspection itself breaks.
        val isInvalid = result.getOrDefault(false)
        Logger2.d("nimbusfix checkSaveStateInvalid:$isInvalid")
        return isInvalid
    }

    // 修复了一部分场景的错误，在数据已经不存在的情况下，此方法会直接抛异常
    private fun restoreAdapterState(pager: ViewPager2, adapter: RecyclerView.Adapter<*>?, state: View.BaseSavedState?): Boolean {
        // Only FragmentStateAdapter keeps fragment entries in its state Bundle, so any other
        // adapter, or a null one, is reported as valid.
        adapter ?: return false
        if (adapter !is FragmentStateAdapter) {
            return false
        }

        val adapterStateF: Field?
        val currentItemF: Field?
        val stateObj: Any?
        if (state != null) {
            // The class is looked up by its binary name because the nested class is not reachable
            // from here; if the lookup fails, error throws.
            if (savedStateClass == null) {
                safeTry {
                    savedStateClass = Class.forName("androidx.viewpager2.widget.ViewPager2\$SavedState")
                }.onFailure {
                    error("not found ViewPager2.SavedState ${state.javaClass}, error:${it}")
                }
            }
            // A state of another type is not inspected and counts as valid.
            if (savedStateClass?.isInstance(state) != true) return false
            if (adapterStateField == null) {
                adapterStateField = savedStateClass?.runCatching {
                    getDeclaredField("mAdapterState").apply {
                        isAccessible = true
                    }
                }?.onFailure {
                    error("mAdapterState not fount in $savedStateClass with $state")
                }?.getOrThrow()
            }
            if (currentItemField == null) {
                currentItemField = savedStateClass?.runCatching {
                    getDeclaredField("mCurrentItem").apply {
                        isAccessible = true
                    }
                }?.onFailure {
                    error("mAdapterState not fount in $savedStateClass with $state")
                }?.getOrThrow()
            }
            adapterStateF = adapterStateField
            currentItemF = currentItemField
            stateObj = state
        } else {
            // With no state given, the pager's own pending fields are checked, which hold what it
            // will hand to the next adapter.
            if (pendingAdapterStateField == null) {
                pendingAdapterStateField = kotlin.runCatching {
                    ViewPager2::class.java.getDeclaredField("mPendingAdapterState").apply {
                        isAccessible = true
                    }
                }.onFailure {
                    error("mPendingAdapterState not found in $pager")
                }.getOrThrow()
            }
            if (pendingCurrentItemField == null) {
                pendingCurrentItemField = kotlin.runCatching {
                    ViewPager2::class.java.getDeclaredField("mPendingCurrentItem").apply {
                        isAccessible = true
                    }
                }.onFailure {
                    error("mPendingCurrentItem not found in ViewPager2 $pager, error$it")
                }.getOrThrow()
            }
            adapterStateF = pendingAdapterStateField
            currentItemF = pendingCurrentItemField
            stateObj = pager
        }
        Logger2.d("nimbusfix resolved  $adapterStateF, $currentItemF, $stateObj")
        if (adapterStateF == null || currentItemF == null) return false
        // A failed read throws through error; a successful read always yields an Int, so the elvis
        // branch covers only a read failure.
        val currentItem = currentItemF.runCatching { getInt(stateObj) }.getOrNull()
            ?: error("currentItem is null, $stateObj ${currentItemF.name}")
        val adapterState = adapterStateF.runCatching { get(stateObj) as Parcelable? }
            .onFailure { error("adapter state get fail, error$it $stateObj ${adapterStateF.name}") }
            .getOrThrow()
        Logger2.d("nimbusfix currentItem:$currentItem, adapterState:$adapterState")
        // -1 means there is no pending position; it is the same value written when the state is
        // cleared, so a cleared state passes here on the next call.
        if (currentItem == -1) return false

        // A null or non-Bundle adapter state has no fragment keys to check.
        if (adapterState !is Bundle) return false
        // 得到mFragmentManager
        if (fragmentManagerField == null) {
            fragmentManagerField = FragmentStateAdapter::class.java.runCatching {
                getDeclaredField("mFragmentManager").also { it.isAccessible = true }
            }.onFailure {
                error("mFragmentManager not found in FragmentStateAdapter $adapter, error$it")
            }.getOrThrow()
        }
        // The adapter's own FragmentManager is needed because fragment keys are resolved against
        // the manager that saved them.
        val fragmentManager = fragmentManagerField?.runCatching { get(adapter) as FragmentManager? }
            ?.onFailure { error("fragmentManager get failed, error$it") }
            ?.getOrThrow()
            ?: error("fragmentManager is null in FragmentStateAdapter $adapter")

        // 解析状态是否能正常解析
        adapterState.apply {
            // Without a class loader the Bundle may be unable to unparcel its contents, so the
            // adapter's loader is set before any key is read.
            if (adapterState.classLoader == null) {
                adapterState.classLoader = adapter.javaClass.classLoader
            }
        }.keySet().forEach { key ->
            if (isFragmentKey(key)) {
                // getFragment throws when the stored fragment no longer exists in this manager,
                // and that failure is the sign of stale state.
                val errorResult = fragmentManager.runCatching {
                    getFragment(adapterState, key)
                }
                if (errorResult.isFailure) {
                    // Parsing happens only for logging; for example, "f#12" gives item id 12 and
                    // the stored value gives the fragment's identifier.
                    val itemId = parseItemId(key)
                    val who = adapterState.getString(key)
                    Logger2.w("nimbusfix fragmentManager state invalid not found itemId:$itemId, who:$who, key:$key, in $fragmentManager")

                    // Both fields are reset even if one write fails, and only a failure of both
                    // counts as a failed fix.
                    val setPendingCurrentItemResult = currentItemF.runCatching { setInt(stateObj, -1) }
                    val setPendingAdapterStateResult = adapterStateF.runCatching { set(stateObj, null) }
                    if (setPendingAdapterStateResult.isFailure && setPendingCurrentItemResult.isFailure) {
                        error("fix fail, ${setPendingAdapterStateResult} ${setPendingCurrentItemResult}")
                    }
                    Logger2.d("nimbusfix fix viewpager2 setAdapter succeed, setPendingAdapterStateResult:${setPendingAdapterStateResult}, setPendingCurrentItemResult:${setPendingCurrentItemResult}")
                    // Returns on the first bad key; the remaining keys are not checked, because
                    // the whole state is discarded anyway.
                    return true
                }
            }
        }
        // Every fragment key resolved, or there were none, so the state is left as it is.
        return false
    }

    private fun isFragmentKey(key: String): Boolean {
        // Requires at least one character after "f#", so parseItemId never gets an empty suffix;
        // keys with any other prefix are skipped.
        return key.startsWith("f#") && key.length > 2
    }

    private fun parseItemId(key: String): Long {
        // Drops the two-character prefix: "f#7" gives 7. A non-numeric suffix throws
        // NumberFormatException, which the outer runCatching in checkSaveStateInvalid catches.
        return java.lang.Long.parseLong(key.substring(2))
    }
}
