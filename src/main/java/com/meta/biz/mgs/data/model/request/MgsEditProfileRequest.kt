/*
 * Profile edit fields; all four are nullable, so any of them may be sent as null.
 */
package com.meta.biz.mgs.data.model.request

data class MgsEditProfileRequest(
    val avatar: String?,
    val gender: Int?,
    val nickname: String?,
    val birth: String?,
    ) : MgsCommonRequest()
