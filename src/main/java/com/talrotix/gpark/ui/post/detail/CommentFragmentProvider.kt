/*
 * Wraps one fixed fragment as a no-argument function that returns it on every call.
 */
package com.talrotix.gpark.ui.post.detail

import androidx.fragment.app.Fragment

class CommentFragmentProvider(private val fragment: Fragment) :
    () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
