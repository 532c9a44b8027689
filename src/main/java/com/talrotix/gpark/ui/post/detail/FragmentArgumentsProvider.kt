package com.talrotix.gpark.ui.post.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the arguments of [Fragment], failing when none were set.
 */
internal class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException, and the message includes the fragment's toString.
     */
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
