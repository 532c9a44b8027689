package com.talrotix.gpark.util.extension

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves this page: pops it off the navigation back stack. */
fun Fragment.popBack() {
    findNavController().popBackStack()
}
