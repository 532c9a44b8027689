/*
 * Parcels the nullable switch as a flag int followed by the value: null writes [0], and true or
 * false writes [1, 1] or [1, 0]. createFromParcel reads the flag first and reads a second int only
 * when the flag is nonzero.
 */
package com.talrotix.gpark.data.model.account

import android.os.Parcel
import android.os.Parcelable

data class UpdatePrivacySettingsEvent(val ootdPrivateSwitch: Boolean?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The inner writeInt(1) runs while the argument is evaluated, so the flag is written
        // before the outer value.
        parcel.writeInt(
            if (this.ootdPrivateSwitch != null) {
                parcel.writeInt(1)
                if (this.ootdPrivateSwitch) 1 else 0
            } else 0
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdatePrivacySettingsEvent> =
            object : Parcelable.Creator<UpdatePrivacySettingsEvent> {
                override fun createFromParcel(parcel: Parcel): UpdatePrivacySettingsEvent {
                    return UpdatePrivacySettingsEvent(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<UpdatePrivacySettingsEvent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
