/*
 * Carries a gameId as a Parcelable refresh event by writing one string that createFromParcel reads
 * back.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

data class RoleStyleRefreshEvent(
    val gameId: String
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
    }

    companion object CREATOR : Parcelable.Creator<RoleStyleRefreshEvent> {
        override fun createFromParcel(parcel: Parcel): RoleStyleRefreshEvent {
            return RoleStyleRefreshEvent(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RoleStyleRefreshEvent?> {
            return arrayOfNulls(size)
        }
    }
}
