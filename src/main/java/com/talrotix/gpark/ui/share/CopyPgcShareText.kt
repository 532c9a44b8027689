/*
 * Copies the given share text to the system clipboard for the activity.
 */
package com.talrotix.gpark.ui.share

import androidx.fragment.app.FragmentActivity
import app.util2.ClipBoardUtil

/** 复制分享文案 */
private suspend fun copyPgcShareText(text: String, activity: FragmentActivity) {
    ClipBoardUtil.setClipBoardContent(text, activity)
}
