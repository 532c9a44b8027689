package com.ly123.quavonia.data

import com.tencent.imsdk.v2.V2TIMImageElem
import java.io.Serializable

/**
 * Both fields may be null. Serializable so it can travel inside a serialized V2Message's imageElem.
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
) : Serializable {
}
