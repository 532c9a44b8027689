/*
 * Flattens a nullable ResIdBean into a parameter map for an analytics event. Event keys take a
 * "show_" or "download_" prefix, while the game-info keys are unprefixed unless isDownload is set.
 * The bean's extra map is merged after the fixed keys, and game_version_name is written last.
 */
package analytics.resid

import com.talrotix.gpark.function.analytics.resid.ResIdBean

object ResIdMapBuilder {

    fun buildParams(residBean: ResIdBean?, isDownload: Boolean = false): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val eventPrefix = if (isDownload) "download_" else "show_"
        val gameInfoPrefix = if (isDownload) "download_" else ""
        // A null bean yields an empty map, not null.
        residBean?.run {
            map["ugc_type"] = duration
            // The string template turns a null pageName into the text "null".
            map["fileid"] = "$pageName"
            map["ugc_parent_id"] = actionName ?: ""
            map[eventPrefix + "categoryID"] = getSourceType()
            map[eventPrefix + "param1"] = startTime
            map[eventPrefix + "param2"] = endTime
            map[eventPrefix + "paramExtra"] = tagName ?: ""
            map[eventPrefix + "source"] = level
            map[eventPrefix + "icon_type"] = "$elementId"
            map[gameInfoPrefix + "gameId"] = screenName ?: ""
            map[gameInfoPrefix + "reqId"] = eventTag ?: ""
            map[gameInfoPrefix + "isSpec"] = count
            map[gameInfoPrefix + "type"] = getType()
            map[gameInfoPrefix + "typeID"] = getExtraInfo() ?: ""
            map[gameInfoPrefix + "iconId"] = getPriority()
            // With isDownload set, both prefixes are "download_", so this line and the event
            // icon_type line write the same key with the same value.
            map[gameInfoPrefix + "icon_type"] = "$elementId"
            map[gameInfoPrefix + "rerank_method"] = extraDesc
            // Extra entries replace any same-named key set above, but not game_version_name, which
            // is written afterwards.
            getExtraMap()?.run {
                map.putAll(this)
            }
            // The version key is added only for a non-null, non-empty sourceName; otherwise it
            // stays absent.
            if (sourceName?.isNotEmpty() == true) {
                map["game_version_name"] = sourceName ?: ""
            }
        }
        return map
    }
}
