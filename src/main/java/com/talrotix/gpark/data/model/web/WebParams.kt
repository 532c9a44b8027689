/*
 * Immutable settings for showing a web page: optional title, URL and display flags.
 */
package com.talrotix.gpark.data.model.web

data class WebParams(

    val title: String?,
    val url: String,
    val isTranTop: Boolean, //是否延伸至顶部
    val showTitle: Boolean,

)
