package app.data.repository

import com.talrotix.gpark.data.model.editor.UgcDetailInfo

/**
 * Applies this transform to the value produced by [source] and returns the result.
 */
internal suspend fun (suspend UgcDetailInfo.() -> UgcDetailInfo).mapUgcDetail(source: suspend () -> UgcDetailInfo): UgcDetailInfo {
    // The source runs first. If it throws, the transform never runs.
    val value = source()
    return invoke(value)
}
