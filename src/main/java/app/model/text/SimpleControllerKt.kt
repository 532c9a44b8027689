/*
 * Builds MetaEpoxyController instances for fragments, dialog fragments and bottom sheets whose
 * model list comes from one to five properties of a Mavericks state. Each public factory wraps the
 * caller's buildModels lambda in a private helper and hands that helper to the controller as its
 * build callback. The prop variants also subscribe through viewModel.onEach, so a change to any
 * watched property calls requestModelBuild. At build time the helper reads the current state with
 * withState and passes the selected values to the lambda, but only while the host has a view and
 * is not being removed.
 */
package app.model.text

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import app.core.BaseBindingFragment
import app.core.BaseViewModel
import app.core.MavericksBottomSheetDialog
import app.core.MavericksDialogFragment
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.withState
import kotlin.reflect.KProperty1

/**
 * This is the bottom sheet counterpart of the fragment version. It has no subscription, so
 * rebuilds happen only on explicit request.
 */
fun MavericksBottomSheetDialog.simpleController(
    buildModels: MetaEpoxyController.() -> Unit
): MetaEpoxyController {
    // The build callback goes through buildModelsIfAttached, so a build requested before the view
    // exists or after it is destroyed does not run the caller's lambda.
    return MetaEpoxyController { this@simpleController.buildModelsIfAttached(buildModels, this) }
}

fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2> MavericksBottomSheetDialog.simpleControllerWithTwoProps(
    viewModel: A,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    deliveryMode: DeliveryMode = uniqueOnly(),
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2) -> Unit
): MetaEpoxyController {
    // The build callback does not receive the property values. It asks the helper to read them
    // from the view model when the build runs, so the lambda sees the state at build time, not the
    // state that triggered the request.
    val epoxyController = MetaEpoxyController {
        this@simpleControllerWithTwoProps.buildModelsWithTwoProps(
            viewModel,
            buildModels,
            prop1,
            prop2,
            this,
        )
    }

    // Each emission passed by deliveryMode only schedules a build, and the emitted values are
    // discarded. For example, if prop1 goes from 1 to 2 while prop2 stays "a", one request is
    // made, and the later build reads both values and calls buildModels(2, "a").
    viewModel.onEach(
        prop1,
        prop2,
        deliveryMode
    ) { _, _ ->
        epoxyController.requestModelBuild()
    }
    // The subscription is already registered when the controller is returned, and nothing in this
    // function requests a first build itself.
    return epoxyController
}

fun <S : MavericksState, A : BaseViewModel<S>, KP1> MavericksDialogFragment.simpleControllerWithProp(
    viewModel: A,
    prop: KProperty1<S, KP1>,
    deliveryMode: DeliveryMode = uniqueOnly(),
    buildModels: MetaEpoxyController.(prop: KP1) -> Unit
): MetaEpoxyController {
    // This has the same wiring as the two-property factories, narrowed to one property. The
    // MavericksDialogFragment receiver selects the dialog-fragment overload of buildModelsWithProp
    // declared near the end.
    val epoxyController = MetaEpoxyController {
        this@simpleControllerWithProp.buildModelsWithProp(
            viewModel,
            buildModels,
            prop,
            this
        )
    }

    viewModel.onEach(
        prop,
        deliveryMode
    ) {
        // The emitted value is ignored because buildModelsWithProp reads prop again from state
        // when the build runs.
        epoxyController.requestModelBuild()
    }
    return epoxyController
}

fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2> MavericksDialogFragment.simpleControllerWithTwoProps(
    viewModel: A,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    deliveryMode: DeliveryMode = uniqueOnly(),
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2) -> Unit
): MetaEpoxyController {
    val epoxyController = MetaEpoxyController {
        // this@simpleControllerWithTwoProps is the dialog fragment, so overload resolution picks
        // the MavericksDialogFragment helper rather than the fragment or bottom sheet one.
        this@simpleControllerWithTwoProps.buildModelsWithTwoProps(
            viewModel,
            buildModels,
            prop1,
            prop2,
            this,
        )
    }

    // This mirrors the fragment version for dialog fragments. Either prop changing schedules
    // a rebuild of the whole model list.
    viewModel.onEach(
        prop1,
        prop2,
        deliveryMode
    )
    {
        // Both parameters are unused because the build reads the values again through withState.
        _,_ ->
        epoxyController.requestModelBuild()
    }
    return epoxyController
}

fun BaseBindingFragment<*>.simpleController(
    buildModels: MetaEpoxyController.() -> Unit
): MetaEpoxyController {
    // This is the fragment counterpart of the bottom sheet controller above. It has no state
    // subscription, and its lambda runs only while the fragment has a view and is not being
    // removed.
    return MetaEpoxyController { this@simpleController.buildModelsIfAttached(buildModels, this) }
}

fun <S : MavericksState, A : BaseViewModel<S>, KP1> BaseBindingFragment<*>.simpleControllerWithProp(
    viewModel: A,
    prop: KProperty1<S, KP1>,
    deliveryMode: DeliveryMode = uniqueOnly(),
    buildModels: MetaEpoxyController.(prop: KP1) -> Unit
): MetaEpoxyController {
    // The generic bounds require prop to belong to the same state type S as viewModel, which is
    // checked at compile time.
    val epoxyController = MetaEpoxyController {
        this@simpleControllerWithProp.buildModelsWithProp(
            viewModel,
            buildModels,
            prop,
            this
        )
    }

    viewModel.onEach(
        prop,
        deliveryMode
    ) {
        epoxyController.requestModelBuild()
    }
    return epoxyController
}

fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2> BaseBindingFragment<*>.simpleControllerWithTwoProps(
    viewModel: A,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    deliveryMode: DeliveryMode = uniqueOnly(),
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2) -> Unit
): MetaEpoxyController {
    // prop1 and prop2 must both be properties of viewModel's state type S. The lambda receives
    // them in the same order they are passed here.
    val epoxyController = MetaEpoxyController {
        this@simpleControllerWithTwoProps.buildModelsWithTwoProps(
            viewModel,
            buildModels,
            prop1,
            prop2,
            this
        )
    }

    viewModel.onEach(prop1, prop2, deliveryMode) { _, _ ->
        epoxyController.requestModelBuild()
    }
    return epoxyController
}

fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2, KP3> BaseBindingFragment<*>.simpleControllerWithThreeProps(
    viewModel: A,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    prop3: KProperty1<S, KP3>,
    deliveryMode: DeliveryMode = uniqueOnly(),
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2, prop3: KP3) -> Unit
): MetaEpoxyController {
    // All three values reach the lambda from one withState snapshot, so they always belong to the
    // same state version.
    val epoxyController = MetaEpoxyController {
        this@simpleControllerWithThreeProps.buildModelsWithThreeProps(
            viewModel,
            buildModels,
            prop1,
            prop2,
            prop3,
            this
        )
    }

    // A change to any one of the three properties schedules a rebuild of the whole list, not only
    // the models derived from that property.
    viewModel.onEach(prop1, prop2, prop3, deliveryMode) { _, _, _ ->
        epoxyController.requestModelBuild()
    }
    return epoxyController
}

fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2, KP3, KP4> BaseBindingFragment<*>.simpleControllerWithFourProps(
    viewModel: A,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    prop3: KProperty1<S, KP3>,
    prop4: KProperty1<S, KP4>,
    deliveryMode: DeliveryMode = uniqueOnly(),
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2, prop3: KP3, prop4: KP4) -> Unit
): MetaEpoxyController {
    val epoxyController = MetaEpoxyController {
        this@simpleControllerWithFourProps.buildModelsWithFourProps(
            viewModel,
            buildModels,
            prop1,
            prop2,
            prop3,
            prop4,
            this
        )
    }
    // The four callback values are dropped, so the request depends only on deliveryMode deciding
    // that the emission counts as a change.
    viewModel.onEach(
        prop1,
        prop2,
        prop3,
        prop4,
        deliveryMode
    ) { _, _, _, _ ->
        epoxyController.requestModelBuild()
    }
    return epoxyController
}

fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2, KP3, KP4, KP5> BaseBindingFragment<*>.simpleControllerWithFiveProps(
    viewModel: A,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    prop3: KProperty1<S, KP3>,
    prop4: KProperty1<S, KP4>,
    prop5: KProperty1<S, KP5>,
    deliveryMode: DeliveryMode = uniqueOnly(),
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2, prop3: KP3, prop4: KP4, prop5: KP5) -> Unit
): MetaEpoxyController {
    val epoxyController = MetaEpoxyController {
        // Five properties is the largest count offered. The helper passes prop1 to prop5
        // positionally, so the lambda's parameter order must match.
        this@simpleControllerWithFiveProps.buildModelsWithFiveProps(
            viewModel,
            buildModels,
            prop1,
            prop2,
            prop3,
            prop4,
            prop5,
            this
        )
    }
    viewModel.onEach(
        prop1,
        prop2,
        prop3,
        prop4,
        prop5,
        deliveryMode
    ) { _, _, _, _, _ ->
        epoxyController.requestModelBuild()
    }
    return epoxyController
}

/**
 * view is null before the view is created and after it is destroyed, and isRemoving is true while
 * the fragment is leaving. Builds requested in those windows are skipped instead of producing
 * models for a view that is not there.
 */
private fun BaseBindingFragment<*>.buildModelsIfAttached(
    buildModels: MetaEpoxyController.() -> Unit,
    controller: MetaEpoxyController
) {
    if (view != null && !isRemoving) {
        buildModels.invoke(controller)
    }
}

/**
 * The controller calls this on each build. It reads state synchronously through withState and
 * invokes the caller's lambda with the controller as receiver and the one selected value.
 */
private fun <S : MavericksState, A : BaseViewModel<S>, KP> BaseBindingFragment<*>.buildModelsWithProp(
    viewModel: A,
    buildModels: MetaEpoxyController.(prop: KP) -> Unit,
    prop: KProperty1<S, KP>,
    controller: MetaEpoxyController
) {
    if (view != null && !isRemoving) {
        // withState supplies the current state snapshot, so prop.get(it) reflects every update
        // applied before the build ran.
        withState(viewModel) {
            buildModels.invoke(controller, prop.get(it))
        }
    }
}

private fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2> BaseBindingFragment<*>.buildModelsWithTwoProps(
    viewModel: A,
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2) -> Unit,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    controller: MetaEpoxyController
) {
    if (view != null && !isRemoving) {
        withState(viewModel) {
            buildModels.invoke(controller, prop1.get(it), prop2.get(it))
        }
    }
}

private fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2, KP3> BaseBindingFragment<*>.buildModelsWithThreeProps(
    viewModel: A,
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2, prop3: KP3) -> Unit,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    prop3: KProperty1<S, KP3>,
    controller: MetaEpoxyController
) {
    if (view != null && !isRemoving) {
        withState(viewModel) {
            // All three gets read the same snapshot it, so one build never mixes values from two
            // state versions.
            buildModels.invoke(
                controller,
                prop1.get(it),
                prop2.get(it),
                prop3.get(it)
            )
        }
    }
}

private fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2, KP3, KP4> BaseBindingFragment<*>.buildModelsWithFourProps(
    viewModel: A,
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2, prop3: KP3, prop4: KP4) -> Unit,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    prop3: KProperty1<S, KP3>,
    prop4: KProperty1<S, KP4>,
    controller: MetaEpoxyController
) {
    if (view != null && !isRemoving) {
        withState(viewModel) {
            // The arguments follow the declaration order of prop1 to prop4. Swapping two
            // properties of the same type would compile but feed the wrong values.
            buildModels.invoke(
                controller,
                prop1.get(it),
                prop2.get(it),
                prop3.get(it),
                prop4.get(it)
            )
        }
    }
}

private fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2, KP3, KP4, KP5> BaseBindingFragment<*>.buildModelsWithFiveProps(
    viewModel: A,
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2, prop3: KP3, prop4: KP4, prop5: KP5) -> Unit,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    prop3: KProperty1<S, KP3>,
    prop4: KProperty1<S, KP4>,
    prop5: KProperty1<S, KP5>,
    controller: MetaEpoxyController
) {
    if (view != null && !isRemoving) {
        withState(viewModel) {
            // This follows the same pattern as the smaller helpers, extended to five reads from
            // the single snapshot it.
            buildModels.invoke(
                controller,
                prop1.get(it),
                prop2.get(it),
                prop3.get(it),
                prop4.get(it),
                prop5.get(it)
            )
        }
    }
}

// BottomSheetDialogViewExtension

private fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2> MavericksBottomSheetDialog.buildModelsWithTwoProps(
    viewModel: A,
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2) -> Unit,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    controller: MetaEpoxyController
) {
    // This is the same guard as the fragment variant, repeated because
    // MavericksBottomSheetDialog is a separate receiver type.
    if (view != null && !isRemoving) {
        // Both values come from one snapshot, matching what the fragment helper gives its lambda.
        withState(viewModel) {
            buildModels.invoke(controller, prop1.get(it), prop2.get(it))
        }
    }
}

/**
 * The bottom sheet simpleController uses this helper. It skips the lambda under the same view and
 * isRemoving conditions as the fragment version.
 */
private fun MavericksBottomSheetDialog.buildModelsIfAttached(
    buildModels: MetaEpoxyController.() -> Unit,
    controller: MetaEpoxyController
) {
    if (view != null && !isRemoving) {
        buildModels.invoke(controller)
    }
}

// end

// DialogViewExtension

private fun <S : MavericksState, A : BaseViewModel<S>, KP> MavericksDialogFragment.buildModelsWithProp(
    viewModel: A,
    buildModels: MetaEpoxyController.(prop: KP) -> Unit,
    prop: KProperty1<S, KP>,
    controller: MetaEpoxyController
) {
    // The guard keeps a pending build from reading state into models once the dialog's view has
    // been destroyed or the dialog is being removed.
    if (view != null && !isRemoving) {
        withState(viewModel) {
            buildModels.invoke(controller, prop.get(it))
        }
    }
}

private fun <S : MavericksState, A : BaseViewModel<S>, KP1, KP2> MavericksDialogFragment.buildModelsWithTwoProps(
    viewModel: A,
    buildModels: MetaEpoxyController.(prop1: KP1, prop2: KP2) -> Unit,
    prop1: KProperty1<S, KP1>,
    prop2: KProperty1<S, KP2>,
    controller: MetaEpoxyController
) {
    // This is the dialog-fragment twin of the fragment helper. Overload resolution by receiver
    // type keeps each factory bound to its own copy.
    if (view != null && !isRemoving) {
        withState(viewModel) {
            buildModels.invoke(controller, prop1.get(it), prop2.get(it))
        }
    }
}

// end
