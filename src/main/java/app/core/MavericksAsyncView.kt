/*
 * Extension functions on Mavericks view models that subscribe to single state properties and turn
 * each emitted value into UI: toasts, a loading dialog, and loading, empty or error states on a
 * LoadingView with an optional pull-to-refresh layout. Every helper ends in onEach, either
 * directly or through onAsync, and returns that subscription's Job. onAsync routes each Async
 * value to a failure, loading or success callback. The toast and refresh helpers build on it.
 * Context is resolved again on each access from the Fragment or Activity that implements the
 * interface.
 */
package app.core

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.resources.ResourceIds
import app.util2.ToastDisplay
import app.util2.ToastDisplayDefaults
import app.util2.ToastSpec
import app.dialogmanager.LoadingDialog
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.talrotix.gpark.ui.view.LoadingView
import errors.ErrorMessageProvider
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout
import kotlin.reflect.KProperty1
import kotlinx.coroutines.Job
import org.koin.core.context.GlobalContext

interface MavericksAsyncView : MavericksView {

    /**
     * Context of the hosting Fragment or Activity, falling back to the context registered in Koin.
     */
    private val context: Context
        get() = runCatching {
            // requireContext throws for a detached Fragment, and any other implementer hits
            // error(). runCatching turns both into a fallback to the Koin Context. getOrDefault
            // evaluates its argument eagerly, so a Context must be registered in Koin even when
            // the host provides one.
            when (this) {
                is Fragment -> requireContext()
                is Activity -> this
                else -> error("not found context")
            }
        }.getOrDefault(GlobalContext.get().get<Context>())

    /**
     * Makes a unique subscription id per set of properties; other delivery modes are kept as they are.
     */
    private fun buildAsyncKey(key: DeliveryMode, vararg properties: KProperty1<*, *>) = when (key) {
        is RedeliverOnStart -> RedeliverOnStart
        is UniqueOnly -> UniqueOnly(properties.joinToString(",", "${key.subscriptionId}_") { it.name })
    }

    /**
     * Keyed with UniqueOnly on toast.message, so a value already shown is not shown again when the
     * view restarts.
     */
    fun <S : MavericksState> MavericksViewModel<S>.registerToast(
        prop: KProperty1<S, Any>,
        toast: ToastDisplay = ToastDisplayDefaults.instance
    ): Job = onEach(prop, uniqueOnly(toast.message)) {
        // The property type is non-null Any, so every value is shown: Strings as they are,
        // ToastSpec through showFrom, and anything else through toString.
        when (it) {
            is String -> {
                toast.show(context, it)
            }
            is ToastSpec -> {
                toast.showFrom(context, it)
            }
            else -> {
                toast.show(context, it.toString())
            }
        }
    }

    /**
     * A UniqueOnly mode gets the property name appended to its id: subscription id "abc" with
     * property "items" becomes "abc_items". RedeliverOnStart passes through as it is.
     * Uninitialized matches no branch, and a state whose callback is null is ignored.
     */
    fun <S : MavericksState, T> MavericksViewModel<S>.onAsync(
        asyncProp: KProperty1<S, Async<T>>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        onFailure: (suspend (Throwable, T?) -> Unit)? = null,
        onLoading: (suspend (T?) -> Unit)? = null,
        onSuccess: (suspend (T) -> Unit)? = null,
    ): Job = onEach(asyncProp, buildAsyncKey(deliveryMode, asyncProp)) {
        when {
            onSuccess != null && it is Success -> {
                onSuccess(it())
            }
            onFailure != null && it is Fail -> {
                // For Fail, it() is the value kept from before the failure and may be null.
                onFailure(it.error, it())
            }
            onLoading != null && it is Loading -> {
                onLoading(it())
            }
        }
    }

    /**
     * Shows a LoadingDialog over the fragment while [asyncProp] is Loading and dismisses it on any
     * other state.
     */
    fun <S : MavericksState, T> MavericksViewModel<S>.showLoading(asyncProp: KProperty1<S, Async<T>>): Job =
        onEach(asyncProp) {
            // This cast holds only when the implementer is a Fragment. An Activity implementer
            // fails here.
            val fm = (this@MavericksAsyncView as Fragment).childFragmentManager
            // The tag lookup keeps repeated Loading emissions from stacking a second dialog.
            val shown = fm.findFragmentByTag("async_loading") as? LoadingDialog
            if (it is Loading) {
                if (shown == null) LoadingDialog().show(fm, "async_loading")
            } else {
                shown?.dismiss()
            }
        }

    /**
     * Errors rejected by shouldToast are dropped silently. The id comes from the toast's toString,
     * so it is shared with the other overload when both get the same toast.
     */
    fun <S : MavericksState, T> MavericksViewModel<S>.registerAsyncErrorToast(
        asyncProp: KProperty1<S, Async<T>>,
        shouldToast: (Throwable) -> Boolean,
        toast: ToastDisplay = ToastDisplayDefaults.instance
    ): Job = onAsync(asyncProp, uniqueOnly("$toast-async-error"), onFailure = { error, _ ->
        if (shouldToast(error)) {
            // Prefers the provider's message, then error.message, then toString when the message
            // is null or empty.
            toast.show(context, (error as? ErrorMessageProvider)?.getMessage(context)
                ?: (error.message ?: "").ifEmpty { error.toString() })
        }
    })

    /**
     * Toasts every failure, choosing its message in the same order as the filtered overload.
     */
    fun <S : MavericksState, T> MavericksViewModel<S>.registerAsyncErrorToast(
        asyncProp: KProperty1<S, Async<T>>,
        toast: ToastDisplay = ToastDisplayDefaults.instance
    ): Job = onAsync(asyncProp, uniqueOnly("$toast-async-error"), onFailure = { error, _ ->
        toast.show(context, (error as? ErrorMessageProvider)?.getMessage(context)
            ?: (error.message ?: "").ifEmpty { error.toString() })
    })

    /**
     * The pull gesture and the retry button both call onRefresh. Uses the default
     * RedeliverOnStart, so the current state is rendered again when the view starts.
     */
    fun <S : MavericksState> MavericksViewModel<S>.setupRefreshLoading(
        asyncProp: KProperty1<S, Async<List<*>>>,
        view: LoadingView,
        refreshLayout: MetaRefreshLayout?,
        emptyText: String = "",
        emptyImage: Int = 0,
        emptyTextSupplier: (() -> String)? = null,
        onRefresh: () -> Unit
    ) {
        refreshLayout?.setOnRefreshListener {
            onRefresh()
        }
        view.setOnRetryListener {
            onRefresh()
        }
        onAsync(asyncProp,
            onFailure = { _, list ->
                refreshLayout?.isRefreshing = false
                if (list.isNullOrEmpty()) {
                    view.showEmpty()
                }
            }, onLoading = {
                if (it?.isNotEmpty() == true) {
                    refreshLayout?.isRefreshing = true
                } else {
                    view.showLoading()
                }
            }, onSuccess = {
                refreshLayout?.isRefreshing = false
                if (it.isEmpty()) {
                    // Text order is the supplier's non-empty result, then a non-empty emptyText,
                    // then the ResourceIds.emptyText string. For example, if the supplier returns
                    // "" and emptyText is "", the resource string is used. emptyImage is passed
                    // unchanged as resId, 0 by default.
                    val supplied = emptyTextSupplier?.invoke()
                    view.showError(
                        if (!supplied.isNullOrEmpty()) {
                            supplied
                        } else if (emptyText.isNullOrEmpty()) {
                            view.context.getString(ResourceIds.emptyText)
                        } else {
                            emptyText
                        },
                        resId = emptyImage
                    )
                } else {
                    view.hide()
                }
            })
    }

    /**
     * Works for any Async value and treats a null value as "nothing shown yet". The full loading
     * and empty views appear only then, and otherwise only the refresh spinner changes.
     */
    private fun <S : MavericksState> MavericksViewModel<S>.setupRefreshLoading(
        asyncProp: KProperty1<S, Async<*>>,
        view: LoadingView,
        refreshLayout: MetaRefreshLayout?,
        onRefresh: () -> Unit
    ) {
        refreshLayout?.setOnRefreshListener {
            onRefresh()
        }
        view.setOnRetryListener {
            onRefresh()
        }
        onAsync(asyncProp,
            onFailure = { _, value ->
                refreshLayout?.isRefreshing = false
                if (value == null) {
                    view.showEmpty()
                }
            },
            onLoading = {
                if (it == null) {
                    view.showLoading()
                } else {
                    refreshLayout?.isRefreshing = true
                }
            },
            onSuccess = {
                refreshLayout?.isRefreshing = false
                view.hide()
            })
    }

    /**
     * Hands an empty success to the caller's onEmpty instead of showing text. On failure, any
     * retained non-empty list stays visible because the view is hidden.
     */
    fun <S : MavericksState> MavericksViewModel<S>.setupRefreshLoading(
        asyncProp: KProperty1<S, Async<List<*>>>,
        view: LoadingView, refreshLayout: MetaRefreshLayout?, onEmpty: () -> Unit,
        onRefresh: () -> Unit
    ) {
        refreshLayout?.setOnRefreshListener {
            onRefresh()
        }
        view.setOnRetryListener {
            onRefresh()
        }
        onAsync(asyncProp,
            onFailure = { _, list ->
                refreshLayout?.isRefreshing = false
                if (list?.isNotEmpty() == true) {
                    // Hiding the LoadingView here keeps the old list on screen after a failed
                    // refresh.
                    view.hide()
                } else {
                    view.showEmpty()
                }
            }, onLoading = {
                if (it?.isNotEmpty() == true) {
                    refreshLayout?.isRefreshing = true
                } else {
                    view.showLoading()
                }
            }, onSuccess = {
                refreshLayout?.isRefreshing = false
                if (it.isEmpty()) {
                    onEmpty()
                } else {
                    view.hide()
                }
            })
    }
}
