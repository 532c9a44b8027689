package epoxy.simple

import app.viewmodel2.MetaGameHelper
import app.viewmodel2.RequestDeliveryMode
import app.viewmodel2.withState
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.mw.develop.ui.review.BaseFragment
import com.mw.develop.ui.review.MetaApi
import kotlin.reflect.KProperty1

/**
 * Builds models from five state properties and rebuilds them whenever any of those properties changes.
 */
fun <S : MavericksState, A : MetaApi<S>, KP1, KP2, KP3, KP4, KP5>
        BaseFragment<*>.simpleController(
    metaApi: A,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    prop3: KProperty1<S, KP3>,
    prop4: KProperty1<S, KP4>,
    prop5: KProperty1<S, KP5>,
    deliveryMode: RequestDeliveryMode = MetaGameHelper.DefaultDeliveryMode,
    buildModels: MetaEpoxyController.(KP1, KP2, KP3, KP4, KP5) -> Unit
): MetaEpoxyController = MetaEpoxyController {
    // Models are only built while the fragment has a view and is not being removed
    if (view != null && !isRemoving) {
        // All five values come from one state snapshot, so the builder never sees a mix of old and
        // new.
        withState(metaApi) { state ->
            buildModels(prop1.get(state), prop2.get(state), prop3.get(state), prop4.get(state), prop5.get(state))
        }
    }
}.also {
    // The emitted values are ignored; any change only requests a rebuild, which then reads fresh
    // state.
    combine(metaApi, prop1, prop2, prop3, prop4, prop5, deliveryMode) { prA, prB, prC, prD, prE ->
        it.requestModelBuild()
    }
}
