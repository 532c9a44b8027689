/*
 * Holds a label with an expiry time, decides whether it may be shown, and writes itself to a
 * Parcel.
 */
package com.meta.box.biz.friend.model

import android.os.Parcel
import android.os.Parcelable

data class LabelInfo(
    var id: String?,
    var name: String?,
    var icon: String?,
    var scope: String?,
    val endTime: Long,
) : Parcelable {

    fun canShow(groupId: String? = null): Boolean {
        val effectivePeriod = endTime >= System.currentTimeMillis()
        // Visible only before expiry and when scope is empty, groupId is empty, or groupId equals
        // scope.
        return effectivePeriod && (scope.isNullOrEmpty() || (groupId.isNullOrEmpty() || groupId == scope))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must mirror LabelInfoCreator's read order.
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(scope)
        dest.writeLong(endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelInfo> = LabelInfoCreator()
    }
}
