/*
 * Pairs a language item with whether it is the system language.
 */
package com.talrotix.gpark.data.model.locale

data class LanguageOption(
    val language: MetaLanguageItem,
    val isSystem: Boolean
)
