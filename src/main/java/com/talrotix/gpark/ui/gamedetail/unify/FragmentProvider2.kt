/*
 * Wraps a fragment as a no-argument function that always returns that same fragment instance.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider2(val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
