/*
 * Gets a local file for the video URL and returns its absolute path, or null without a file.
 */
package com.talrotix.gpark.ui.share

import androidx.fragment.app.FragmentActivity
import media.VideoFileUtil

suspend fun saveVideoToPath(activity: FragmentActivity, videoUrl: String): String? {
    val file = VideoFileUtil.getFile(activity, videoUrl)
    return file?.absolutePath
}
