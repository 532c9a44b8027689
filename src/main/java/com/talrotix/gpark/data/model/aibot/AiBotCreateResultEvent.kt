/*
 * Parcelable event carrying one id; writeToParcel and the Creator must keep the same field order.
 */
package com.talrotix.gpark.data.model.aibot

import android.os.Parcel
import android.os.Parcelable

data class AiBotCreateResultEvent(
    val id: String
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    class Creator : Parcelable.Creator<AiBotCreateResultEvent> {
        override fun createFromParcel(parcel: Parcel): AiBotCreateResultEvent {
            // The !! throws on a null read; writeToParcel only ever writes the non-null id.
            val id = parcel.readString()!!
            return AiBotCreateResultEvent(id)
        }

        override fun newArray(size: Int): Array<AiBotCreateResultEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, where Android's Parcelable lookup finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AiBotCreateResultEvent> = Creator()
    }
}
