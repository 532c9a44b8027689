/*
 * Carries the dialog's request key and label list across a Parcel by hand: it writes the key, then
 * the list size, then each label through that label's own writeToParcel.
 */
package com.talrotix.gpark.ui.kol.popup

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.data.model.creator.label.CommonLabelInfo
import java.util.ArrayList

data class KolGameLabelDialogArgs(
    val requestKey: String,
    val labelList: List<CommonLabelInfo>
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestKey)
        // The size is written first so createFromParcel knows how many labels to read back, and
        // reading must follow exactly this field order.
        dest.writeInt(labelList.size)
        for (item in labelList) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<KolGameLabelDialogArgs> {
        override fun createFromParcel(parcel: Parcel): KolGameLabelDialogArgs {
            val requestKey = parcel.readString()
            val listSize = parcel.readInt()
            val list = ArrayList<CommonLabelInfo>(listSize)
            for (i in 0 until listSize) {
                list.add(CommonLabelInfo.CREATOR.createFromParcel(parcel))
            }
            // A null key read back from the parcel throws here.
            return KolGameLabelDialogArgs(requestKey!!, list)
        }

        override fun newArray(size: Int): Array<KolGameLabelDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
