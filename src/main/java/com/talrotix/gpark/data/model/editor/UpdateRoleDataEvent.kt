/*
 * Carries a role id and a whole-body image through a Parcel using a hand-written Parcelable. The
 * write and read sides must keep the same field order, roleId then wholeBodyImage.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

data class UpdateRoleDataEvent(val roleId: String?, val wholeBodyImage: String?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleId)
        parcel.writeString(wholeBodyImage)
    }

    class Creator : Parcelable.Creator<UpdateRoleDataEvent> {
        /**
         * Reads in the order writeToParcel wrote, so swapping these reads would exchange the two
         * values.
         */
        override fun createFromParcel(parcel: Parcel): UpdateRoleDataEvent {
            return UpdateRoleDataEvent(
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdateRoleDataEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateRoleDataEvent> = Creator()
    }

}
