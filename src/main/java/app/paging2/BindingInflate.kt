package app.paging2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** Inflates a binding for an item of this list, laid out by but not attached to it. */
fun <VB : ViewBinding> ViewGroup.binding(inflate: (LayoutInflater, ViewGroup, Boolean) -> VB): VB =
    inflate(LayoutInflater.from(context), this, false)
