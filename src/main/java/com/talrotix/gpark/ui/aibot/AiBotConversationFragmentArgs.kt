/*
 * Carries the four values the AI bot conversation screen is opened with and writes them to a
 * Parcel so they can be passed between components; targetId and id are non-null, while source and
 * reqid may be null.
 */
package com.talrotix.gpark.ui.aibot

import android.os.Parcel
import android.os.Parcelable

/**
 * 跳转到当前聊天界面，需要的参数
 */

data class AiBotConversationFragmentArgs(
    val targetId: String,
    val id: String,
    val source: String?,
    val reqid: String?
) : Parcelable {

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in that same
     * order, so any added or reordered field must change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetId)
        parcel.writeString(id)
        parcel.writeString(source)
        parcel.writeString(reqid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AiBotConversationFragmentArgs> {
            override fun createFromParcel(parcel: Parcel): AiBotConversationFragmentArgs {
                return AiBotConversationFragmentArgs(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AiBotConversationFragmentArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
