/*
 * Holds one creator label as a numeric tag id, a title, an icon and a local selection flag, and
 * passes it between Android components as a Parcelable. CommonLabelInfo.buildByCreatorLabel
 * converts it into the shared label form.
 */
package com.talrotix.gpark.data.model.creator.label

import android.os.Parcel
import android.os.Parcelable

data class KolCreatorLabel(
    val tagId: Int,
    val title: String?,
    val icon: String?,
    val localSelected: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order here is int, string, string, int, and createFromParcel must read it in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(tagId)
        writeString(title)
        writeString(icon)
        writeInt(if (localSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<KolCreatorLabel> {
        override fun createFromParcel(source: Parcel): KolCreatorLabel = KolCreatorLabel(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt() != 0)

        override fun newArray(size: Int): Array<KolCreatorLabel?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KolCreatorLabel> = Creator()
    }

}
