/*
 * Carries the backup page's navigation arguments through a Parcel, with writeToParcel and CREATOR
 * handling the five strings in one fixed field order.
 */
package com.talrotix.gpark.ui.editor.backups

import android.os.Parcel
import android.os.Parcelable

/**
 * Navigation arguments of [UgcBackupFragment].
 */
data class UgcBackupFragmentArgs(
    val fileId: String,
    val gameIdentity: String,
    val gid: String?,
    val pkg: String?,
    val path: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(gameIdentity)
        parcel.writeString(gid)
        parcel.writeString(pkg)
        parcel.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<UgcBackupFragmentArgs> {
        /**
         * The reads must follow writeToParcel's order. fileId, gameIdentity and path are asserted
         * non-null, so reading a null there throws, while gid and pkg may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = UgcBackupFragmentArgs(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<UgcBackupFragmentArgs?>(size)
    }
}
