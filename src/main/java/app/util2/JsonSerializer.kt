package app.util2

/**
 * Uses the default Gson: HTML characters escaped, null fields omitted, failures thrown.
 */
fun toJson2(value: Any?): String = GsonUtil.getGson().toJson(value)
