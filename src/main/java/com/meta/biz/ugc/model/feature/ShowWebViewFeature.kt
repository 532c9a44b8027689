/*
 * Parameters for showing a web view; omitted sizes default to -1.
 */
package com.meta.biz.ugc.model.feature

data class ShowWebViewFeature(
    val width: Int = -1,
    val height: Int = -1,
    val loadUrl: String = ""
)
