/*
 * Serializable description of a built-in game template, with a nested FileUrl holding the template
 * zip link, its SHA-1 and an asset data list link.
 */
package com.meta.biz.ugc.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 游戏内置模板
 */
@Keep
data class EditorTemplate(
    var id: String? = null,
    val gameIdentity: String? = null,
    var gid: String? = null,
    var packageName: String? = null,
    val name: String? = null,
    val icon: String? = null,
    var version: String? = "",
    var fileUrl: FileUrl? = null,
) : Serializable {
    /**
     * Declared in the body, so isChecked and type are not part of the data class equals, hashCode,
     * toString or copy.
     */
    var isChecked: Boolean = false //前端默认选择
    var type : Int = 0 //模板类型

    data class FileUrl(
        val zipUrl:String,
        val zipUrlSha1:String,
        val assetDataListUrl:String
    ):Serializable
}
