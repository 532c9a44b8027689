/*
 * Parcelable sign-in record with counts of total and consecutive signed days; todayIsSigned checks
 * signStatus alone and treats any value other than 2 as unsigned.
 */
package com.talrotix.gpark.data.model.task

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CylaTiaInfo(
    val activityId: String,
    val logicId: String,
    val signStatus: Int,
    val totalSignedDayCnt: Int,
    val continuousSignedDayCnt: Int,
    val signRewardList: List<SignRewardList>?
) : Parcelable {

    // sign status 2 means today has already been signed
    fun todayIsSigned() = signStatus == 2
}
