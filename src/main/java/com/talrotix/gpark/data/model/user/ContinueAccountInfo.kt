/*
 * Stores one account's display data and login details, checks them by loginType, and makes them
 * Parcelable; the Parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.talrotix.gpark.data.model.user

import android.os.Parcel
import android.os.Parcelable

data class ContinueAccountInfo(
    val nickname: String? = null,
    val portrait: String? = null,
    val visitor: Boolean = false,
    var loginKey: String? = null,
    val loginType: String?,
    val loginTime: Long,
    val uuid: String
) : Parcelable {
    /**
     * True only for loginType "account" with a non-empty loginKey; visitor, facebook and google
     * logins return false here.
     */
    fun checkIsAccountLogin(): Boolean {
        return loginType == "account" && !loginKey.isNullOrEmpty()
    }

    /**
     * An "account" entry needs a non-empty loginKey; "visitor", "facebook" and "google" pass
     * without a key; null or any other type, such as "email", gives false.
     */
    fun checkValid(): Boolean {
        return when(loginType){
            "account" -> loginKey != null && loginKey!!.isNotEmpty()
            "visitor","facebook","google"->{
                true
            }
            null -> false
            else -> false
        }
    }

    /**
     * visitor is read as an Int, so any non-zero value means true; only uuid is forced non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(portrait)
        parcel.writeInt(if (visitor) 1 else 0)
        parcel.writeString(loginKey)
        parcel.writeString(loginType)
        parcel.writeLong(loginTime)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContinueAccountInfo> {
        override fun createFromParcel(parcel: Parcel): ContinueAccountInfo {
            return ContinueAccountInfo(parcel)
        }

        override fun newArray(size: Int): Array<ContinueAccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
