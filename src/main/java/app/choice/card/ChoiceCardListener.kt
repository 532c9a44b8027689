/*
 * Card-section callbacks: adds a whole-card click to the base choice-card listener.
 */
package app.choice.card

import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.ui.editorschoice.ViewBinding

interface ChoiceCardListener : ViewBinding.BaseChoiceCardListener {
    fun onCardClick(info: ChoiceCardInfo)
}
