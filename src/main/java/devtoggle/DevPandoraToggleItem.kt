package devtoggle

import kotlin.reflect.KClass

/**
 * One row of the developer Pandora toggle list: the toggle's key, name and description, the
 * developer value, the value Pandora holds now, the offered choices, and the guessed value type.
 */
data class DevPandoraToggleItem(
    val id: String,
    val name: String,
    val desc: String,
    val value: String,
    val current: String,
    val selectArray: Array<String>,
) {
    var type: KClass<*> = String::class
}
