package account

/** The check of one field of the information page: valid, or the [description] of what is wrong. */
data class FieldCheck(val description: String? = null) {
    fun isValid(): Boolean = description.isNullOrEmpty()
}
