/*
 * Gives creator labels and UGC publish labels one shared, parcelable shape: a string id, a display
 * name, an icon and a selection flag. The companion mappers copy each source label field by field
 * and turn its numeric tagId into text. A null UgcPublishLabel tagId becomes the string "null"
 * through toString.
 */
package com.talrotix.gpark.data.model.creator.label

import android.os.Parcel
import android.os.Parcelable

data class CommonLabelInfo(
    val id: String?,
    val name: String?,
    val icon: String?,
    val selected: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(icon)
        // The Boolean is stored as 1 or 0, and createFromParcel reads any nonzero value back as
        // true.
        dest.writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<CommonLabelInfo> {
        /**
         * Reads in the same order writeToParcel writes: three strings, then an int. Changing
         * either order alone scrambles the fields.
         */
        override fun createFromParcel(source: Parcel): CommonLabelInfo = CommonLabelInfo(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0)

        override fun newArray(size: Int): Array<CommonLabelInfo?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonLabelInfo> = Creator()

        fun buildByCreatorLabel(labels: List<KolCreatorLabel>): List<CommonLabelInfo> {
            return labels.map { buildByCreatorLabel(it) }
        }

        fun buildByUgcLabel(labels: List<UgcPublishLabel>): List<CommonLabelInfo> {
            return labels.map { buildByUgcLabel(it) }
        }

        private fun buildByCreatorLabel(label: KolCreatorLabel): CommonLabelInfo {
            return CommonLabelInfo(
                label.tagId.toString(),
                label.title,
                label.icon,
                label.localSelected
            )
        }

        /**
         * The UGC label's name, not a title, fills the display name.
         */
        private fun buildByUgcLabel(label: UgcPublishLabel): CommonLabelInfo {
            return CommonLabelInfo(
                label.tagId.toString(),
                label.name,
                label.icon,
                label.localSelected
            )
        }
    }

}
