package com.talrotix.gpark.ui.share

import java.io.File

/**
 * The one-time image of long-image request [token] was saved to [source] (null when it could not
 * be saved): the request takes it as its result.
 */
internal fun saveOneTimeImage(source: File?, model: GlobalShareViewModel, token: Long) {
    handleLongImageResult(model, source, token)
}
