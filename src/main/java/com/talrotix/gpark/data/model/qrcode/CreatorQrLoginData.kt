/*
 * Carries the login result resolved from a creator QR code and moves it across Android parcels.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: the flag as
 * an int, three nullable strings, the expiry long, then a presence int followed by the user info
 * when present. toAuthInfoApiResult copies the same six fields into the general auth result type.
 */
package com.talrotix.gpark.data.model.qrcode

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.data.model.user.AuthInfoApiResult
import com.talrotix.gpark.data.model.user.MetaUserInfo

data class CreatorQrLoginData(
    val firstBinding: Boolean = false,

    val customToken: String? = null,

    val refreshToken: String?,

    val accessToken: String? = null,

    val accessTokenExpire: Long,

    val userInfo: MetaUserInfo? = null
) : QrCodeResolveApiData() {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0 and read back as true when nonzero.
        parcel.writeInt(if (firstBinding) 1 else 0)
        parcel.writeString(customToken)
        parcel.writeString(refreshToken)
        parcel.writeString(accessToken)
        parcel.writeLong(accessTokenExpire)
        // A 0/1 marker precedes the user info so the reader knows whether its fields follow; a
        // null user writes only the 0.
        if (userInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userInfo.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatorQrLoginData> = object :
            Parcelable.Creator<CreatorQrLoginData> {
            override fun createFromParcel(parcel: Parcel): CreatorQrLoginData {
                // Arguments are evaluated top to bottom, matching the write order, so changing one
                // side alone misaligns every later field.
                return CreatorQrLoginData(
                    firstBinding = parcel.readInt() != 0,
                    customToken = parcel.readString(),
                    refreshToken = parcel.readString(),
                    accessToken = parcel.readString(),
                    accessTokenExpire = parcel.readLong(),
                    userInfo = if (parcel.readInt() == 0) null else MetaUserInfo.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<CreatorQrLoginData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Arguments are positional, so they must follow AuthInfoApiResult's constructor order.
     */
    fun toAuthInfoApiResult(): AuthInfoApiResult {
        return AuthInfoApiResult(firstBinding, customToken, refreshToken, accessToken, accessTokenExpire, userInfo)
    }
}
