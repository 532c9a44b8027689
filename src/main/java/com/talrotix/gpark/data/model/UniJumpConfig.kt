/*
 * Holds one operation slot entry that can be passed both through Java serialization and through a
 * Parcel. The extra field holds Base64-encoded JSON, which is read in two ways: canShow takes a
 * pandoraKey from it to gate display through a Pandora flag, and videoExtra decodes it into a
 * VideoExtra when jumpType is 7. The companion holds the position and scope constants plus the
 * Parcel creator, whose read order must match writeToParcel field by field.
 */
package com.talrotix.gpark.data.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import app.util2.GsonUtil
import app.logging.Logger2
import com.google.gson.annotations.SerializedName
import com.meta.pandora.Pandora
import java.io.Serializable

/**
 * Universal jump config.
 */
data class UniJumpConfig(
    val uniqueCode: String,
    @SerializedName("titlePicture")
    val iconUrl: String? = null,
    @SerializedName("name")
    val title: String? = null,
    val id: String? = null,
    val jumpType: Int? = 0,
    val param1: String? = null,
    val param2: String? = null,
    val extra: String? = null,
    val localShowRedBadge: Boolean = false
) : Serializable, Parcelable {
    companion object {
        const val JUMP_TYPE_WEB = 2
        const val JUMP_TYPE_OC_SHORTS = 12
        const val SCOPE_TYPE_GAME = 1
        const val SCOPE_TYPE_GAME_CIRCLE = 2

        const val SCOPE_CODE_ALL = "all"
        const val WEB_INSIDE = "1"
        const val WEB_OUTSIDE = "0"

        const val POSITION_GAME_DETAIL = "1"
        const val POSITION_UGC_BANNER = "3"
        const val POSITION_ROLE_FLY_WHEEL = "4"
        const val POSITION_UGC_BANNER_NEW = "32"
        const val POS_DAILY_TASK_REWARD = 20  //每日活动 - 奖励通知
        const val POS_AVATAR_BANNER = "14"
        const val POS_AVATAR_POPUP = "16"

        const val POSITION_KOL_BANNER = "24"
        const val POSITION_KOL_FLY_WHEEL = "25"

        @JvmField
        val CREATOR: Parcelable.Creator<UniJumpConfig> = object : Parcelable.Creator<UniJumpConfig> {
            override fun createFromParcel(parcel: Parcel): UniJumpConfig {
                // Reads fields in writeToParcel's order. uniqueCode is forced non-null with !!,
                // and for jumpType a leading 0 flag means null; otherwise the next int is the
                // value.
                return UniJumpConfig(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UniJumpConfig?> {
                return arrayOfNulls<UniJumpConfig>(size)
            }
        }
    }

    // Shown unless the extra names a Pandora AB key that is off or cannot be read
    fun canShow(): Boolean {
        // The key comes from extra decoded from Base64 into JSON shaped like OperationPandoraKey.
        // Invalid Base64, blank text, bad JSON or an empty key each leave key null, which makes
        // canShow return true.
        val key = extra?.takeIf { it.isNotBlank() }
            ?.let { extString ->
                kotlin.runCatching {
                    String(Base64.decode(extString, Base64.DEFAULT)).takeIf { it.isNotBlank() }?.let {
                        try {
                            GsonUtil.gson.fromJson(it, OperationPandoraKey::class.java)
                        } catch (e: Exception) {
                            Logger2.logError(e)
                            null
                        }
                    }
                }.getOrNull()?.pandoraKey?.takeIf { it.isNotEmpty() }
            }
        if (!key.isNullOrEmpty()) {
            // A key that is set but whose lookup throws hides the item, which is the opposite of
            // having no key at all.
            val showToUsers = kotlin.runCatching {
                Pandora.getConfigValue(key, false)
            }.getOrElse {
                Logger2.log("checkcheck_uni getAbConfig error with key:$key:$it")
                false
            }
            return showToUsers
        } else {
            return true
        }
    }

    /**
     * Computed on each access, so extra is decoded again every time. Any other jumpType, a blank
     * extra, or a decode or parse failure gives null.
     */
    val videoExtra: VideoExtra? get() {
        if (jumpType == 7 && !extra.isNullOrBlank()) {
            return kotlin.runCatching {
                String(Base64.decode(extra, Base64.DEFAULT)).takeIf { it.isNotBlank() }?.let {
                    try {
                        GsonUtil.gson.fromJson(it, VideoExtra::class.java)
                    } catch (e: Exception) {
                        Logger2.logError(e)
                        null
                    }
                }
            }.getOrNull()
        }
        return null
    }

    /**
     * JSON shape of extra as read by canShow.
     */
    data class OperationPandoraKey(
        val pandoraKey: String?
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqueCode)
        parcel.writeString(iconUrl)
        parcel.writeString(title)
        parcel.writeString(id)
        /**
         * A presence flag comes before the value: jumpType 0 writes 1 then 0 and reads back as 0,
         * while null writes only 0.
         */
        jumpType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: also {
            parcel.writeInt(0)
        }
        parcel.writeString(param1)
        parcel.writeString(param2)
        parcel.writeString(extra)
        parcel.writeInt(if (localShowRedBadge) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
