/*
 * Carries the publish-post link arguments as a Gson-serializable data class. Plain fields are
 * reflected directly, but extra goes through BundleJson. On the way out, BundleJson turns the
 * Bundle into BundleConverter's entry list. On the way in, it rebuilds the Bundle from the JSON
 * text.
 */
package com.talrotix.gpark.data.model.post

import android.os.Bundle
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.talrotix.gpark.function.deeplink.BundleConverter
import java.lang.reflect.Type

data class PublishPostLinkBundle(
    val content: String?,
    val tagIdList: List<String>?,
    val briefMediaList: List<String>?,
    val completeCardList: List<PostCardInfo>?,
    val clearTopBackFeed: Boolean,
    val fromGameId: String?,
    val fromPackageName: String?,
    val showCategoryId: Int?,
    val templateId: Int?,
    val customCacheKey : String?,
    val enableOutfitShare: Boolean,
    @JsonAdapter(BundleJson::class)
    val extra: Bundle = Bundle()
)

/** Gson can't reflect into a Bundle: the extra goes as BundleConverter's typed entries and comes back from them. */
internal class BundleJson : JsonSerializer<Bundle>, JsonDeserializer<Bundle> {
    override fun serialize(src: Bundle, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = context.serialize(BundleConverter.toDataList(src))
    /**
     * The element is turned back into a string so that BundleConverter parses the same JSON that
     * serialize produced from toDataList.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Bundle = BundleConverter.jsonToBundle(json.toString())
}
