/*
 * Parcelable value for a try-on request: the target user, the source screen, a photo flag, and
 * role and clothes data. writeToParcel and CREATOR handle the same seven fields in the same order,
 * and a Boolean travels as an int. hasTryOnData and getTransformStatus are derived from the fields
 * and are not stored. create supplies defaults, and an all-default instance has no try-on data and
 * transform status "2".
 */
package com.talrotix.gpark.function.editor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RoleGameTryOn(
    val tryOnUserId: String,
    val from: String,
    val changePhoto: Int,
    val roleId: String,
    val allowTryOn: Boolean,  // 是否允许试穿
    val roleData: String,
    val clothesItemId: String
) : Parcelable {

    /**
     * False only when all four strings are blank, for example create() with defaults, while
     * clothesItemId = "c1" alone makes it true; from and the flags are ignored.
     */
    val hasTryOnData: Boolean
        get() = !(
            tryOnUserId.isNullOrBlank() &&
            roleId.isNullOrBlank() &&
            roleData.isNullOrBlank() &&
            clothesItemId.isNullOrBlank())

    /**
     * 判断是否需要使用 POSE 状态
     * 当 from=profile_photo 且 changePhoto=1 时返回 true
     */
    fun isPoseStatus(): Boolean {
        // Any other changePhoto value, including 2, counts as non-pose.
        return from == "profile_photo" && changePhoto == 1
    }

    /**
     * 获取 transform 状态
     * POSE 状态时为 3，否则为 2
     */
    fun getTransformStatus(): String {
        // Example: from = FROM_PROFILE_PHOTO and changePhoto = 1 gives "3", while FROM_MY_PROFILE
        // with changePhoto = 1 gives "2".
        return if (isPoseStatus()) "3" else "2"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel field for field, so adding a
     * field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tryOnUserId)
        dest.writeString(from)
        dest.writeInt(changePhoto)
        dest.writeString(roleId)
        // Written as 1 or 0, and reading treats any non-zero int as true.
        dest.writeInt(if (allowTryOn) 1 else 0)
        dest.writeString(roleData)
        dest.writeString(clothesItemId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoleGameTryOn> = object : Parcelable.Creator<RoleGameTryOn> {
            override fun createFromParcel(source: Parcel): RoleGameTryOn {
                // The !! throws if a null string was read, but the non-null constructor parameters
                // keep null from being written here.
                return RoleGameTryOn(
                    tryOnUserId = source.readString()!!,
                    from = source.readString()!!,
                    changePhoto = source.readInt(),
                    roleId = source.readString()!!,
                    allowTryOn = source.readInt() != 0,
                    roleData = source.readString()!!,
                    clothesItemId = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RoleGameTryOn?> {
                return arrayOfNulls(size)
            }
        }

        // 来源常量定义
        const val FROM_MY_PROFILE = "my_profile"
        const val FROM_OTHER_PROFILE = "other_profile"
        const val FROM_HOME_PAGE_CLOTHES = "home_page_clothes"
        /**
         * isPoseStatus compares against this same value as a literal, so changing one without the
         * other breaks pose detection.
         */
        const val FROM_PROFILE_PHOTO = "profile_photo"
        const val FROM_REC_USER = "rec_user"
        const val FROM_COMMUNITY_POST = "community_post"
        const val FROM_UNKNOWN = "unknown"           // 未知

        /**
         * 创建默认实例
         */
        fun create(
            tryOnUserId: String = "",
            from: String = FROM_UNKNOWN,
            changePhoto: Int = 0,
            roleId: String = "",
            allowTryOn: Boolean = false,
            roleData: String = "",
            clothesItemId: String = ""
        ): RoleGameTryOn {
            // Every parameter passes straight through, so callers override only the fields they
            // need.
            return RoleGameTryOn(
                tryOnUserId = tryOnUserId,
                from = from,
                changePhoto = changePhoto,
                roleId = roleId,
                allowTryOn = allowTryOn,
                roleData = roleData,
                clothesItemId = clothesItemId
            )
        }
    }
}
