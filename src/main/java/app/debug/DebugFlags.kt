/*
 * Holds a global mutable debug switch, off until enable() sets it.
 */
package app.debug

object DebugFlags {
@JvmField
var enabled:Boolean = false
@JvmField
val CLASS_NAME: String? = DebugFlags::class.java.canonicalName
@JvmStatic
fun enable(){this.enabled=true}
}
