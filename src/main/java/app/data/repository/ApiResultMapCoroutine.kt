package app.data.repository

import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.editor.UgcGameInfo

/**
 * Applies this transform to the value produced by [source] and returns the result.
 */
internal suspend fun (suspend UgcDetailInfo.() -> UgcDetailInfo).mapUgcDetail(source: suspend () -> UgcDetailInfo): UgcDetailInfo {
    // The source runs first. If it throws, the transform never runs.
    val value = source()
    return invoke(value)
}

/**
 * Defers both calls: nothing runs until the returned lambda is invoked.
 */
@PublishedApi
internal fun <T> apiResultMapCoroutine(
    block: suspend () -> T,
    transform: suspend (T) -> UgcGameInfo
): suspend () -> UgcGameInfo =
    {
        transform(block())
    }
