/*
 * Generic titled group of items, whose numeric type marks the card kind.
 */
package com.talrotix.gpark.data.model.editor

data class GroupedData<T>(
    val id: String?,
    val title: String?,
    val items: List<T>?,
    val type: Int?,
    val tag: List<T> = emptyList()
) {
    companion object {
        /**
         * Candidate values for type; nothing here enforces them.
         */
        const val CHOICE_CARD_TYPE_TTAI_MOMENT = 101
        const val CHOICE_CARD_TYPE_TTAI_POPULAR = 102
        const val CHOICE_CARD_TYPE_AI_BOT = 103
    }
}
