/*
 * Holds a Style record together with a CustomInfo like state, and can flip that like state without
 * changing the original. Parceling is nested: RoleStyle writes Style's thirteen fields and then
 * CustomInfo's single int, and CREATOR reads them back in that same order. The nested
 * writeToParcel and createFromParcel pairs must therefore stay symmetric. switchLike builds its
 * result with copy, so callers have to use the returned value.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

data class RoleStyle(
    val style: Style,
    val customInfo: CustomInfo,
) : Parcelable {

    fun isLike(): Boolean {
        // Only 1 counts as liked, and 0 or any other value reads as not liked.
        return customInfo.likeState == 1
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Style must be written before CustomInfo because createFromParcel reads them in that
        // order.
        style.writeToParcel(parcel, flags)
        customInfo.writeToParcel(parcel, flags)
    }


    /**
     * Toggles likeState and adjusts likeNumber together: a liked style with likeNumber 5 becomes
     * likeState 0 with 4, and an unliked one with 5 becomes 1 with 6.
     */
    fun switchLike(): RoleStyle {
        val isLike = isLike()
        val likeState = if (isLike) 0 else 1
        val newLikeNumber =
            if (isLike) (style.likeNumber - 1).coerceAtLeast(0) else style.likeNumber + 1
        return copy(style = style.copy(likeNumber = newLikeNumber),
            customInfo = customInfo.copy(likeState = likeState))
    }

    companion object CREATOR : Parcelable.Creator<RoleStyle> {
        override fun createFromParcel(parcel: Parcel): RoleStyle {
            return RoleStyle(
                Style.createFromParcel(parcel), CustomInfo.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RoleStyle?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Kept separate from Style so switchLike can replace likeState through copy while changing
     * nothing in Style but likeNumber.
     */
    data class CustomInfo(
        val likeState: Int,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(likeState)
        }

        companion object CREATOR : Parcelable.Creator<CustomInfo> {
            override fun createFromParcel(parcel: Parcel): CustomInfo {
                return CustomInfo(
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CustomInfo?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class Style(
        val id: Long,
        val styleId: String,
        val userId: String?,
        val privateState: Int,
        val shareState: Int,
        val shareType: String?,
        val collectType: String?,
        val icon: String?,
        val shareId: String?,
        val assets: String?,
        val likeNumber: Int,
        val updateTime: Long,
        val createTime: Long
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order here defines the parcel layout, and createFromParcel reads in the
            // same sequence; reordering only one side would misread every later field.
            parcel.writeLong(id)
            parcel.writeString(styleId)
            parcel.writeString(userId)
            parcel.writeInt(privateState)
            parcel.writeInt(shareState)
            parcel.writeString(shareType)
            parcel.writeString(collectType)
            parcel.writeString(icon)
            parcel.writeString(shareId)
            parcel.writeString(assets)
            parcel.writeInt(likeNumber)
            parcel.writeLong(updateTime)
            parcel.writeLong(createTime)
        }

        companion object CREATOR : Parcelable.Creator<Style> {
            override fun createFromParcel(parcel: Parcel): Style {
                return Style(
                    id = parcel.readLong(),
                    styleId = parcel.readString()!!,
                    userId = parcel.readString(),
                    privateState = parcel.readInt(),
                    shareState = parcel.readInt(),
                    shareType = parcel.readString(),
                    collectType = parcel.readString(),
                    icon = parcel.readString(),
                    shareId = parcel.readString(),
                    assets = parcel.readString(),
                    likeNumber = parcel.readInt(),
                    updateTime = parcel.readLong(),
                    createTime = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Style?> {
                return arrayOfNulls(size)
            }
        }

    }
}
