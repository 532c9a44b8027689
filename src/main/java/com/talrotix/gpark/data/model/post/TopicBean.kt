/*
 * Holds a tag name and two mutable integer positions, and lets Android move the object through a
 * Parcel. writeToParcel writes three strings and then two ints, and CREATOR must read them back in
 * exactly that order, or the fields will be swapped.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcel
import android.os.Parcelable

data class TopicBean(val resourceType: String = "7",
                     val resourceValue: String = "tagName",
                     var tagName: String = "",
                     var index: Int = 0,
                     var localEnd: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceType)
        parcel.writeString(resourceValue)
        parcel.writeString(tagName)
        parcel.writeInt(index)
        parcel.writeInt(localEnd)
    }

    companion object CREATOR : Parcelable.Creator<TopicBean> {
        override fun createFromParcel(parcel: Parcel): TopicBean {
            // The non-null assertions hold because all three string properties are non-null when
            // written. Any change to the field order must match writeToParcel.
            return TopicBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<TopicBean?> {
            return arrayOfNulls(size)
        }
    }
}
