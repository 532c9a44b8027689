/*
 * Carries two Boolean flags through an Android Parcel, storing each one as the int 1 or 0.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcel
import android.os.Parcelable

data class UserOfficialExtra(val isOfficial:Boolean, val ootdPrivateSwitch:Boolean = false) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, isOfficial first and then ootdPrivateSwitch, is the order that
        // createFromParcel relies on.
        parcel.writeInt(if (isOfficial) 1 else 0)
        parcel.writeInt(if (ootdPrivateSwitch) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserOfficialExtra> {
        override fun createFromParcel(parcel: Parcel): UserOfficialExtra {
            // Any nonzero int reads back as true. The two reads must stay in the same order as the
            // writes.
            return UserOfficialExtra(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UserOfficialExtra?> {
            return arrayOfNulls(size)
        }
    }
}
