/*
 * Passes the ugc id, parent id, resource-id bean and source string between screens by writing them
 * into a Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the four fields in
 * the same order, or the values come back shifted.
 */
package com.talrotix.gpark.ui.editor.detail

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.function.analytics.resid.ResIdBean

data class UgcDetailHalfArgs(
    val ugcId: String,
    val parentId: String,
    val resIdBean: ResIdBean,
    val source: String = "other"
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ugcId)
        parcel.writeString(parentId)
        parcel.writeSerializable(resIdBean)
        parcel.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<UgcDetailHalfArgs> {
        override fun createFromParcel(parcel: Parcel): UgcDetailHalfArgs {
            // Reads follow the write order; a null string read from the parcel throws here because
            // of the non-null assertion.
            val ugcId = parcel.readString()!!
            val parentId = parcel.readString()!!
            val resIdBean = parcel.readSerializable() as ResIdBean
            val source = parcel.readString()!!
            return UgcDetailHalfArgs(ugcId, parentId, resIdBean, source)
        }

        override fun newArray(size: Int): Array<UgcDetailHalfArgs?> {
            return arrayOfNulls(size)
        }
    }
}
