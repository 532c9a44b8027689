/*
 * Carries a preview token and an optional run level as QR parameters, and flattens them through a
 * Parcel so they can pass between Android components.
 */
package com.talrotix.gpark.data.model

import android.os.Parcel
import android.os.Parcelable

data class PreviewGameToken(val token: String, val runLevel: String?) : QrParams() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewGameToken> = Creator()
    }

    class Creator : Parcelable.Creator<PreviewGameToken> {
        /**
         * Reads in the order writeToParcel writes, token then runLevel, and a null token makes the
         * !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = PreviewGameToken(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<PreviewGameToken?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(token)
            writeString(runLevel)
        }
    }

    override fun describeContents(): Int = 0
}
