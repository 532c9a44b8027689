package briverix

import androidx.fragment.app.Fragment

/** A page's data request, as the page monitor times it: started, ended, or failed. */
fun Fragment.apiStart() = FragmentMonitorHooks.apiStart(this)

fun Fragment.apiEnd() = FragmentMonitorHooks.apiEnd(this)

fun Fragment.apiError() = FragmentMonitorHooks.apiError(this)
