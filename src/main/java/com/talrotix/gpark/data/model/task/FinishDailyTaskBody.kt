package com.talrotix.gpark.data.model.task

/**
 * Both ids are nullable here, unlike the non-null ids in CylaTiaInfo.
 */
data class FinishDailyTaskBody(
    val activityId: String?,
    val logicId: String?
)
