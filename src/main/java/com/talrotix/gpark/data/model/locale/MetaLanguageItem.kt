/*
 * Describes a supported language: a cross-platform code, a Locale, a noTransNameStringRes string
 * resource, per-language feature switches and a matcher for language strings. Each instance
 * registers itself with LanguageManager on construction, so the three companion constants are
 * registered when the companion is initialized.
 */
package com.talrotix.gpark.data.model.locale

import androidx.annotation.StringRes
import app.locale.LanguageManager
import com.talrotix.gpark.R
import java.util.Locale

data class MetaLanguageItem(
    /**
     * 多平台对齐语种表
     */
    val allPlatformsLangCode: Int,
    val locale: Locale,
    @StringRes
    val noTransNameStringRes: Int,
    val dynamicImpl: IComplexIntlFeature,
    val matchLanguage: (language: String) -> Boolean
) {
    /**
     * This runs on every construction, so any further instance, including one made by copy(), also
     * reaches LanguageManager.
     */
    init {
        LanguageManager.instance.registerItem(this)
    }

    companion object {
        val ENGLISH = MetaLanguageItem(
            1,
            Locale.ENGLISH,
            R.string.englishNoTransName,
            dynamicImpl = object : IComplexIntlFeature {
                override fun postDeleteForward(): Boolean = false
            },
            matchLanguage = { it.startsWith("en") }
        )

        val JAPANESE = MetaLanguageItem(
            9,
            Locale.JAPANESE,
            R.string.japaneseNoTransName,
            dynamicImpl = object : IComplexIntlFeature {
                override fun postDeleteForward(): Boolean = false
            },
            matchLanguage = { it.startsWith("ja") }
        )

        val KOREAN = MetaLanguageItem(
            10,
            Locale.KOREAN,
            R.string.koreanNoTransName,
            dynamicImpl = object : IComplexIntlFeature {
                override fun postDeleteForward(): Boolean = true
            },
            matchLanguage = { it.startsWith("ko") }
        )
    }
}
