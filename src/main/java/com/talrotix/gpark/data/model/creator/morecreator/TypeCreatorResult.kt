/*
 * Has the same shape as LabelCreatorResult: a nullable creator list plus an end flag.
 */
package com.talrotix.gpark.data.model.creator.morecreator

import com.talrotix.gpark.data.model.creator.KolCreatorInfo

data class TypeCreatorResult(
    val userList: List<KolCreatorInfo>?,
    val end: Boolean
)
