package item

/**
 * Two configured values shown together (the engine's core hotfix URL and its verse room URL), one
 * a line.
 */
data class ConfigPair(val pair: Pair<String, String>) {

    fun show(): String = "${pair.first}\n${pair.second}"
}
