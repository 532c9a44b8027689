/*
 * Holds one sign-in reward entry and makes it Parcelable; the Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.talrotix.gpark.data.model.task

import android.os.Parcel
import android.os.Parcelable

data class SignRewardList(
    /**签到天数*/
    val signDay: Int,
    /**奖励数量*/
    val rewardCnt: Int,
    /**奖励名称*/
    val rewardName: String,
    /**奖励图标*/
    val iconUrl: String,
    /**业务标识*/
    val logicId: String,
    /**客户端版本号*/
    val minVersion: String,
    /**客户端最高版本号*/
    val maxVersion: String
) : Parcelable {
    /**
     * Reads two ints, then five strings, in writeToParcel's order; each !! throws a
     * NullPointerException if a string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(signDay)
        parcel.writeInt(rewardCnt)
        parcel.writeString(rewardName)
        parcel.writeString(iconUrl)
        parcel.writeString(logicId)
        parcel.writeString(minVersion)
        parcel.writeString(maxVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it; newArray returns all-null slots for
     * the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<SignRewardList> {
        override fun createFromParcel(parcel: Parcel): SignRewardList {
            return SignRewardList(parcel)
        }

        override fun newArray(size: Int): Array<SignRewardList?> {
            return arrayOfNulls(size)
        }
    }
}
