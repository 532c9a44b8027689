/*
 * Wraps an optional list of picked media so it can cross a Parcel. writeToParcel and
 * createFromParcel must agree on the layout: a presence int (0 for null, 1 otherwise), then the
 * count, then each item.
 */
package com.talrotix.gpark.data.model.event.ts

import android.os.Parcel
import android.os.Parcelable
import com.luck.picture.lib.entity.LocalMedia

data class LocalChooseImageEvent(
    val mediaList: List<LocalMedia>?,
) : Parcelable {


    companion object CREATOR : Parcelable.Creator<LocalChooseImageEvent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LocalChooseImageEvent {
            return LocalChooseImageEvent(
                if (parcel.readInt() == 0) {
                    null //当0表示空
                } else {
                    val count = parcel.readInt()
                    if (count == 0) {
                        ArrayList()
                    } else {
                        // Reads exactly count items in write order, using this class's class
                        // loader.
                        val arrayList = ArrayList<LocalMedia?>(count)
                        for (i in 0 until count) {
                            arrayList.add(
                                parcel.readParcelable<LocalMedia>(
                                    LocalChooseImageEvent::class.java.classLoader
                                )
                            )
                        }
                        arrayList as List<LocalMedia>
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<LocalChooseImageEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mediaList == null) {
            parcel.writeInt(0) //当0表示空
        } else {
            parcel.writeInt(1)
            // For example, two items write 1, 2 and then two parcelables, while an empty list
            // writes 1, 0.
            parcel.writeInt(mediaList.size)
            for (i in mediaList) {
                parcel.writeParcelable(i, flags)
            }
        }
    }
}
