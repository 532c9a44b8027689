/*
 * Parcelable event with a single id; writing and Creator reading must stay in matching order.
 */
package com.talrotix.gpark.data.model.aibot

import android.os.Parcel
import android.os.Parcelable

data class AiBotSelectResultEvent(
    val id: String
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    class Creator : Parcelable.Creator<AiBotSelectResultEvent> {
        override fun createFromParcel(parcel: Parcel): AiBotSelectResultEvent {
            // The !! fails if a null is read; the id written is never null.
            val id = parcel.readString()!!
            return AiBotSelectResultEvent(id)
        }

        override fun newArray(size: Int): Array<AiBotSelectResultEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, where Android's Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AiBotSelectResultEvent> = Creator()
    }
}
