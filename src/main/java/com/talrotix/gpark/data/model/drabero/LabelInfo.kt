/*
 * Holds a label with a scope and a millisecond expiry time, and passes it between Android
 * components as a Parcelable. canShow checks expiry and scope, while writeToParcel and Creator
 * handle the five fields in matching order.
 */
package com.talrotix.gpark.data.model.drabero

import android.os.Parcel
import android.os.Parcelable

data class LabelInfo(
    var id: String?,
    var name: String?,
    var icon: String?,
    var scope: String?,
    val endTime: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelInfo> = Creator()
    }

    /**
     * @return [Boolean] 是否在有效期内且匹配 [scope]
     */
    fun canShow(context: String? = null): Boolean {
        val canUse = endTime >= System.currentTimeMillis()
        val scopeAll = scope.isNullOrEmpty()
        // A null or empty context matches any scope, so the result then depends only on expiry.
        val isInScope = if (context.isNullOrEmpty()) true else scope == context
        return canUse && (scopeAll || isInScope)
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(scope)
        dest.writeLong(endTime)
    }

    class Creator : Parcelable.Creator<LabelInfo> {
        override fun createFromParcel(parcel: Parcel): LabelInfo {
            // Fields are read in the order writeToParcel wrote them, so changing either order
            // would mix up the four strings.
            return LabelInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LabelInfo?> {
            return arrayOfNulls(size)
        }
    }


}
