/*
 * Sends a CDN URI together with a list of resources. addJsonData writes the URI as given and turns
 * each Resource into its own JSONObject of fields. It collects these objects in order into one
 * JSONArray.
 */
package com.meta.biz.ugc.model

import com.meta.biz.ugc.model.deprecacted.Resource
import org.json.JSONArray
import org.json.JSONObject

@Deprecated("deprecated")
class DownloadResourcesMessage(
    private val cdnUri: String,
    private val resources: List<Resource>,
): IPlatformMsg() {
    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["cdnUri"] = cdnUri
        map["resources"] = JSONArray(resources.map {
            JSONObject().apply {
                put("guid", it.guid)
                put("contentDefId", it.contentDefId)
                put("timestamp", it.timestamp)
                put("sha1", it.sha1)
                put("fileSize", it.fileSize)
                put("ossKeyPrefix", it.ossKeyPrefix)
                put("ossKey", it.ossKey)
                put("platform", it.platform)
                put("type", it.type)
                // Wrapping dependencies in a JSONArray writes them as a nested JSON array.
                put("dependencies", JSONArray(it.dependencies))
            }
        })
    }
}
