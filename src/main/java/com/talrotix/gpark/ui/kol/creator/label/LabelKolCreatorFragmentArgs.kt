/*
 * Carries the creator label list into the label creator screen as a Parcelable. The list size is
 * written first, then each label in order, and the private parcel constructor reads them back in
 * that same order.
 */
package com.talrotix.gpark.ui.kol.creator.label

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel

data class LabelKolCreatorFragmentArgs(
    val labelList: List<KolCreatorLabel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes ahead of the labels so the reader knows how many labels to decode; a
        // count of zero gives back an empty list.
        parcel.writeInt(labelList.size)
        for (label in labelList) {
            label.writeToParcel(parcel, flags)
        }
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LabelKolCreatorFragmentArgs> {
            override fun createFromParcel(parcel: Parcel) = LabelKolCreatorFragmentArgs(parcel)
            override fun newArray(size: Int) = arrayOfNulls<LabelKolCreatorFragmentArgs?>(size)
        }
    }
    
    /**
     * Reads the count, then calls KolCreatorLabel.CREATOR that many times in sequence, so it must
     * stay in step with writeToParcel.
     */
    private constructor(parcel: Parcel) : this(labelList = List(parcel.readInt()) { KolCreatorLabel.CREATOR.createFromParcel(parcel) })
}
