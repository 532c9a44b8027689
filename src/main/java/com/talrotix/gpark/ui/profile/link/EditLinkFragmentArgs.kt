/*
 * Wraps one string as a Parcelable so it can be passed to the edit-link screen; writeToParcel
 * stores the string and the CREATOR rebuilds the object by reading it back.
 */
package com.talrotix.gpark.ui.profile.link

import android.os.Parcel
import android.os.Parcelable

data class EditLinkFragmentArgs(
    val data : String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
    }

    class ArgsCreator : Parcelable.Creator<EditLinkFragmentArgs> {
        /**
         * 反序列化
         * @return 反序列化的结果
         */
        override fun createFromParcel(parcel: Parcel): EditLinkFragmentArgs {
            return EditLinkFragmentArgs(parcel.readString()!!)
        }

        /**
         * 初始化指定长度的数组
         * @return 初始化结果
         */
        override fun newArray(size: Int): Array<EditLinkFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditLinkFragmentArgs> = ArgsCreator()
    }


}
