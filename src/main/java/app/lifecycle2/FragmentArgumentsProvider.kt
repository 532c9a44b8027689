/*
 * Supplies a fragment's arguments Bundle as a function, throwing IllegalStateException when the
 * fragment has none.
 */
package app.lifecycle2

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
