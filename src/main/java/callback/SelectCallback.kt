package callback

/** What DeveloperSelectDialog hands back: the picked option, or the typed text made into one (null when none). */
interface SelectCallback<T> {
    fun convert(text: String): T?

    fun onConfirm(item: T?)
}
