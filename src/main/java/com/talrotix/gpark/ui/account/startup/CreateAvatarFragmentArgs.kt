/*
 * Carries a single showBack flag as a Parcelable argument, written as int 1 or 0 and read back as
 * true for any nonzero int.
 */
package com.talrotix.gpark.ui.account.startup

import android.os.Parcel
import android.os.Parcelable

data class CreateAvatarFragmentArgs(val showBack: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showBack) 1 else 0)
    }

    class ArgsCreator : Parcelable.Creator<CreateAvatarFragmentArgs> {
        override fun createFromParcel(source: Parcel): CreateAvatarFragmentArgs {
            return CreateAvatarFragmentArgs(source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CreateAvatarFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateAvatarFragmentArgs> = ArgsCreator()
    }
}
