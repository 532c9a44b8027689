@file:JvmName("Select")

package util

/** value when this is true, null otherwise (value may be a block, to run with ?.invoke()). */
fun <T> Boolean.select(value: T): T? = if (this) value else null
