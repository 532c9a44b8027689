package app.lifecycle2

/**
 * A game message's raw "data" map (IMWMsg.rawData), copied: keys later put into the message's map
 * do not show up in the copy, nor the other way round.
 */
object RawDataHelper {

    fun copy(rawData: Map<String, Any?>): MutableMap<String, Any?> = LinkedHashMap(rawData)
}
