package com.talrotix.gpark.util.extension

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.util2.NumberFormatter

/** Shows a count in a string that takes it, the count formatted short (e.g. 1.2K). */
fun TextView.setCountText(@StringRes resId: Int, count: Long) {
    text = context.getString(resId, NumberFormatter.format(count))
}

/** Puts an icon at the start of the text. */
fun TextView.setIconRes(@DrawableRes resId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
}
