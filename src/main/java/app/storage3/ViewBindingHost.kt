/*
 * Gives LifecycleViewBindingProperty an inflater and the lifecycle holder it observes.
 */
package app.storage3

import android.view.LayoutInflater

interface ViewBindingHost {
    fun getInflater(): LayoutInflater
    fun getLifecycleHolder(): LifecycleOwnerHolder
}
