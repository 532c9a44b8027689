package com.talrotix.gpark.data.model.task

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * signInfo is nullable, and CylaTiaInfo must stay Parcelable for this class to parcel.
 */
@Parcelize
data class DailyTaskInfo(
    val description: String,
    val name: String,
    val status: String,
    val timeClose: Long,
    val timeEnd: Long,
    val timeStart: Long,
    val signInfo: CylaTiaInfo?
) : Parcelable
