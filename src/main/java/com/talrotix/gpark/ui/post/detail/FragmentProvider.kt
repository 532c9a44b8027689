/*
 * Wraps a fragment as a no-argument function that always returns that same instance.
 */
package com.talrotix.gpark.ui.post.detail

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
