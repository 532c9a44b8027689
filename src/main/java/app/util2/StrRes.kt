package app.util2

import androidx.annotation.StringRes

/** The string of a string resource id. */
val @receiver:StringRes Int.strRes: String get() = getStringRes(this)
