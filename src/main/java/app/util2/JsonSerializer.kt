/*
 * Top-level toJson using GsonUtil's shared default Gson; errors propagate.
 */
package app.util2

fun toJson(value: Any?): String = GsonUtil.getGson().toJson(value)
