package item

/**
 * An option of the developer select dialog given by its text (an engine version on the MetaVerse
 * page); text typed into the dialog becomes one through [create].
 */
data class SelectItem(val text: String) : model.SelectItem<String> {

    override fun show(): String = text

    companion object {
        /** The typed text as an option; null when nothing was typed. */
        fun create(text: String): SelectItem? = text.trim().takeIf { it.isNotEmpty() }?.let { SelectItem(it) }
    }
}
