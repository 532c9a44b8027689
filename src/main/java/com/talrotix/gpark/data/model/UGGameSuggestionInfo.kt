/*
 * Parcelable holder for one nullable game code. writeToParcel writes that single string, and the
 * Parcel constructor reads it back, so both must keep the same one-field order.
 */
package com.talrotix.gpark.data.model

import android.os.Parcel
import android.os.Parcelable

data class UGGameSuggestionInfo(
    val gameCode: String?
) : Parcelable {
    /**
     * CREATOR.createFromParcel calls this constructor, and a string written as null reads back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UGGameSuggestionInfo> {
        override fun createFromParcel(parcel: Parcel): UGGameSuggestionInfo {
            return UGGameSuggestionInfo(parcel)
        }

        override fun newArray(size: Int): Array<UGGameSuggestionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
