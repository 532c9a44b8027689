package app.data.repository

import com.talrotix.gpark.data.model.editor.UgcGameInfo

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
