package model

/** An option of the developer select dialog (DeveloperSelectDialog): the text it shows. */
interface SelectItem<T> {
    fun show(): String
}
