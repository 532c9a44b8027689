/*
 * Base for choice-card list adapters that bind ChoiceGameInfo items through a view binding type
 * VB.
 */
package app.editorchoice.card

import app.paging2.BaseQuickBindingAdapter
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import androidx.viewbinding.ViewBinding

abstract class ChoiceBaseAdapter<VB : ViewBinding>(
    list: MutableList<ChoiceGameInfo>?
) : BaseQuickBindingAdapter<ChoiceGameInfo, VB>(list)
