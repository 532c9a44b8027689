/*
 * Holds three integer timings that default to 12, 10 and 1 when omitted.
 */
package com.talrotix.gpark.data.model

data class TTaiPositiveComment(
    val gameTime: Int = 12,
    val editorTime: Int = 10,
    val intervalTime: Int = 1,
)
