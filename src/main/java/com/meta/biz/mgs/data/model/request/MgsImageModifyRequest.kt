/*
 * Holds imageList as a single String rather than a list, plus wholeBodyImage.
 */
package com.meta.biz.mgs.data.model.request

data class MgsImageModifyRequest(

    val imageList: String,

    val wholeBodyImage: String

) : MgsCommonRequest()
