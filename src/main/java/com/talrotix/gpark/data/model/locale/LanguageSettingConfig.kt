/*
 * Parcelable language choice holding a cross-platform code and a follow-system flag.
 */
package com.talrotix.gpark.data.model.locale

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.locale.LanguageManager

/**
 * @param allPlatformsLangCode 多平台对齐语种表
 */
@Parcelize
data class LanguageSettingConfig(val allPlatformsLangCode: Int, val followSystem: Boolean) : Parcelable {

    companion object {
        /**
         * Builds a follow-system config whose code comes from LanguageManager's system item for
         * this context.
         */
        fun getFollowSystemConfig(context: Context): LanguageSettingConfig = LanguageSettingConfig(
            LanguageManager.instance.getSystemItem(context).allPlatformsLangCode,
            true
        )
    }
}
