package app.editorchoice.card

import app.paging2.BaseBindingAdapter3
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import u2c9.u37f_2

/**
 * Base for adapters listing ChoiceGameInfo. Each subclass fixes the binding type.
 */
abstract class ChoiceBaseAdapter<VB : u37f_2>(
    list: MutableList<ChoiceGameInfo>?
) : BaseBindingAdapter3<ChoiceGameInfo, VB>(list)
