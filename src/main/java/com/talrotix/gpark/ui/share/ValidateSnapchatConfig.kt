/*
 * Maps each emitted config to a copy with its Snapchat part validated against the context; a null
 * part stays null.
 */
package com.talrotix.gpark.ui.share

import android.content.Context
import com.talrotix.gpark.data.model.share.ShareConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private fun Flow<ShareConfig>.validateSnapchat(context: Context): Flow<ShareConfig> = map {
    it.copy(snapchat = it.snapchat?.validate(context))
}
