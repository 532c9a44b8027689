/*
 * Carries one nullable room ID and is Serializable, so it can go through Java serialization.
 */
package com.meta.biz.mgs.data.model

import java.io.Serializable

data class MgsGetRoomIdBean(
    val roomIdFromCp: String?
) : Serializable
