package model

/** A text option of the developer select dialog (DeveloperSelectDialog), as the Pandora toggle page offers them. */
class DialogOption(val value: String) : SelectItem<String> {
    override fun show() = value

    companion object {
        fun of(text: String) = DialogOption(text)
    }
}
