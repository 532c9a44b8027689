/*
 * Wraps one user-defined data string in a Serializable value.
 */
package com.ly123.quavonia.data

import java.io.Serializable

data class V2CustomElem(
    /**
     * 用户自定义数据内容
     */
    val data: String
) : Serializable
