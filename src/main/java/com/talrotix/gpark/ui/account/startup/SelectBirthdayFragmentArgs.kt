/*
 * Carries the chosen avatar, nickname and portrait resource id into the birthday screen as a
 * Parcelable. writeToParcel writes the avatar first, then the nickname, then the portrait id.
 * CREATOR reads them back in that same order, so both sides must change together. equals and
 * hashCode compare all three fields.
 */
package com.talrotix.gpark.ui.account.startup

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo

class SelectBirthdayFragmentArgs(
    val avatar: DefaultRoleInfo,
    val nickname: String,
    val portraitRes: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The avatar is written inline through its own writeToParcel rather than writeParcelable,
        // so no class name is stored. CREATOR must therefore rebuild it with
        // DefaultRoleInfo.CREATOR at this same position.
        avatar.writeToParcel(parcel, flags)
        parcel.writeString(this.nickname)
        parcel.writeInt(this.portraitRes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectBirthdayFragmentArgs> =
            object : Parcelable.Creator<SelectBirthdayFragmentArgs> {
                override fun createFromParcel(parcel: Parcel): SelectBirthdayFragmentArgs {
                    // The nickname is never null when written, so the non-null assertion only
                    // fails on a parcel not produced by writeToParcel.
                    return SelectBirthdayFragmentArgs(
                        DefaultRoleInfo.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<SelectBirthdayFragmentArgs?>(size)
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectBirthdayFragmentArgs) return false

        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (portraitRes != other.portraitRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatar.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + portraitRes
        return result
    }

    override fun toString(): String {
        return "SelectBirthdayFragmentArgs(avatar=$avatar, nickname=$nickname, portraitRes=$portraitRes)"
    }
}
