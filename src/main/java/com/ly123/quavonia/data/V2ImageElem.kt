package com.ly123.quavonia.data

import com.tencent.imsdk.v2.V2TIMImageElem

/**
 * Both fields may be null, and unlike the other element classes this one is not Serializable.
 */
data class V2ImageElem(
    /**
     * 文件路径
     */
    val path: String?,

    /**
     * 图片列表数据
     */
    val imageList: List<V2TIMImageElem.V2TIMImage>?
) {
}
