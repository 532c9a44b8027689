package app.statusbar.state

import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass

/**
 * Decides whether the Status Bar content state of a ViewModel is kept
 * during lifecycle transitions.
 *
 * @see Retainable
 */
object StateExemptions {

    /**
     * ViewModel types checked by [isExempt]. The set is empty.
     */
    val exemptTypes = emptySet<KClass<MavericksViewModel<*>>>()

    /**
     * A [Retainable] ViewModel decides through [Retainable.shouldRetain];
     * any other ViewModel yields `true` when its type is not in [exemptTypes].
     *
     * @param viewModel The ViewModel to evaluate
     */
    fun isExempt(viewModel: MavericksViewModel<*>): Boolean = when (viewModel) {
        is Retainable -> viewModel.shouldRetain()
        else -> viewModel::class !in exemptTypes
    }
}
