package com.talrotix.gpark.ui.post.card

import app.core.BaseViewModel
import com.talrotix.gpark.data.model.post.PostCardInfo

class AddCardFrameViewModel(state: AddCardFrameModelState) : BaseViewModel<AddCardFrameModelState>(state) {

    /** The cards the post already holds, when the dialog opens. */
    fun setCards(cards: List<PostCardInfo>) = setState { copy(addedCardList = cards.take(maxNum)) }

    /** A card not yet picked is added while fewer than maxNum are; a picked one is taken out again. */
    fun addCard(info: PostCardInfo) = setState {
        val picked = addedCardList.firstOrNull { it.gameId == info.gameId && it.resourceType == info.resourceType }
        when {
            picked != null -> copy(addedCardList = addedCardList - picked)
            addedCardList.size < maxNum -> copy(addedCardList = addedCardList + info)
            else -> this
        }
    }
}
