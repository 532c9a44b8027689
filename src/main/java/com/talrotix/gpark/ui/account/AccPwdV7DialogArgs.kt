package com.talrotix.gpark.ui.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Mavericks arguments of the account-and-password sign-up dialog: where it was opened from. */
@Parcelize
data class AccPwdV7DialogArgs(val source: Int) : Parcelable
