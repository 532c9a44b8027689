/*
 * Bundles optional bound-account records for five linked accounts and moves them through an
 * Android Parcel. Each field is written as an int flag, 0 for null or 1 for present, followed by
 * that record's own strings when present. The creator reads flags and records back in the same
 * field order, so both sides must stay in step.
 */
package com.talrotix.gpark.data.model.user

import android.os.Parcel
import android.os.Parcelable

data class ThirdBindInfo(
    val google: ThirdBindObj? = null,
    val facebook: ThirdBindObj? = null,
    val email: ThirdBindObj? = null,
    var parentEmail: ThirdBindObj? = null,
    val account: ThirdBindObj? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdBindInfo> = object :
            Parcelable.Creator<ThirdBindInfo> {
            // Argument order must match the write order: google, facebook, email, parentEmail,
            // account; a mismatch shifts every later field.
            override fun createFromParcel(parcel: Parcel) = ThirdBindInfo(
                if (parcel.readInt() == 0) null else ThirdBindObj.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThirdBindObj.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThirdBindObj.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThirdBindObj.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThirdBindObj.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ThirdBindInfo>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Example: with only email set, this writes 0, 0, 1, then email's three strings, then 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (google == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            google.writeToParcel(parcel, flags)
        }

        if (facebook == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            facebook.writeToParcel(parcel, flags)
        }

        if (email == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            email.writeToParcel(parcel, flags)
        }

        if (parentEmail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Uses ?. because parentEmail is a var, which blocks the smart cast to non-null.
            parentEmail?.writeToParcel(parcel, flags)
        }
        if (account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            account?.writeToParcel(parcel, flags)
        }
    }
}
