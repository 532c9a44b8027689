/*
 * Carries whether the outfit tab shows the current user's own profile and the other user's uuid,
 * packed into a Parcel and rebuilt from it.
 */
package com.talrotix.gpark.ui.profile.outfit

import android.os.Parcel
import android.os.Parcelable

/**
 * 为我的外观传递参数
 * @property isMe Boolean
 * @property otherUuid String
 */
data class ProfileTabOutfitFragmentArgs(
    val isMe: Boolean,
    val otherUuid: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /***
     * 写入外部结构体
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is written as 1 or 0; createFromParcel must read the int and then the string
        // in this same order.
        dest.writeInt(if (isMe) 1 else 0)
        dest.writeString(otherUuid)
    }

    class ArgsCreator : Parcelable.Creator<ProfileTabOutfitFragmentArgs> {
        /**
         * 反序列化
         * @return 反序列化的结果
         */
        override fun createFromParcel(parcel: Parcel): ProfileTabOutfitFragmentArgs {
            // Any non-zero int reads as true; the !! throws if the string slot holds null.
            return ProfileTabOutfitFragmentArgs(parcel.readInt() != 0, parcel.readString()!!)
        }

        /**
         * 初始化指定长度的数组
         * @return 初始化结果
         */
        override fun newArray(size: Int): Array<ProfileTabOutfitFragmentArgs?> {
            return arrayOfNulls<ProfileTabOutfitFragmentArgs>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileTabOutfitFragmentArgs> = ArgsCreator()
    }
}
