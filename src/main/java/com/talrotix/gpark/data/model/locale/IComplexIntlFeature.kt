/*
 * Per-language behaviour switches, implemented once per MetaLanguageItem.
 */
package com.talrotix.gpark.data.model.locale

/**
 * 每种语言存在一定复杂性的差异性功能, 在此定义
 */
interface IComplexIntlFeature {

    fun postDeleteForward(): Boolean

}
