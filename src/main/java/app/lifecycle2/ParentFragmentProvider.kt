package app.lifecycle2

import androidx.fragment.app.Fragment

internal class ParentFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Throws IllegalStateException when the fragment has no parent fragment.
     */
    override fun invoke(): Fragment = fragment.requireParentFragment()
}
