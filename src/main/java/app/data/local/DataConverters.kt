package app.data.local

import app.util2.GsonUtil
import com.google.gson.reflect.TypeToken
import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.AuthorInfo
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ImageInfo
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.VideoInfo
import com.talrotix.gpark.data.model.aibot.BotInfo

/**
 * Room type converters of the DAO implementations: structured columns are stored as JSON text,
 * and null stays SQL NULL.
 */
class DataConverters {

    private inline fun <reified T> read(text: String?): T? =
        if (text.isNullOrEmpty()) null
        else runCatching { GsonUtil.gson.fromJson<T>(text, object : TypeToken<T>() {}.type) }.getOrNull()

    private fun write(value: Any?): String? = value?.let { GsonUtil.gson.toJson(it) }

    fun intListToString(list: List<Int>?): String? = write(list)
    fun stringToIntList(text: String?): List<Int>? = read(text)

    fun botInfoToString(info: BotInfo?): String? = write(info)
    fun stringToBotInfo(text: String?): BotInfo? = read(text)

    fun imageListToString(list: List<ImageInfo>?): String? = write(list)
    fun stringToImageList(text: String?): List<ImageInfo>? = read(text)

    fun videoListToString(list: List<VideoInfo>?): String? = write(list)
    fun stringToVideoList(text: String?): List<VideoInfo>? = read(text)

    fun authorToString(author: AuthorInfo?): String? = write(author)
    fun stringToAuthor(text: String?): AuthorInfo? = read(text)

    fun snsToString(sns: SnsInfo?): String? = write(sns)
    fun stringToSns(text: String?): SnsInfo? = read(text)

    fun resourceToString(resource: ResourceInfo?): String? = write(resource)
    fun stringToResource(text: String?): ResourceInfo? = read(text)

    fun labelInfoToString(labelInfo: LabelInfo?): String? = write(labelInfo)
    fun stringToLabelInfo(text: String?): LabelInfo? = read(text)

    fun extendToString(extend: GameDetailInfo.Extend?): String? = write(extend)
    fun stringToExtend(text: String?): GameDetailInfo.Extend? = read(text)
}
