/*
 * Holds a nullable list of KolCreatorInfo together with a Boolean end flag.
 */
package com.talrotix.gpark.data.model.creator.morecreator

import com.talrotix.gpark.data.model.creator.KolCreatorInfo

data class LabelCreatorResult(
    val userList: List<KolCreatorInfo>?,
    val end: Boolean
)
