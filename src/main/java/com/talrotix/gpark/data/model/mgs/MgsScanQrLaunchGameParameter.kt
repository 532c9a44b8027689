/*
 * Parcelable bundle of game id, package and type that can travel between Android components.
 */
package com.talrotix.gpark.data.model.mgs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MgsScanQrLaunchGameParameter(val gameId: String, val gamePkg: String, val gameType: String) :
    Parcelable
